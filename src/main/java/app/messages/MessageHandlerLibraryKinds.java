package app.messages;

import app.ble.search.BleSearchDialog;
import app.ble.search.SearchBleCallback;
import app.ble.uuid.BleUuids;
import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.BleServerManager;
import app.bluetooth2.BleSessionState;
import app.bluetooth2.Controller;
import app.bluetooth2.DeviceHelper;
import app.callbacks.TimerHolder;
import app.camera.controller.BleConnectFragment;
import app.core.AppConfig;
import app.dispatch3.HandlerTask;
import app.handler.DispatchAdapter;
import org.greenrobot.eventbus.EventBus;
import app.hybrid.PushMapBuilder;
import app.hybrid.PushSender;
import app.hybrid.TaskDispatcher;
import app.media4.AppManager;
import app.media4.BrowserServiceBinder;
import appcore.MultiTypeListener;
import ble.transfer.BleFileTransfer;
import brica.ui.HomeBricaFragment;
import common.ListenerSet;
import common.ProtocolConstants;
import download.DownloadProgress;
import hex.HexUtils;
import events.ActionCallback;
import logging.PlatformAdapter;
import logging.PreferencesUtils;
import player.ConfigManager;
import config.ProtocolConfig;
import session.KeySession;
import session.SessionEventListener;
import session.SessionManager;
import subtitles.SubtitleDecoderFactory;
import ui.gopro.GoproHomeFragment;
import android.app.Activity;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.v4.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.Surface;
import androidx.core.view.l1_2;
import androidx.media.MediaBrowserServiceCompat;
import com.google.android.gms.measurement.internal.k1;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.UnmodifiableListIterator;
import com.velronor.pro.activity.HomeProActivity;
import com.velronor.pro.activity.SplashProActivity;
import com.calvetec.bean.BleBaseDevice;
import com.calvetec.bean.BleConnectStatus;
import com.calvetec.bean.BluetoothPairDevice;
import com.calvetec.bean.ConnectHitInfo;
import com.calvetec.hohempro.activity.BootVideoActivity;
import com.calvetec.hohempro.activity.videoeditor.ActivityChooseTemplate;
import com.calvetec.hohempro.base.BaseHomeActivity;

/**
 * Library code that the shrinker folded into MessageHandler as its mode 0: androidx.media's
 * MediaBrowserServiceCompat request handler (connect, subscribe, search, custom actions). It reads
 * private library members under shrunk names, so it stays out of the build; the library's own
 * handler does this work.
 */
public final class MessageHandlerLibraryKinds extends android.os.Handler {
    public Object target;

    @Override
    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        Bundle data = msg.getData();
        data.putInt("data_calling_uid", Binder.getCallingUid());
        data.putInt("data_calling_pid", Binder.getCallingPid());
        return super.sendMessageAtTime(msg, uptimeMillis);
    }

    public void handleMessage(Message msg) {
                // Mode 0 serves media browser client requests. A null service means nothing can
                // answer, so all pending work is dropped.
                MediaBrowserServiceCompat mediaBrowserServiceCompat = (MediaBrowserServiceCompat) this.target;
                if (mediaBrowserServiceCompat != null) {
                    Bundle data = msg.getData();
                    BrowserServiceBinder serviceBinder = mediaBrowserServiceCompat.I;
                    switch (msg.what) {
                        case 1: {
                            Bundle rootHints = data.getBundle("data_root_hints");
                            android.support.v4.media.session.MediaSessionCompat.ensureClassLoader(rootHints);
                            String packageName = data.getString("data_package_name");
                            int callingPid = data.getInt("data_calling_pid");
                            int callingUid = data.getInt("data_calling_uid");
                            // Replies go back through the client's replyTo messenger.
                            MultiTypeListener callbacks = new MultiTypeListener(msg.replyTo, 21);
                            MediaBrowserServiceCompat service = (MediaBrowserServiceCompat) serviceBinder.service;
                            // A connect request is accepted only if the sent package name is one
                            // of the packages the system lists for the stamped uid. A null package
                            // name, or no match, throws IllegalArgumentException on this handler's
                            // thread.
                            if (packageName != null) {
                                String[] packagesForUid = service.getPackageManager().getPackagesForUid(callingUid);
                                int length = packagesForUid.length;
                                for (int index = 0; index < length; index++) {
                                    if (packagesForUid[index].equals(packageName)) {
                                        BeautifulFaceViewListener connectTask = new BeautifulFaceViewListener(serviceBinder, callbacks, packageName, callingPid, callingUid, rootHints);
                                        service.c.runOrPost(connectTask);
                                        return;
                                    }
                                }
                            }
                            throw new IllegalArgumentException("Package/uid mismatch: uid=" + callingUid + " package=" + packageName);
                        }
                        case 2: {
                            MultiTypeListener callbacks = new MultiTypeListener(msg.replyTo, 21);
                            ((MediaBrowserServiceCompat) serviceBinder.service).c.runOrPost(new BilocationViewListener(serviceBinder, callbacks, 0));
                            return;
                        }
                        case 3: {
                            Bundle options = data.getBundle("data_options");
                            android.support.v4.media.session.MediaSessionCompat.ensureClassLoader(options);
                            String mediaId = data.getString("data_media_item_id");
                            IBinder callbackToken = data.getBinder("data_callback_token");
                            MultiTypeListener callbacks = new MultiTypeListener(msg.replyTo, 21);
                            ((MediaBrowserServiceCompat) serviceBinder.service).c.runOrPost(new k1(serviceBinder, callbacks, mediaId, callbackToken, options));
                            return;
                        }
                        case 4: {
                            String mediaId = data.getString("data_media_item_id");
                            IBinder callbackToken = data.getBinder("data_callback_token");
                            MultiTypeListener callbacks = new MultiTypeListener(msg.replyTo, 21);
                            ((MediaBrowserServiceCompat) serviceBinder.service).c.runOrPost(new l1_2(serviceBinder, callbacks, mediaId, callbackToken, 11, false));
                            return;
                        }
                        case 5: {
                            String mediaId = data.getString("data_media_item_id");
                            ResultReceiver resultReceiver = (ResultReceiver) data.getParcelable("data_result_receiver");
                            MultiTypeListener callbacks = new MultiTypeListener(msg.replyTo, 21);
                            // An empty media id or a missing result receiver is ignored and no
                            // reply is sent.
                            if (TextUtils.isEmpty(mediaId) || resultReceiver == null) {
                                return;
                            }
                            ((MediaBrowserServiceCompat) serviceBinder.service).c.runOrPost(new AppLogger(serviceBinder, callbacks, mediaId, resultReceiver));
                            return;
                        }
                        case 6: {
                            Bundle rootHints = data.getBundle("data_root_hints");
                            android.support.v4.media.session.MediaSessionCompat.ensureClassLoader(rootHints);
                            MultiTypeListener callbacks = new MultiTypeListener(msg.replyTo, 21);
                            String packageName = data.getString("data_package_name");
                            int callingPid = data.getInt("data_calling_pid");
                            int callingUid = data.getInt("data_calling_uid");
                            ((MediaBrowserServiceCompat) serviceBinder.service).c.runOrPost(new BeautifulFaceViewListener(serviceBinder, callbacks, callingUid, packageName, callingPid, rootHints));
                            return;
                        }
                        case 7: {
                            MultiTypeListener callbacks = new MultiTypeListener(msg.replyTo, 21);
                            ((MediaBrowserServiceCompat) serviceBinder.service).c.runOrPost(new BilocationViewListener(serviceBinder, callbacks, 1));
                            return;
                        }
                        case 8: {
                            Bundle searchExtras = data.getBundle("data_search_extras");
                            android.support.v4.media.session.MediaSessionCompat.ensureClassLoader(searchExtras);
                            String query = data.getString("data_search_query");
                            ResultReceiver resultReceiver = (ResultReceiver) data.getParcelable("data_result_receiver");
                            MultiTypeListener callbacks = new MultiTypeListener(msg.replyTo, 21);
                            // An empty query or a missing result receiver is ignored and no reply
                            // is sent.
                            if (TextUtils.isEmpty(query) || resultReceiver == null) {
                                return;
                            }
                            ((MediaBrowserServiceCompat) serviceBinder.service).c.runOrPost(new AppLogger(serviceBinder, callbacks, query, searchExtras, resultReceiver));
                            return;
                        }
                        case 9: {
                            Bundle actionExtras = data.getBundle("data_custom_action_extras");
                            android.support.v4.media.session.MediaSessionCompat.ensureClassLoader(actionExtras);
                            String action = data.getString("data_custom_action");
                            ResultReceiver resultReceiver = (ResultReceiver) data.getParcelable("data_result_receiver");
                            MultiTypeListener callbacks = new MultiTypeListener(msg.replyTo, 21);
                            // An empty action or a missing result receiver is ignored and no reply
                            // is sent.
                            if (TextUtils.isEmpty(action) || resultReceiver == null) {
                                return;
                            }
                            ((MediaBrowserServiceCompat) serviceBinder.service).c.runOrPost(new k1(serviceBinder, callbacks, action, actionExtras, resultReceiver, 4));
                            return;
                        }
                        default:
                            // arg1 is logged as the client's version for requests this side does
                            // not know.
                            Log.w("MBServiceCompat", "Unhandled message: " + msg + "\n  Service version: 2\n  Client version: " + msg.arg1);
                            return;
                    }
                } else {
                removeCallbacksAndMessages(null);
                return;
            }
    }
}
