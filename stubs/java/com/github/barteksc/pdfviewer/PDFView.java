// Stub: stands in for android-pdf-viewer's PDFView (not served). It hands on to the platform's
// android.graphics.pdf.PdfRenderer: the pages are rendered to bitmaps at the view's width and shown
// one under another in a scrolling column.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.github.barteksc.pdfviewer.scroll.ScrollHandle;
import com.github.barteksc.pdfviewer.source.DocumentSource;
import com.github.barteksc.pdfviewer.util.FitPolicy;

import java.io.File;
import java.io.IOException;

public class PDFView extends RelativeLayout {
    private final ScrollView scrollView;
    private final LinearLayout pages;
    private ScrollHandle scrollHandle;
    private int pageCount;
    private int currentPage = -1;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollView = new ScrollView(context);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(pages, new ScrollView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setBackgroundColor(Color.LTGRAY);
    }

    public ScrollHandle getScrollHandle() {
        return scrollHandle;
    }

    public int getPageCount() {
        return pageCount;
    }

    void load(c config) {
        if (getWidth() == 0) {
            post(() -> load(config));
            return;
        }
        if (scrollHandle != null) {
            scrollHandle.destroyLayout();
        }
        scrollHandle = config.d;
        pages.removeAllViews();
        try (ParcelFileDescriptor fd = open(config.source);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            pageCount = renderer.getPageCount();
            int spacing = Math.round(config.f * getResources().getDisplayMetrics().density);
            for (int i = 0; i < pageCount; i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    ImageView image = new ImageView(getContext());
                    image.setAdjustViewBounds(true);
                    image.setImageBitmap(render(page, config));
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    lp.topMargin = i == 0 ? 0 : spacing;
                    pages.addView(image, lp);
                }
            }
        } catch (IOException | RuntimeException e) {
            Log.e("PDFView", "load failed: " + e);
            if (config.a != null) {
                config.a.onError(e);
            }
            return;
        }
        if (scrollHandle != null) {
            scrollHandle.setupLayout(this);
        }
        currentPage = -1;
        scrollView.setOnScrollChangeListener((v, x, y, oldX, oldY) -> onScrolled(config));
        onScrolled(config);
        if (config.o != null) {
            config.o.loadComplete(pageCount);
        }
    }

    private Bitmap render(PdfRenderer.Page page, c config) {
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        float scale = (float) viewWidth / page.getWidth();
        if (config.g == FitPolicy.HEIGHT && viewHeight > 0) {
            scale = (float) viewHeight / page.getHeight();
        } else if (config.g == FitPolicy.BOTH && viewHeight > 0) {
            scale = Math.min(scale, (float) viewHeight / page.getHeight());
        }
        int width = Math.max(1, Math.round(page.getWidth() * scale));
        int height = Math.max(1, Math.round(page.getHeight() * scale));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        return bitmap;
    }

    private void onScrolled(c config) {
        int top = scrollView.getScrollY();
        int page = 0;
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getBottom() > top) {
                page = i;
                break;
            }
        }
        if (page != currentPage) {
            currentPage = page;
            if (scrollHandle != null) {
                scrollHandle.setPageNum(page + 1);
            }
            if (config.I != null) {
                config.I.onPageChanged(page, pageCount);
            }
        }
    }

    private ParcelFileDescriptor open(Object source) throws IOException {
        if (source instanceof DocumentSource) {
            return ((DocumentSource) source).open(getContext());
        }
        if (source instanceof File) {
            return ParcelFileDescriptor.open((File) source, ParcelFileDescriptor.MODE_READ_ONLY);
        }
        if (source instanceof String) {
            return ParcelFileDescriptor.open(new File((String) source), ParcelFileDescriptor.MODE_READ_ONLY);
        }
        if (source instanceof Uri) {
            ParcelFileDescriptor fd = getContext().getContentResolver().openFileDescriptor((Uri) source, "r");
            if (fd == null) {
                throw new IOException("cannot open " + source);
            }
            return fd;
        }
        throw new IOException("unsupported document source " + source);
    }
}
