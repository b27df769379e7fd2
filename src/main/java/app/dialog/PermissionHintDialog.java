package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.jalsanor.gopro.R;
import com.jalsanor.gopro.activity.ClickDispatcher;

/**
 * Hint shown on the privacy page before the permissions are asked: the right button agrees and goes on
 * (ClickDispatcher action 28 reads {@link #listener}), the left button only closes the hint.
 */
public final class PermissionHintDialog extends Dialog {
    public Activity activity;
    public Object listener;

    public PermissionHintDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_white_btn_ys_hint);
        findViewById(R.id.tv_btn_left).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_btn_right).setOnClickListener(new ClickDispatcher(this, 28));
    }
}
