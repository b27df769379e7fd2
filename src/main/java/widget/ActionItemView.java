package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.velronor.moudle.camera.view.ActionCallback;

/** Tappable item view; a click (ClickDispatcher kind 21) runs its actionListener when one is set. */
public class ActionItemView extends FrameLayout {
    public ActionCallback actionListener;

    public ActionItemView(Context context) {
        super(context);
    }

    public ActionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
