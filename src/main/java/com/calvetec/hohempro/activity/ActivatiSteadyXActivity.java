/*
 * Runs an activation exchange with a connected Bluetooth device and shows its progress and result.
 * hideSystemUi binds the views and wires a MediaSourceProvider to a main-looper Handler and to
 * this activity. When the session holds a device code, it also starts the spinner and sends a
 * command with code 113. onReceiveBleData reads the code at byte 5 of each reply. A 113 reply is
 * answered with a computed 4-byte 115 command, and a 115 reply sets provider.advanceSend, sends a
 * 0x7B command and schedules five TimeSyncTask runs. An 87 reply, once advanceSend is set, goes to
 * showActivationResult, which updates the screen and on success posts the device code and stored
 * location to the activation URL.
 */
package com.calvetec.hohempro.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.callbacks.DispatchHandler;
import androidx.compose.runtime.c0_2;
import com.jalsanor.gopro.R;
import com.calvetec.hohempro.base.BaseActivity;
import com.calvetec.hohempro.baselib.bean.LocationBean;
import com.calvetec.hohempro.baselib.utils.LocationUtils;
import com.calvetec.hohempro.http.bean.RequestMethod;
import app.util.AppHelper;
import api.ApiUrls;
import logging.PlatformAdapter;
import logging.PreferencesUtils;
import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.BleSessionState;
import ble.transfer.MediaSourceProvider;
import ble.transfer.TimeSyncTask;
import hex.HexUtils;
import app.http.HttpRequestManager;
import app.http2.HttpParams;

import java.util.Arrays;
import java.util.Locale;

public class ActivatiSteadyXActivity extends BaseActivity implements View.OnClickListener {
    public ImageView progressImage;
    public ImageView deviceImage;
    public TextView stateText;
    public TextView hintText;
    public Button startButton;
    public Animation rotateAnimation;
    public RelativeLayout failHintLayout;
    /**
     * Fallback address sent when the stored LOCATION_ADDRESS_INFO preference is an empty string.
     */
    public final String address="1 Example Road, Example City";
    /**
     * Default coordinates; showActivationResult overwrites both with the LOCATION_LNG and
     * LOCATION_LAT preferences, which fall back to whatever these fields hold at that moment.
     */
    public String longitude="100.000000";
    public String latitude="20.000000";
    /**
     * Gets message 200, which is posted 15000 ms after the start command and 5000 ms after a
     * failure. It is removed whenever a result is shown or the activity is destroyed.
     */
    public final DispatchHandler dispatchHandler = new DispatchHandler(this,21);
    /**
     * Set to false before the start command is sent, so only the first hideSystemUi call that
     * finds a device code sends it.
     */
    public boolean firstSend = true;
    /**
     * Created lazily on the first successful result; its l flag limits the activation POST to one
     * per activity instance.
     */
    public c0_2 requestGuard;
    /**
     * Its advanceSend stays false until a 115 reply arrives, so an 87 reply seen before that shows
     * no result.
     */
    public MediaSourceProvider provider;


    @Override
    public final int getLayoutId() {
        return R.layout.activity_activited_isteadyx;
    }

    @Override
    public final void hideSystemUi() {
        super.hideSystemUi();
        Log.i("activateResult_TAG"," initView : ========>");

        stateText = findViewById(R.id.tv_activit_state);
        progressImage = findViewById(R.id.iv_activition_progress);
        deviceImage = findViewById(R.id.iv_isteadyx);
        failHintLayout = findViewById(R.id.rl_activation_fail_hint);
        TextView textView1 = findViewById(R.id.tv_activation_failed_reason);
        hintText  = findViewById(R.id.activition_hint);
        startButton = findViewById(R.id.btn_start_home_page);
        rotateAnimation = AnimationUtils.loadAnimation(currentActivity, R.anim.anim_round_rotate);

        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
        startButton.setOnClickListener(this);

        // The provider's handler runs on the main looper, so TimeSyncTask runs posted to
        // provider.state execute on the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        MediaSourceProvider mediaSourceProvider = new MediaSourceProvider();
        mediaSourceProvider.tag = MediaSourceProvider.class.getSimpleName();
        mediaSourceProvider.advanceSend = false;
        mediaSourceProvider.state = handler;
        // cache points back to this activity so onReceiveBleData can cast it and call
        // showActivationResult.
        mediaSourceProvider.cache = this;
        provider = mediaSourceProvider;

        // The device code is the product code followed by the date part. An empty result starts
        // nothing, and the screen keeps its layout defaults.
        String currentDevice = BleSessionState.getInstance().deviceInfo.getISXProductCode()+BleSessionState.getInstance().deviceInfo.getISXMonthYearDay();
        if (currentDevice.length()>0){

            if (firstSend == true){
                firstSend = false;
                //开始旋转动画
                if (rotateAnimation != null){
                    progressImage.startAnimation(rotateAnimation);
                    String prodectName = BleScannerHolder.bleScanning.getProductName();
                    String startFmt = currentActivity.getString(R.string.being_activating);
                    // Puts the connected product's name in place of the literal "iSteady X" in the
                    // localized text.
                    startFmt =  startFmt.replace ("iSteady X",  prodectName);
                    int deviceImgResID;
                    try{
                        // Only an "SV2" model prefix gets the v2 picture; "iSX", "SX2" and any
                        // other prefix get the X picture, and any exception from the model lookup
                        // gets the top-view picture.
                        String deviceName = BleScannerHolder.bleScanning.getCurrentDevice().getModel();
                        if (deviceName.startsWith("iSX")){
                            deviceImgResID = R.mipmap.ic_activite_x_land;
                        }else if (deviceName.startsWith("SX2")){
                            deviceImgResID = R.mipmap.ic_activite_x_land;
                        }else if (deviceName.startsWith("SV2")){
                            deviceImgResID = R.mipmap.ic_activite_v2_land;
                        }else {
                            deviceImgResID = R.mipmap.ic_activite_x_land;
                        }
                    }catch (Exception e){
                        deviceImgResID = R.mipmap.ic_isteady_x_top;
                    }

                    deviceImage.setImageResource(deviceImgResID);
                    stateText.setText(startFmt);
                    hintText.setVisibility(View.VISIBLE);
                    startButton.setVisibility(View.GONE);
                    // Message 200 is due 15000 ms after the start; showActivationResult removes it
                    // if a result comes in first.
                    dispatchHandler.sendEmptyMessageDelayed(200,15000);

                    // Starts the exchange with a header-only frame of code 113; the device's 113
                    // reply is handled in onReceiveBleData.
                    byte[] data = AppHelper.buildHeaderCommand(AppHelper.getCommandKey(),(byte) 113);
                    BleScannerHolder.bleScanning.sendMessage(data);
                }
            }
        }
    }
    /**
     * Removes the pending message 200, stops the spinner, and shows the success or failure text
     * and icon. On failure it swaps the device picture for the fail hint and posts message 200
     * again after 5000 ms. On success with a non-empty device code, it POSTs number, latitude,
     * longitude and address to ApiUrls.activateUrl, at most once per activity instance.
     */
    public final void showActivationResult(boolean isActiviton) {
        dispatchHandler.removeMessages(200);
        // The UI is reset only when the animation loaded, which is the same condition under which
        // hideSystemUi started the spinner.
        if (this.rotateAnimation != null) {
            this.progressImage.clearAnimation();
            this.hintText.setVisibility(View.GONE);
            this.startButton.setVisibility(View.VISIBLE);
        }

        int imgResId = R.mipmap.ic_activite_success;
        int resID = R.string.activated_successfully;

        // Success is the default; false switches both the text and the icon to the failure
        // resources.
        if (isActiviton == false){
            resID = R.string.activation_failed;
            imgResId = R.mipmap.ic_activite_fail;
        }
        String prodectName = BleScannerHolder.bleScanning.getProductName();
        String textFmt = currentActivity.getString(resID);
        textFmt =  textFmt.replace ("iSteady X", prodectName);
        this.stateText.setText(textFmt);
        this.progressImage.setImageResource(imgResId);

        if (isActiviton == true){
            // 激活成功
            Log.i("ActivatiSteadyXActivity","isActivate : "+isActiviton);
            failHintLayout.setVisibility(View.GONE);
            deviceImage.setVisibility(View.VISIBLE);
        }else {
            // Removed again before re-posting so only one message 200 is pending, now due after
            // 5000 ms.
            dispatchHandler.removeMessages(200);
            dispatchHandler.sendEmptyMessageDelayed(200,5000);
            failHintLayout.setVisibility(View.VISIBLE);
            deviceImage.setVisibility(View.GONE);
        }

        String currentDevice = BleSessionState.getInstance().deviceInfo.getISXProductCode()+BleSessionState.getInstance().deviceInfo.getISXMonthYearDay();

        if (currentDevice.length()>0&&isActiviton == true){
            if (requestGuard == null) {
                c0_2 newGuard = new c0_2();
                newGuard.l = false;
                requestGuard = newGuard;
            }
            String addressInfo = PreferencesUtils.getStringPref(currentActivity, "LOCATION_ADDRESS_INFO", "");
            if(addressInfo.length()==0)
            {
                addressInfo = address;
            }

            // Each read defaults to the field's current value, so a missing preference keeps the
            // previous coordinates.
            latitude = PreferencesUtils.getStringPref(currentActivity, "LOCATION_LAT", latitude);
            longitude = PreferencesUtils.getStringPref(currentActivity, "LOCATION_LNG", longitude);

            Log.i("activateResult_TAG"," addressInfo :"+addressInfo);
            c0_2 guard = requestGuard;
            String url = ApiUrls.activateUrl;
            // Report the activation only once per guard
            if (!guard.l) {
                // The flag is set before the request is made, so a second success on this activity
                // skips the POST.
                guard.l = true;
                HttpParams params = new HttpParams();
                params.putStringParam("number", currentDevice);
                params.putStringParam("latitude", latitude);
                params.putStringParam("longitude", longitude);
                params.putStringParam("address", addressInfo);
                HttpRequestManager.getInstance().request(RequestMethod.POST, url, params);
            }
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only logs the location already held by LocationUtils, if there is one.
        LocationBean locationBean = LocationUtils.getInstance().locationBean;
        if (locationBean !=null){
            Log.i("ActivatiSteadyXActivity"," locationBean " + locationBean.toString());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears message 200 and every TimeSyncTask still queued on the provider's handler, so
        // none of them runs after the activity is gone.
        dispatchHandler.removeCallbacksAndMessages(null);
        if (provider != null && provider.state != null) {
            ((android.os.Handler) provider.state).removeCallbacksAndMessages(null);
        }
        LocationUtils locationUtils = LocationUtils.getInstance();
        // Location updates are stopped and the static callback cleared only when a location
        // manager exists.
        if (locationUtils.locationManager != null) {
            LocationUtils.locationCallback = null;
            locationUtils.locationManager.removeUpdates(locationUtils.locationListener);
        }
    }

    @Override
    public final void onReceiveBleData(byte[] originalData) {
        super.onReceiveBleData(originalData);
        MediaSourceProvider mediaSourceProvider = provider;
        PlatformAdapter.getInstance();
        String receivedHex = HexUtils.bytesToHex(originalData);
        // Frames of 5 bytes or fewer get code 0, which matches no branch, so they are only logged
        // at the end.
        byte commandCode = originalData.length > 5 ? originalData[5] : 0;
        // An 87 frame must be exactly 24 bytes long. Bytes 14 to 17 are compared with 01 02 03 04,
        // and a result is shown only if a 115 reply has already set advanceSend.
        if (commandCode == 87 && originalData.length == 24) {
            byte[] macBytes = Arrays.copyOfRange(originalData, 14, 18);
            PlatformAdapter.getInstance();
            String macHex = HexUtils.bytesToHexString(macBytes);
            PlatformAdapter.getInstance();
            String dataHash = HexUtils.bytesToHexString(new byte[]{1, 2, 3, 4});
            if (dataHash.equalsIgnoreCase(HexUtils.bytesToHexString(macBytes))) {
                PlatformAdapter.getInstance();
                if (mediaSourceProvider.advanceSend) {
                    ((ActivatiSteadyXActivity) mediaSourceProvider.cache).showActivationResult(true);
                }
            } else {
                PlatformAdapter.getInstance();
                if (mediaSourceProvider.advanceSend) {
                    ((ActivatiSteadyXActivity) mediaSourceProvider.cache).showActivationResult(false);
                }
            }
        } else if (commandCode == 113 && originalData.length >= 14) {

            PlatformAdapter.getInstance();
            // Hex characters 12 to 19 are bytes 6 to 9 and characters 20 to 27 are bytes 10 to 13,
            // which is why the frame must have at least 14 bytes.
            String commandHex = HexUtils.bytesToHexString(originalData);
            String calcParam = commandHex.substring(12, 20);
            String deviceHash = commandHex.substring(20, 28);

            byte[] deviceHashKey = HexUtils.hexToBytes(deviceHash);
            byte[] paramKey = HexUtils.hexToBytes(calcParam);
            byte[] customDeviceHashKey = new byte[]{0x00, 0x00, 0x00, 0x00};

            // Compute the response to the device's challenge
            int customDeviceHashKey_1 = customDeviceHashKey[3] & 0xFF | (customDeviceHashKey[2] & 0xFF) << 8 | (customDeviceHashKey[1] & 0xFF) << 16 | (customDeviceHashKey[0] & 0xFF) << 24;
            // The longer array is kept in deviceHashKey, so the XOR loop covers the shorter one
            // and the second loop copies the rest. With two 4-byte keys the second loop does
            // nothing.
            if (deviceHashKey.length < paramKey.length) {
                byte[] temp = deviceHashKey;
                deviceHashKey = paramKey;
                paramKey = temp;
            }

            byte[] resultBytes = new byte[deviceHashKey.length];
            int i = 0;
            while (i < paramKey.length) {
                resultBytes[i] = (byte) (deviceHashKey[i] ^ paramKey[i]);
                i++;
            }
            while (i < deviceHashKey.length) {
                resultBytes[i] = deviceHashKey[i];
                i++;
            }

            // Reads the first four XOR bytes as a big-endian int. For example, a param of 00 00 00
            // 01 and a hash of 00 00 00 03 give 00 00 00 02, so secondPart is 2 and the product is
            // 2 * 153597 = 307194.
            int secondPart = resultBytes[3] & 0xFF | (resultBytes[2] & 0xFF) << 8 | (resultBytes[1] & 0xFF) << 16 | (resultBytes[0] & 0xFF) << 24;
            // The multiply and add wrap on int overflow; only the low 32 bits reach the reply.
            int myKey = (secondPart * 153597) + customDeviceHashKey_1;
            // myKey is written in big-endian order; a myKey of 307194 would be sent as 00 04 AF
            // FA.
            byte[] post0x113Data = new byte[4];
            post0x113Data[0] = (byte) (myKey >> 24 & 0xFF);
            post0x113Data[1] = (byte) (myKey >> 16 & 0xFF);
            post0x113Data[2] = (byte) (myKey >> 8 & 0xFF);
            post0x113Data[3] = (byte) (myKey & 0xFF);


            // Answers the challenge with a framed command of code 115 carrying these four bytes.
            byte[] sendData = AppHelper.buildFramedCommand(AppHelper.getCommandKey(),(byte) 115,post0x113Data);

            PlatformAdapter.getInstance();
            String bytesToHexString = HexUtils.bytesToHexString(sendData);
            BleScannerHolder.bleScanning.sendMessage(sendData);

        } else if (commandCode == 115) {
            // Setting advanceSend here is what lets a later 87 frame reach showActivationResult.
            mediaSourceProvider.advanceSend = true;
            byte[] msg = AppHelper.buildFramedCommand(AppHelper.getCommandKey(), (byte) 0x7B, new byte[]{0x01, 0x02, 0x03, 0x04});
            BleScannerHolder.bleScanning.sendMessage(msg);
            PlatformAdapter.getInstance();
            // Hex-encode the sent frame; the result is not used
            int length = msg.length;
            char[] hexChars = new char[length * 2];
            int pos = 0;
            for (int index = 0; index < length; index++) {
                byte value = msg[index];
                // The & 0xF masks drop the sign bits added when the byte widens to int, so
                // negative bytes still index 0 to 15.
                hexChars[pos] = HexUtils.HEX_CHARS[value >>> 4 & 0xF];
                hexChars[pos + 1] = HexUtils.HEX_CHARS[value & 0xF];
                pos += 2;
            }
            new String(hexChars).toUpperCase(Locale.ENGLISH);
            // Five TimeSyncTask runs with indexes 0 to 4 are posted at 200, 400, 600, 800 and 1200
            // ms on the provider's main-looper handler. onDestroy removes any that have not run
            // yet.
            TimeSyncTask timeSyncTask1 = new TimeSyncTask(mediaSourceProvider,0);
            ((android.os.Handler) mediaSourceProvider.state).postDelayed(timeSyncTask1, 200L);
            TimeSyncTask timeSyncTask2 = new TimeSyncTask(mediaSourceProvider,1);
            ((android.os.Handler) mediaSourceProvider.state).postDelayed(timeSyncTask2, 400L);
            TimeSyncTask timeSyncTask3 = new TimeSyncTask(mediaSourceProvider,2);
            ((android.os.Handler) mediaSourceProvider.state).postDelayed(timeSyncTask3, 600L);
            TimeSyncTask timeSyncTask4 = new TimeSyncTask(mediaSourceProvider,3);
            ((android.os.Handler) mediaSourceProvider.state).postDelayed(timeSyncTask4, 800L);
            TimeSyncTask timeSyncTask5 = new TimeSyncTask(mediaSourceProvider,4);
            ((android.os.Handler) mediaSourceProvider.state).postDelayed(timeSyncTask5, 1200L);

        }

        // Every frame is logged as hex, whichever branch handled it.
        Log.i("activateResult_TAG","GetMessage :  "+receivedHex);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the start button is handled, and it closes the screen.
        if (id == R.id.btn_start_home_page){
            finish();
        }
    }
}
