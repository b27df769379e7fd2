/*
 * Shows a modal country picker sized to the display. The constructor keeps the host activity, the
 * item list and a CountryPickListener. onCreate inflates the layout and gives the items and the
 * dialog itself to a CountryNameAdapter in a vertical RecyclerView. It then places the window
 * relative to the display. The close icon gets a listener built from this dialog and the number
 * 19.
 */
package com.calvetec.hohempro.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.CountryNameAdapter;

import com.jalsanor.gopro.R;
import com.calvetec.hohempro.baselib.base.BaseLibActivity;

import java.util.ArrayList;

public final class CountryListDialog extends Dialog {
    public ImageView closeView;
    public RecyclerView recyclerView;
    public final BaseLibActivity activity;
    public final ArrayList items;
    /**
     * Kept for the pick result; onCreate itself does not use it.
     */
    public final CountryPickListener listener;

    public CountryListDialog(BaseLibActivity activity, ArrayList items, CountryPickListener listener) {
        super(activity, R.style.dialog_comm_style);
        new ArrayList<>();
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.dialog_country_list);
        // Taps outside the window leave the list open.
        setCanceledOnTouchOutside(false);
        RelativeLayout topLayout = (RelativeLayout) this.findViewById(R.id.rl_top);
        TextView textView = (TextView) this.findViewById(com.youth.banner.R.id.title);
        this.closeView = (ImageView) this.findViewById(R.id.iv_closed);
        this.recyclerView = (RecyclerView) this.findViewById(R.id.recyclerView);
        Activity activity = this.activity;
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        CountryNameAdapter adapter = new CountryNameAdapter();
        new ArrayList<>();
        adapter.items = this.items;
        // The adapter receives the same items list reference, not a copy, along with this dialog.
        adapter.dialog = this;
        this.recyclerView.setAdapter(adapter);
        this.recyclerView.setLayoutManager(layoutManager);
        Window window = this.getWindow();
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The window is 80% of the display width. Because gravity is LEFT|TOP, x and y are offsets
        // from the top-left corner, so shifting x by 10% centres the window. For example, a 1080
        // px display gives width 864 and x 108.
        layoutParams.width = (int) ((double) display.getWidth() * 0.8);
        layoutParams.x = (int) ((double) display.getWidth() * 0.1);
        // The top edge sits a third of the way down minus 100 px, e.g. a 2400 px display height
        // gives 700.
        layoutParams.y = (display.getHeight() / 3) - 100;
        layoutParams.alpha = 2.0f;
        window.setGravity(Gravity.LEFT | Gravity.TOP);
        window.setAttributes(layoutParams);
        this.closeView.setOnClickListener(new androidx.appcompat.app.l_2(this, 19));
    }
}
