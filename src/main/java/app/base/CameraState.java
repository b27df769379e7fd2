/*
 * Abstract base for camera states that forces each subclass to supply its own toString.
 */
package app.base;

public abstract class CameraState {
    @Override
    public abstract String toString();
}
