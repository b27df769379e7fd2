package product;

import app.bluetooth2.GimbalState;

/** Which product models the app has support content (guides, animations) for. */
public final class ProductSupport {

    private ProductSupport() {
    }

    public static boolean isSupported(String model) {
        return model != null && !model.isEmpty() && GimbalState.findProfileByModel(model) != null;
    }
}
