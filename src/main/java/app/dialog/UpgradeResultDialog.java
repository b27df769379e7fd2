package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import dialog.ConfirmDialog;
import dialog.ConfirmListener;

/**
 * Result of a firmware upgrade: a title (the product), a message and one button that reports to listener
 * (confirmed = true). type 0 is a success, any other value a failure. titleView and messageView exist once
 * the dialog is shown.
 */
public final class UpgradeResultDialog extends ConfirmDialog {
    public final int type;
    public ConfirmListener listener;
    public TextView titleView;
    public TextView messageView;

    public UpgradeResultDialog(Context context, int themeResId, int type) {
        super(context, "", "", "", "", null);
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView);
        messageView = new TextView(context);
        messageView.setPadding(0, pad / 2, 0, pad);
        root.addView(messageView);
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            if (listener != null) {
                listener.onResult(this, true);
            } else {
                dismiss();
            }
        });
        root.addView(ok);
        setContentView(root);
    }
}
