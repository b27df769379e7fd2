/*
 * Multi-purpose Runnable that drives ActivityEditVideo's loading, preview and export flow, with
 * taskType choosing the step. Several steps chain to others. Type 1 starts a thread running type
 * 2, which builds a cover bitmap from the first input and posts it through the GL surface. Type 8
 * probes every input, fills the index-aligned per-clip lists and bitmaps, queues type 9 on the UI
 * thread and bumps the ready count. Types 3 and 5 post EditVideoCleanupTask after 500 ms, and the
 * default case shows the export success screen.
 */
package video.editor.support;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;

import com.jalsanor.gopro.R;
import com.velronor.moudle.camera.view.MediaPreparedListener;
import com.calvetec.hohempro.activity.videoeditor.ActivityEditVideo;
import com.calvetec.hohempro.baselib.utils.CallbackHolder;
import com.calvetec.hohempro.baselib.utils.MediaFileUtils;

import app.bluetooth2.TaskRunner;
import app.choose.MediaChooseAdapter;
import app.media.MultiTypeHolder;
import app.render.GlImageRenderer;
import app.ui.Logger2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class EditVideoTask implements Runnable {

    public final int taskType;
    public final ActivityEditVideo video;

    public EditVideoTask(ActivityEditVideo video, int taskType) {
        this.taskType = taskType;
        this.video = video;
    }

    @Override
    public final void run() {
        ActivityEditVideo act = this.video;
        switch (this.taskType) {
            case 0 :
                {
                    act.restartExport();
                    return;
                }
            case 1 :
                {
                    // Type 2 decodes files and reads metadata, so it runs on its own thread and
                    // hands its result back through a post rather than touching views directly.
                    Thread t = new Thread(new EditVideoTask(act, 2));

                    t.start();
                    return;
                }
            case 2 :
                {
                    List<String> paths = act.getInputPaths();

                    Bitmap bitmap = null;
                    // Only the first input path supplies the cover; an empty list throws
                    // IndexOutOfBoundsException.
                    String path = paths.get(0);

                    if (MediaFileUtils.isVideoFile(path)) {
                        try {
                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                            retriever.setDataSource(path);
                            // Option 3 is MediaMetadataRetriever.OPTION_CLOSEST, which takes the
                            // frame nearest to time 0 rather than a sync frame.
                            bitmap = retriever.getFrameAtTime(0L, 3);
                            retriever.release();
                        } catch (IOException e) {
                            e.toString();
                            e.printStackTrace();
                        }
                    } else {
                        bitmap = BitmapFactory.decodeFile(path);

                        // The EXIF orientation is mapped to a rotation: ROTATE_90 gives 90,
                        // ROTATE_180 gives 180 and ROTATE_270 gives 270. Any other value, or a
                        // failed EXIF read, leaves the image as decoded.
                        int degree = 0;
                        try {
                            ExifInterface exifInterface = new ExifInterface(path);
                            int orientation = exifInterface.getAttributeInt(
                                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                            switch (orientation) {
                                case ExifInterface.ORIENTATION_ROTATE_180:
                                    degree = 180;
                                    break;
                                case ExifInterface.ORIENTATION_ROTATE_90:
                                    degree = 90;
                                    break;
                                case ExifInterface.ORIENTATION_ROTATE_270:
                                    degree = 270;
                                    break;
                                default:
                                    degree = 0;
                                    break;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (degree != 0) {
                            bitmap = Logger2.rotate(bitmap, degree);
                        }
                    }
                    // Every cover gets a further 180-degree rotation after the orientation fix.
                    // With an intro, the cover is also scaled to a square whose side is the
                    // renderer's scrollOffset; for example, 512 gives a 512x512 bitmap. This reads
                    // getRenderer() without a null check, so type 7 must already have run.
                    Bitmap cover = Logger2.rotate(bitmap, 180);
                    if (act.getHasIntro()) {
                        int targetSize = act.getRenderer().scrollOffset;
                        cover = Bitmap.createScaledBitmap(cover, targetSize, targetSize, false);
                    }
                    // View.post runs TaskRunner type 2 on the UI thread with the activity and the
                    // finished cover.
                    act.glSurface.post(new TaskRunner(2, act, cover));
                    return;
                }
            case 3 :
                {
                    Handler temp = new Handler();
                    EditVideoCleanupTask cleanup = new EditVideoCleanupTask(act, 2);
                    temp.postDelayed(cleanup, 500L);
                    return;
                }
            case 4 :
                {
                    act.applyTemplateLayout();
                    return;
                }
            case 5 :
                {
                    Handler handler = new Handler();

                    EditVideoCleanupTask cleanup = new EditVideoCleanupTask(act, 0);

                    handler.postDelayed(cleanup, 500L);
                    return;
                }
            case 6 :
                {
                    act.applyTemplateLayout();

                    act.restartExport();
                    return;
                }
            case 7 :
                {
                    // Type 7 caches the surface's renderer in the activity, copies fullFrame into
                    // scrollable and installs a CallbackHolder as the renderer's listener. Later
                    // steps read the renderer through getRenderer.
                    act.setRenderer(act.glSurface.getRenderer());

                    act.getRenderer().scrollable = act.getFullFrame();

                    GlImageRenderer renderer = act.getRenderer();

                    CallbackHolder listener = new CallbackHolder(act);

                    renderer.listener = listener;
                    return;
                }
            case 8 :
                {
                    // A null input list ends type 8 before anything is appended, so readyCount is
                    // not incremented and checkReady is not called.
                    List<String> inputs = act.getInputPaths();
                    if (inputs == null) {
                        return;
                    }

                    Iterator<String> iterator = inputs.iterator();

                    ArrayList bitmaps = act.getFilterTracks();

                    while (iterator.hasNext()) {
                        String src = iterator.next();

                        boolean isVideo = false;
                        boolean isLandscape;
                        int videoIndex;
                        // Each input is probed as a video. For a non-video file or a missing key,
                        // extractMetadata yields null and parseInt throws; the catch then marks
                        // the item as not landscape with duration 0, and isVideo stays false.
                        MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
                        try {
                            metadataRetriever.setDataSource(src);
                            int rotationDegrees = Integer.parseInt(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
                            int videoWidth = Integer.parseInt(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                            int videoHeight = Integer.parseInt(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                            videoIndex = Integer.parseInt(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                            // Landscape means a rotation of 0 or 180 with width at least height.
                            // For example, 1920x1080 at 0 degrees is landscape, while the same
                            // frame at 90 degrees is not.
                            isLandscape = ((rotationDegrees == 0) || (rotationDegrees == 180)) && videoWidth >= videoHeight;
                            isVideo = true;
                        } catch (Exception e) {
                            isLandscape = false;
                            videoIndex = 0;
                        } finally {
                            try {
                                metadataRetriever.release();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // Exactly one entry is appended per input to stickerTracks (landscape),
                        // effectsA (duration) and effectsB (isVideo), and one to the bitmap list
                        // below. This keeps every list index-aligned with inputPaths, which
                        // EditVideoItemMoveListener's swaps rely on.
                        act.getStickerTracks().add(isLandscape);
                        act.getEffectsA().add(videoIndex);
                        act.getEffectsB().add(isVideo);

                        if (isVideo == false) {
                            // The image is copied through a matrix whose last call, setScale(1,
                            // -1), resets the matrix. The copy is therefore the image flipped
                            // vertically, and both branches produce the same result.
                            Bitmap raw = BitmapFactory.decodeFile(src);
                            Matrix matrix = new Matrix();

                            if (raw.getWidth() > raw.getHeight()) {
                                matrix.postRotate(180.0F);
                                matrix.setScale(1.0F, -1.0F);
                            } else {
                                matrix.postRotate(180.0F);
                                matrix.setScale(1.0F, -1.0F);
                            }
                            Bitmap transformed = Bitmap.createBitmap(raw, 0, 0, raw.getWidth(), raw.getHeight(), matrix, true);
                            bitmaps.add(transformed);
                        } else {
                            // Videos get a null placeholder, so bitmap positions still match input
                            // positions.
                            bitmaps.add(null);
                        }
                    }
                    // runOnUiThread runs type 9 at once if already on the UI thread, and queues it
                    // otherwise.
                    act.runOnUiThread(new EditVideoTask(act, 9));

                    if (act.getRenderer() != null) {
                        act.getRenderer().setBitmaps(bitmaps);
                    }
                    // Each completed load step increments readyCount and then calls checkReady so
                    // the activity can act on the new count.
                    act.setReadyCount(act.getReadyCount() + 1);
                    act.checkReady();
                    return;
                }
            case 9 :
                {
                    MediaChooseAdapter adapter = act.getTemplateAdapter();
                    // The adapter receives the list returned by getEffectsA (per-clip durations
                    // from type 8) before it redraws.
                    adapter.cutCounts = act.getEffectsA();
                    adapter.notifyDataSetChanged();

                    return;
                }

            default:
                {
                    // The default case covers any type outside 0 to 9 and shows the success
                    // screen. It hides the editing, list and progress panels, swaps the bar to a
                    // share action and sets resumeRequested while clearing the pending flag. That
                    // blocks EditVideoClickListener from starting another export. It then plays
                    // the file at getTempPath.
                    act.previewPanel.setVisibility(View.GONE);
                    act.bottomListPanel.setVisibility(View.GONE);
                    act.exportProgressPanel.setVisibility(View.GONE);
                    act.customBar.setRightImage(R.drawable.ic_share);
                    act.customBar.setLeftImageVisibility(false);
                    act.exportButton.setVisibility(View.GONE);

                    act.setResumeRequested(true);
                    act.setHasUnsavedChanges(false);
                    act.customBar.setRightImageVisibility(true);
                    act.exportSuccessPanel.setVisibility(View.VISIBLE);
                    act.successPanel.setVisibility(View.VISIBLE);
                    act.customBar.setOnRightImageClickListener(new MultiTypeHolder(act, 24));
                    act.successVideoView.setVideoPath(act.getTempPath());
                    act.successVideoView.start();

                    MediaPlayer.OnPreparedListener listener = new MediaPreparedListener(act, 2);

                    act.successVideoView.setOnPreparedListener(listener);
                    return;
                }
        }
    }
}
