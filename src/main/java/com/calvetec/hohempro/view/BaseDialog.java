package com.calvetec.hohempro.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import java.util.ArrayList;

/**
 * Dialog showing the layout contentViewId. A tap on one of the cancel views is reported to
 * resultListener with that view, then the dialog closes.
 */
public class BaseDialog extends Dialog {
    public int contentViewId;
    public ViewEventListener resultListener;
    private final ArrayList<Integer> cancelViewIds = new ArrayList<>();

    public BaseDialog(Context context) {
        super(context);
    }

    public void addCancelView(int viewId) {
        cancelViewIds.add(viewId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentViewId);
        for (int id : cancelViewIds) {
            View view = findViewById(id);
            if (view != null) {
                view.setOnClickListener(v -> {
                    if (resultListener != null) {
                        resultListener.onClick(v);
                    }
                    dismiss();
                });
            }
        }
    }
}
