package app.media2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.velronor.moudle.photo.bean.GalleryItem;

import java.io.File;
import java.util.Collection;
import java.util.List;

/** Gallery helpers and the item list handed from a gallery screen to the preview screen. */
public final class CollectionUtils {

    /** The in-app web view screen; it reads the url and title extras below. */
    private static final String WEB_VIEW_ACTIVITY = "com.velronor.ui.webview.WebViewActivity";

    private static final String TAG = "CollectionUtils";

    public static final CollectionUtils INSTANCE = new CollectionUtils();
    public static final CollectionUtils holder = INSTANCE;

    /** Items the preview screen pages through; set just before it is started. */
    public List items;

    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static Uri uriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    /** Opens the item's file in another app that views this type. */
    public static void openFile(Activity activity, String mimeType, GalleryItem item) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uriForFile(activity, new File(item.path)), mimeType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "openFile: no app for " + mimeType);
        }
    }

    /** Shares the item's file through the system chooser. */
    public static void shareItem(Activity activity, String mimeType, GalleryItem item) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType);
        intent.putExtra(Intent.EXTRA_STREAM, uriForFile(activity, new File(item.path)));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
    }

    /** Opens a link from the player screen in the in-app web view. */
    public static void handleUrl(Activity activity, String url) {
        Intent intent = new Intent().setClassName(activity, WEB_VIEW_ACTIVITY);
        intent.putExtra("UploadVideoUrl", url);
        intent.putExtra("WebViewActivityTitle", "");
        activity.startActivity(intent);
    }

    /** Adds a saved file to the media store so that galleries show it. */
    public static void scanFile(Context context, String path) {
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
    }
}
