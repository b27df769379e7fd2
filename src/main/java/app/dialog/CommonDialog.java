/*
 * Shows a centered confirmation dialog with an optional title, a message and up to two buttons,
 * and reports which button was pressed through a ResultCallback. The constructor only stores the
 * texts and the callback. onCreate inflates the layout, binds the views, hides each button or
 * title whose text is empty, and sizes the main layout through applyOrientation. A click on cancel
 * or submit calls onResult with false or true and then dismisses, but only when a callback was
 * given. The orientation field remembers the last applied angle so that applyOrientation skips
 * repeated values.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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

import app.camera.controller.MagicStickReadyCallback;
import com.calvetec.hohempro.baselib.R;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;
import logging.PlatformAdapter;

/**
 * 通用 Dialog
 */
public final class CommonDialog extends Dialog implements View.OnClickListener {

    public final String cancelText;
    public final String submitText;
    public final String content;
    public final Context context;
    public final String title;
    /**
     * Null is accepted, but then neither button closes the dialog, because onClick only dismisses
     * inside the null check.
     */
    public final ResultCallback listener;
    public TextView titleView;
    public TextView contentView;
    public TextView cancelButton;
    public TextView submitButton;
    public View dividerView;
    /**
     * Starts at 0, so a first applyOrientation call with 0 leaves the inflated layout untouched.
     */
    public int orientation;
    public RelativeLayout mainLayout;

    /**
     * @param cancelText 取消按键文字, 为空则不展示
     * @param submitText 提交按钮文字, 为空则不展示
     */
    public CommonDialog(@NonNull Context context, String title, String content, String cancelText,
                        String submitText, ResultCallback listener) {
        super(context, R.style.dialog_comm_style);
        this.context = context;
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.submitText = submitText;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commom);

        TypedValue value = new TypedValue();
        Resources resources = context.getResources();
        resources.getValue(R.dimen.common_dialog_dim, value, true);
        mainLayout = findViewById(R.id.rl_main);

        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        cancelButton = findViewById(R.id.tv_cancel);
        dividerView = findViewById(R.id.view_line);
        submitButton = findViewById(R.id.tv_submit);
        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // Unlike the title and buttons, the message view stays visible even when content is null
        // or empty.
        contentView.setText(content);

        // The divider is hidden together with the cancel button, so a submit-only dialog shows no
        // divider.
        if (TextUtils.isEmpty(cancelText)) {
            cancelButton.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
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

        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        Activity activity = (Activity) context;
        Window window = getWindow();
        Display d = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setAttributes(p);
        // Registers the dialog with UiAudioHelper's orientation listener through a
        // MagicStickReadyCallback that wraps this dialog.
        UiAudioHelper.enableOrientationListener(context, new MagicStickReadyCallback(this, 24));
        // 270 is the starting state: with a screen height of 1080 the main layout becomes 972
        // wide, fills the parent's height and is not rotated.
        applyOrientation(270);
        UiAudioHelper.applyDialogStyle(this);
    }

    /**
     * Apply the rotation onto the mainLayout.
     * when rotateDegress is 270, the width of mainLayout is 90% of screenHeight,
     * the height is MATCH_PARENT and no rotation is applied;
     * otherwise the width equals screenHeight, the height equals screenWidthWithNotch
     * and the layout is rotated by 90 degrees.
     */
    public void applyOrientation(int rotateDegress) {
        // Repeating the current angle is a no-op, so repeated calls do not re-lay out the view.
        if (this.orientation != rotateDegress) {
            this.orientation = rotateDegress;
            ViewGroup.LayoutParams lp = mainLayout.getLayoutParams();
            UiAudioHelper instance = UiAudioHelper.getInstance();
            final int screenWidthWithNotch = instance.getScreenWidthWithNotch(context);
            final int screenHeight = instance.getScreenHeight(context);
            if (rotateDegress == 270) {
                // Multiplying before dividing keeps integer precision: 1080 * 9 / 10 = 972,
                // whereas computing 9 / 10 first would give 0.
                lp.width = screenHeight * 9 / 10;
                PlatformAdapter.getInstance();
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                mainLayout.setLayoutParams(lp);
                mainLayout.setRotation(0);
            } else {
                PlatformAdapter.getInstance();
                // Width and height are taken crosswise from the screen because the layout is then
                // turned 90 degrees, so its width runs along the screen's height.
                lp.width = screenHeight;
                lp.height = screenWidthWithNotch;
                mainLayout.setLayoutParams(lp);
                mainLayout.setRotation(90);
            }
            PlatformAdapter.getInstance();
            PlatformAdapter.getInstance();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view match neither branch and are ignored. The callback runs
        // before dismiss, so the listener still receives a showing dialog.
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
}
