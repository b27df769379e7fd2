/*
 * Handles three activity results for the user info screen, chosen by mode: 0 for the camera, 1 for
 * the gallery and any other value for the crop step. Camera and gallery both lead to startCrop,
 * the gallery path first copying the picked image into a new JPEG file and pointing
 * cameraOutputUri at it. The crop result is processed, synced and uploaded through
 * HttpRequestManager behind the countryLoading guard. Each branch acts only on result code -1 and
 * otherwise returns without effect.
 */
package com.calvetec.hohempro.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.core.content.FileProvider;

import api.ApiUrls;
import app.http.HttpRequestManager;
import app.http2.HttpParams;
import androidx.activity.result.ActivityResultCallback;
import app.ui.DialogDismissListener;

import com.calvetec.hohempro.baselib.base.BaseLibActivity;
import com.calvetec.hohempro.http.bean.RequestMethod;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class UserInfoResultCallback implements ActivityResultCallback<ActivityResult> {
    public final int mode;
    public final UserInfoActivity activity;

    public UserInfoResultCallback(final UserInfoActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(final ActivityResult o) {
        final UserInfoActivity activity = this.activity;
        final int mode = this.mode;
        final ActivityResult activityResult = o;
        // mode 0: camera result, mode 1: gallery result, otherwise: crop result
        switch (mode) {
            case 0: {
                final int default_SELECTION = UserInfoActivity.DEFAULT_SELECTION;
                activity.getClass();
                // The returned data is not read; a result code of -1 alone starts the crop.
                if (activityResult.getResultCode() == -1) {
                    activity.startCrop();
                }
                return;
            }
            case 1: {
                final int default_SELECTION2 = UserInfoActivity.DEFAULT_SELECTION;
                activity.getClass();
                if (activityResult.getResultCode() == -1) {
                    final Intent i = activityResult.getData();
                    if (i != null) {
                        final Uri data = i.getData();
                        try {
                            Bitmap bitmap;
                            try {
                                // API levels above 27 decode through ImageDecoder; older ones use
                                // the MediaStore helper.
                                if (Build.VERSION.SDK_INT > 27) {
                                    bitmap = ImageDecoder.decodeBitmap(ImageDecoder.createSource(activity.getContentResolver(), data));
                                }
                                else {
                                    bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), data);
                                }
                            }
                            catch (IOException cause) {
                                cause.printStackTrace();
                                bitmap = null;
                            }
                            // The name is the current time in milliseconds plus .jpg; a time of
                            // 123456 ms gives 123456.jpg, so each pick gets a distinct file.
                            final File cropFile2 = activity.createCropFile(System.currentTimeMillis() + ".jpg");
                            // From API 24 the URI is built by CollectionUtils.uriForFile with the
                            // current activity; below that a plain file URI is used.
                            if (Build.VERSION.SDK_INT >= 24) {
                                final BaseLibActivity currentActivity = activity.currentActivity;
                                activity.getApplicationContext();
                                activity.cameraOutputUri = app.media2.CollectionUtils.uriForFile(currentActivity, cropFile2);
                            }
                            else {
                                activity.cameraOutputUri = Uri.fromFile(cropFile2);
                            }
                            // The stream closes in finally even if compression throws; any
                            // exception then reaches the outer catch, which returns before the
                            // crop starts.
                            final OutputStream outputStream = new FileOutputStream(cropFile2);
                            try {
                                // Quality 100 is the highest JPEG quality, the maximum the
                                // compress call accepts.
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                            }
                            finally {
                                outputStream.close();
                            }
                        }
                        catch (Exception cause) {
                            cause.printStackTrace();
                            return;
                        }
                        activity.startCrop();
                    }
                }
                return;
            }
            default: {
                final int default_SELECTION3 = UserInfoActivity.DEFAULT_SELECTION;
                activity.getClass();
                if (activityResult.getResultCode() == -1) {
                    Log.i("cropImageLog", "cropImageFilePath" + activity.cropPath);
                    DialogDismissListener.getInstance().getClass();
                    // The cropped file is processed and synced with the current activity before
                    // the upload parameters are built.
                    DialogDismissListener.processFile(activity.cropPath);
                    DialogDismissListener.getInstance().getClass();
                    DialogDismissListener.syncFile(activity.currentActivity, activity.cropPath);
                    final HttpParams httpParams = new HttpParams();
                    // The upload sends the file's base name, the current time as a string and a
                    // fixed octet-stream content type.
                    httpParams.putStringParam("fileName", new File(activity.cropPath).getName());
                    httpParams.putParam("times", String.valueOf(System.currentTimeMillis()), true);
                    httpParams.putStringParam("contentType", "application/octet-stream");
                    final androidx.compose.runtime.c0_2 requestGuard = activity.countryLoading;
                    final String uploadUrl = ApiUrls.UPLOAD_FILE;
                    // only one upload request at a time
                    if (!requestGuard.l) {
                        requestGuard.l = true;
                        HttpRequestManager.getInstance().request(RequestMethod.POST, uploadUrl, httpParams);
                    }
                }
                return;
            }
        }
    }
}
