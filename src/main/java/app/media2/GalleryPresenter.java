/*
 * Scans MediaStore for photos, videos or both under the DCIM/Demo_Gimbal album, newest first. It
 * turns each row into a gallery item and posts them one by one to the attached fragment. start()
 * runs this object as a Runnable on a single-thread executor. It blocks until the worker has set
 * scanning, and before that it stops and waits out any running scan. The scanning and stopNow
 * flags are shared under lock and drive the wait/notify handshake between the caller, awaitIdle
 * and run. A separate static helper deletes items, through a user-confirmed request on API 30+ or
 * by direct row and file deletion below that.
 */
package app.media2;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.velronor.moudle.photo.bean.GalleryItem;
import com.velronor.moudle.photo.bean.GalleryPhotoItem;
import com.velronor.moudle.photo.bean.GalleryVideoItem;
import com.calvetec.hohempro.baselib.utils.FilePathUtils;
import com.calvetec.hohempro.baselib.utils.MediaFileUtils;
import com.calvetec.hohempro.view.PermissionManager;

import app.gallery.GalleryFragment;
import app.gallery.GalleryUpdateTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 用于扫描媒体资源的辅助类
 */
public final class GalleryPresenter implements Runnable {
    private static final String LOG_TAG = "GalleryPresenter";

    public final Context context;

    /**
     * Read again on the worker for each item; while it is null, scanned items are built but not
     * delivered anywhere.
     */
    public GalleryFragment fragment;
    /**
     * Selects the run branch: 1 scans photos, 2 scans videos and 3 merges both. Any other value
     * posts no items but still runs the start/stop flag handshake.
     */
    public int workMode;
    /**
     * True from the start of run until its final synchronized block; only read or written while
     * holding lock.
     */
    public boolean scanning = false;
    /**
     * Stop request that run polls between items through isStopRequested. It is cleared by start
     * before each new scan and again when a scan finishes.
     */
    public boolean stopNow = false;

    /**
     * Monitor guarding both flags and used for wait/notify. start and awaitIdle release it inside
     * wait so the worker can enter its synchronized blocks.
     */
    public final Object lock = new Object();
    /**
     * Created lazily with a single thread, so submitted scans run one after another on it.
     */
    public ExecutorService executor = null;

    public GalleryPresenter(Context context, int workMode) {
        this.context = context;
        this.workMode = workMode;
    }

    /**
     * 读取本地的图片资源
     */
    public final Cursor queryPhotos() {
        final String separator = " ";
        // "Demo Gimbal" becomes "Demo_Gimbal", so the relative-path pattern below is
        // "DCIM/Demo_Gimbal/%".
        final String DIRECTORY_ROOT_PATH = Environment.DIRECTORY_DCIM + "/" + "Demo Gimbal".replace(separator, "_");

        // 从本地Uri中查询图片数据
        final String[] projection;
        final String selection;
        final String[] selectionArgs;
        // On API 29+ the filter uses RELATIVE_PATH. An image in DCIM/Demo_Gimbal/sub/ still
        // matches because the trailing % covers subfolders.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {// Android 10 及以上
            projection = new String[]{
                    MediaStore.Images.ImageColumns._ID,
                    MediaStore.Images.ImageColumns.DISPLAY_NAME,
                    MediaStore.Images.ImageColumns.DATA,
                    MediaStore.Images.ImageColumns.RELATIVE_PATH,
                    MediaStore.Images.ImageColumns.DATE_ADDED,
                    MediaStore.Images.ImageColumns.DATE_MODIFIED,
                    MediaStore.Images.ImageColumns.WIDTH,
                    MediaStore.Images.ImageColumns.HEIGHT,
                    MediaStore.Images.ImageColumns.ORIENTATION,
                    MediaStore.Images.ImageColumns.SIZE,
            };
            // 按文件大小和相对路径过滤
            selection = "(" + MediaStore.Images.ImageColumns.SIZE + " > ?) AND ("
                    + MediaStore.Images.ImageColumns.RELATIVE_PATH + " LIKE ?)";
            // 只查询大小大于0、位于指定相册下的图片
            selectionArgs = new String[]{String.valueOf(0), DIRECTORY_ROOT_PATH + "/%"};
        } else {
            // Before API 29 there is no RELATIVE_PATH column, so run reads the relative path from
            // DATA instead.
            projection = new String[]{
                    MediaStore.Images.ImageColumns._ID,
                    MediaStore.Images.ImageColumns.DISPLAY_NAME,
                    MediaStore.Images.ImageColumns.DATA,
                    MediaStore.Images.ImageColumns.DATE_ADDED,
                    MediaStore.Images.ImageColumns.DATE_MODIFIED,
                    MediaStore.Images.ImageColumns.WIDTH,
                    MediaStore.Images.ImageColumns.HEIGHT,
                    MediaStore.Images.ImageColumns.ORIENTATION,
                    MediaStore.Images.ImageColumns.SIZE,
            };
            // 按文件大小和绝对路径过滤
            selection = "(" + MediaStore.Images.ImageColumns.SIZE + " > ?) AND ("
                    + MediaStore.Images.ImageColumns.DATA + " LIKE ?)";
            // 只查询大小大于0、位于指定相册下的图片
            File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + "Demo Gimbal".replace(separator, "_"));
            // The pattern is the absolute album path plus /%, so LIKE matches any file at any
            // depth under that folder.
            String rootPath = file.getAbsolutePath() + File.separator + "%";
            selectionArgs = new String[]{String.valueOf(0), rootPath};
        }
        // The query may return null, which run checks before reading. Descending DATE_ADDED order
        // is what lets mode 3 merge photos and videos newest first.
        return context.getContentResolver().query(
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                        ? MediaStore.Images.Media.getContentUri("external_primary")
                        : MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                selection,
                selectionArgs,
                MediaStore.Images.ImageColumns.DATE_ADDED + " DESC"
        );
    }

    /**
     * 读取本地的视频资源
     */
    public static Cursor queryVideos(Context context, Uri videoUri) {
        // Uses the same album filter as queryPhotos, but against a caller-supplied video URI. The
        // projection has no ORIENTATION column, and readVideoItem treats an orientationIndex of -1
        // as 0.
        final String separator = " ";
        final String DIRECTORY_ROOT_PATH = Environment.DIRECTORY_DCIM + "/" + "Demo Gimbal".replace(separator, "_");

        // 从本地Uri中查询视频数据
        final String[] projection;
        final String selection;
        final String[] selectionArgs;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {// Android 10 及以上
            projection = new String[]{
                    MediaStore.Video.VideoColumns._ID,
                    MediaStore.Video.VideoColumns.DISPLAY_NAME,
                    MediaStore.Video.VideoColumns.DATA,
                    MediaStore.Video.VideoColumns.RELATIVE_PATH,
                    MediaStore.Video.VideoColumns.DISPLAY_NAME,
                    MediaStore.Video.VideoColumns.DATE_ADDED,
                    MediaStore.Video.VideoColumns.DATE_MODIFIED,
                    MediaStore.Video.VideoColumns.WIDTH,
                    MediaStore.Video.VideoColumns.HEIGHT,
                    MediaStore.Video.VideoColumns.DURATION,
                    MediaStore.Video.VideoColumns.SIZE,
            };
            // 按文件大小和相对路径过滤
            selection = "(" + MediaStore.Video.VideoColumns.SIZE + " > ?) AND ("
                    + MediaStore.Video.VideoColumns.RELATIVE_PATH + " LIKE ?)";
            // 只查询大小大于0、位于指定相册下的视频
            selectionArgs = new String[]{String.valueOf(0), DIRECTORY_ROOT_PATH + "/%"};
        } else {
            projection = new String[]{
                    MediaStore.Video.VideoColumns._ID,
                    MediaStore.Video.VideoColumns.DISPLAY_NAME,
                    MediaStore.Video.VideoColumns.DATA,
                    MediaStore.Video.VideoColumns.DISPLAY_NAME,
                    MediaStore.Video.VideoColumns.DATE_ADDED,
                    MediaStore.Video.VideoColumns.DATE_MODIFIED,
                    MediaStore.Video.VideoColumns.WIDTH,
                    MediaStore.Video.VideoColumns.HEIGHT,
                    MediaStore.Video.VideoColumns.DURATION,
                    MediaStore.Video.VideoColumns.SIZE,
            };
            // 按文件大小和绝对路径过滤
            selection = "(" + MediaStore.Video.VideoColumns.SIZE + " > ?) AND ("
                    + MediaStore.Video.VideoColumns.DATA + " LIKE ?)";
            // 只查询大小大于0、位于指定相册下的视频
            File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + "Demo Gimbal".replace(separator, "_"));
            String rootPath = file.getAbsolutePath() + File.separator + "%";
            selectionArgs = new String[]{String.valueOf(0), rootPath};
        }
        // The caller must close the returned cursor; run closes it at the end of each branch that
        // uses it.
        return context.getContentResolver().query(
                videoUri,
                projection,
                selection,
                selectionArgs,
                MediaStore.Video.VideoColumns.DATE_ADDED + " DESC"
        );
    }

    /**
     * 使用查询媒体结果构建需要的视频资源
     *
     * @param videoCursorReader 视频预查对象
     * @param cursor            媒体查询结果指针
     * @return 视频资源
     */
    public static GalleryVideoItem readVideoItem(VideoCursorReader videoCursorReader, Cursor cursor) {
        // Reads the cursor's current row, so the caller must already have positioned it. Column
        // positions come from the reader rather than being looked up here.
        final int fileId = cursor.getInt(videoCursorReader.idIndex);
        final String fileName = cursor.getString(videoCursorReader.nameIndex);
        final String absolutePath = cursor.getString(videoCursorReader.dataIndex);
        final String relativePath = cursor.getString(videoCursorReader.pathIndex);
        // DATE_ADDED is stored in seconds and is converted to milliseconds, so 1,000 becomes
        // 1,000,000. The mode-3 merge compares these values against photo dates built the same
        // way.
        final long addedDate = cursor.getLong(videoCursorReader.createTimeIndex) * 1000L;
        final int width = cursor.getInt(videoCursorReader.widthIndex);
        final int height = cursor.getInt(videoCursorReader.heightIndex);
        // An index of -1 marks a column absent from the projection, so orientation falls back to
        // 0.
        final int orientation = videoCursorReader.orientationIndex == -1 ? 0 : cursor.getInt(videoCursorReader.orientationIndex);
        final long duration = cursor.getLong(videoCursorReader.durationIndex);
        // 32 is the type code given to video items. Photos get 17, and other code tells the two
        // apart by testing for 17.
        GalleryVideoItem item = new GalleryVideoItem(32, fileId, fileName, absolutePath, relativePath, addedDate);
        item.width = width;
        item.height = height;
        item.orientation = orientation;
        item.duration = duration;
        // 补齐视频的宽、高和旋转角度
        MediaMetadataRetriever retriever = null;
        // The inner catch handles Exceptions, including NumberFormatException from parseInt. It
        // logs and falls through to the release below with whatever fields were already set, so a
        // width read from metadata can sit beside a cursor height. The outer catch only sees
        // non-Exception Throwables; it releases the retriever and rethrows them.
        try {
            try {
                retriever = new MediaMetadataRetriever();
                retriever.setDataSource(absolutePath);
                String metaWidth = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String metaHeight = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                String metaRotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                if (metaWidth != null) {
                    item.width = Integer.parseInt(metaWidth);
                }
                if (metaHeight != null) {
                    item.height = Integer.parseInt(metaHeight);
                }
                if (metaRotation != null) {
                    item.orientation = Integer.parseInt(metaRotation);
                }
                // Released on the success path before returning; the release block further down
                // runs only after the inner catch has logged a failure.
                retriever.release();
                return item;
            } catch (Exception e) {
                Log.w("GalleryItem", "GalleryVideoItem: load failed, " + e.getMessage());
            }
        } catch (Throwable t) {
            // 出现错误时同样释放资源后再抛出
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            throw t;
        }
        // Reached only after a logged failure, and the item is still returned with cursor or
        // partly updated values.
        if (retriever != null) {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return item;
    }

    /**
     * 使用查询媒体结果构建需要的照片资源
     *
     * @param cursorReader 照片预查对象
     * @param cursor       媒体查询结果指针
     * @return 照片资源
     */
    public static GalleryPhotoItem readPhotoItem(PhotoCursorReader cursorReader, Cursor cursor) {
        // Reads only cursor values, with no file metadata lookup unlike videos. Before API 29
        // pathIndex equals dataIndex, so relativePath holds the absolute path.
        final int fileId = cursor.getInt(cursorReader.idIndex);
        final String fileName = cursor.getString(cursorReader.nameIndex);
        final String absolutePath = cursor.getString(cursorReader.dataIndex);
        final String relativePath = cursor.getString(cursorReader.pathIndex);
        final long addedDate = cursor.getLong(cursorReader.createTimeIndex) * 1000L;
        final int width = cursor.getInt(cursorReader.widthIndex);
        final int height = cursor.getInt(cursorReader.heightIndex);
        final int orientation = cursor.getInt(cursorReader.orientationIndex);
        // 17 is the photo type code that removeGalleryItems and the thumbnail fetcher test for.
        GalleryPhotoItem item = new GalleryPhotoItem(17, fileId, fileName, absolutePath, relativePath, addedDate);
        item.width = width;
        item.height = height;
        item.orientation = orientation;
        return item;
    }

    public static void removeGalleryItems(Activity activity, List<GalleryItem> items) {
        // Does nothing for a null activity or a null or empty list.
        if (activity == null) {
            return;
        }
        if (items == null || items.size() <= 0) {
            return;
        }
        ContentResolver cr = activity.getContentResolver();
        // On API 30+ all URIs go into one system delete request that the user must confirm.
        // Nothing is deleted here, and the outcome comes back to the activity's onActivityResult
        // with request code 558.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            List<Uri> uriList = new ArrayList<>();
            Uri mediaUri;
            for (GalleryItem galleryItem : items) {
                Log.d(LOG_TAG, "removeGalleryItems: " + galleryItem);
                // Any type other than 17 is treated as a video.
                if (galleryItem.type == 17) {
                    mediaUri = MediaUtils.getImageContentUri(galleryItem.id);
                } else {
                    mediaUri = MediaUtils.getVideoContentUri(galleryItem.id);
                }
                uriList.add(mediaUri);
                Log.d(LOG_TAG, "removeGalleryItems: " + mediaUri);
            }
            // A failure to create or launch the request is only printed, so the caller learns
            // nothing and no item is removed.
            try {
                // 创建删除请求
                PendingIntent pendingIntent = MediaStore.createDeleteRequest(cr, uriList);
                // 请求用户确认删除
                activity.startIntentSenderForResult(pendingIntent.getIntentSender(), 558, null, 0, 0, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Below API 30 each item is handled on its own, so one failure does not stop the rest
            // of the list.
            for (GalleryItem galleryItem : items) {
                Uri mediaUri;
                if (galleryItem.type == 17) {
                    mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else {
                    mediaUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                }
                try {
                    // The row is removed by _id first. The delete count is ignored, so the file
                    // deletion below runs even if no row matched.
                    cr.delete(mediaUri, "_id=?", new String[]{String.valueOf(galleryItem.id)});
                    File file = new File(galleryItem.path);
                    // A file that is already gone counts as a success; only a failed delete of an
                    // existing file skips the success log.
                    if (file.exists()) {
                        boolean deleteSuccess = file.exists() && file.delete();
                        if (!deleteSuccess) {
                            Log.d(LOG_TAG, "removeGalleryItems: delete failed!");
                            continue;
                        }
                    }
                    Log.d(LOG_TAG, "removeGalleryItems: delete success!");
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(LOG_TAG, "removeGalleryItems: delete error!");
                }
            }
        }
    }

    /**
     * Blocks the calling thread until the new scan has begun. It returns early without scanning
     * when media reading is not supported. A running scan is first asked to stop, and its final
     * notifyAll ends the first wait.
     */
    public final void start() {
        MediaFileUtils.logDebug(LOG_TAG, "start: E");
        synchronized (lock) {
            if (!PermissionManager.isSupportReadingMedias()) {
                MediaFileUtils.logError(LOG_TAG, "start: failed! permission not grant!");
                return;
            }
            if (scanning) {
                // arrange to stop current scan and wait for it to finish
                stopNow = true;
                try {
                    // wait releases lock, which lets the worker reach its final synchronized
                    // block, clear scanning and notify.
                    lock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // A shut-down or missing executor is replaced, so start works again after an external
            // shutdown.
            if (executor == null || executor.isShutdown()) {
                executor = Executors.newFixedThreadPool(1);
            }
            // kick-off a new scan
            stopNow = false;
            // lock is still held here, so the notify at the start of run cannot fire before the
            // wait below begins listening.
            executor.execute(this);
            try {
                // Woken by run once scanning is true. For example, a second start call then sees
                // scanning and stops this scan first.
                lock.wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        MediaFileUtils.logDebug(LOG_TAG, "start: X");
    }

    /**
     * Stops any running scan and blocks until it ends; it returns at once when idle. The executor
     * stays alive for later start calls.
     */
    public final void awaitIdle() {
        synchronized (lock) {
            if (scanning) {
                // 停止当前扫描，等待结束
                stopNow = true;
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reads stopNow under lock so a request made on another thread becomes visible to the worker.
     * It is polled once per item, so a stop takes effect between items, not during one.
     */
    public final boolean isStopRequested() {
        boolean stop;
        synchronized (lock) {
            if (stopNow) {
                Log.d(LOG_TAG, "checkStop: stop now");
            }
            stop = stopNow;
        }
        return stop;
    }

    @Override
    public final void run() {
        int mWorkMode = workMode;
        // stopNow is read here without the lock, and only for the debug message.
        final String msg = "run: E isStopNow = " + stopNow + "; workMode = " + mWorkMode + ";";
        MediaFileUtils.logDebug(LOG_TAG, msg);
        // Marks the scan as running and wakes the start call that is waiting right after execute.
        synchronized (lock) {
            scanning = true;
            lock.notify();
        }
        // A snapshot is used for the start signal only; later posts re-read the field for each
        // item.
        final GalleryFragment fragment = this.fragment;
        if (fragment != null) {
            MediaFileUtils.logDebug("GalleryFragment", "onGalleryScanStart: ");
            // signal start of scan
            fragment.mainHandler.post(new GalleryUpdateTask(fragment, 3));
        }

        // workMode is read again here, so this value, not the one in the log, picks the branch.
        mWorkMode = workMode;
        if (mWorkMode == 1) {
            Cursor cursor = queryPhotos();
            if (cursor != null) {
            // On an empty cursor moveToFirst has no row to go to; the loop below guards on
            // numberOfItems so no row is read then.
            cursor.moveToFirst();

            // Indices start at -1 and are then resolved from the cursor. Every resolved column is
            // in the query's projection for the running API level.
            PhotoCursorReader cursorReader = new PhotoCursorReader();
            cursorReader.idIndex = -1;
            cursorReader.nameIndex = -1;
            cursorReader.pathIndex = -1;
            cursorReader.sizeIndex = -1;
            cursorReader.createTimeIndex = -1;
            cursorReader.modTimeIndex = -1;
            cursorReader.widthIndex = -1;
            cursorReader.heightIndex = -1;
            cursorReader.orientationIndex = -1;
            cursorReader.dataIndex = -1;
            cursorReader.idIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
            cursorReader.nameIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME);
            cursorReader.dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                cursorReader.pathIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.RELATIVE_PATH);
            } else {
                // Without RELATIVE_PATH the absolute DATA column is reused, which matches what
                // readPhotoItem documents.
                cursorReader.pathIndex = cursorReader.dataIndex;
            }
            cursorReader.sizeIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE);
            cursorReader.createTimeIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED);
            cursorReader.modTimeIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED);
            cursorReader.widthIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.WIDTH);
            cursorReader.heightIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.HEIGHT);
            cursorReader.orientationIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.ORIENTATION);
            cursor.getCount();
            int numberOfItems = cursor.getCount();
            MediaFileUtils.logDebug(LOG_TAG, "run: cursorReader = " + cursorReader + ", count = " + numberOfItems);
            // Ends on a stop request, on an empty cursor, or when moveToNext passes the last row.
            // A row that throws is skipped silently, and the loop moves on to the next row.
            while (!isStopRequested() && numberOfItems != 0) {
                GalleryPhotoItem item = null;
                try {
                    item = readPhotoItem(cursorReader, cursor);
                    // The fragment is re-read for every item, so detaching it mid-scan stops
                    // delivery right away while the scan runs on.
                    GalleryFragment currentFragment = this.fragment;
                    if (currentFragment != null) {
                        currentFragment.postGalleryItem(item);
                    }
                } catch (Exception e) {
                    // do nothing
                }
                if (!cursor.moveToNext()) {
                    break;
                }
            }
            // The cursor is closed both on normal end and after a stop request.
            cursor.close();
            }
        } else if (mWorkMode == 2) {
            Cursor cursor = queryVideos(context, FilePathUtils.getVideoContentUri());
            if (cursor != null) {
            cursor.moveToFirst();

            // The reader is built from the open cursor, and readVideoItem uses its column
            // positions for every row.
            VideoCursorReader cursorReader = new VideoCursorReader(cursor);
            MediaFileUtils.logDebug(LOG_TAG, "run: cursorReader = " + cursorReader + ", getCount = " + cursor.getCount());
            // Same shape as the photo loop, except getCount is queried again on each iteration.
            while (!isStopRequested() && cursor.getCount() != 0) {
                GalleryVideoItem item = null;
                try {
                    item = readVideoItem(cursorReader, cursor);
                    GalleryFragment currentFragment = this.fragment;
                    if (currentFragment != null) {
                        currentFragment.postGalleryItem(item);
                    }
                } catch (Exception e) {
                    // do nothing
                }
                if (!cursor.moveToNext()) {
                    break;
                }
            }
            cursor.close();
            }
        } else if (mWorkMode == 3) {
            // Mode 3 queries both sources. When either query returns null, nothing is scanned in
            // this mode.
            Cursor mCursorPhoto = queryPhotos();
            Cursor mCursorVideo = queryVideos(context, FilePathUtils.getVideoContentUri());
            if (mCursorPhoto != null && mCursorVideo != null) {
            mCursorPhoto.moveToFirst();
            mCursorVideo.moveToFirst();
            // Photo
            int photo_columnIndex_id = mCursorPhoto.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
            int photo_columnIndex_displayName = mCursorPhoto.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME);
            int photo_columnIndex_data = mCursorPhoto.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            int photo_columnIndex_relativePath = photo_columnIndex_data;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                photo_columnIndex_relativePath = mCursorPhoto.getColumnIndexOrThrow(MediaStore.Images.Media.RELATIVE_PATH);
            }
            int photo_columnIndex_size = mCursorPhoto.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE);
            int photo_columnIndex_dateAdded = mCursorPhoto.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED);
            int photo_columnIndex_dateModified = mCursorPhoto.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED);
            int photo_columnIndex_width = mCursorPhoto.getColumnIndexOrThrow(MediaStore.Images.Media.WIDTH);
            int photo_columnIndex_height = mCursorPhoto.getColumnIndexOrThrow(MediaStore.Images.Media.HEIGHT);
            int photo_columnIndex_orientation = mCursorPhoto.getColumnIndexOrThrow(MediaStore.Images.Media.ORIENTATION);
            int numberOfItems = mCursorPhoto.getCount();
            boolean photoEmpty = numberOfItems == 0;
            // Video
            VideoCursorReader cursorReader = new VideoCursorReader(mCursorVideo);
            boolean videoEmpty = cursorReader.empty;
            // readEOF means photos are exhausted; an empty photo cursor starts out exhausted.
            boolean readEOF = photoEmpty;
            GalleryVideoItem videoItem = null;
            GalleryPhotoItem photoItem = null;
            // Loop
            while (true) {
                if (isStopRequested()) {
                    break;
                }
                // A video item is built, with its metadata lookup, only when no video is pending.
                // Unlike the single-mode loops, an exception here is not caught.
                if (!videoEmpty && videoItem == null) {
                    videoItem = readVideoItem(cursorReader, mCursorVideo);
                }
                if (!readEOF && photoItem == null) {
                    // The photo row is read inline, the same way readPhotoItem does, using indices
                    // resolved once above.
                    final int mediaId = mCursorPhoto.getInt(photo_columnIndex_id);
                    final String fileName = mCursorPhoto.getString(photo_columnIndex_displayName);
                    final String absolutePath = mCursorPhoto.getString(photo_columnIndex_data);
                    final String relativePath = mCursorPhoto.getString(photo_columnIndex_relativePath);
                    final long addedDate = mCursorPhoto.getLong(photo_columnIndex_dateAdded) * 1000L;
                    final int width = mCursorPhoto.getInt(photo_columnIndex_width);
                    final int height = mCursorPhoto.getInt(photo_columnIndex_height);
                    final int orientation = mCursorPhoto.getInt(photo_columnIndex_orientation);
                    photoItem = new GalleryPhotoItem(17, mediaId, fileName, absolutePath, relativePath, addedDate);
                    photoItem.width = width;
                    photoItem.height = height;
                    photoItem.orientation = orientation;
                }
                if (videoItem != null && photoItem != null) {
                    // 按添加时间倒序合并照片和视频
                    if (videoItem.dateAdded <= photoItem.dateAdded) {
                        GalleryFragment currentFragment = this.fragment;
                        if (currentFragment != null) {
                            currentFragment.postGalleryItem(photoItem);
                        }
                        photoItem = null;
                        readEOF = false;
                        try {
                            // moveToNext returning false marks photos as exhausted.
                            readEOF = !mCursorPhoto.moveToNext();
                        } catch (Exception e) {
                            // do nothing
                        }
                    } else {
                        GalleryFragment currentFragment = this.fragment;
                        if (currentFragment != null) {
                            currentFragment.postGalleryItem(videoItem);
                        }
                        videoItem = null;
                        try {
                            videoEmpty = !mCursorVideo.moveToNext();
                        } catch (Exception e) {
                            videoEmpty = true;
                        }
                        // Keeps the reader's flag matching videoEmpty.
                        cursorReader.empty = videoEmpty;
                    }
                } else if (videoItem != null) {
                    GalleryFragment currentFragment = this.fragment;
                    if (currentFragment != null) {
                        currentFragment.postGalleryItem(videoItem);
                    }
                    videoItem = null;
                    try {
                        videoEmpty = !mCursorVideo.moveToNext();
                    } catch (Exception e) {
                        videoEmpty = true;
                    }
                    cursorReader.empty = videoEmpty;
                } else if (photoItem != null) {
                    GalleryFragment currentFragment = this.fragment;
                    if (currentFragment != null) {
                        currentFragment.postGalleryItem(photoItem);
                    }
                    photoItem = null;
                    readEOF = false;
                    try {
                        readEOF = !mCursorPhoto.moveToNext();
                    } catch (Exception e) {
                        // do nothing
                    }
                } else {
                    // Nothing is pending, which happens when both sources were empty from the
                    // start.
                    break;
                }
                // Leaves right after posting the last item once both sources are done, so no
                // further round is run.
                if (readEOF && videoEmpty) {
                    break;
                }
            }
            mCursorPhoto.close();
            mCursorVideo.close();
            }
        }
        // Only logs the end of the scan; unlike the start, no update task is posted to the
        // fragment.
        final GalleryFragment afragment = this.fragment;
        if (afragment != null) {
            MediaFileUtils.logDebug("GalleryFragment", "onGalleryScanStop: ");
        }
        // Resets both flags for the next scan and wakes every waiter in start or awaitIdle.
        synchronized (lock) {
            scanning = false;
            stopNow = false;
            lock.notifyAll();
        }
        MediaFileUtils.logDebug(LOG_TAG, "run: X");
    }
}
