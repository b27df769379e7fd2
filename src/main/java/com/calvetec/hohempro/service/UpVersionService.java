/*
 * Background service that downloads an APK through the system DownloadManager. Each start command
 * registers a download-complete receiver once and reads a VersionEntity from the VERSION_INFO
 * extra. When that entity has an address, it calls startDownload, which picks a folder, deletes
 * any old file of the same name and queues the request with a notification and the APK MIME type.
 * The receiver stays registered until onDestroy removes it.
 */
package com.calvetec.hohempro.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.appcompat.app.x_2;

import com.calvetec.hohempro.baselib.utils.FilePathUtils;
import com.calvetec.hohempro.entity.VersionEntity;

import logging.PlatformAdapter;

import java.io.File;

import app.ui.ToastHelper;

public class UpVersionService extends Service {

    public VersionEntity versionEntity;
    public File apkFile;
    public DownloadManager downloadManager;

    public x_2 downloadReceiver;

    public UpVersionService() {

    }

    public final void startDownload() {
        // 安装包下载地址
        // 安装包存储路径
        FilePathUtils filePathUtils = FilePathUtils.getInstance();
        String fileDir;
        // From API 29 the file goes to the app's own external Downloads folder; older versions use
        // the shared base path, then the DCIM folder name, then /apk.
        if (Build.VERSION.SDK_INT >= 29) {
            File dir = new File(FilePathUtils.getExternalFilesDirOrDefault(this, Environment.DIRECTORY_DOWNLOADS).getAbsolutePath());
            if (!dir.exists()) {
                dir.mkdirs();
            }
            fileDir = dir.getAbsolutePath();
        } else {
            File dir = new File(filePathUtils.basePath + "/" + FilePathUtils.dcimFolderName + "/apk");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            fileDir = dir.getAbsolutePath();
        }
        String fileName = versionEntity.getAddress();
        // Keeps the text after the last slash as the file name, so an address ending in
        // /files/app.apk gives app.apk; with no slash lastIndexOf is -1 and the whole address is
        // used.
        fileName = fileName.substring(fileName.lastIndexOf("/") + 1, fileName.length());
        String path = fileDir + "/" + fileName;
        apkFile = new File(path);
        boolean exists = apkFile.exists();
        PlatformAdapter.getInstance();
        PlatformAdapter.getInstance();
        // Removes any earlier copy at the target path before the new download is queued.
        if (exists) {
            apkFile.delete();
            PlatformAdapter.getInstance();
        }

        apkFile.getParentFile().mkdirs();
        //请求下载
        // 获取系统下载管理器
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);

        Uri uri = Uri.parse(versionEntity.getAddress());
        PlatformAdapter.getInstance();
        DownloadManager.Request request = new DownloadManager.Request(uri);

        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setMimeType("application/vnd.android.package-archive");

        request.setTitle(getPackageManager().getApplicationLabel(getApplicationInfo()));
        request.setDescription("" + versionEntity.getContent());
        request.setVisibleInDownloadsUi(true);
        request.setDestinationUri(Uri.parse("file://" + apkFile.getAbsolutePath()));
        downloadManager.enqueue(request);
    }

    @Override
    public final void onDestroy() {
        unregisterReceiver(downloadReceiver);
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // The null check keeps repeated start commands from registering a second receiver for the
        // same broadcast.
        if (downloadReceiver == null) {
            downloadReceiver = new x_2(this, 10);
            registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }

        // A null intent arrives when the system restarts the sticky service; the receiver stays
        // registered and nothing is downloaded.
        if (intent == null) {
            return START_STICKY;
        }
        this.versionEntity = intent.getParcelableExtra("VERSION_INFO");
        PlatformAdapter.getInstance();


        if (versionEntity == null || TextUtils.isEmpty(versionEntity.getAddress())) {
            stopSelf();
            return START_STICKY;
        }

        // Any exception from building or queuing the request only shows a download-failed toast,
        // and the service keeps running.
        try {
            startDownload();
        } catch (Exception e) {
            PlatformAdapter.getInstance();
            ToastHelper.getInstance().showToast(this, "下载失败！");
        }

        return START_STICKY;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

}
