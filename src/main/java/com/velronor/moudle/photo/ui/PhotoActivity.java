package com.velronor.moudle.photo.ui;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.l_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvetec.hohempro.baselib.base.BaseLibActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.velronor.moudle.photo.R;
import com.velronor.moudle.photo.bean.PhotoItem;
import com.velronor.moudle.photo.view.LayoutTopBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import app.photo.adapter.FolderListAdapter;
import app.photo.model.FolderInfo;
import app.photo.selection.PhotoSelector;
import callback.CompletionCallback;
import photo.gallery.GridController;
import photo.gallery.MonthGalleryView;

/**
 * Picks photos from the device: the photos of one folder shown by day, month or year (pinch to switch),
 * a folder sheet opened from the title, and a strip of the photos selected so far.
 */
public class PhotoActivity extends BaseLibActivity {

    /** The zoom levels of the photo grid; PhotoZoomListener reads the ordinals (0 the year page, 1 the month grid). */
    public enum ViewType {
        YEAR, MONTH, DAY
    }

    /** The photos of the folder on screen, grouped by date for the pages. */
    public static final class FolderPhotos {
        public final ArrayList<PhotoItem> photos = new ArrayList<>();
        public FolderInfo folder;

        public void setFolder(FolderInfo folder) {
            this.folder = folder;
            photos.clear();
            if (folder != null && folder.getPhotos() != null) {
                for (Object o : folder.getPhotos()) {
                    PhotoItem item = (PhotoItem) o;
                    photos.add(item);
                }
            }
        }

        /** Groups the photos by the date pattern (yyyy-MM-dd for days, yyyy-MM for months), newest first. */
        public LinkedHashMap<String, List<PhotoItem>> groupBy(String pattern, java.util.Map<PhotoItem, Long> takenAt) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            LinkedHashMap<String, List<PhotoItem>> grouped = new LinkedHashMap<>();
            for (PhotoItem item : photos) {
                Long time = takenAt.get(item);
                String key = format.format(new Date(time == null ? 0L : time));
                List<PhotoItem> list = grouped.get(key);
                if (list == null) {
                    list = new ArrayList<>();
                    grouped.put(key, list);
                }
                list.add(item);
            }
            return grouped;
        }
    }

    public Context context;
    public LayoutTopBar titleBar;
    public FrameLayout contentView;
    public PhotoSelector viewState;
    public final ArrayList<PhotoItem> selectedItems = new ArrayList<>();
    public final ArrayList<PhotoItem> selectedList = new ArrayList<>();
    public RecyclerView selectedRecyclerView;
    public SelectedAdapter selectedAdapter;
    public RecyclerView folderRecyclerView;
    public FolderListAdapter folderAdapter;
    public BottomSheetBehavior bottomSheetBehavior;
    public BottomSheetBehavior tabManager;
    public final FolderPhotos monthAdapter = new FolderPhotos();
    /** The time each photo was added. */
    public final java.util.IdentityHashMap<PhotoItem, Long> takenAt = new java.util.IdentityHashMap<>();
    public Object currentPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        float density = getResources().getDisplayMetrics().density;

        CoordinatorLayout root = new CoordinatorLayout(this);
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        root.addView(column, new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        titleBar = new LayoutTopBar(this);
        titleBar.setLayoutTopBarListener(new CompletionCallback(this));
        column.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        contentView = new FrameLayout(this);
        column.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        selectedRecyclerView = new RecyclerView(this);
        selectedRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        selectedAdapter = new SelectedAdapter(selectedList, (int) (64 * density));
        selectedRecyclerView.setAdapter(selectedAdapter);
        column.addView(selectedRecyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (72 * density)));

        TextView next = new TextView(this);
        next.setText(R.string.HH_Public_Next);
        next.setGravity(Gravity.CENTER);
        next.setPadding(0, (int) (12 * density), 0, (int) (12 * density));
        next.setOnClickListener(new l_2(this, 26));
        column.addView(next, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout sheet = new FrameLayout(this);
        sheet.setBackgroundColor(Color.WHITE);
        folderRecyclerView = new RecyclerView(this);
        folderRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        folderAdapter = new FolderListAdapter();
        folderAdapter.folderListener = new FolderSelectListener(this);
        folderAdapter.folders = new ArrayList();
        folderRecyclerView.setAdapter(folderAdapter);
        sheet.addView(folderRecyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        CoordinatorLayout.LayoutParams sheetParams = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (400 * density));
        bottomSheetBehavior = new BottomSheetBehavior();
        bottomSheetBehavior.setHideable(true);
        bottomSheetBehavior.setPeekHeight((int) (400 * density));
        sheetParams.setBehavior(bottomSheetBehavior);
        root.addView(sheet, sheetParams);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        tabManager = bottomSheetBehavior;
        setContentView(root);

        viewState = new PhotoSelector();
        viewState.photoActivity = this;
        viewState.galleryActivity = this;
        viewState.pickerActivity = this;
        viewState.selectedItems = selectedItems;
        viewState.itemMap = new LinkedHashMap();
        viewState.viewType = ViewType.MONTH;

        new Thread(this::loadFolders, "PhotoActivity-load").start();
    }

    /** Reads the device's images, newest first, into an "all photos" folder followed by one folder per bucket. */
    public void loadFolders() {
        ArrayList<PhotoItem> all = new ArrayList<>();
        LinkedHashMap<String, ArrayList<PhotoItem>> buckets = new LinkedHashMap<>();
        final java.util.IdentityHashMap<PhotoItem, Long> times = new java.util.IdentityHashMap<>();
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(0);
                    Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                    PhotoItem item = new PhotoItem(cursor.getString(1), cursor.getString(2), uri);
                    item.position = all.size();
                    all.add(item);
                    times.put(item, cursor.getLong(4) * 1000L);
                    String bucket = cursor.getString(3) == null ? "" : cursor.getString(3);
                    ArrayList<PhotoItem> list = buckets.get(bucket);
                    if (list == null) {
                        list = new ArrayList<>();
                        buckets.put(bucket, list);
                    }
                    list.add(item);
                }
            }
        } catch (Exception e) {
            // no readable media: the screen stays empty
        }
        final ArrayList<FolderInfo> folders = new ArrayList<>();
        folders.add(new FolderInfo(getString(R.string.HH_Album_All), all.isEmpty() ? null : all.get(0).path, all));
        for (java.util.Map.Entry<String, ArrayList<PhotoItem>> entry : buckets.entrySet()) {
            folders.add(new FolderInfo(entry.getKey(), entry.getValue().get(0).path, entry.getValue()));
        }
        runOnUiThread(() -> {
            if (isFinishing()) {
                return;
            }
            takenAt.clear();
            takenAt.putAll(times);
            folderAdapter.folders.clear();
            folderAdapter.folders.addAll(folders);
            folderAdapter.notifyDataSetChanged();
            FolderInfo first = folders.get(0);
            titleBar.setTvTitle("" + first.getName());
            monthAdapter.setFolder(first);
            switchViewType(ViewType.MONTH, 0);
        });
    }

    /** Shows the photos of the current folder at the given zoom level, scrolled to position. */
    public void switchViewType(ViewType type, int position) {
        viewState.viewType = type;
        View pageView;
        switch (type) {
            case DAY:
            case MONTH: {
                GridController page = new GridController(this, type == ViewType.DAY ? 0 : 1);
                page.zoomListener = new PhotoZoomListener(this);
                pageView = page.createView();
                page.adapter.viewState = viewState;
                page.callback = monthAdapter.groupBy(type == ViewType.DAY ? "yyyy-MM-dd" : "yyyy-MM", takenAt);
                page.onReady();
                if (position > 0) {
                    // position counts months; each month's rows are its header and its photos
                    int row = 0;
                    for (int s = 0; s < position && s < page.adapter.sectionCount(); s++) {
                        row += page.adapter.sectionItemCount(s) + 1;
                    }
                    page.monthView.scrollToPosition(row);
                }
                currentPage = page;
                break;
            }
            default: {
                MonthGalleryView page = new MonthGalleryView(this);
                page.host = new PhotoZoomListener(this);
                pageView = page.createView();
                page.callback = monthAdapter.groupBy("yyyy-MM", takenAt);
                page.onReady();
                if (position > 0) {
                    page.recyclerView.scrollToPosition(position);
                }
                currentPage = page;
                break;
            }
        }
        contentView.removeAllViews();
        contentView.addView(pageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The strip of selected photos. */
    public static final class SelectedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final List<PhotoItem> items;
        public final int size;

        public SelectedAdapter(List<PhotoItem> items, int size) {
            this.items = items;
            this.size = size;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
            params.setMargins(4, 4, 4, 4);
            imageView.setLayoutParams(params);
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PhotoItem item = items.get(position);
            ImageView imageView = (ImageView) holder.itemView;
            if (item.uri != null) {
                imageView.setImageURI(item.uri);
            } else if (item.path != null) {
                imageView.setImageURI(Uri.fromFile(new java.io.File(item.path)));
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
