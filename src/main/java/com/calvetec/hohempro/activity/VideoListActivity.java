/*
 * Shows a product's help files in one list and can switch to a product chooser list. hideSystemUi
 * reads the intent extras and wires both RecyclerViews; given a product, it requests that
 * product's files and posts a delayed DispatchRunnable. The first onResume posts the phone's
 * device number through a Controller. onReply sorts answers by request: fileType "2" replies fill
 * pdfList, other video list replies fill videoList, and device replies replace productList. The
 * right button opens what pdfList holds.
 */
package com.calvetec.hohempro.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsanor.gopro.R;
import com.calvetec.hohempro.base.BaseActivity;
import com.calvetec.hohempro.baselib.base.BaseLibActivity;
import com.calvetec.hohempro.baselib.utils.DeviceUtils;
import com.calvetec.hohempro.entity.ProductTypeEntity;
import com.calvetec.hohempro.http.bean.RequestMethod;

import app.bluetooth2.Controller;
import app.http.HttpRequestManager;
import app.http2.HttpParams;
import navigation.ActivityStarter;
import app.media4.Adapter;
import home.ui.ProductTypeAdapter;
import home.ui.VideoListAdapter;
import api.ApiUrls;
import logging.PreferencesUtils;
import callback.HelpListCallback;

import java.util.ArrayList;
import androidx.activity.DispatchRunnable;
import app.http.HttpReply;
import com.calvetec.hohempro.entity.ProductInfoEntity;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频列表
 */

public class VideoListActivity extends BaseActivity implements View.OnClickListener, HelpListCallback {
    /**
     * Lists the help files for one product. The product comes from the "productTypeEntity" extra,
     * and fileType defaults to "1" unless the intent carries "groupId" (HomeUtils.openVideoList).
     */
    public ProductTypeEntity productType;
    /**
     * Sent as the fileType parameter by requestFiles.
     */
    public String fileType = "1";
    public RecyclerView videoListView;
    /**
     * videoList backs videoAdapter. pdfList is read only by the right button and is filled by
     * fileType "2" replies.
     */
    public final ArrayList videoList = new ArrayList();
    public final ArrayList pdfList = new ArrayList();
    /**
     * Null until the first onResume, which uses the null check to post the device request only
     * once.
     */
    public Controller deviceRequest;
    public ProductTypeAdapter productAdapter;
    public ProductTypeEntity selectedProduct;
    public RecyclerView productListView;
    public RelativeLayout chooseProductLayout;
    public TextView produceNameText;
    public RelativeLayout leftLayout, rightLayout;
    public View topView;
    /**
     * The same list object is set as productAdapter's types, so refilling it and notifying the
     * adapter updates the chooser.
     */
    public final ArrayList productList = new ArrayList();
    public VideoListAdapter videoAdapter;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_video_list;
    }

    @Override
    public final void hideSystemUi() {
        super.hideSystemUi();
        if (getIntent().hasExtra("groupId")) {
            fileType = getIntent().getStringExtra("groupId");
        }
        productType = getIntent().getParcelableExtra("productTypeEntity");
        Log.i("tagTypeLog", " productTypeEntity  " + productType);
        RelativeLayout topLayout = findViewById(R.id.rl_top);
        leftLayout = findViewById(R.id.rl_left);
        produceNameText = findViewById(R.id.tv_produce_name);
        ImageView stateView = findViewById(R.id.iv_state);
        rightLayout = findViewById(R.id.rl_right);
        videoListView = findViewById(R.id.rv_video_list);
        productListView = findViewById(R.id.rv_product_list);
        chooseProductLayout = findViewById(R.id.rl_choose_product_name);
        topView = findViewById(R.id.view_top);
        chooseProductLayout.setOnClickListener(this);
        leftLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
        ProductTypeAdapter adapter = new ProductTypeAdapter();
        new ArrayList<>();
        adapter.types = productList;
        productAdapter = adapter;
        adapter.presenter = new Adapter(this);
        productListView.setLayoutManager(new LinearLayoutManager(this));
        productListView.setAdapter(productAdapter);
        videoAdapter = new VideoListAdapter(videoList);
        videoListView.setLayoutManager(new LinearLayoutManager(this));
        videoListView.setAdapter(videoAdapter);
        // The screen starts with the video list shown and the chooser and top view hidden.
        productListView.setVisibility(View.GONE);
        videoListView.setVisibility(View.VISIBLE);
        topView.setVisibility(View.GONE);

        // Without a product extra no files are requested and the name stays unset. With one, it
        // also becomes the selected product, and DispatchRunnable code 20 is posted to the main
        // looper one second later.
        if (productType != null) {
            selectedProduct = productType;
            Looper mainLooper = Looper.getMainLooper();
            Handler mainHandler = new Handler(mainLooper);
            mainHandler.postDelayed(new DispatchRunnable(this, 20), 1000L);
            requestFiles(productType.getId());
            produceNameText.setText(productType.getName());
        }
    }

    public final void requestFiles(String type) {
        HttpParams httpParams = new HttpParams();
        // An empty type leaves productId out, so the request filters only by fileType; startIndex
        // is always 0. For example, fileType "1" with a product asks for its type "1" files, which
        // onReply puts in videoList.
        if (type.length() != 0) {
            httpParams.putStringParam("productId", productType.getId());
        }
        httpParams.putStringParam("fileType", fileType);
        httpParams.putStringParam("startIndex", String.valueOf(0));
        Log.i("VideoListActivity", httpParams.toString());
        String videoUrl = ApiUrls.videoListUrl;
        HttpRequestManager.getInstance().request(RequestMethod.POST, videoUrl, httpParams);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        Intent intent;
        if (id == R.id.rl_right) {
            // With no manuals the button does nothing. Exactly one opens LookAtPDFActivity with
            // that item, and more than one opens ProductPDFListActivity with the whole list. Both
            // intents are handed, with FLAG_ACTIVITY_CLEAR_TOP, to the same starter call.
            if (pdfList.size() > 0) {
                intent = new Intent();
                if (pdfList.size() == 1) {
                    intent.setClass(currentActivity, LookAtPDFActivity.class);
                    intent.putExtra("productInfoEntityInfo", (Parcelable) pdfList.get(0));

                    androidx.recyclerview.widget.o_2.u(ActivityStarter.getInstance(), intent,
                            Intent.FLAG_ACTIVITY_CLEAR_TOP, currentActivity, intent);
                } else {
                    intent.setClass(currentActivity, ProductPDFListActivity.class);
                    intent.putParcelableArrayListExtra("psdListInfo", pdfList);
                    androidx.recyclerview.widget.o_2.u(ActivityStarter.getInstance(), intent,
                            Intent.FLAG_ACTIVITY_CLEAR_TOP, currentActivity, intent);
                }
            }
        } else if (id == R.id.rl_left) {
            finish();
        } else if (id == R.id.rl_choose_product_name) {
            // Switches to the chooser: the product list and top view are shown and the video list
            // is hidden.
            productListView.setVisibility(View.VISIBLE);
            videoListView.setVisibility(View.GONE);
            topView.setVisibility(View.VISIBLE);
        }
    }

    // Requests the files of type "2" for the given product.
    public static void requestVideoList(VideoListActivity activity, String productId) {
        // Same shape as requestFiles but with fileType fixed at "2", so onReply stores the answer
        // in pdfList.
        HttpParams httpParams = new HttpParams();
        httpParams.putStringParam("productId", productId);
        httpParams.putStringParam("fileType", "2");
        httpParams.putStringParam("startIndex", String.valueOf(0));
        Log.i("VideoListActivity", httpParams.toString());
        String videoUrl = ApiUrls.videoListUrl;
        HttpRequestManager.getInstance().request(RequestMethod.POST, videoUrl, httpParams);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (deviceRequest == null) {
            deviceRequest = new Controller(this);
            // The device number comes from the PHONE_DEVICES_ID preference. An empty value falls
            // back to DeviceUtils.getDeviceId, and either value is posted as deviceNumber.
            String phoneDevicesId = PreferencesUtils.
                    getStringPref(currentActivity, "PHONE_DEVICES_ID", "");
            Log.i("tagalOg", "phoneDevicesId : " + phoneDevicesId);
            if (phoneDevicesId.length() == 0) {
                DeviceUtils deviceUtils = DeviceUtils.getInstance();
                BaseLibActivity baseLibActivity = currentActivity;
                phoneDevicesId = DeviceUtils.getDeviceId(baseLibActivity);
            }
            HttpParams httpParams = new HttpParams();
            httpParams.putStringParam("deviceNumber", phoneDevicesId);
            String deviceUrl = ApiUrls.deviceUrl;
            deviceRequest.sendPost(deviceUrl, httpParams);
        }
    }

    /** The files asked above (type "2" are the manuals the right button opens, the others the rows) and the product chooser's list. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReply(HttpReply reply) {
        if (reply.isFor(ApiUrls.videoListUrl, null, null)) {
            // The video list URL is checked again with fileType "2" to pick the target list. That
            // list is cleared before the new items go in, so each reply replaces its contents
            // rather than adding to them.
            ArrayList files = reply.isFor(ApiUrls.videoListUrl, "fileType", "2") ? pdfList : videoList;
            files.clear();
            files.addAll(reply.dataList(ProductInfoEntity[].class));
            videoAdapter.notifyDataSetChanged();
        } else if (reply.isFor(ApiUrls.deviceUrl, null, null)) {
            // Device replies replace the chooser's products and refresh its adapter.
            productList.clear();
            productList.addAll(reply.dataList(ProductTypeEntity[].class));
            productAdapter.notifyDataSetChanged();
        }
    }
}
