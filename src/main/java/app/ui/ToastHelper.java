package app.ui;

import android.content.Context;
import android.widget.Toast;

import com.calvetec.hohempro.baselib.utils.ToastUtils;

/** Short toasts through the shared toast of {@link ToastUtils}. */
public final class ToastHelper {

    private static volatile ToastHelper instance;

    private ToastHelper() {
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
