package app.click;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebChromeClient;

import androidx.core.content.FileProvider;

import com.calvetec.camera2.impl.CameraPresenter;
import com.calvetec.hohempro.activity.OnlineServiceActivity;
import com.calvetec.hohempro.baselib.utils.MediaFileUtils;
import com.calvetec.hohempro.baselib.utils.StringCallback;
import com.calvetec.hohempro.view.ViewEventListener;
import com.jalsanor.gopro.R;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraResultSaveLambda;
import com.velronor.moudle.camera.view.BilocationView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.bluetooth2.BleScannerHolder;
import app.callback2.DataCallback;
import app.dialog.CommonDialog;
import app.dialog.ResultCallback;
import app.dialog2.PermissionDialog;

/**
 * Callback of several screens; kind picks the role: 1 permission result of the connection help "reconnect",
 * 4 the stitched picture of a clone shot (its image paths are the arg), 6 clear-cache confirmation, 7 file chooser of the online service page.
 */
public final class ImagePathsCallback implements DataCallback, ResultCallback, ViewEventListener, CameraPresenter.PanoramaCallback {
    public final int kind;
    public final Object target;
    public final Object arg;

    public ImagePathsCallback(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void onDataLoaded(ArrayList data, boolean allGranted) {
        if (kind != 1) {
            return;
        }
        Activity activity = (Activity) arg;
        if (allGranted) {
            BleScannerHolder.instance.startScan(0L);
            activity.finish();
        } else {
            PermissionDialog.show(activity, (List<String>) data);
        }
    }

    @Override
    public void onResult(CommonDialog dialog, boolean confirmed) {
        if (kind != 6) {
            return;
        }
        dialog.dismiss();
        if (confirmed) {
            Activity activity = (Activity) target;
            MediaFileUtils.clearCache(activity);
            MediaFileUtils.getTotalCacheSize(activity, (StringCallback) arg);
        }
    }

    /**
     * Kind 4: the stitched clone shot (null when stitching failed) goes to the clone view, which shows its result, and to
     * CameraResultSaveLambda (the picture's preview, or the failure path; the shot's photos, the arg, are deleted).
     */
    @Override
    public void onResult(String path) {
        if (kind != 4) {
            return;
        }
        CameraActivityKt activity = (CameraActivityKt) target;
        BilocationView view = activity.getBilocationView();
        view.getMDispatchHandler().obtainMessage(view.getOVER_ACTION(), path).sendToTarget();
        activity.runOnUiThread(() -> new CameraResultSaveLambda(activity, path, path, (List<String>) arg).invoke());
    }

    @Override
    public void onClick(View view) {
        if (kind != 7) {
            return;
        }
        OnlineServiceActivity activity = (OnlineServiceActivity) target;
        WebChromeClient.FileChooserParams params = (WebChromeClient.FileChooserParams) arg;
        String[] acceptTypes = params.getAcceptTypes();
        String mimeType = acceptTypes != null && acceptTypes.length > 0 && acceptTypes[0] != null
                && !acceptTypes[0].isEmpty() ? acceptTypes[0] : "image/*";
        int id = view.getId();
        if (id == R.id.online_service_goto_album) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(mimeType);
            activity.startActivityForResult(intent, 128);
        } else if (id == R.id.online_service_goto_camera) {
            boolean video = mimeType.equals("video/*");
            File file = activity.createTempFile(mimeType);
            activity.cameraImageFile = file;
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            Intent intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivityForResult(intent, 129);
        }
    }
}
