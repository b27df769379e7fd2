package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvetec.hohempro.baselib.R;
import com.hjq.permissions.permission.base.IPermission;

import java.util.List;

/**
 * Explains why a permission is needed before the system asks for it: a message with a close and a
 * next button, reported to {@link #listener}.
 */
public class PermissionDialog extends Dialog {

    public final TextView tips;
    public final Button closeButton;
    public final Button nextButton;
    public PermissionDialogListener listener;

    public PermissionDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = dp(context, 20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);

        tips = new TextView(context);
        tips.setTextColor(Color.BLACK);
        tips.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        root.addView(tips, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        closeButton = new Button(context);
        closeButton.setText(R.string.HH_Public_Cancel);
        nextButton = new Button(context);
        nextButton.setText(R.string.HH_Authority_Agree);
        buttons.addView(closeButton);
        buttons.addView(nextButton);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = pad;
        root.addView(buttons, lp);

        closeButton.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onCloseClicked(this);
            }
        });
        nextButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onNextClicked(this);
            } else {
                dismiss();
            }
        });
        setContentView(root);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public static PermissionDialog createWithMessage(Context context, int messageRes) {
        PermissionDialog dialog = new PermissionDialog(context);
        dialog.tips.setText(messageRes);
        return dialog;
    }

    /**
     * Tells the user that the listed permissions were refused; next opens this app's settings page.
     */
    public static void show(Context context, List<?> deniedPermissions) {
        PermissionDialog dialog = new PermissionDialog(context);
        StringBuilder text = new StringBuilder(context.getString(R.string.HH_Authority_PermissionFailed_Tips));
        if (deniedPermissions != null) {
            for (Object entry : deniedPermissions) {
                String name = entry instanceof IPermission ? ((IPermission) entry).E0() : (String) entry;
                int dot = name.lastIndexOf('.');
                text.append("\n· ").append(dot >= 0 ? name.substring(dot + 1) : name);
            }
        }
        dialog.tips.setText(text);
        dialog.nextButton.setText(R.string.HH_Me_Setting);
        dialog.listener = new PermissionDialogListener() {
            @Override
            public void onCloseClicked(PermissionDialog d) {
            }

            @Override
            public void onNextClicked(PermissionDialog d) {
                d.dismiss();
                openAppSettings(d.getContext());
            }
        };
        dialog.show();
    }

    /** All granted closes the dialog; otherwise it stays to explain what is still missing. */
    public void handlePermissionResult(List<String> permissions, boolean allGranted) {
        if (allGranted) {
            dismiss();
        } else if (!isShowing()) {
            show();
        }
    }

    public static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static int dp(Context context, int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
