package app.ui;

import android.animation.AnimatorSet;
import android.content.Context;
import android.widget.Toast;

import com.calvetec.hohempro.baselib.utils.ToastUtils;
/**
 * Short toasts through the shared toast of {@link ToastUtils} (the singleton), and a small holder
 * whose kind says what it stands for: kind 9 holds the grab/release animators of a fast-scroll
 * handle.
 */
public final class ToastHelper {

    private static volatile ToastHelper instance;

    public final int kind;
    public final Object target;
    public final Context context;
    public AnimatorSet grabAnimator;
    public AnimatorSet releaseAnimator;

    private ToastHelper() {
        this(0, null, null, false);
    }

    public ToastHelper(int kind) {
        this(kind, null, null, false);
    }

    public ToastHelper(int kind, Object target, Context context, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.context = context;
    }

    public static ToastHelper getInstance() {
        if (instance == null) {
            synchronized (ToastHelper.class) {
                if (instance == null) {
                    instance = new ToastHelper();
                }
            }
        }
        return instance;
    }

    public void show(Context context, String message) {
        ToastUtils.showToast(context, Toast.LENGTH_SHORT, message);
    }

    public void showToast(Context context, String message) {
        ToastUtils.showToast(context, Toast.LENGTH_SHORT, message);
    }

    public void showToast(Context context, int messageRes) {
        ToastUtils.showToastRes(context, messageRes, Toast.LENGTH_SHORT);
    }
}
