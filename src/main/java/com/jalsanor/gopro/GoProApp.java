package com.jalsanor.gopro;

/**
 * The application named in the manifest. Its singleton component is built by Hilt_GoProApp and
 * handed to entry points through generatedComponent(); the shared setup runs in BaseApplication.
 */
public class GoProApp extends Hilt_GoProApp implements components.ComponentHolder, holder.ComponentHolder {

    @Override
    public Object generatedComponent() {
        return getComponent();
    }
}
