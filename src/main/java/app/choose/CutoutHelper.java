package app.choose;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Touch listener that MediaChooseAdapter puts on each slot's media view, with the slot's holder and position. Nothing in
 * the tree shows more of its work: it takes no touch, so the slot's click and the list's long-press drag still get them.
 */
public final class CutoutHelper implements View.OnTouchListener {
    public final MediaChooseAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final int position;

    public CutoutHelper(MediaChooseAdapter adapter, RecyclerView.ViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
