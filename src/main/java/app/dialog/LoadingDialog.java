package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** Modal dialog showing a task's progress as a bar and a percentage. */
public class LoadingDialog extends Dialog {

    public final ProgressBar progressBar;
    public final TextView progressText;

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = Math.round(20 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        root.addView(progressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        progressText = new TextView(context);
        progressText.setTextColor(Color.BLACK);
        progressText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        root.addView(progressText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        updateProgress(0);
    }

    /** percent is clamped to 0..100. */
    public void updateProgress(int percent) {
        int p = Math.max(0, Math.min(100, percent));
        progressBar.setProgress(p);
        progressText.setText(p + "%");
    }
}
