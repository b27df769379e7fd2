package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import app.gallery.GalleryFragment;
import app.gallery.StandInMediaStore;
import com.calvetec.camera2.camera.CaptureFile;
import com.calvetec.camera2.impl.CaptureResultHandler;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import com.velronor.moudle.photo.bean.GalleryItem;
import com.velronor.moudle.photo.ui.GalleryActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Journey: camera -> take a photo -> the album button shows it -> the album button opens the gallery, which lists it.
 * On a phone the camera writes its photo under the app's own folder (Android/data/<pkg>/files/DCIM/...), and
 * CameraMediaHelper.publishMediaFile copies it into the shared media store; the path it hands back goes to the album
 * button. Robolectric's app folder has no "/files" in it, so the photo here is written at the phone's layout.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureToGalleryJourneyTest {

    /** The system's media store as a phone keeps it: an inserted item is a file at <storage>/<RELATIVE_PATH><name>. */
    public static class PhoneMediaStore extends StandInMediaStore {
        static File storage() {
            return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getParentFile();
        }

        static void installPhone() {
            images.clear();
            videos.clear();
            Robolectric.buildContentProvider(PhoneMediaStore.class).create("media");
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            boolean image = uri.getPath().contains("/images/");
            String relative = values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH);
            if (!relative.endsWith("/")) relative += "/";
            File file = new File(new File(storage(), relative), values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
            file.getParentFile().mkdirs();
            long id = (image ? 1 : 100) + images.size() + videos.size();
            Map<String, Object> row = new java.util.HashMap<>();
            row.put(MediaStore.MediaColumns._ID, id);
            row.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
            row.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
            row.put(MediaStore.MediaColumns.RELATIVE_PATH, relative);
            row.put(MediaStore.MediaColumns.MIME_TYPE, values.getAsString(MediaStore.MediaColumns.MIME_TYPE));
            row.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000L);
            row.put(MediaStore.MediaColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000L);
            row.put(MediaStore.MediaColumns.WIDTH, 40);
            row.put(MediaStore.MediaColumns.HEIGHT, 30);
            row.put(MediaStore.MediaColumns.ORIENTATION, 0);
            row.put(MediaStore.MediaColumns.SIZE, 0L);
            row.put("uri", uri.buildUpon().appendPath(String.valueOf(id)).build());
            (image ? images : videos).add(row);
            // what the store's file descriptor writes to (Robolectric's descriptors need java.io opened on JDK 17)
            shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStreamSupplier((Uri) row.get("uri"), () -> {
                try {
                    return new FileOutputStream(file);
                } catch (java.io.FileNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            });
            return (Uri) row.get("uri");
        }

        private static Map<String, Object> rowOf(Uri uri) {
            List<Map<String, Object>> all = new ArrayList<>(images);
            all.addAll(videos);
            for (Map<String, Object> row : all) if (uri.equals(row.get("uri"))) return row;
            return null;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            File file = new File((String) rowOf(uri).get(MediaStore.MediaColumns.DATA));
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            Map<String, Object> row = rowOf(uri);
            row.put(MediaStore.MediaColumns.SIZE, new File((String) row.get(MediaStore.MediaColumns.DATA)).length());
            return 1;
        }

        /** The gallery's "RELATIVE_PATH LIKE ?" as SQL reads it ('_' one character, '%' any). */
        @Override
        public android.database.Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
                List<Map<String, Object>> rows = new ArrayList<>(images);
            rows.addAll(videos);
            String pattern = null;
            if (selection != null && selection.contains(MediaStore.MediaColumns.RELATIVE_PATH) && args != null) {
                pattern = args[args.length - 1].replace(".", "\\.").replace("_", ".").replace("%", ".*");
            }
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection == null ? new String[] {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA} : projection);
            String path = uri.getPath() == null ? "" : uri.getPath();
            for (Map<String, Object> row : rows) {
                boolean image = images.contains(row);
                if (image && !(path.contains("/images/") || path.contains("/file"))) continue;
                if (!image && !(path.contains("/video/") || path.contains("/file"))) continue;
                if (pattern != null && !String.valueOf(row.get(MediaStore.MediaColumns.RELATIVE_PATH)).matches(pattern)) continue;
                if (selection != null && selection.contains(MediaStore.MediaColumns.SIZE) && ((Number) row.get(MediaStore.MediaColumns.SIZE)).longValue() <= 0) continue;
                if (projection == null) projection = new String[] {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA};
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
                cursor.addRow(values);
            }
            return cursor;
        }
    }

    @Test
    public void aPhotoTakenShowsOnTheAlbumButtonAndInTheGallery() throws Exception {
        Application app = CameraScreenTest.addBackCamera();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO);
        PhoneMediaStore.installPhone();
        com.calvetec.hohempro.view.PermissionManager.checkAllPermissions(app);
        logging.PreferencesUtils.putBooleanPref(app, "KEY_STANDARD_GUIDE", true);
        CameraActivityKt camera = CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class));

        // the photo as CameraPresenter.processBitmap writes it on a phone: <app files>/DCIM/<folder>/IMG_....jpg
        File dir = new File(app.getExternalFilesDir(null), "files/DCIM/" + com.calvetec.hohempro.baselib.utils.FilePathUtils.dcimFolderName);
        dir.mkdirs();
        File photo = new File(dir, "IMG_20260101_120000.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        new CaptureResultHandler(camera.getMCameraPresenter()).handleCaptureFile(new CaptureFile(40, 30, "picture", photo.getAbsolutePath()));
        for (int i = 0; i < 100 && PhoneMediaStore.images.isEmpty(); i++) {
            Thread.sleep(50);
            CameraScreenTest.idle(camera);
        }
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            CameraScreenTest.idle(camera);
        }
        assertEquals(1, PhoneMediaStore.images.size());
        String stored = (String) PhoneMediaStore.images.get(0).get(MediaStore.MediaColumns.DATA);
        // the album button shows the photo just taken
        android.graphics.drawable.Drawable shown = camera.mBottomView.albumButton.getDrawable();
        assertTrue("album button: " + shown + ", photo kept at " + stored, shown != null
                && shadowOf(shown).getCreatedFromResId() != com.velronor.moudle.camera.R.mipmap.ic_camera_album);
        assertEquals(stored, logging.PreferencesUtils.getStringPref(app, "NEW_THUMBNAIL", null));

        // the album button opens the gallery, which lists the photo
        camera.mBottomView.albumButton.performClick();
        Intent next = shadowOf(camera).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), next.getComponent().getClassName());
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, next).setup().get();
        GalleryFragment fragment = (GalleryFragment) gallery.getSupportFragmentManager().findFragmentById(com.jalsanor.gopro.R.id.gallery_fragment_container);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 200 && names.isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            for (Object row : fragment.adapterItems) if (row instanceof GalleryItem) names.add(new File(((GalleryItem) row).path).getName());
        }
        assertEquals(List.of(photo.getName()), names);
    }
}
