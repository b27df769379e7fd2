/*
 * Gathers app-wide helpers. It looks up a device icon from a Bluetooth name, turns the terms
 * phrase of the privacy text into two clickable spans, checks network connectivity and opens the
 * video list screen. Instances also act as small callback objects: the kind field picks what a()
 * returns, construct supplies an empty ArrayDeque, onResult answers a landscape confirm dialog and
 * the player callbacks do nothing. getInstance keeps one lazily created instance of kind 19.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.jalsanor.gopro.R;
import com.google.android.gms.internal.measurement.f7_2;
import com.google.android.gms.internal.measurement.g7;
import com.google.android.gms.internal.measurement.h7_2;
import com.google.android.gms.internal.measurement.j8;
import com.google.android.gms.internal.measurement.l8;
import com.google.android.gms.internal.measurement.r7;
import com.google.android.gms.internal.measurement.s7_2;
import com.google.android.gms.internal.measurement.t6_2;
import com.google.android.gms.internal.measurement.t7_2;
import com.google.android.gms.internal.measurement.v6;
import com.google.android.gms.measurement.internal.w_2;
import com.google.android.gms.measurement.internal.y_2;
import com.google.gson.internal.ObjectConstructor;
import com.calvetec.hohempro.activity.VideoListActivity;
import com.calvetec.hohempro.baselib.base.BaseLibActivity;
import com.calvetec.hohempro.entity.ProductTypeEntity;

import java.util.ArrayDeque;
import java.util.List;

import player.PlayerStateListener;
import player.PlayerEvent;

import app.dialog.DialogResultListener;
import app.dialog.LandscapeDialog;
import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.GimbalState;
import app.media4.AppManager;
import app.util.AppHelper;
import logging.PlatformAdapter;
import logging.PreferencesUtils;

/**
 * A single class implements several callback interfaces, so each instance's behaviour in a()
 * depends on the kind it was built with.
 */
public final class HomeUtils implements w_2, ObjectConstructor, DialogResultListener, PlayerStateListener {
    public static HomeUtils sharedInstance;
    /**
     * Filled on the first getInstance call and reused afterwards.
     */
    public static HomeUtils instance;
    public static HomeUtils defaultInstance;

    /**
     * Chooses the branch taken in a(); fixed at construction.
     */
    public final int kind;

    public HomeUtils(int kind) {
        this.kind = kind;
    }

    /**
     * Resolves the launcher icon for a device from its Bluetooth name. bleName must not be null,
     * because String.concat in the log line throws NullPointerException on a null argument.
     */
    public static int getDeviceIcon(Context context, String bleName) {
        Logger2.info("HomeUtils", "bleName = ".concat(bleName));
        int name = 0;
        // name is 0 unless GimbalState knows a profile for this name, in which case it becomes
        // 0x55, so only the 0x55 case or no case at all is taken below.
        if (GimbalState.findProfileByName(bleName) != null) name = 0x55;
        switch (name) {
            case 0x11:
                return R.mipmap.ic_devices_x;
            case 0x41:
            case 0x51:
                return R.mipmap.ic_devices_mgs;
            case 0x43:
                return R.mipmap.ic_devices_m6;
            case 0x22:
                if (bleName.contains("-B")) {
                    return R.mipmap.ic_device_v2s_black;
                } else {
                    return R.mipmap.ic_device_v2s_pink;
                }
            case 0x21:
                return R.mipmap.ic_devices_v2;
            case 0x42:
                if(null == context || PreferencesUtils.isNotMainlandChina()){
                    return R.mipmap.ic_devices_m5_en;
                }else {
                    return R.mipmap.ic_devices_m5_ch;
                }
            case 0x52:
                return R.mipmap.ic_device_mt2;
            case 0x12:
            case 0x14:
            case 0x15:
            case 0x16:
            case 0x17:
                return R.mipmap.ic_devices_x2;
            case 0x13:
                return R.mipmap.ic_devices_xe;
            case 0x31:
                return R.mipmap.ic_devices_q;
            // Reached only after a profile was found for bleName; the lookup is repeated and that
            // profile supplies the icon resource for the name.
            case 0x55:
                return GimbalState.findProfileByName(bleName).getIconRes(bleName);
        }

        // Returned when no profile matched, for example an unknown name leaves name at 0, no case
        // matches and the caller gets 0 instead of a resource id.
        return 0;
    }

    /**
     * Makes the user agreement and privacy policy terms inside the not-logged-in privacy text
     * clickable. Each term opens its page through a PrivacySpan of kind 0 or 1.
     */
    public static void linkPrivacyText(BaseLibActivity activity, TextView textView) {
        String all =
                activity.getResources()
                        .getString(R.string.unlogin_pricacy_policy); //获取文本
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(all);
        /*
        * kind = 0 服务协议
        * kind = 1 隐私协议
        * */
        PrivacySpan serviceClick = new PrivacySpan(activity,0);
        //判断协议的关键词 对关键词设置点击事件
        PrivacySpan privacyClick = new PrivacySpan(activity,1);
        String serviceStr =
                activity.getResources().getString(R.string.HH_Me_Setting_UserAgreement).trim();
        //setSpan 点击这段文本,实现点击事件
        int start = all.indexOf(serviceStr);
        // Only the first occurrence of the trimmed term gets a span. If the full text lacks the
        // term, indexOf gives -1 and setSpan rejects the negative range with an exception, so both
        // terms must appear in the text.
        spannableStringBuilder.setSpan(
                serviceClick, start, start + serviceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        String privacyStr =
                activity.getResources().getString(R.string.HH_Me_Setting_PrivacyPolicy).trim();
        // The same start variable is reused for the second term, found independently in the full
        // text.
        start = all.indexOf(privacyStr);
        spannableStringBuilder.setSpan(
                privacyClick, start, start + privacyStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //这一步必须要做,否则不会响应点击事件
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // Fully transparent highlight, so a tapped term shows no coloured background.
        textView.setHighlightColor(Color.parseColor("#00000000"));
        //赋值
        textView.setText(spannableStringBuilder);
    }

    /**
     * 检测网络是否可用
     * @param context Context
     * @return 是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        // Any exception from the service lookup or the network query is caught and reported as no
        // network.
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                // All four checks must pass: an active network exists, it is connected, its state
                // is CONNECTED and it is available.
                return networkInfo != null
                        && networkInfo.isConnected()
                        && networkInfo.getState() == NetworkInfo.State.CONNECTED
                        && networkInfo.isAvailable();
            }
        } catch (Exception e) {
            e.printStackTrace();
            PlatformAdapter.getInstance();
            e.toString();
        }
        // Reached when the ConnectivityManager is null or an exception was thrown.
        return false;
    }

    /**
     * Created lazily with kind 19 on first use; a() on this instance takes its default branch.
     */
    public static HomeUtils getInstance() {
        if (instance == null) {
            instance = new HomeUtils(19);
        }
        return instance;
    }

    /**
     * Starts VideoListActivity for one group, passing the box id as "groupId" and the product type
     * as "productTypeEntity".
     */
    public static void openVideoList(Context context, String boxId, ProductTypeEntity productTypeEntity) {
        Intent intent = new Intent(context, VideoListActivity.class);
        intent.putExtra("groupId", boxId);
        intent.putExtra("productTypeEntity", productTypeEntity);
        AppManager.getInstance().getClass();

            // CLEAR_TOP means that if VideoListActivity is already in the task, the activities
            // above it are finished rather than a second copy being stacked.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        context.startActivity(intent);
    }


    /**
     * Returns a value chosen by kind. Kinds 3, 4, 5 and 7 give a Boolean, 6 gives a Long, 8 and 9
     * give an int and every other kind, including 19, gives a String.
     */
    @Override
    public Object a() {
        List capabilities;
        switch (this.kind) {
            case 3: {
                capabilities = y_2.l;
                ((h7_2) (g7) f7_2.I.l.get()).getClass();
                Boolean enabled = h7_2.l.I();
                // getClass on a null result throws NullPointerException, so a null is never
                // returned from the Boolean and Long branches.
                enabled.getClass();
                return enabled;
            }
            case 4: {
                capabilities = y_2.l;
                j8.I.get().getClass();
                Boolean enabled = l8.c.I();
                enabled.getClass();
                return enabled;
            }
            case 5: {
                ((t7_2) (s7_2) r7.I.l.get()).getClass();
                Boolean enabled = t7_2.l.I();
                enabled.getClass();
                return enabled;
            }
            case 6: {
                capabilities = y_2.l;
                t6_2.I.get().getClass();
                Long value = v6.I.I();
                value.getClass();
                return value;
            }
            case 7: {
                capabilities = y_2.l;
                j8.I.get().getClass();
                Boolean enabled = l8.b.I();
                enabled.getClass();
                return enabled;
            }
            case 8: {
                capabilities = y_2.l;
                t6_2.I.get().getClass();
                // Narrowing the long keeps only its low 32 bits, for example 4294967297L becomes
                // 1.
                return (int) v6.j.I().longValue();
            }
            case 9: {
                capabilities = y_2.l;
                t6_2.I.get().getClass();
                return (int) v6.a.I().longValue();
            }
            // The default branch catches every kind not listed, among them the 19 used by
            // getInstance.
            default: {
                capabilities = y_2.l;
                t6_2.I.get().getClass();
                return (String) v6.Y.I();
            }
        }
    }

    @Override
    public void onPlayerStateChanged() {
    }

    /**
     * Answers the landscape confirm dialog: a negative answer only closes it, a positive answer
     * first sends a command to the connected device.
     */
    @Override
    public void onResult(LandscapeDialog confirmDialog, boolean b) {
        if (!b) {
            confirmDialog.dismiss();
        } else {
            // The framed command is built from the arguments 0 and 68 and the two-byte payload {2,
            // 0}.
            byte[] bytes =
                    AppHelper.buildFramedCommand(
                            (byte) 0,
                            (byte) 68,
                            new byte[]{2, 0});
            // BleScannerHolder.instance must already be set, because the write is called on it
            // directly; the dialog is dismissed only after the write call returns.
            BleScannerHolder.instance.write(bytes);
            confirmDialog.dismiss();
        }
    }

    @Override
    public void onPlayerEvent(PlayerEvent playerEvent) {
    }


    @Override
    public void onFirstFrameRendered() {
    }



    /**
     * Gson calls this to create the collection it fills while deserializing, and each call returns
     * a new empty ArrayDeque.
     */
    @Override
    public Object construct() {
        return new ArrayDeque();
    }
}
