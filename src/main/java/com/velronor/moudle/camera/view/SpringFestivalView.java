package com.velronor.moudle.camera.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedList;

import app.callbacks2.ViewCallbackAdapter;

/**
 * The spring-festival sticker strip of the camera screen: a horizontal list of sticker icons
 * (StickerAdapter); a tapped row is reported to ViewCallbackAdapter.bindSpringFestival, and
 * {@link #selectedIndex} keeps the row picked last.
 */
public class SpringFestivalView extends RecyclerView {
    public static int selectedIndex = 0;

    public final StickerAdapter stickerAdapter = new StickerAdapter();

    public SpringFestivalView(Context context) {
        super(context);
        init(context);
    }

    public SpringFestivalView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SpringFestivalView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        stickerAdapter.stickerIds = new LinkedList();
        stickerAdapter.selectedIndex = selectedIndex;
        stickerAdapter.stickerListener = new ViewCallbackAdapter(this, 0);
        setAdapter(stickerAdapter);
    }

}
