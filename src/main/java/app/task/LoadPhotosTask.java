package app.task;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.velronor.moudle.photo.bean.PhotoItem;
import com.velronor.moudle.photo.bean.VideoInfo;

import java.util.ArrayList;

import app.gallery.PhotoPickerFragment;
import app.gallery.VideoListFragment;
import app.media2.GalleryPresenter;

/**
 * Loads the app album off the main thread: kind 2 the photos of a {@link PhotoPickerFragment},
 * kind 3 the videos of a {@link VideoListFragment}. The lists are replaced and the adapters
 * refreshed on the main thread.
 */
public final class LoadPhotosTask {

    private static final String TAG = "LoadPhotosTask";

    public final Fragment fragment;
    public final int kind;

    public LoadPhotosTask(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    public void execute() {
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }
        Context app = context.getApplicationContext();
        new Thread(() -> load(app), TAG).start();
    }

    private void load(Context context) {
        Handler main = new Handler(Looper.getMainLooper());
        if (kind == 2) {
            ArrayList<PhotoItem> photos = queryPhotos(context);
            main.post(() -> {
                PhotoPickerFragment picker = (PhotoPickerFragment) fragment;
                picker.photoItems.clear();
                picker.photoItems.addAll(photos);
                if (picker.adapter != null) {
                    picker.adapter.notifyDataSetChanged();
                }
            });
        } else {
            ArrayList<VideoInfo> videos = queryVideos(context);
            main.post(() -> {
                VideoListFragment list = (VideoListFragment) fragment;
                list.videoList.clear();
                list.videoList.addAll(videos);
                if (list.adapter != null) {
                    list.adapter.notifyDataSetChanged();
                }
            });
        }
    }

    private static ArrayList<PhotoItem> queryPhotos(Context context) {
        ArrayList<PhotoItem> items = new ArrayList<>();
        Uri base = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try (Cursor cursor = new GalleryPresenter(context, 0).queryPhotos()) {
            if (cursor == null) {
                return items;
            }
            int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID);
            int nameColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DISPLAY_NAME);
            int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
            while (cursor.moveToNext()) {
                Uri uri = ContentUris.withAppendedId(base, cursor.getLong(idColumn));
                PhotoItem item = new PhotoItem(cursor.getString(nameColumn), cursor.getString(dataColumn), uri);
                item.position = items.size();
                items.add(item);
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "queryPhotos: " + e.getMessage());
        }
        return items;
    }

    private static ArrayList<VideoInfo> queryVideos(Context context) {
        ArrayList<VideoInfo> items = new ArrayList<>();
        Uri base = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        try (Cursor cursor = GalleryPresenter.queryVideos(context, base)) {
            if (cursor == null) {
                return items;
            }
            int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns._ID);
            int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATA);
            while (cursor.moveToNext()) {
                Uri uri = ContentUris.withAppendedId(base, cursor.getLong(idColumn));
                VideoInfo item = new VideoInfo(cursor.getString(dataColumn), uri);
                item.position = items.size();
                items.add(item);
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "queryVideos: " + e.getMessage());
        }
        return items;
    }
}
