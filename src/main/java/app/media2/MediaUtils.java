/*
 * Static helpers over platform media APIs: grabbing a frame from a MediaMetadataRetriever,
 * building MediaStore content URIs on the external volume, and looking up SDK extension versions.
 */
package app.media2;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.ext.SdkExtensions;
import android.provider.MediaStore;

public abstract class MediaUtils
{
    public static Bitmap getFrameAtTime(MediaMetadataRetriever retriever, MediaMetadataRetriever.BitmapParams params)
    {
        // Time 0 with OPTION_CLOSEST_SYNC asks for the sync frame nearest the start of the video,
        // decoded with the given BitmapParams.
        return retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC, params);
    }

    public static Uri getImageContentUri(long id)
    {
        return MediaStore.Images.Media.getContentUri("external", id);
    }

    public static int getAdServicesExtensionVersion()
    {
        // 1000000 is the SdkExtensions.AD_SERVICES extension id.
        return SdkExtensions.getExtensionVersion(1000000);
    }

    public static Uri getVideoContentUri(long id)
    {
        return MediaStore.Video.Media.getContentUri("external", id);
    }

    public static int getSArchExtensionVersion()
    {
        // 31 is the API level Build.VERSION_CODES.S.
        return SdkExtensions.getExtensionVersion(31);
    }

    public static Bitmap getScaledFrameAtTime(MediaMetadataRetriever retriever, int width, int height, MediaMetadataRetriever.BitmapParams params)
    {
        // Same frame choice as getFrameAtTime, scaled to fit within width by height.
        return retriever.getScaledFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC, width, height, params);
    }
}
