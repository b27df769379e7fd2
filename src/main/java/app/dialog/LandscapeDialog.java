/*
 * Shows a confirmation dialog that can be counter-rotated so its content stays upright when the
 * requested orientation differs from the screen's configured one. onCreate inflates and fills the
 * views, applies the portrait layout and registers with the default EventBus. While the dialog is
 * registered, each posted OrientationType reaches onGetMessage on the main thread and goes through
 * setOrientation, which picks an angle for rotateUi. dismiss unregisters, and onClick reports true
 * or false to the DialogResultListener before dismissing. The orientation field caches the applied
 * angle, so rotateUi acts only on changes.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calvetec.hohempro.baselib.Imp.OrientationType;
import com.calvetec.hohempro.baselib.R;
import com.calvetec.hohempro.baselib.utils.MediaFileUtils;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class LandscapeDialog extends KeyDownSharedDialog implements View.OnClickListener {

    public final String cancelText;
    public final String submitText;
    public final String content;
    /**
     * The Context passed in, kept for resources, screen sizes and the Activity cast in onCreate.
     */
    public final Context context2;
    public final String title;
    public final DialogResultListener listener;
    public TextView titleView;
    public TextView contentView;
    public TextView cancelButton;
    public TextView submitButton;
    /**
     * Last angle given to rotateUi; it starts at 0, so an initial request for 0 changes nothing.
     */
    public int orientation;
    public RelativeLayout mainLayout;
    private static final String TAG = "PubLandscapeDialog";
    /**
     * Set only by the seven-argument constructor and read once in initView, when the submit button
     * is styled.
     */
    public boolean redStyle;

    /**
     * @param cancelText 取消按键文字, 为空则不展示
     * @param submitText 提交按钮文字, 为空则不展示
     */
    public LandscapeDialog(@NonNull Context context, String title, String content, String cancelText,
                           String submitText, DialogResultListener listener) {
        super(context, R.style.dialog_comm_style);
        this.context2 = context;
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.submitText = submitText;
        this.listener = listener;
    }

    /**
     * 确认按钮使用红色背景
     */
    public LandscapeDialog(@NonNull Context context, String title, String content, String cancelText,
                           String submitText, DialogResultListener listener, int style) {
        // Any style value turns on the red submit background; the value itself is not read.
        super(context, R.style.dialog_comm_style);
        this.context2 = context;
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.submitText = submitText;
        this.redStyle = true;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MediaFileUtils.logDebug(TAG, "onCreate: ");
        setContentView(R.layout.dialog_commom);

        TypedValue value = new TypedValue();
        Resources resources = context2.getResources();
        resources.getValue(R.dimen.common_dialog_dim, value, true);
        initView();

        // This requires the Context to be an Activity, or the cast throws ClassCastException.
        Activity activity = (Activity) context2;
        Window window = getWindow();
        Display d = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setAttributes(p);
        // On a portrait screen this becomes rotateUi(0), which does nothing on first show because
        // orientation is already 0; on a landscape screen the layout is turned 270 degrees.
        setOrientation(OrientationType.PORTRAIT);
        UiAudioHelper.applyDialogStyle(this);
        // Registration pairs with EventBus.getDefault().unregister in dismiss().
        EventBus.getDefault().register(this);
    }

    @Override
    public void dismiss() {
        // Every close, including one from onClick, goes through here and calls EventBus.getDefault().unregister.
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        MediaFileUtils.logDebug(TAG, "initView: ");
        mainLayout = findViewById(R.id.rl_main);

        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        cancelButton = findViewById(R.id.tv_cancel);
        submitButton = findViewById(R.id.tv_submit);
        if (redStyle) {
            submitButton.setBackgroundResource(R.drawable.bg_dialog_confirm_red);
        }
        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // Unlike CommonDialog, an empty content hides the message view as well.
        if (TextUtils.isEmpty(content)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setText(content);
        }

        if (TextUtils.isEmpty(cancelText)) {
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButton.setText(cancelText);
        }

        if (TextUtils.isEmpty(submitText)) {
            submitButton.setVisibility(View.GONE);
        } else {
            submitButton.setText(submitText);
        }

        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
    }

    public void setOrientation(OrientationType orientationType) {
        MediaFileUtils.logDebug(TAG, "setOrientation: orientationType = " + orientationType);
        Context ctx = getContext();
        // Without a context no rotation is applied and the cached orientation is left as it was.
        if (ctx == null) {
            return;
        }
        final Configuration configuration = ctx.getResources().getConfiguration();
        final int orientation = configuration.orientation;
        MediaFileUtils.logDebug(TAG, "setOrientation: orientation = " + orientation);
        // A requested landscape on a portrait screen gives 90, a requested portrait on a landscape
        // screen gives 270, and a request that matches the screen gives 0. Any value other than
        // PORTRAIT and REVERSE_PORTRAIT counts as landscape.
        if (orientationType != OrientationType.PORTRAIT && orientationType != OrientationType.REVERSE_PORTRAIT) {
            // 目标方向为横屏时, 在竖屏的界面上旋转90度
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                rotateUi(90);
            } else {
                rotateUi(0);
            }
        } else {
            // 目标方向为竖屏时, 在横屏的界面上旋转270度
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                rotateUi(0);
            } else {
                rotateUi(270);
            }
        }
    }

    public void rotateUi(int rotation) {
        MediaFileUtils.logDebug(TAG, "rotateUI: orientation = " + rotation);
        if (this.orientation != rotation) {
            this.orientation = rotation;
            ViewGroup.LayoutParams lp = mainLayout.getLayoutParams();
            UiAudioHelper instance = UiAudioHelper.getInstance();
            final int screenWidthWithNotch = instance.getScreenWidthWithNotch(context2);
            final int screenHeight = instance.getScreenHeight(context2);
            // For 90 or 270 the width is taken from the screen height and the height from the
            // notch-inclusive width, so after rotation the box spans the screen. For example, a
            // screen height of 1920 gives a width of (int) 1536.0 = 1536.
            if (rotation == 270 || rotation == 90) {
                lp.width = (int) (screenHeight * 0.8);
                lp.height = screenWidthWithNotch;
                mainLayout.setLayoutParams(lp);
                mainLayout.setRotation(rotation);
            } else {
                // The unrotated layout is 1920 * 9 / 10 = 1728 wide, and its height fills the
                // parent.
                lp.width = screenHeight * 9 / 10;
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                mainLayout.setLayoutParams(lp);
                mainLayout.setRotation(0);
            }

        }
    }

    @Override
    public void onClick(View v) {
        // As in CommonDialog, a null listener means neither button closes the dialog. Otherwise
        // the result is delivered first, and dismiss then unregisters from EventBus.
        if (v.getId() == R.id.tv_cancel) {
            if (listener != null) {
                listener.onResult(this, false);
                dismiss();
            }
        } else if (v.getId() == R.id.tv_submit) {
            if (listener != null) {
                listener.onResult(this, true);
                dismiss();
            }
        }
    }

    /**
     * Delivered on the main thread because setOrientation changes the layout parameters and
     * rotation of views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(OrientationType orientationType) {
        MediaFileUtils.logDebug(TAG, "onGetMessage: orientationType = " + orientationType);
        setOrientation(orientationType);
    }
}
