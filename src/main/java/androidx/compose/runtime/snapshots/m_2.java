package androidx.compose.runtime.snapshots;

/** Inputs of one GL filter pass: vertex positions, texture coordinates and the input frames by index. */
public final class m_2 {
    /** Vertex positions (FloatBuffer, two floats per vertex). */
    public Object a;
    /** Texture coordinates (FloatBuffer, two floats per vertex). */
    public Object b;
    /** Input texture frames keyed by input index (SparseArray). */
    public Object c;

    public m_2(Object vertices, Object textureCoords, Object frames) {
        this.a = vertices;
        this.b = textureCoords;
        this.c = frames;
    }
}
