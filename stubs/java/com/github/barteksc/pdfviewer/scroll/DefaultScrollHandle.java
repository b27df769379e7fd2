// Stub: stands in for android-pdf-viewer's DefaultScrollHandle (not served): a page-number badge at
// the right edge of a PDFView, shown while the pages scroll and hidden a second later.
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;

public class DefaultScrollHandle extends RelativeLayout implements ScrollHandle {
    /** Runs the delayed hide. */
    public final Handler c = new Handler(Looper.getMainLooper());
    /** Hides the handle. */
    public final Runnable d = () -> setVisibility(INVISIBLE);
    private final TextView text;
    private PDFView pdfView;

    public DefaultScrollHandle(Context context) {
        super(context);
        text = new TextView(context);
        text.setTextColor(Color.BLACK);
        text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        text.setGravity(Gravity.CENTER);
        int pad = dp(8);
        text.setPadding(pad, pad / 2, pad, pad / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xffdddddd);
        background.setCornerRadius(dp(8));
        setBackground(background);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setVisibility(INVISIBLE);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    @Override
    public void setupLayout(PDFView pdfView) {
        this.pdfView = pdfView;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_RIGHT);
        lp.addRule(ALIGN_PARENT_TOP);
        lp.topMargin = dp(8);
        pdfView.addView(this, lp);
    }

    @Override
    public void destroyLayout() {
        c.removeCallbacks(d);
        if (pdfView != null) {
            pdfView.removeView(this);
        }
    }

    @Override
    public void setPageNum(int pageNum) {
        text.setText(String.valueOf(pageNum));
        setVisibility(VISIBLE);
        c.removeCallbacks(d);
        c.postDelayed(d, 1000);
    }
}
