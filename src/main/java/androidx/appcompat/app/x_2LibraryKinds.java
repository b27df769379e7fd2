package androidx.appcompat.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import audio.OutputDevice;
import audio.OutputProfile;
import media.MediaAttributes;
import network.DisplayInfoCallback;
import network.NetworkTypeMonitor;
import network.Platform;
import playback.OutputChangeListener;

/**
 * Library code that the shrinker merged into x_2: appcompat's night-mode time/power receiver (kind 0), media3's
 * network-type receiver (kind 6) and media3's audio-output receiver (kind 9). It reads the libraries' own classes
 * under shrunk names, so it stays out of the build; the libraries register these receivers themselves.
 */
public final class x_2LibraryKinds extends BroadcastReceiver {
    public final Object I;
    public final int l;

    public x_2LibraryKinds(Object target, int type) {
        this.l = type;
        this.I = target;
    }

    @Override
    public final void onReceive(Context paramContext, Intent paramIntent) {
        switch (this.l)
        {
            case 0:
                ((y_2) this.I).n();
                break;
            case 6:{
                // Result codes: 0 when no ConnectivityManager or on SecurityException, 1 not
                // connected, 2 Wi-Fi or IWLAN, 3 GPRS or EDGE, 4 the listed mobile subtypes, 5
                // WiMAX or LTE, 6 other mobile subtypes, 7 Ethernet, 8 any other transport, 9 NR.
                int networkType = 0;

                ConnectivityManager connectivityManager = (ConnectivityManager) paramContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                try {
                    if (connectivityManager != null) {
                        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                            networkType = 1;
                        } else {
                            switch (activeNetworkInfo.getType()){
                                case ConnectivityManager.TYPE_WIFI:
                                    networkType = 2;
                                    break;
                                case ConnectivityManager.TYPE_WIMAX:
                                    networkType = 5;
                                    break;
                                case ConnectivityManager.TYPE_ETHERNET:
                                    networkType = 7;
                                    break;
                                case ConnectivityManager.TYPE_MOBILE:
                                case ConnectivityManager.TYPE_MOBILE_DUN:
                                case ConnectivityManager.TYPE_MOBILE_HIPRI:
                                    switch (activeNetworkInfo.getSubtype()){
                                        case TelephonyManager.NETWORK_TYPE_GPRS:
                                        case TelephonyManager.NETWORK_TYPE_EDGE:
                                            networkType = 3;
                                            break;
                                        case TelephonyManager.NETWORK_TYPE_IWLAN:
                                            networkType = 2;
                                            break;
                                        case TelephonyManager.NETWORK_TYPE_UMTS:
                                        case TelephonyManager.NETWORK_TYPE_CDMA:
                                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                                        case TelephonyManager.NETWORK_TYPE_HSPA:
                                        case TelephonyManager.NETWORK_TYPE_IDEN:
                                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                                        case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                                            networkType = 4;
                                            break;
                                        // On SDK below 29 an NR subtype leaves the code at 0.
                                        case TelephonyManager.NETWORK_TYPE_NR:
                                            // 低版本系统保持未知类型
                                            if (Platform.sdkInt >= 29) {
                                                networkType = 9;
                                            }
                                            break;
                                        case TelephonyManager.NETWORK_TYPE_LTE:
                                            networkType = 5;
                                            break;
                                        default:
                                            networkType = 6;
                                            break;
                                    }
                                    break;
                                default:
                                    networkType = 8;
                                    break;
                            }
                        }
                    }
                } catch (SecurityException securityException) {
                    networkType = 0;
                }

                NetworkTypeMonitor monitor = (NetworkTypeMonitor) this.I;
                int j = networkType;
                // For code 5 on SDK 31 and above, updateNetworkType is only called here when
                // registering the telephony callback throws; otherwise this branch reports nothing
                // itself. WiMAX shares code 5 and takes the same path.
                if (Platform.sdkInt >= 31 && j == 5) {
                    try {
                        TelephonyManager telephonyManager = (TelephonyManager) paramContext.getSystemService(Context.TELEPHONY_SERVICE);
                        DisplayInfoCallback callback = new DisplayInfoCallback(monitor);
                        telephonyManager.registerTelephonyCallback(paramContext.getMainExecutor(), callback);
                        telephonyManager.unregisterTelephonyCallback(callback);
                    } catch (RuntimeException e) {
                        NetworkTypeMonitor.updateNetworkType(monitor, 5);
                    }
                } else {
                    NetworkTypeMonitor.updateNetworkType(monitor, j);
                }
                break;}
            case 9:
                // The sticky broadcast replayed at registration is skipped, so only real output
                // changes reach the listener.
                if (!isInitialStickyBroadcast()) {
                    OutputChangeListener listener = (OutputChangeListener) this.I;
                    listener.onOutputChanged(OutputProfile.create(paramContext, paramIntent, (MediaAttributes) listener.attributes, (OutputDevice) listener.outputDevice));
                }
                break;
            default:
                throw new IllegalStateException("x_2LibraryKinds kind " + this.l);
        }
    }
}
