/*
 * Link movement method that records whether a press is in progress and passes every touch to the
 * base LinkMovementMethod.
 */
package app.util4;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public final class LinkTouchMovementMethod extends LinkMovementMethod {
    /**
     * Set while a finger is down on the text and cleared when the gesture ends or is cancelled.
     */
    public boolean linkPressed;

    @Override
    public final boolean onTouchEvent(TextView textView, Spannable spannable, MotionEvent motionEvent) {
        int eventAction = motionEvent.getAction();
        // Action 0 is ACTION_DOWN, 1 ACTION_UP and 3 ACTION_CANCEL; the flag is updated before the
        // base class handles the event.
        if (eventAction == 0) {
            linkPressed = true;
        } else if (eventAction == 1 || eventAction == 3) {
            linkPressed = false;
        }
        // The base method does the usual link handling, and its result is what this method
        // returns.
        boolean superTouchResult = super.onTouchEvent(textView, spannable, motionEvent);
        if (linkPressed && eventAction == 1) {
            int x = ((int) motionEvent.getX()) - textView.getTotalPaddingLeft();
            int y = ((int) motionEvent.getY()) - textView.getTotalPaddingTop();
            int finalX = x + textView.getScrollX();
            int finalY = y + textView.getScrollY();
            Layout layout = textView.getLayout();
            int charOffset = layout.getOffsetForHorizontal(layout.getLineForVertical(finalY), finalX);
            CharSequence text = textView.getText();
            if (text instanceof Spannable) {
                ClickableSpan[] spans = ((Spannable) text).getSpans(charOffset, charOffset, ClickableSpan.class);
                if (spans != null && spans.length != 0) {
                    if (superTouchResult) {
                        spans[0].onClick(textView);
                        return true;
                    }
                }
            }
        }
        return superTouchResult;
    }
}
