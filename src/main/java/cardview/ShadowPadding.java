package cardview;

/** Padding a card needs around its content so the shadow and the rounded corners stay outside it. */
public final class ShadowPadding {
    /** 1 - cos(45°): how far a rounded corner reaches into the content square. */
    private static final double CORNER_INSET = 1 - Math.cos(Math.toRadians(45));

    private ShadowPadding() {
    }

    public static float horizontalPadding(float shadowSize, float cornerRadius, boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            return (float) (shadowSize + CORNER_INSET * cornerRadius);
        }
        return shadowSize;
    }

    /** The shadow falls downwards, so the vertical padding takes one and a half times the shadow size. */
    public static float verticalPadding(float shadowSize, float cornerRadius, boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            return (float) (shadowSize * 1.5f + CORNER_INSET * cornerRadius);
        }
        return shadowSize * 1.5f;
    }
}
