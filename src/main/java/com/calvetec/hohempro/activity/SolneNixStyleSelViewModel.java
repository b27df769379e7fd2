package com.calvetec.hohempro.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvetec.hohempro.baselib.utils.UiAudioHelper;
import com.jalsanor.gopro.R;

/** The chat-app customer-service dialog of the support screen; its button hands the click to clickListener. */
public final class SolneNixStyleSelViewModel extends Dialog {
    public SupportClickListener clickListener;

    public SolneNixStyleSelViewModel(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        int padding = UiAudioHelper.dpToPx(context, 24);
        root.setPadding(padding, padding, padding, padding);
        TextView message = new TextView(context);
        message.setText(R.string.wechat_service_descriptive2);
        root.addView(message);
        Button open = new Button(context);
        open.setText(R.string.wechat_service);
        open.setOnClickListener(new ClickDispatcher(this, 2));
        root.addView(open);
        setContentView(root);
    }
}
