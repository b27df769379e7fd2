/*
 * Fragment that shows videos in a three-column grid, loaded by LoadPhotosTask once both storage
 * permissions are granted. A selection mode offers a bottom bar that can cancel the selection or
 * delete the checked videos. On API 30 and above, deletion goes through a MediaStore delete
 * request and finishes in onActivityResult when a VIDEO_ACT_REQUEST album event arrives; below API
 * 30, files are deleted directly. videoList is shared with the adapter, so each change to it is
 * followed by notifyDataSetChanged or a posted FragmentAdapterRefresher.
 */
package app.gallery;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.a_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bf.LoggingBase;
import app.photo.adapter.VideoAdapter;
import com.velronor.moudle.photo.R;
import com.velronor.moudle.photo.bean.VideoInfo;
import com.calvetec.hohempro.baselib.bean.UpdateAlbumType;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;
import app.task.LoadPhotosTask;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class VideoListFragment extends LoggingBase implements View.OnClickListener {
    /**
     * Inflated once and reused across onCreateView calls.
     */
    public View rootView;
    public RecyclerView recyclerView;
    public RelativeLayout noVideoLayout;
    public RelativeLayout bottomLayout;
    public RelativeLayout closeLayout;
    public RelativeLayout deleteLayout;
    public TextView chooseNumberText;
    public VideoAdapter adapter;
    //原始数据
    public final ArrayList<VideoInfo> videoList = new ArrayList<>();
    //选择数据
    public final ArrayList<VideoInfo> selectedList = new ArrayList<>();
    //选择项的下标
    public final ArrayList<Integer> checkedPositions = new ArrayList<>();
    public a_2 handler;

    public static final int INITIAL_MODE = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // On reuse, the cached view is detached from its old parent, because Android will not add
        // a view that already has a parent. initView still runs every time, replacing handler and
        // adapter.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_pro_video, null);
        } else {
            ViewGroup vg = (ViewGroup) rootView.getParent();
            if (vg != null) {
                vg.removeView(rootView);
            }
        }
        initView(rootView);

        return rootView;
    }


    @SuppressLint({"NotifyDataSetChanged"})
    private void initView(View view) {
        a_2 weakHandler = new a_2(2);
        weakHandler.I = new WeakReference<>(this);
        handler = weakHandler;
        recyclerView = view.findViewById(R.id.recyclerView);
        noVideoLayout = view.findViewById(R.id.rl_not_video);
        bottomLayout = view.findViewById(R.id.rl_bottom);
        closeLayout = view.findViewById(R.id.rl_close);
        ImageView delImage = view.findViewById(R.id.iv_del_image);
        chooseNumberText = view.findViewById(R.id.tv_choose_number);
        deleteLayout = view.findViewById(R.id.rl_del);
        ImageView deleteIcon = view.findViewById(R.id.iv_del);


        closeLayout.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(view.getContext(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        VideoAdapter videoAdapter = new VideoAdapter();
        new ArrayList<>();
        videoAdapter.inDeleteMode = false;
        // The adapter holds videoList itself, not a copy, so changing videoList and then notifying
        // the adapter is how the grid updates.
        videoAdapter.items = videoList;
        videoAdapter.listener = this;
        adapter = videoAdapter;
        recyclerView.setAdapter(videoAdapter);
        checkStoragePermission();
    }


    /**
     * Needs both read and write external storage; if either is missing, nothing is loaded and no
     * permission is requested here. context is inherited from LoggingBase.
     */
    public void checkStoragePermission() {
        boolean hasReadExternalStorage;
        boolean hasWriteExternalStorage;
        PackageManager packageManager = context.getPackageManager();
        int readExternalStoragePermission = packageManager.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, context.getPackageName());//授权则返回0
        hasReadExternalStorage = readExternalStoragePermission == PackageManager.PERMISSION_GRANTED;
        int writeExternalStoragePermission = packageManager.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, context.getPackageName());//授权则返回0
        hasWriteExternalStorage = writeExternalStoragePermission == PackageManager.PERMISSION_GRANTED;

        if (hasReadExternalStorage && hasWriteExternalStorage) {
            LoadPhotosTask loadPhotosTask = new LoadPhotosTask(this, 3);
            loadPhotosTask.execute();
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_close) {//退出选择模式
            bottomLayout.setVisibility(View.GONE);
            adapter.inDeleteMode = false;
            // The counter text is reset only when something was selected, but every item's
            // selected flag is cleared either way.
            if (selectedList.size() > 0) {
                selectedList.clear();
                updateSelectionText(0);
            }
            for (int i = 0; i < videoList.size(); i++) {
                videoList.get(i).selected = false;
            }
            adapter.notifyDataSetChanged();
        } else if (v.getId() == R.id.rl_del) {
            adapter.inDeleteMode = false;
            bottomLayout.setVisibility(View.GONE);
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {//如果API等级大于等于30
                ArrayList<Uri> filResult = new ArrayList<>(); //被选中的文件集合
                // checkedPositions holds indices into videoList. Their Uris form the system delete
                // request, and an empty selection sends no request.
                for (Integer integer : checkedPositions) {
                    filResult.add(videoList.get(integer).uri);
                }
                if (filResult.size() > 0) {
                    PendingIntent pendingIntent = MediaStore.createDeleteRequest(context.getContentResolver(), filResult);
                    try {
                        IntentSender intentSender = pendingIntent.getIntentSender();
                        // The request is started on the activity with code 10003. The fragment's
                        // cleanup runs when onGetMessage receives VIDEO_ACT_REQUEST and calls
                        // onActivityResult with that code.
                        getActivity().startIntentSenderForResult(intentSender, 10003, null, 0, 0, 0);
                    } catch (IntentSender.SendIntentException ignored) {
                    }
                }
            } else { //如果API等级低于30
                Log.i("q", "deleteFile2: " + checkedPositions.size());
                ArrayList<VideoInfo> integers = new ArrayList<>();
                // Only checked items still flagged as selected are deleted. Only those whose file
                // existed and was deleted are removed from MediaStore and collected.
                for (Integer checkedPosition : checkedPositions) {
                    VideoInfo info = videoList.get(checkedPosition);
                    if (info.selected) {
                        File file = new File(info.path);
                        if (file.exists() && file.delete()) {
                            UiAudioHelper.deleteFromMediaStore(context.getContentResolver(), new File(info.path));
                            integers.add(info);
                        }
                    }
                }
                // Removal waits until after the loop, so the indices in checkedPositions keep
                // pointing at the right items while the loop runs.
                for (VideoInfo integer : integers) {
                    videoList.remove(integer);
                }

                handler.post(new FragmentAdapterRefresher(this, 0));
            }
        }
    }

    @Override
    public void onGetMessage(UpdateAlbumType updateAlbumType) {
        Log.i("UpdateAlbumTypeLog", "updateAlbumType : " + updateAlbumType);
        // A VIDEO event empties a non-empty list when the adapter exists and refreshes it, then
        // reloads through the permission check.
        if (updateAlbumType == UpdateAlbumType.VIDEO) {
            if (adapter != null) {
                if (videoList.size() > 0) {
                    videoList.clear();
                    adapter.notifyDataSetChanged();
                }
            }
            checkStoragePermission();
        } else if (updateAlbumType == UpdateAlbumType.VIDEO_ACT_REQUEST) {
            // The result code 200 and null data have no effect there, because onActivityResult
            // switches only on the request code.
            onActivityResult(10003, 200, null);
        }
    }



    /**
     * Zero shows the unselected text. Any other value shows the chosen prefix, selectedList.size()
     * and the item suffix, so the count comes from selectedList rather than from the argument.
     */
    public void updateSelectionText(int selectedSize) {
        if (selectedSize == 0) {
            chooseNumberText.setText(context.getString(R.string.unChooseed));
        } else {
            String text = context.getString(R.string.chooseed) + selectedList.size() + context.getString(R.string.item);
            chooseNumberText.setText(text);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode , resultCode , data);
        Log.i("resultTextLog", " fragment  startIntentSenderForResult ");
        // Request codes other than 10003 only reach the superclass.
        switch (requestCode) {
            case 10003 -> {
                // The first pass clears the selected flag on every checked item and records the
                // indices whose file no longer exists.
                ArrayList<Integer> removeIndexListM = new ArrayList<>();
                for (Integer integer : checkedPositions) {
                    VideoInfo video = videoList.get(integer);
                    video.selected = false;
                    File f = new File(video.path);
                    Log.d("q", "deleteFile2: file.getAbsolutePath "+f.getAbsolutePath());
                    if (!f.exists()) {
                        removeIndexListM.add(integer);

                    }
                }
                Log.d("q", "deleteFile2: recordList "+removeIndexListM.size());
                // Indices are turned into objects before any removal, so removing one item does
                // not shift the positions of the others. For example, checkedPositions [1, 4] with
                // both files gone yields two VideoInfo objects, and removing both shrinks
                // videoList by two. If the user declined the request, the files still exist and
                // nothing is removed.
                ArrayList<VideoInfo> removeList = new ArrayList<>();
                for (Integer integer : removeIndexListM) {
                    VideoInfo info = videoList.get(integer);
                    Log.d("q", "deleteFile2: "+info);

                    Log.d("q", "deleteFile2: isSelected "+info.selected+", "+ integer + ", " + info.path);
                    removeList.add(info);
                    Log.d("q", "deleteFile2: exists "+new File(info.path).exists());

                }
                for (VideoInfo removeVideoInfo : removeList) {
                    removeVideoInfo.selected = false;
                    File file = new File(removeVideoInfo.path);
                    Log.d("q", "onActivityResult: " + removeVideoInfo.path);
                    if (!file.exists()) {
                        Log.d("q", "onActivityResult: " + removeVideoInfo.path);
                        videoList.remove(removeVideoInfo);
                    }
                }

                // Selection state is cleared whatever the outcome, and then a
                // FragmentAdapterRefresher is posted to handler.
                selectedList.clear();
                checkedPositions.clear();
                handler.post(new FragmentAdapterRefresher(this, 1));

            }
        }
    }
}
