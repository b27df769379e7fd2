/*
 * A disposable effect result with an empty dispose(), so disposing it changes nothing.
 */
package app.media;

public final class b0_2 implements androidx.compose.runtime.DisposableEffectResult {
    @Override
    public final void dispose() {
    }
}
