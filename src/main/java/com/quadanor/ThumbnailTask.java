package com.quadanor;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.widget.ImageView;

import androidx.appcompat.widget.l2_2;

import com.calvetec.hohempro.baselib.utils.CallbackHolder;

/**
 * Makes the first-frame thumbnail of a video off the main thread, keeps it in the holder's shared
 * cache under the video path, and shows it in the view.
 */
public final class ThumbnailTask extends AsyncTask<String, Void, Bitmap> {
    public final CallbackHolder holder;
    public final ImageView view;
    public final String path;

    public ThumbnailTask(CallbackHolder holder, ImageView view, String path) {
        this.holder = holder;
        this.view = view;
        this.path = path;
    }

    @Override
    protected Bitmap doInBackground(String... paths) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(paths[0]);
            return retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        ((l2_2) holder.cache).put(path, bitmap);
        view.setImageBitmap(bitmap);
    }
}
