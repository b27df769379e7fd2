package app.media3;

import android.content.Context;
import android.os.Build;
import android.os.LocaleList;

import api.ApiUrls;

import app.http.HttpRequestManager;
import app.http2.HttpParams;
import app.http2.HttpResult;
import app.http2.ResultCallback;

import task.ProgressNotifyRunnable;
import task.TransferTask;

import com.calvetec.hohempro.baselib.base.BaseLibActivity;
import com.calvetec.hohempro.baselib.utils.DeviceUtils;
import com.calvetec.hohempro.http.bean.RequestMethod;

import java.util.Locale;

import report.ReportContext;

import threading.MainThread;

/**
 * Wraps one object for several roles: the holder its adapters read target from, the callback of the
 * device report request, and the device reporter of an activity. The library parts the shrinker
 * merged into this class (WebVTT parsing, GL objects provider, FAB size) are in
 * MediaAdapterLibraryKinds.
 */
public final class MediaAdapter implements ResultCallback {

    public final Object target;

    public MediaAdapter(Object target) {
        this.target = target;
    }

    public MediaAdapter(BaseLibActivity activity, ReportContext reportContext) {
        this.target = activity;
    }

    @Override
    public void onResult(HttpResult httpResult) {
        // The download's progress is stored on the calling thread first. Then the task's listeners
        // are told of it on the main thread.
        TransferTask task = (TransferTask) this.target;
        TransferTask.updateStore(httpResult);
        MainThread.mainHandler.post(new ProgressNotifyRunnable(task, httpResult, 0));
    }

    /**
     * Sends the stored device ID, or one from DeviceUtils when none is stored, plus the current
     * locale, as a GET request with no callback.
     */
    public void reportDeviceInfo() {
        BaseLibActivity baseLibActivity = (BaseLibActivity) this.target;
        String string = baseLibActivity.getSharedPreferences("velronor_joy", Context.MODE_PRIVATE).getString("PHONE_DEVICES_ID", "");
        if (string.length() == 0) {
            DeviceUtils.getInstance();
            string = DeviceUtils.getDeviceId(baseLibActivity);
        }
        HttpParams httpParams = new HttpParams();
        httpParams.putStringParam("deviceNumber", string);
        Locale locale;
        // getLocales exists from API 24. Below that, or when the list is empty, the
        // configuration's single locale is used.
        if (Build.VERSION.SDK_INT >= 24) {
            LocaleList locales = baseLibActivity.getResources().getConfiguration().getLocales();
            locale = locales != null && !locales.isEmpty() ? locales.get(0)
                    : baseLibActivity.getResources().getConfiguration().locale;
        } else {
            locale = baseLibActivity.getResources().getConfiguration().locale;
        }
        httpParams.putStringParam("phoneLanguage", locale.toString());
        HttpRequestManager.getInstance().request(RequestMethod.GET, ApiUrls.DEVICE_REPORT, httpParams);
    }
}
