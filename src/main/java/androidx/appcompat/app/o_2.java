/*
 * Mutable holder of many settings: four texts, two views, three DialogInterface click listeners, a
 * CameraDismissListener, a list adapter, an object, an icon drawable, a boolean and an int that
 * starts at -1.
 */
package androidx.appcompat.app;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.velronor.moudle.camera.activity.CameraDismissListener;
import android.widget.ListAdapter;

public final class o_2 {
    public CharSequence a;

    public View b;

    public CharSequence c;

    public CharSequence d;

    public DialogInterface.OnClickListener e;

    public CharSequence f;

    public DialogInterface.OnClickListener g;

    public CameraDismissListener h;

    public ListAdapter i;

    public Object j;

    public DialogInterface.OnClickListener k;

    public View m;

    public boolean n;

    public Drawable o;

    public int p = -1;

    public final ContextThemeWrapper l;

    public final LayoutInflater I;

    /**
     * Keeps the themed context and takes its LayoutInflater from the layout_inflater system
     * service, so inflation uses this context.
     */
    public o_2(ContextThemeWrapper context) {
        this.l = context;
        this.I = (LayoutInflater) context.getSystemService("layout_inflater");
    }
}
