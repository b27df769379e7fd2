package beauty;

/**
 * Face beauty and reshape values handed to the render pipeline; slider values are 0..1.
 * strength, scale and the offsets drive the reshape filter.
 */
public final class BeautyParams {
    public final int kind;

    public float strength;
    public float scale = 1f;
    public float offsetX;
    public float offsetY;

    public float eyeResize;
    public float faceSlim;
    public float faceLift;
    public float eyeBig;
    public float faceSharp;
    public float chinChange;

    public BeautyParams(int kind) {
        this.kind = kind;
    }
}
