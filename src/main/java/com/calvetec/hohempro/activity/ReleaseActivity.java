/*
 * Prepares a video for posting: it reads the videoPath extra, shows the video's cover and fills
 * two tag rows, one for topics and one for products. The cover comes from a bitmap cache shared
 * through CallbackHolder.instance, which is created on first use; on a cache miss a ThumbnailTask
 * is started for the same path and view. Each onResume posts to RELEASE_URL and requests
 * TOPIC_URL. onReply, run on the main thread by EventBus, puts the returned LabelEntity items into
 * the topic row. Tapping the cover opens LookVideoActivity with the same path.
 */
package com.calvetec.hohempro.activity;

import app.http.HttpReply;
import com.calvetec.hohempro.entity.LabelEntity;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.l2_2;
import androidx.compose.runtime.c0_2;

import com.jalsanor.gopro.R;
import com.quadanor.ThumbnailTask;
import com.calvetec.hohempro.base.BaseActivity;
import com.calvetec.hohempro.baselib.utils.CallbackHolder;
import com.calvetec.hohempro.baselib.view.PubToolBar;
import com.calvetec.hohempro.http.bean.RequestMethod;
import com.calvetec.hohempro.view.FlowTagLayout;
import api.ApiUrls;
import app.bluetooth2.Controller;
import app.http2.HttpParams;
import app.http.HttpRequestManager;
import app.camera.callback.PermissionHelper;
import app.media4.AppManager;
import app.ui.adapter.LabelAdapter;
import callback.HelpListCallback;

import java.util.ArrayList;

public class ReleaseActivity extends BaseActivity implements View.OnClickListener, HelpListCallback {

    public PubToolBar toolBar;

    // video封面
    public ImageView coverView;
    //视频路径
    public String videoPath = "";
    //标签列表
    public FlowTagLayout labelLayout;
    //产品列表
    public FlowTagLayout productLayout;
    // 标签适配器
    public LabelAdapter labelAdapter = null;
    // 产品适配器
    public LabelAdapter productAdapter = null;

    public Controller requestHelper;

    //接口调用状态保护器
    public c0_2 loadingState;

    public final ArrayList selectedTags ;

    /**
     * selectedTags is final, so it is assigned here in the constructor.
     */
    public ReleaseActivity() {
        new ArrayList<>();
        selectedTags = new ArrayList<>();
    }


    @Override
    public final int getLayoutId() {
        return R.layout.activity_release;
    }

    @Override
    public final void hideSystemUi() {
        super.hideSystemUi();
        // getStringExtra returns null when the extra is missing. That null replaces the empty
        // default and becomes the cache key and the task argument below.
        videoPath = getIntent().getStringExtra("videoPath");
        toolBar = findViewById(R.id.pubToolbar);
        EditText edtTitle = findViewById(R.id.ed_title);
        coverView = findViewById(R.id.iv_video);
        coverView.setOnClickListener(this);
        labelLayout = findViewById(R.id.fl_label);
        productLayout = findViewById(R.id.fl_product);

        // 获取视频缩略图，缓存中有则直接显示
        if (CallbackHolder.instance == null) {
            // The second null check inside the lock stops a thread that waited on the lock from
            // building another cache and replacing the one just published.
            synchronized (CallbackHolder.class) {
                if (CallbackHolder.instance == null) {
                    CallbackHolder created = new CallbackHolder();
                    // A quarter of the heap: for a 256 MB heap, 268435456 / 4 = 67108864.
                    int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 4);
                    created.cache = new l2_2(cacheSize, 1);
                    // The instance is published only after its cache has been set.
                    CallbackHolder.instance = created;
                }
            }
        }
        CallbackHolder holder = CallbackHolder.instance;
        String path = videoPath;
        ImageView view = coverView;
        // A cached bitmap for the path is shown at once. Only a miss starts the background task,
        // which is given the holder, the view and the path.
        if ((Bitmap) ((l2_2) holder.cache).o(path) == null) {
            new ThumbnailTask(holder, view, path).execute(new String[]{path});
        } else {
            view.setImageBitmap((Bitmap) ((l2_2) holder.cache).o(path));
        }
        //设置toolbar属性
        //显示右边文字
        toolBar.setVisibilityTextRight(View.VISIBLE);
        toolBar.setTextRight(R.string.release);
        toolBar.setTextTitle(R.string.release);
        // 0代表标签  1代表产品
        labelAdapter = new LabelAdapter(currentActivity, 0);
        productAdapter = new LabelAdapter(currentActivity, 1);
        // 产品
        productLayout.setTagCheckedMode(2);
        productLayout.setAdapter(productAdapter);
        // 标签
        labelLayout.setTagCheckedMode(2);
        labelLayout.setAdapter(labelAdapter);
        // 标签的选择监听器
        labelLayout.setOnTagSelectListener(new PermissionHelper(this, 16));
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_video) {//缩略图
            Intent intent = new Intent(ReleaseActivity.this, LookVideoActivity.class);
            intent.putExtra("videoPath", videoPath);
            AppManager.getInstance();
            // setFlags replaces any flags already on the intent with FLAG_ACTIVITY_CLEAR_TOP
            // alone.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }




    @Override
    public final void onResume() {
        // A new Controller and a new loadingState are made on every resume, so neither keeps state
        // from an earlier visit.
        super.onResume();
        //网络请求代理
        requestHelper = new Controller(this) ;
        //接口调用状态保护器 初始化
        loadingState = new c0_2() ;
        loadingState.l = false;

        HttpParams params = new HttpParams();
        //发送数据
        requestHelper.sendPost(ApiUrls.RELEASE_URL, params);

        //话题接口只请求一次
        if (!loadingState.l) {
            // Because l was set to false just above, this branch runs on every resume, and l
            // becomes true only after the check.
            loadingState.l = true;
            HttpRequestManager.getInstance().request(RequestMethod.GET, ApiUrls.TOPIC_URL, params);
        }


    }

    /** The topics asked in onResume, shown as the label tags. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReply(HttpReply reply) {
        // Only replies for TOPIC_URL are used; every other reply reaching this subscriber is
        // ignored.
        if (reply.isFor(ApiUrls.TOPIC_URL, null, null)) {
            // The items are cleared before adding, so each topic reply replaces the row's contents
            // instead of appending to them.
            labelAdapter.items.clear();
            labelAdapter.items.addAll(reply.dataList(LabelEntity[].class));
            // notifyDataSetChanged redraws the row from the updated list.
            labelAdapter.notifyDataSetChanged();
        }
    }
}
