/*
 * Shows an upgrade prompt with a product name, a title and optional details, plus update and
 * cancel buttons whose results go to UpdateResultListener. onCreate reads the current
 * configuration to choose immersive full-screen flags in landscape or a transparent status bar in
 * portrait. It then inflates the layout, fills the views from the public text fields and, in
 * landscape, adapts the layout through DialogLayoutUtils. Cancel reports false and dismisses;
 * update reports true but leaves the dialog open for the listener to close.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calvetec.hohempro.baselib.R;

/**
 * 升级提示
 */
public final class UpdateDialog extends Dialog implements View.OnClickListener {

    public final Context context;
    /**
     * produceName, titleText and contentText are read only in onCreate, so they must be set before
     * the dialog is first shown; later changes do not reach the views.
     */
    public String produceName;
    public String titleText,contentText;
    public TextView produceNameView,titleView,contentView,cancelButton,updateButton;
    public final UpdateResultListener listener;
    public boolean landscape = false;
    public LinearLayout parentLayout;

    public UpdateDialog(@NonNull Context context, UpdateResultListener listener) {
        super(context, R.style.dialog_comm_style);
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Configuration cfg = this.getContext().getResources().getConfiguration();
        // Decided once at creation; a later configuration change does not update this flag.
        landscape = cfg.orientation == Configuration.ORIENTATION_LANDSCAPE;

        if (landscape){
            View mView = getWindow().getDecorView();
            if (mView != null){
                int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_FULLSCREEN;
                mView.setSystemUiVisibility(uiOptions);
            }
        }else {
            // Failures while changing the status bar are swallowed, so the dialog still opens with
            // the default bars.
            try {
                Window window = this.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }catch (Exception e){
                //ignore
            }
        }
        setContentView(R.layout.dialog_firm_version_upgrade);

        TypedValue value = new TypedValue();
        Resources resources = context.getResources();
        resources.getValue(R.dimen.common_dialog_dim, value,true);
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // BOTTOM is replaced below when setGravity(CENTER) is called, so the window ends up
        // full-size and centered.
        layoutParams.gravity = Gravity.BOTTOM;
        this.getWindow().setAttributes(layoutParams);

        produceNameView = findViewById(R.id.tv_produce_name);
        titleView = findViewById(R.id.tv_upgrade_title);
        contentView = findViewById(R.id.tv_upgrade_content);
        updateButton = findViewById(R.id.tv_update);
        updateButton.setBackgroundResource(R.drawable.bg_dialog_confirm_blue);
        cancelButton = findViewById(R.id.tv_cancel);
        parentLayout = findViewById(R.id.dialog_firm_upgrade_ll_parent);

        Activity activity = (Activity) context;
        Window window = getWindow();
        Display d = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setAttributes(p);

        // A null text keeps whatever the layout supplies; only the content view is hidden when its
        // text is null.
        if (produceName != null){
            produceNameView.setText(produceName);
        }
        if (titleText != null){
            titleView.setText(titleText);
        }
        if (contentText != null){
            contentView.setText(contentText);
            contentView.setVisibility(View.VISIBLE);
        }else {
            contentView.setVisibility(View.GONE);
        }
        updateButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // Portrait keeps the layout as inflated; only landscape passes the parent layout to
        // DialogLayoutUtils.
        if (landscape){
            DialogLayoutUtils.adaptLandscape(getContext(),parentLayout);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            if (listener != null) {
                listener.onUpdateResult(this, false);
                dismiss();
            }
        } else if (v.getId() == R.id.tv_update) {
            if (listener != null) {
                listener.onUpdateResult(this, true);
            }
        }
    }

}
