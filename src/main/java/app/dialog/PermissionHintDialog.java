package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalsanor.gopro.R;
import com.jalsanor.gopro.activity.ClickDispatcher;
import com.calvetec.hohempro.entity.PermissionsBeanItem;
import app.camera.callback.PermissionHelper;
import java.util.regex.Matcher;

/**
 * Hint shown on the privacy page before the permissions are asked: it names the app of {@link #activity} and
 * the permissions the home page will still ask for (PermissionHelper's descriptions); the right button agrees
 * and goes on (ClickDispatcher action 28 reads {@link #listener}), the left button only closes the hint.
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
        String appName = activity.getString(R.string.app_name);
        StringBuilder asked = new StringBuilder();
        for (PermissionsBeanItem item : PermissionHelper.buildPermissions(activity, "HomeActivity").getPermissionItems()) {
            if (!item.isGranted()) {
                asked.append('\n').append(item.getDescription());
            }
        }
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.HH_Authority_Title);
        ((TextView) findViewById(R.id.tv_logo_name)).setText(appName);
        ((TextView) findViewById(R.id.tv_white_text)).setText(activity.getString(R.string.HH_Authority_Description)
                .replaceFirst("%@", Matcher.quoteReplacement(appName)).replaceFirst("%@", Matcher.quoteReplacement(asked.toString())));
        findViewById(R.id.prompt_explanation).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_btn_left)).setText(R.string.HH_Public_Reject);
        ((TextView) findViewById(R.id.tv_btn_right)).setText(R.string.HH_Authority_Agree);
        findViewById(R.id.tv_btn_left).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_btn_right).setOnClickListener(new ClickDispatcher(this, 28));
    }
}
