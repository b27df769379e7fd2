package reveal;

/** Centre and radius of a circular reveal. */
public class RevealSpec {
    public float centerX;
    public float centerY;
    public float radius;

    public RevealSpec(float centerX, float centerY, float radius) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.radius = radius;
    }
}
