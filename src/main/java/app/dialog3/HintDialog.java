/*
 * Shows a two-button hint dialog whose logo name and explanation start out invisible. The
 * constructor copies each text and the callback from a builder. onViewCreated binds the views,
 * sets each non-null text and wires both buttons to HintClickListener, which reads and writes
 * tipsShown, the hidden views and hideTipsTask. A left click can reveal the hidden views and queue
 * hideTipsTask on handler for 4000 ms later, and onDestroyView takes it off the queue.
 */
package app.dialog3;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.compose.ui.platform.g_2;
import app.util4.LinkTouchMovementMethod;

import com.velronor.hohemandroidpopuplib.R;
import com.calvetec.hohempro.view.ActionRunnable;
import androidx.fragment.app.DialogFragment;

public final class HintDialog extends DialogFragment {
    public final Context context;
    public final String title;
    /**
     * Must be non-null, because both click paths call it without a check.
     */
    public final DialogCallback callback;
    public final SpannableStringBuilder whiteTextContent;
    public final String logoName;
    public final String leftText;
    public final String rightText;
    public final String explanation;
    public final boolean startPeTimer;
    /**
     * Bound to the main looper, so delayed tasks run on the UI thread, where the views may be
     * touched.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean layoutReady;
    public TextView titleView;
    public TextView whiteText;
    public TextView logoNameView;
    public TextView explanationView;
    public TextView btnLeft;
    public TextView btnRight;
    public ActionRunnable hideTipsTask = null;
    /**
     * Set by the left click once the hidden views are made opaque; it stops hideTipsTask from
     * being queued again.
     */
    public boolean tipsShown = false;

    public HintDialog(Context context, androidx.profileinstaller.l_2 builder) {
        super(R.layout.dialog_white_btn_ys_hint);
        this.context = context;
        this.title = builder.l;
        this.callback = (DialogCallback) builder.e;
        this.whiteTextContent = (SpannableStringBuilder) builder.b;
        this.logoName = (String) builder.o;
        this.leftText = (String) builder.c;
        this.rightText = (String) builder.d;
        this.explanation = (String) builder.a;
        this.startPeTimer = builder.I;
    }

    @Override
    public final void onViewCreated(View v, Bundle savedInstanceState) {
        onCreate(savedInstanceState);
        this.titleView = v.findViewById(R.id.tv_title);
        this.whiteText = v.findViewById(R.id.tv_white_text);
        this.logoNameView = v.findViewById(R.id.tv_logo_name);
        this.explanationView = v.findViewById(R.id.prompt_explanation);
        this.btnLeft = v.findViewById(R.id.tv_btn_left);
        this.btnRight = v.findViewById(R.id.tv_btn_right);
        // Must exist before the listeners below are set, because a left click posts it and
        // onDestroyView removes this same instance.
        this.hideTipsTask = new ActionRunnable(this, 20);
        this.explanationView.setMovementMethod(new ScrollingMovementMethod());
        TextView textView = this.whiteText;
        LinkTouchMovementMethod m = new LinkTouchMovementMethod();
        m.linkPressed = false;
        textView.setMovementMethod(m);
        // Each text is set only when it is non-null, so a missing value leaves the layout's own
        // text in place.
        if (this.title != null) {
            this.titleView.setText(this.title);
        }
        if (this.whiteTextContent != null) {
            this.whiteText.setText(this.whiteTextContent);
        }
        if (this.leftText != null) {
            this.btnLeft.setText(this.leftText);
        }
        if (this.rightText != null) {
            this.btnRight.setText(this.rightText);
        }
        if (this.logoName != null) {
            this.logoNameView.setText(this.logoName);
        }
        if (this.explanation != null) {
            this.explanationView.setText(this.explanation);
        }
        this.whiteText.getViewTreeObserver().addOnGlobalLayoutListener(new g_2(this, 1));
        this.btnLeft.setOnClickListener(new HintClickListener(this, 0));
        this.btnRight.setOnClickListener(new HintClickListener(this, 1));
        this.layoutReady = false;
        // Both views start fully transparent; HintClickListener makes them opaque on a left click
        // when startPeTimer is set.
        this.logoNameView.setAlpha(0.0f);
        this.explanationView.setAlpha(0.0f);
    }

    @Override
    public void onDestroyView() {
        // Removes a pending hideTipsTask so that it does not run after the views are torn down.
        this.handler.removeCallbacks(this.hideTipsTask);
        super.onDestroyView();
    }

}
