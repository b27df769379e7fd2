package page;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * A page or cell of the photo gallery: built with a context, it creates its view at once and shows
 * the data handed to attachCallback in onReady.
 */
public abstract class BasePage {
    /** The data shown (a FolderInfo, a photo). */
    public Object callback;
    /** The view createView made. */
    public Object lock;
    public Object target;

    public BasePage(Context target) {
        this.target = target;
        lock = createView();
    }

    public abstract void onReady();

    public abstract View createView();

    public void attachCallback(Object callback) {
        Context mCont = (Context) target;
        // A finishing Activity keeps its old callback, and onReady is not called.
        if (mCont instanceof Activity && ((Activity) mCont).isFinishing()) {
            return;
        }
        this.callback = callback;

        onReady();
    }
}
