package carousel;

/** Page effects a carousel can apply. */
public enum PageTransformerType {
    SCALE
}
