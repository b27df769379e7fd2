/*
 * Builds the support page: a toolbar and a list of contact rows for the device. hideSystemUi binds
 * the views, attaches a SupportAdapter that shares the supportItems list, and creates the tip
 * dialog and the MediaAdapter presenter with the clipboard helper. Each onResume asks the
 * presenter to report device info, and onReply refills supportItems from the DEVICE_REPORT reply
 * and marks the page loaded. copyText copies a text and shows a toast, and openOnlineService opens
 * the online service page for a URL.
 */
package com.calvetec.hohempro.activity;

import api.ApiUrls;
import app.http.HttpReply;
import com.calvetec.hohempro.entity.NormalSupportInfoEntity;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsanor.gopro.R;
import com.calvetec.hohempro.baselib.view.PubToolBar;
import com.velronor.sign.utils.UserSessionManager;
import adapter.SupportAdapter;
import app.media3.MediaAdapter;
import app.media4.Adapter;
import app.media4.AppManager;
import app.media4.CameraMediaHelper;
import app.media.MultiTypeHolder;
import app.ui.ToastHelper;
import contact.MomentPlayCallback;

import java.util.LinkedList;
import java.util.Locale;
import androidx.collection.ArrayMap;

/**
 * support 页面
 */
public class SupportActivity extends BaseInjectedActivity {
    public RecyclerView recyclerView;
    public SupportAdapter adapter;
    public final LinkedList supportItems ;

    public PubToolBar toolBar;

    public static final int TYPE_OFFSET = 0;

    public UserSessionManager utils;

    static {
        //各国家 对应缩写
        String[] countryArray = new String[]{
                Locale.CHINA.getCountry(),
                Locale.US.getCountry(),
                Locale.UK.getCountry(),
                Locale.CANADA.getCountry(),
                "BR"
        };
        //联系方式列表
        ArrayMap contractMap = new ArrayMap(0);
        //创建各国家联系方式
        //中国
        contractMap.put(countryArray[0], new MomentPlayCallback("客服热线", "400 000 0000", "9:00 - 21:00(GMT+8)", 15));
        //美国
        contractMap.put(countryArray[1], new MomentPlayCallback("Contract us", "+1(555)0100100", "9:00AM - 5:00PM(EST)", 15));
        //英国
        contractMap.put(countryArray[2], new MomentPlayCallback("Contract us", "+44(0)800 0000000", "2:00PM - 10:00PM(GMT+0)", 15));
        //加拿大
        contractMap.put(countryArray[3], new MomentPlayCallback("Contract us", "+1(555)010-0199", "9:00AM - 5:00PM(EST)", 15));
        //巴西
        contractMap.put(countryArray[4], new MomentPlayCallback("Contract us", " +55(0)800 0000000", "10:00AM - 6:00PM(GMT-3)", 15));
    }



    public final MultiTypeHolder toolbarListener ;

    //弹窗
    public com.calvetec.hohempro.view.TipDialog dialog  ;

    public MediaAdapter presenter;
    public final CameraMediaHelper clipboardHelper ;

    public boolean loaded;

    /**
     * The final fields are assigned here, and injected is reset before the context-available
     * listener is registered.
     */
    public SupportActivity() {
        injected = false;
        addOnContextAvailableListener(new androidx.appcompat.app.g_2(this, 23));
        loaded = false;
        supportItems = new LinkedList<>();
        // clipboardHelper is passed to the presenter when it is created in hideSystemUi.
        clipboardHelper = new CameraMediaHelper(this);
        // toolbarListener is made once here and attached to the toolbar in hideSystemUi.
        toolbarListener = new MultiTypeHolder(this, 16);
    }


    @Override
    public final int getLayoutId() {
        return R.layout.activity_support_normal;
    }

    /**
     * 初始化控件
     */
    @Override
    public final void hideSystemUi() {
        super.hideSystemUi();
        toolBar = findViewById(R.id.support_toolbar);
        //设置toolbar回调
        toolBar.setPubToolBarLister(toolbarListener);
        //修改标题 Support
        toolBar.setTextTitle(getResources().getString(R.string.support_toolbar_title));


        recyclerView = findViewById(R.id.support_rv);


        // The list is emptied and then shared by reference with the adapter, so the refills in
        // onReply show up after notifyDataSetChanged.
        supportItems.clear();
        adapter = new SupportAdapter();
        new LinkedList<>();
        adapter.list = supportItems;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter.listener = new Adapter(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        //初始化弹窗
        dialog = new com.calvetec.hohempro.view.TipDialog(this);

        //初始化 presenter
        presenter = new MediaAdapter(this, clipboardHelper);
    }


    /**
     * 复制文本到剪贴板
     *
     */
    public final boolean copyToClipboard(String text) {
        // Any exception while copying, including a missing clipboard service, is caught and
        // reported as false.
        try {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", text);
            clipboard.setPrimaryClip(clip);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 拷贝文本
     *
     */
    public final void copyText(String text) {
        // A null text skips the copy and shows the failure toast, just as a failed copy does.
        if (text != null && copyToClipboard(text)) {
            ToastHelper.getInstance().show(getApplicationContext(), getResources().getString(R.string.copy_success));
        } else {
            ToastHelper.getInstance().show(getApplicationContext(), getResources().getString(R.string.copy_fail));
        }
    }


    /**
     * The URL travels in the ONLINE_PUT_CODE extra. The page is started with flag 67108864
     * (FLAG_ACTIVITY_CLEAR_TOP), and this activity is not finished.
     */
    public final void openOnlineService(String url) {
        Intent intent = new Intent();
        intent.setClass(currentActivity, OnlineServiceActivity.class);
        intent.putExtra("ONLINE_PUT_CODE", url);
        // 启动在线客服页面
        androidx.recyclerview.widget.o_2.u(AppManager.getInstance(), intent, 67108864, currentActivity, intent);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // presenter is created in hideSystemUi, which must have run before the first resume.
        presenter.reportDeviceInfo();
    }

    /** The device report's reply lists the contact rows for this phone's language; a tap then acts by the row's title. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReply(HttpReply reply) {
        // Replies for any other URL are ignored.
        if (reply.isFor(ApiUrls.DEVICE_REPORT, null, null)) {
            // Clearing first makes each reply replace the rows, and loaded turns true only once a
            // DEVICE_REPORT reply has arrived.
            supportItems.clear();
            supportItems.addAll(reply.dataList(NormalSupportInfoEntity[].class));
            loaded = true;
            adapter.notifyDataSetChanged();
        }
    }
}
