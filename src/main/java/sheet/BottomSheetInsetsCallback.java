/*
 * Keeps a bottom-sheet view visually in place when the keyboard starts animating, then slides it
 * to its new position. onPrepare records the view's screen Y before the layout change. onStart
 * measures it again and offsets the view by the difference. onProgress shrinks that offset toward
 * zero while an IME animation runs, and onEnd clears it. The fields carry the start Y and the
 * offset between these calls, so they depend on this order.
 */
package sheet;

import android.view.View;

import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import app.core2.TaggedHolder;

import com.google.android.material.animation.AnimationUtils;

import java.util.Iterator;
import java.util.List;

public final class BottomSheetInsetsCallback extends WindowInsetsAnimationCompat.Callback {

    public final View view;
    public int startScreenY;
    public int translationOffset;
    /**
     * Reused buffer for getLocationOnScreen; index 1 holds the Y coordinate.
     */
    public final int[] sheetCoords = new int[2];

    public BottomSheetInsetsCallback(View sheetView) {
        // Mode 0 is DISPATCH_MODE_STOP, so these animation events are not passed on to the view's
        // children.
        super(0);
        this.view = sheetView;
    }

    @Override // androidx.core.view.WindowInsetsAnimationCompat.Callback
    public final void onPrepare(WindowInsetsAnimationCompat animation) {
        this.view.getLocationOnScreen(this.sheetCoords);
        this.startScreenY = this.sheetCoords[1];
    }

    @Override // androidx.core.view.WindowInsetsAnimationCompat.Callback
    public final TaggedHolder onStart(WindowInsetsAnimationCompat animation, TaggedHolder bounds) {
        this.view.getLocationOnScreen(this.sheetCoords);
        int endScreenY = this.sheetCoords[1];
        View sheetView = this.view;
        // A sheet at Y 1800 before and 1200 after gets offset 600, so it is first drawn where it
        // was and then slides up.
        this.translationOffset = this.startScreenY - endScreenY;
        sheetView.setTranslationY(this.startScreenY - endScreenY);
        return bounds;
    }

    @Override // androidx.core.view.WindowInsetsAnimationCompat.Callback
    public final void onEnd(WindowInsetsAnimationCompat animation) {
        this.view.setTranslationY(0.0f);
    }

    @Override // androidx.core.view.WindowInsetsAnimationCompat.Callback
    public final WindowInsetsCompat onProgress(WindowInsetsCompat insets, List<WindowInsetsAnimationCompat> runningAnimations) {
        Iterator<WindowInsetsAnimationCompat> iterator = runningAnimations.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            WindowInsetsAnimationCompat animation = iterator.next();
            // 8 is the IME type mask
            if ((animation.l.a() & 8) != 0) {
                // Interpolates from the stored offset to 0: with offset 600 and a third argument
                // of 0.25 the view is translated by 450.
                float newTranslationY = AnimationUtils.lerp(this.translationOffset, 0, animation.l.o());
                this.view.setTranslationY(newTranslationY);
                // Only the first IME animation in the list moves the view; other running
                // animations are ignored.
                break;
            }
        }
        return insets;
    }
}
