/*
 * Reads the clip's width and height from its metadata when a URI is set, then measures the view to
 * the largest size with that aspect ratio that fits the space offered.
 */
package com.velronor.moudle.camera.view;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.VideoView;

public class  MyVideoView extends VideoView {

    /**
     * Both stay 0 until setVideoURI reads them; while either is 0, onMeasure does no aspect
     * fitting.
     */
    public int videoHeight;
    public int videoWidth;


    public MyVideoView(Context context) {
        super(context);
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize gives the spec size for EXACTLY and AT_MOST, and the video dimension for
        // UNSPECIFIED.
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        // keep the video's aspect ratio
        if (videoWidth > 0 && videoHeight > 0) {
            // Cross-multiplying compares the two ratios without division. For example, a 1920x1080
            // clip in a 1000x1000 space gives 1920000 > 1080000, so the height becomes
            // 1080*1000/1920 = 562.
            if (videoWidth * height > width * videoHeight) {
                height = videoHeight * width / videoWidth;
            } else if(videoWidth * height < width * videoHeight) {
                width = videoWidth * height / videoHeight;
            }
        }
        setMeasuredDimension(width, height);

    }

    @Override
    public void setVideoURI(Uri uri) {
        // If setDataSource throws, or a metadata value does not parse as an integer, the retriever
        // is still released. The exception then propagates and the URI never reaches the
        // VideoView.
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        try {
            retr.setDataSource(getContext(), uri);
            String height = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String width = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            videoWidth = width != null ? Integer.parseInt(width) : 0;
            videoHeight = height != null ? Integer.parseInt(height) : 0;
        } finally {
            try {
                retr.release();
            } catch (Exception e) {
                // ignore
            }
        }
        // The dimensions are stored before the VideoView receives the URI, so any later measure
        // already uses the new clip's size.
        super.setVideoURI(uri);
    }
}
