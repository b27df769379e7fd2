/*
 * Shows one product document. The setup hook finds the toolbar and the PDF view and reads a
 * ProductInfoEntity from the "productInfoEntityInfo" extra. When that entity is present, it starts
 * downloading the entity's address with a MultiTypeHolder callback and sets the toolbar title and
 * listener. A main-looper DispatchHandler lives as long as the activity, and its pending work is
 * dropped in onDestroy. The PDF load, page and error callbacks are empty.
 */
package com.calvetec.hohempro.activity;

import android.os.Looper;
import android.view.View;

import app.callbacks.DispatchHandler;
import com.jalsanor.gopro.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.calvetec.hohempro.base.BaseActivity;
import com.calvetec.hohempro.baselib.utils.FileUtils;
import com.calvetec.hohempro.baselib.view.PubToolBar;
import com.calvetec.hohempro.entity.ProductInfoEntity;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import logging.PlatformAdapter;
import app.media.MultiTypeHolder;
import picker.DurationPickerHost;

public class LookAtPDFActivity extends BaseActivity implements OnLoadCompleteListener, OnPageChangeListener, OnErrorListener {
   public static final int DEFAULT_STATE = 0;
   public PDFView pdfView;
   public PubToolBar toolBar;
   public ProductInfoEntity productInfo = null;
   /**
    * Bound to the main looper, so anything it runs executes on the UI thread.
    */
   public final DispatchHandler handler = new DispatchHandler(this, Looper.getMainLooper(), 23);

   @Override
   public final int getLayoutId() {
      return R.layout.activity_look_at_pdf;
   }

   @Override
   public final void hideSystemUi() {
      super.hideSystemUi();
      this.toolBar = (PubToolBar)this.findViewById(R.id.pubToolbar);
      this.pdfView = (PDFView)this.findViewById(R.id.pdfView);
      this.toolBar.setVisibility(View.VISIBLE);
      this.pdfView.setOnClickListener(new androidx.appcompat.app.l_2(this, 17));
      // A missing extra leaves productInfo null, which skips both the download and the toolbar
      // title below.
      this.productInfo = this.getIntent().hasExtra("productInfoEntityInfo") ? (ProductInfoEntity)this.getIntent().getParcelableExtra("productInfoEntityInfo") : null;
      if (this.productInfo != null) {
         FileUtils.downloadFile(this.productInfo.getAddress(), new MultiTypeHolder(this, 15));
         PubToolBar bar = this.toolBar;
         bar.setTextTitle(this.productInfo.getTitle());
         bar.setPubToolBarLister(new DurationPickerHost(this, 1));
      }

      PlatformAdapter.getInstance();
      String.valueOf(this.productInfo);
   }

   @Override
   public void loadComplete(int nbPages) {
   }

   @Override
   public void onPageChanged(int page, int pageCount) {
   }

   @Override
   public void onError(Throwable t) {
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      // A null token removes every pending callback and message on this handler, so none of them
      // run after the activity is gone.
      this.handler.removeCallbacksAndMessages((Object)null);
   }
}
