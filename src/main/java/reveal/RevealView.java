package reveal;

/** A view that can show itself through a growing or shrinking circle. */
public interface RevealView {

    /** Prepares the drawing cache the reveal animation clips. */
    void prepareReveal();

    /** Drops what prepareReveal made once the animation has ended. */
    void finishReveal();

    RevealSpec getRevealInfo();

    void setRevealInfo(RevealSpec revealInfo);
}
