/*
 * Builds a customer support screen whose contact rows depend on a stored region flag, and handles
 * taps on those rows. onCreate reads the product type from the launching intent and, when one is
 * present, posts a support file request; onReply stores that request's reply in extraItems.
 * onCreate then fills the rows list and wires the list, the top bar and the manual and FAQ
 * buttons, and it creates one TipDialog last. onItemClick finds the tapped row and matches its
 * title against string resources or a literal. Depending on the match it copies a contact to the
 * clipboard with a toast, opens the online service screen, or fills and shows the shared dialog or
 * a QR code dialog. The rows, the region flag and the dialog are set in onCreate and read on each
 * tap, so taps rely on onCreate having finished.
 */
package com.calvetec.hohempro.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsanor.gopro.R;
import com.velronor.camera.view.SpacingItemDecoration;
import com.velronor.sign.utils.UserSessionManager;
import com.calvetec.hohempro.baselib.utils.CallbackHolder;
import com.calvetec.hohempro.baselib.view.CustomBar;
import com.calvetec.hohempro.entity.ProductTypeEntity;
import com.calvetec.hohempro.entity.Support2022Item;
import com.calvetec.hohempro.http.bean.RequestMethod;
import com.calvetec.hohempro.view.TipDialog;

import api.ApiUrls;
import app.camera.callback.PermissionHelper;
import app.http.HttpRequestManager;
import app.http2.HttpParams;
import app.media3.MediaAdapter;
import app.media4.AppManager;
import app.support.SupportViewHolder;
import app.ui.ToastHelper;
import app.ui.adapter.SupportAdapter;
import app.ui.recycler.OnItemClickListener;
import app.camera.Logger2;
import listener.MediaActionListener;
import logging.PlatformAdapter;
import logging.PreferencesUtils;
import contact.MomentPlayCallback;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;
import androidx.collection.ArrayMap;
import app.http.HttpReply;
import com.calvetec.hohempro.entity.ProductInfoEntity;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SupportActivity2022 extends HiltInjectedActivity implements MediaActionListener, OnItemClickListener, report.ReportContext {

    public static final int DEFAULT_STATE;

    public MediaAdapter mediaAdapter;

    @Inject
    public UserSessionManager sessionManager;

    public RecyclerView recyclerView;
    /**
     * Rows shown by the list, in screen order; onItemClick reads the row at the tapped position
     * and decides what to do from its title, so the position must lie within this list.
     */
    public ArrayList<Support2022Item> items;

    /**
     * One dialog shared by the Facebook prompt and the not-logged-in prompt; each use overwrites
     * its four texts and its button listener before showing it.
     */
    public TipDialog dialog;

    /**
     * Read once in onCreate; it picks both which rows are built and which branch of onItemClick
     * handles a tap, so the two must agree.
     */
    public boolean notMainlandChina = false;

    /**
     * Product chosen by the caller; when the intent carries none it stays null and no support file
     * request is sent.
     */
    public ProductTypeEntity productType;
    public ArrayList productTypeList;

    /**
     * Empty until a reply to the product's support request arrives, then replaced by each matching
     * reply.
     */
    public final ArrayList extraItems = new ArrayList<>();

    static {
        DEFAULT_STATE = 0;
        //0:CN,1:US,2:UK,3:CA,4:BR
        String[] array = new String[]{
                Locale.CHINA.getCountry(),
                Locale.US.getCountry(),
                Locale.UK.getCountry(),
                Locale.CANADA.getCountry(),
                "BR"};

        ArrayMap supportMap = new ArrayMap(0);
        supportMap.put(array[0], new MomentPlayCallback("客服热线", "400 000 0000",
                "9:00 - 21:00(GMT+8)", 15));
        supportMap.put(array[1], new MomentPlayCallback("Contract us", "+1(555)0100001",
                "9:00AM - 5:00PM(EST)", 15));
        supportMap.put(array[2], new MomentPlayCallback("Contract us", "+44(0)800 0000002",
                "2:00PM - 10:00PM(GMT+0)", 15));
        supportMap.put(array[3], new MomentPlayCallback("Contract us", "+1(555)010-0003",
                "9:00AM - 5:00PM(EST)", 15));
        supportMap.put(array[4], new MomentPlayCallback("Contract us", " +55(0)800 0000004",
                "10:00AM - 6:00PM(GMT-3)", 15));
    }

    /**
     * Returns false instead of throwing when any step fails, for example when the clipboard
     * service lookup gives null and setPrimaryClip then throws.
     */
    public final boolean copyToClipboard(String str) {
        try {
            ClipboardManager clipboardManager = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label", str);

            clipboardManager.setPrimaryClip(clipData);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public final void copyToClipboardWithToast(String content) {
        // A null string skips the copy and goes straight to the failure toast; onItemClick repeats
        // this success-or-failure pattern inline with other success texts.
        if (content != null && copyToClipboard(content)) {
            ToastHelper.getInstance().showToast(getApplicationContext(), getResources().getString(R.string.copy_success));
        } else {
            ToastHelper.getInstance().showToast(getApplicationContext(), getResources().getString(R.string.copy_fail));
        }
    }

    /**
     * Joins two string resources with a newline, so content1 becomes the first line. The hotline
     * handler relies on this layout: it splits on the newline and copies element zero, so a number
     * line followed by an hours line gives back only the number.
     */
    public final Support2022Item buildItem(@StringRes int title, @StringRes int content1, @StringRes int content2,
                                           @DrawableRes int icon) {

        StringBuilder builder = new StringBuilder();
        builder.append(getString(content1)).append('\n').append(getString(content2));
        return new Support2022Item(icon, getString(title), builder.toString());
    }

    /**
     * The overseas branch passes null here and the mainland branch passes a non-empty session
     * token; either way it reaches OnlineServiceActivity under the ONLINE_PUT_CODE extra.
     */
    public final void openOnlineService(@Nullable String token) {
        Context context = this;
        final Intent intent = new Intent();
        intent.setClass(context, OnlineServiceActivity.class);
        intent.putExtra("ONLINE_PUT_CODE", token);
        AppManager.getInstance();
        // With CLEAR_TOP, if an OnlineServiceActivity is already in the task, the activities above
        // it are closed.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public final void onItemClick(RecyclerView.ViewHolder viewHolder, View v, int position) {
        SupportViewHolder holder = (SupportViewHolder) viewHolder;
        Objects.toString(items.get(position));
        synchronized (Logger2.class) {
        }

        // The two branches mirror the two row sets built in onCreate, split on the same flag.
        if (notMainlandChina) {
            Support2022Item item = items.get(position);
            Resources resources = getResources();

            // Rows are identified by comparing the displayed title with the same string resources
            // used to build them, not by position. A title that matches none of these resources
            // makes the tap do nothing.
            if (item.getTitle().equals(resources.getString(R.string.online_service))) {
                openOnlineService(null);

            } else if (item.getTitle().equals(resources.getString(R.string.hotline_service))) {
                String content = item.getContent();
                String[] contents = content.split("\n");
                copyToClipboardWithToast(contents[0]);

            } else if (item.getTitle().equals(resources.getString(R.string.HH_Me_Profile_Email))) {
                String content = getResources().getString(R.string.email_service_url);
                if (content != null && copyToClipboard(content)) {
                    ToastHelper.getInstance().showToast(getApplicationContext(), getResources().getString(R.string.copy_email_success));
                } else {
                    ToastHelper.getInstance().showToast(getApplicationContext(), getResources().getString(R.string.copy_fail));
                }
            } else if (item.getTitle().equals(getResources().getString(R.string.wechat_service))) {
                String content = getResources().getString(R.string.wechat_service_descriptive1);
                if (content != null && copyToClipboard(content)) {
                    ToastHelper.getInstance().showToast(getApplicationContext(), getResources().getString(R.string.copy_wechat_success));
                } else {
                    ToastHelper.getInstance().showToast(getApplicationContext(), getResources().getString(R.string.copy_fail));
                }
            } else if (item.getTitle().equals(resources.getString(R.string.HH_Me_Profile_FaceBook))) {
                String content = getResources().getString(R.string.facebook_account);
                if (content != null && copyToClipboard(content)) {

                    // The copy succeeded, so the shared dialog is refilled with the Facebook
                    // texts; a failed copy only shows the failure toast.
                    TipDialog dialog = this.dialog;
                    String facebookMsg = "[" + content + "] copy ready.";
                    String facebookTitle = "Go to Facebook";
                    String facebookCancel = "Cancel";
                    String facebookConfirm = "Let's go";

                    // Each text is stored in the dialog's field in every case and written to its
                    // view only when that view is not null, so the text is in place whether or not
                    // the view exists yet.
                    dialog.titleText = facebookTitle;
                    TextView titleView = dialog.titleView;
                    if (titleView != null) {
                        titleView.setText(facebookTitle);
                    }
                    dialog.contentText = facebookMsg;
                    TextView messageView = dialog.contentView;
                    if (messageView != null) {
                        messageView.setText(facebookMsg);
                    }
                    dialog.leftButtonText = facebookCancel;
                    TextView cancelView = dialog.leftButtonView;
                    if (cancelView != null) {
                        cancelView.setText(facebookCancel);
                    }
                    dialog.rightButtonText = facebookConfirm;
                    TextView confirmView = dialog.rightButtonView;
                    if (confirmView != null) {
                        confirmView.setText(facebookConfirm);
                    }

                    // Overwriting the listener here keeps the login prompt's button actions from
                    // firing on this prompt.
                    this.dialog.buttonListener = new CallbackHolder(this);
                    this.dialog.show();


                } else {
                    ToastHelper.getInstance().showToast(getApplicationContext(), getResources().getString(R.string.copy_fail));
                }


            }
        } else {
            Support2022Item item = items.get(position);

            if (item.getTitle().equals(getResources().getString(R.string.online_service))) {
                String token = sessionManager.getToken();

                // An empty token means there is no signed-in session; a non-empty token is
                // forwarded to the online service screen.
                if (token.length() > 0) {
                    openOnlineService(token);
                } else {
                    // Same fill pattern as the Facebook prompt: each text goes to the dialog's
                    // field and, when present, to its view, then the listener is replaced and the
                    // dialog shown.
                    TipDialog dialog = this.dialog;

                    String myTitle = "没有登录";
                    String msg = "您没有登录，无法进入在线客服，请先登录。";
                    String cancel = "取消";
                    String confirm = "前往登录";

                    dialog.titleText = myTitle;
                    TextView titleView = dialog.titleView;
                    if (titleView != null) {
                        titleView.setText(myTitle);
                    }
                    dialog.contentText = msg;
                    TextView messageView = dialog.contentView;
                    if (messageView != null) {
                        messageView.setText(msg);
                    }
                    dialog.leftButtonText = cancel;
                    TextView cancelView = dialog.leftButtonView;
                    if (cancelView != null) {
                        cancelView.setText(cancel);
                    }
                    dialog.rightButtonText = confirm;
                    TextView confirmView = dialog.rightButtonView;
                    if (confirmView != null) {
                        confirmView.setText(confirm);
                    }

                    this.dialog.buttonListener = new PermissionHelper(this, 17);
                    this.dialog.show();
                }

            } else if (item.getTitle().equals(getResources().getString(R.string.hotline_service))) {
                String content = item.getContent();
                String[] contents = content.split("\n");
                copyToClipboardWithToast(contents[0]);

            } else if (item.getTitle().equals(getResources().getString(R.string.HH_Me_Profile_Email))) {
                String content = getResources().getString(R.string.email_service_url);
                if (content != null && copyToClipboard(content)) {
                    ToastHelper.getInstance().showToast(getApplicationContext(), getResources().getString(R.string.copy_email_success));
                } else {
                    ToastHelper.getInstance().showToast(getApplicationContext(), getResources().getString(R.string.copy_fail));
                }

            } else if (item.getTitle().equals(getResources().getString(R.string.wechat_service))) {
                String content = getResources().getString(R.string.wechat_service_descriptive1);
                if (content != null && copyToClipboard(content)) {
                    ToastHelper.getInstance().showToast(getApplicationContext(), getResources().getString(R.string.copy_wechat_success));
                } else {
                    ToastHelper.getInstance().showToast(getApplicationContext(), getResources().getString(R.string.copy_fail));
                }

            } else if (item.getTitle().equals("企业微信客服")) {
                // This row is matched by a literal title rather than a resource, so the string
                // must stay identical to the one given to the row in onCreate.
                SolneNixStyleSelViewModel qrDialog = new SolneNixStyleSelViewModel(this, R.style.theme_support2022_dialog);
                qrDialog.clickListener = new SupportClickListener(this, 2);
                qrDialog.show();
            }
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_2022);

        // Both extras are read before the request below, which needs productType; either one may
        // be null when the caller did not put it.
        this.productType = getIntent().getParcelableExtra("productTypeInfo");
        this.productTypeList = getIntent().getParcelableArrayListExtra("productTypeEntityList");
        Objects.toString(this.productTypeList);
        SharedPreferences appPreferences = getSharedPreferences(
                "velronor_joy", Context.MODE_PRIVATE);
        appPreferences.getString("KEY_SERVICE_CHAT_URL", "");


        ProductTypeEntity productType = this.productType;
        if (productType != null) {
            String productId = productType.getId();
            // The request carries the product id, a fixed fileType and a start index of zero; its
            // reply comes back through onReply and fills extraItems.
            HttpParams params = new HttpParams();
            params.putStringParam("productId", productId);
            params.putStringParam("fileType", "2");
            params.putStringParam("startIndex", String.valueOf(0));
            PlatformAdapter.getInstance();
            params.toString();
            String url = ApiUrls.SUPPORT_URL;
            HttpRequestManager.getInstance().request(RequestMethod.POST, url, params);
        }

        CustomBar bar = (CustomBar) findViewById(R.id.support_custom_bar);
        bar.setOnLeftImageClickListener(new CompletionCallback(this, 5));

        //recyclerview 布局数据
        items = new ArrayList<>();

        recyclerView = findViewById(R.id.support2022_rv);

        // Spacing is dp_16 converted to whole pixels by getDimensionPixelOffset.
        SpacingItemDecoration decoration = new SpacingItemDecoration(getResources().getDimensionPixelOffset(R.dimen.dp_16), 4);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        SupportAdapter adapter = new SupportAdapter(items);
        adapter.activity = this;
        recyclerView.setAdapter(adapter);

        // Decided after the adapter is attached; the rows are then added into the same items list
        // the adapter was constructed with.
        notMainlandChina = PreferencesUtils.isNotMainlandChina();

        items.clear();

        // Overseas set: email, WeChat and Facebook, in that order.
        if (notMainlandChina) {
            Support2022Item item = buildItem(R.string.HH_Me_Profile_Email,
                    R.string.email_service_url, R.string.email_service_descriptive,
                    R.mipmap.ic_support_2022_email);
            items.add(item);

            item = buildItem(R.string.wechat_service, R.string.wechat_service_descriptive1,
                    R.string.wechat_service_descriptive2, R.mipmap.ic_support_2022_wechat);
            items.add(item);

            item = buildItem(R.string.HH_Me_Profile_FaceBook,
                    R.string.facebook_descriptive1, R.string.facebook_descriptive2,
                    R.mipmap.ic_facebook_3x);
            items.add(item);

        } else {

            // Mainland set: hotline, enterprise WeChat, email and WeChat, in that order; the
            // hotline row's first content line is what a tap copies.
            Support2022Item item = buildItem(R.string.hotline_service,
                    R.string.hotline_service_phonenumber, R.string.hotline_service_worktime,
                    R.mipmap.ic_support_2022_hotline);
            items.add(item);

            // Built without buildItem because its title and both lines are literals, but with the
            // same newline layout.
            item = new Support2022Item(R.mipmap.ic_support_2022_em_wechat, "企业微信客服",
                    new StringBuilder().append("点击查看二维码").append('\n').append("微信扫描添加专属客服").toString());
            items.add(item);

            item = buildItem(R.string.HH_Me_Profile_Email, R.string.email_service_url,
                    R.string.email_service_descriptive, R.mipmap.ic_support_2022_email);
            items.add(item);

            item = buildItem(R.string.wechat_service, R.string.wechat_service_descriptive1,
                    R.string.wechat_service_descriptive2, R.mipmap.ic_support_2022_wechat);
            items.add(item);
        }

        // Created here so that onResume, which runs after onCreate, can call reportDeviceInfo on
        // it.
        mediaAdapter = new MediaAdapter(this, this);
        View productManual = findViewById(R.id.support2022_product_manual);
        productManual.setOnClickListener(new SupportClickListener(this, 0));

        View faq = findViewById(R.id.support2022_faq);
        faq.setOnClickListener(new SupportClickListener(this, 1));

        // Created after the rows are built; taps reach onItemClick only after onCreate returns.
        dialog = new TipDialog(this);
    }

    @Override
    public final void onResume() {
        super.onResume();

        mediaAdapter.reportDeviceInfo();
    }

    /** The product's files asked in onCreate, which the manual button opens. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReply(HttpReply reply) {
        if (reply.isFor(ApiUrls.SUPPORT_URL, null, null)) {
            // Each matching reply replaces the stored files instead of appending to them.
            extraItems.clear();
            extraItems.addAll(reply.dataList(ProductInfoEntity[].class));
        }
    }
}
