/*
 * Checked exception type that carries only a message string.
 */
package animation3;

public final class AnimationException extends Exception {
    public AnimationException(String message) {
        super(message);
    }
}
