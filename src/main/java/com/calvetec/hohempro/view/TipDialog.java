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
 * Two-button notice of the support screens: title, text, a left (cancel) and a right (confirm)
 * button. Both buttons report to buttonListener, which tells them apart by their ids
 * (dialog_tips_left_btn, dialog_tips_right_btn); without a listener a tap closes the dialog. The
 * texts may be set before or after show(): the views exist once the dialog has been created.
 */
public class TipDialog extends Dialog {
    public String titleText;
    public String contentText;
    public String leftButtonText;
    public String rightButtonText;
    public TextView titleView;
    public TextView contentView;
    public TextView leftButtonView;
    public TextView rightButtonView;
    public View.OnClickListener buttonListener;

    public TipDialog(Context context) {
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
        titleView.setText(titleText);
        root.addView(titleView);

        contentView = new TextView(context);
        contentView.setPadding(0, padding / 2, 0, padding);
        contentView.setText(contentText);
        root.addView(contentView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        leftButtonView = button(context, R.id.dialog_tips_left_btn, leftButtonText);
        rightButtonView = button(context, R.id.dialog_tips_right_btn, rightButtonText);
        buttons.addView(leftButtonView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(rightButtonView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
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
            if (buttonListener != null) {
                buttonListener.onClick(v);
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
