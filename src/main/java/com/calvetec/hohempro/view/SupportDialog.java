package com.calvetec.hohempro.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsanor.gopro.R;

/**
 * Two-button notice of the support screens: title, message, a left (cancel) and a right (confirm)
 * button. Both buttons report to callback, which tells them apart by their ids
 * (dialog_tips_left_btn, dialog_tips_right_btn). The texts may be set before or after show().
 */
public class SupportDialog extends Dialog {
    public String title;
    public String message;
    public String cancelText;
    public String confirmText;
    public TextView titleView;
    public TextView messageView;
    public TextView cancelView;
    public TextView confirmView;
    public View.OnClickListener callback;

    public SupportDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int padding = dp(20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(title);
        root.addView(titleView);

        messageView = new TextView(context);
        messageView.setPadding(0, padding / 2, 0, padding);
        messageView.setText(message);
        root.addView(messageView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        cancelView = button(context, R.id.dialog_tips_left_btn, cancelText);
        confirmView = button(context, R.id.dialog_tips_right_btn, confirmText);
        buttons.addView(cancelView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(confirmView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons);
        setContentView(root);
    }

    private TextView button(Context context, int id, String text) {
        TextView view = new TextView(context);
        view.setId(id);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, dp(12), 0, dp(12));
        view.setText(text);
        view.setOnClickListener(v -> {
            if (callback != null) {
                callback.onClick(v);
            } else {
                dismiss();
            }
        });
        return view;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }
}
