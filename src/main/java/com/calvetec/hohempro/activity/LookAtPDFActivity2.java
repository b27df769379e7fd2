/*
 * Tabbed document viewer. The activity copies ProductTypeEntity items from the intent into
 * productTypes, sizes a header view to the notch height, and links a non-swipeable ViewPager2 to a
 * TabLayout through a TabLayoutMediator. Each page is a PdfPreviewFragment that reads its product
 * type from its arguments. On resume, the fragment renders its cached PDF file if it has one;
 * otherwise it posts a file-list request. onReply receives the matching reply on the main thread
 * and downloads the first file, and onDownloaded stores that file and calls onResume again, which
 * now renders it. onResume therefore serves both as the lifecycle entry and as the re-render step.
 */
package com.calvetec.hohempro.activity;

import app.http.HttpReply;
import com.calvetec.hohempro.baselib.utils.DownloadCallback;
import com.calvetec.hohempro.baselib.utils.FileUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import api.ApiUrls;
import com.jalsanor.gopro.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.google.android.material.tabs.TabLayout;
import com.calvetec.hohempro.base.BaseActivity;
import com.calvetec.hohempro.baselib.base.BaseLibActivity;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;
import com.calvetec.hohempro.baselib.view.CustomBar;
import com.calvetec.hohempro.entity.ProductInfoEntity;
import com.calvetec.hohempro.entity.ProductTypeEntity;
import com.calvetec.hohempro.http.bean.RequestMethod;
import app.http.HttpRequestManager;
import logging.PreferencesUtils;
import app.media.MultiTypeHolder;
import app.http2.HttpParams;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.Objects;

import java.io.File;
import java.util.ArrayList;

public class LookAtPDFActivity2 extends BaseActivity {
   public static final int DEFAULT_STATE = 0;
   public ViewPager2 viewPager;
   public TabLayout tabLayout;
   public ProductInfoEntity productInfo = null;
   /**
    * Filled only by the intent extra and only ever appended to, so a missing extra leaves it
    * empty.
    */
   public final ArrayList productTypes = new ArrayList<>();

   @Override
   public final int getLayoutId() {
      return R.layout.activity_look_at_pdf2;
   }

   @Override
   public final void hideSystemUi() {
      super.hideSystemUi();
      // Returns null when the extra is absent; the null check keeps addAll from throwing.
      ArrayList typeList = this.getIntent().getParcelableArrayListExtra("productTypeEntityList");
      if (typeList != null) {
         this.productTypes.addAll(typeList);
      }

      this.productInfo = this.getIntent().hasExtra("productInfoEntityInfo") ? (ProductInfoEntity)this.getIntent().getParcelableExtra("productInfoEntityInfo") : null;
      View headView = this.findViewById(R.id.v_head);
      UiAudioHelper.getInstance();
      BaseLibActivity activity = this.currentActivity;
      // height of the notch area, 0 when the device has no notch
      boolean hasNotch = PreferencesUtils.getBooleanPref(activity, "IS_HAS_NOTCH", false);
      // The saved safe-top height defaults to 0 when nothing was stored.
      int notchHeight = PreferencesUtils.getIntPref(activity, 0, "IS_HAS_NOTCH_SAFE_TOP");
      // The stored height counts only when the notch flag is set; for example, a flag of false
      // with a stored 80 still gives height 0.
      if (!hasNotch) {
         notchHeight = 0;
      }

      ViewGroup.LayoutParams layoutParams = headView.getLayoutParams();
      // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the header spans the full width and its
      // height equals the notch height.
      layoutParams.width = -1;
      layoutParams.height = notchHeight;
      headView.setLayoutParams(layoutParams);
      // The header is made visible only for a positive height; with 0 it keeps whatever visibility
      // the layout gave it.
      if (notchHeight > 0) {
         headView.setVisibility(View.VISIBLE);
      }

      CustomBar customBar = (CustomBar)this.findViewById(R.id.custom_bar);
      customBar.setOnLeftImageClickListener(new ProductTabConfigurator(this));
      this.tabLayout = (TabLayout)this.findViewById(R.id.tl_devices);
      this.viewPager = (ViewPager2)this.findViewById(R.id.vp2_pdf_container);
      // Swiping is turned off, so pages change only through the tabs linked by the mediator.
      this.viewPager.setUserInputEnabled(false);
      this.viewPager.registerOnPageChangeCallback(new PdfPageChangeCallback());
      this.viewPager.setAdapter(new ProductPagerAdapter(this, this));
      (new TabLayoutMediator(this.tabLayout, this.viewPager, new ProductTabConfigurator(this))).attach();
      Objects.toString(this.productInfo);
   }

   /**
    * One page of the viewer. pdfFile holds the downloaded document, productType comes from the
    * fragment arguments, and pdfView is looked up in onViewCreated. The flow runs onResume to a
    * request, then onReply, then a download, then onDownloaded, then onResume again.
    */
   public static class PdfPreviewFragment extends app.core.BaseLibFragment implements DownloadCallback {
      public File pdfFile;
      public PDFView pdfView;
      public ProductTypeEntity productType;

      public PdfPreviewFragment() {
         this.productType = null;
      }

      public PdfPreviewFragment(int index) {
      }

      @Override
      public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
         return inflater.inflate(R.layout.fragment_pdf_preview, container, false);
      }

      @Override
      public final void onResume() {
         super.onResume();
         // Before onViewCreated, or with no product type in the arguments, resuming does nothing.
         if (this.pdfView != null) {
            ProductTypeEntity type = this.productType;
            if (type != null) {
               String productId = type.getId();
               File file = this.pdfFile;
               // A file that is already present is rendered directly; otherwise the file list for
               // this product is requested.
               if (file != null) {
                  try {
                     file.getAbsolutePath();
                     this.pdfFile = file;
                     PDFView view = this.pdfView;
                     MultiTypeHolder source = new MultiTypeHolder(20);
                     source.value = file;
                     com.github.barteksc.pdfviewer.c configurator = new com.github.barteksc.pdfviewer.c(view, source);
                     configurator.c = true;
                     Context context = this.getContext();
                     configurator.d = new DefaultScrollHandle(context);
                     configurator.f = 10;
                     // FitPolicy.WIDTH makes pages fit the view width.
                     configurator.g = FitPolicy.WIDTH;
                     configurator.l();
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
               } else {
                  // The request body carries productId, fileType "2" and startIndex "0". Nothing
                  // is returned here; the matching reply reaches onReply.
                  HttpParams params = new HttpParams();
                  params.putStringParam("productId", productId);
                  params.putStringParam("fileType", "2");
                  params.putStringParam("startIndex", String.valueOf(0));
                  params.toString();
                  String url = ApiUrls.productFileUrl;
                  this.getContext();
                  HttpRequestManager.getInstance().request(RequestMethod.POST, url, params);
               }
            }
         }

      }

      @Override
      public final void onViewCreated(View view, Bundle bundle) {
         super.onViewCreated(view, bundle);
         Objects.toString(this.productType);
         this.pdfView = (PDFView)view.findViewById(R.id.pdfView);
         this.productType = null;
         // Without arguments productType stays null, so onResume never renders or requests
         // anything for this page.
         Bundle arguments = this.getArguments();
         if (arguments != null) {
            // API 33 and later read the parcelable through a compat helper; older versions use the
            // untyped getParcelable with the "productTypeEntityList" key.
            if (Build.VERSION.SDK_INT >= 33) {
               int state = LookAtPDFActivity2.DEFAULT_STATE;
               this.productType = (ProductTypeEntity)androidx.activity.PlatformApiCompat.getProductTypeEntityList(arguments);
            } else {
               int state = LookAtPDFActivity2.DEFAULT_STATE;
               this.productType = (ProductTypeEntity)arguments.getParcelable("productTypeEntityList");
            }
         }

      }

      /** This page's product files (type "2"): the first one's PDF is downloaded and shown. */
      @Subscribe(threadMode = ThreadMode.MAIN)
      public void onReply(HttpReply reply) {
         // Replies are matched on both the URL and this page's product id, so a fragment ignores
         // replies meant for other pages that use the same URL.
         if (this.productType != null && reply.isFor(ApiUrls.productFileUrl, "productId", this.productType.getId())) {
            ArrayList<ProductInfoEntity> files = reply.dataList(ProductInfoEntity[].class);
            // An empty list downloads nothing, and the page stays without a file.
            if (files.size() > 0) {
               FileUtils.downloadFile(files.get(0).getAddress(), this);
            }
         }
      }

      @Override
      public final void onDownloaded(File file, app.http2.HttpResult result) {
         // Posting to the main looper makes the render run on the UI thread, whatever thread
         // delivers this callback. That onResume then finds pdfFile set and renders instead of
         // sending another request.
         this.pdfFile = file;
         new android.os.Handler(android.os.Looper.getMainLooper()).post(this::onResume);
      }

      @Override
      public final void onFinished(app.http2.HttpResult result) {
      }
   }
}
