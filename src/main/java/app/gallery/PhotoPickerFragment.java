/*
 * Shows the album's photos in a three-column grid, lets the user select some, and deletes them. An
 * IMAGE album-type message clears photoItems and reloads it with LoadPhotosTask when storage read
 * and write permissions are both granted. A delete works from pendingDeleteIndices, which are
 * positions into photoItems. From API 30 it sends a MediaStore delete request and prunes the list
 * in onActivityResult under request code 10002; below API 30 it deletes the files itself and
 * prunes at once. Both delete paths end by posting an AdapterRefreshRunnable to uiHandler, which
 * redraws the whole grid.
 */
package app.gallery;

import android.Manifest;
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

import androidx.compose.foundation.text.x1_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bf.LoggingBase;
import app.photo.adapter.PhotoAdapter;
import app.task.LoadPhotosTask;

import com.velronor.moudle.photo.R;
import com.velronor.moudle.photo.bean.PhotoItem;
import com.calvetec.hohempro.baselib.bean.UpdateAlbumType;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public class PhotoPickerFragment extends LoggingBase implements View.OnClickListener {

    public static final int NONE = 0;
    /**
     * Built in onCreateView with a WeakReference to this fragment; here it is used only to post
     * adapter refreshes after deletes.
     */
    public androidx.appcompat.app.a_2 uiHandler;
    public View rootView;
    public RecyclerView recyclerView;
    public PhotoAdapter adapter;
    /**
     * Handed to the adapter by reference in onCreateView, so additions and removals here show in
     * the grid once the adapter is notified.
     */
    public final ArrayList photoItems = new ArrayList<>();
    public RelativeLayout bottomLayout, closeLayout;
    public RelativeLayout deleteLayout;
    public TextView chooseNumberText;

    public RelativeLayout noImageLayout; // rl_not_image


    /**
     * pendingDeleteIndices holds Integer positions into photoItems, which stay valid only while
     * photoItems is unchanged; the code 10002 result path clears both lists after pruning.
     */
    public final ArrayList selectedItems = new ArrayList<>();
    public final ArrayList pendingDeleteIndices = new ArrayList<>();

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The root view is inflated once and reused on later calls. A reused view is first
        // detached from its old parent, because Android throws when a view that already has a
        // parent is added again.
        if (rootView == null) {
            rootView = layoutInflater.inflate(R.layout.fragment_pro_image, null);
        } else {
            ViewGroup viewGroup1 = (ViewGroup) rootView.getParent(); // 返回一个父容器
            if (viewGroup1 != null) {
                viewGroup1.removeView(rootView);
            }

        }
        View view = rootView;
        // A fresh handler and adapter are created on every call, even for a reused view. The new
        // adapter receives the same photoItems list, so loaded photos survive view recreation.
        androidx.appcompat.app.a_2 handler = new androidx.appcompat.app.a_2(1);
        handler.I = new WeakReference<>(this);
        uiHandler = handler;
        recyclerView = view.findViewById(R.id.recyclerView);
        noImageLayout = view.findViewById(R.id.rl_not_image);
        bottomLayout = view.findViewById(R.id.rl_bottom);
        closeLayout = view.findViewById(R.id.rl_close);
        ImageView imageView3 = view.findViewById(R.id.iv_del_image);
        chooseNumberText = view.findViewById(R.id.tv_choose_number);
        deleteLayout = view.findViewById(R.id.rl_del);
        ImageView deleteImage = view.findViewById(R.id.iv_del);
        closeLayout.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(view.getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        PhotoAdapter photoAdapter = new PhotoAdapter();
        new ArrayList<>();
        photoAdapter.selectionMode = false;
        photoAdapter.items = photoItems;
        photoAdapter.selectController = this;
        adapter = photoAdapter;
        recyclerView.setAdapter(photoAdapter);
        return rootView;
    }

    @Override
    public final void onGetMessage(UpdateAlbumType albumType) {
        Log.i("UpdateAlbumTypeLog", "updateAlbumType : " + albumType);
        // The grid is emptied at once and refilled by LoadPhotosTask only when both storage
        // permissions are granted; otherwise it stays empty.
        if (albumType == UpdateAlbumType.IMAGE) {
            if (photoItems.size() > 0 && adapter != null) {
                photoItems.clear();
                adapter.notifyDataSetChanged();
            }
            boolean canRead;
            PackageManager pm = context.getPackageManager();
            String packageName = context.getPackageName();
            int permission = pm.checkPermission(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    packageName);
            if (permission == PackageManager.PERMISSION_GRANTED) {
                canRead = true;
            } else {
                canRead = false;
            }
            String packageName1 = context.getPackageName();
            boolean canWrite = pm.checkPermission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    packageName1) == PackageManager.PERMISSION_GRANTED;
            if (canRead && canWrite) {
                new LoadPhotosTask(this, 2).execute();
            }
        } else if (albumType == UpdateAlbumType.IMAGE_ACT_REQUEST) {
            // Replays the delete-request result with request code 10002, result code 200 and no
            // intent, which runs the same pruning as a real result.
            onActivityResult(10002, 200, null);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Log.i("resultTextLog", x1_2.t(" fragment  startIntentSenderForResult requestCode ", requestCode, resultCode, ", ", ","));
        // 10002 is the request code of the MediaStore delete request
        if (requestCode == 10002) {
            // Pruning runs in three passes: collect the pending positions whose files no longer
            // exist, map them to items, then remove those items by identity. For example, with
            // pending positions 1 and 4 and only the file at 4 gone, recordList is [4] and only
            // item 4 is removed; removing by index would shift later positions.
            ArrayList recordList = new ArrayList<>();
            ArrayList arrayList = photoItems;
            Iterator it = pendingDeleteIndices.iterator();
            while (true) {
                boolean edit = it.hasNext();
                if (!edit) {
                    break;
                }
                Integer num = (Integer) it.next();
                // Each pending item is deselected here whether or not its file was deleted.
                PhotoItem photoItem = (PhotoItem) arrayList.get(num);
                photoItem.selected = false;
                File file = new File(photoItem.path);
                Log.d("n", "deleteFile2: file.getAbsolutePath " + file.getAbsolutePath());
                if (!file.exists()) {
                    recordList.add(num);
                }
            }
            Log.d("n", "deleteFile2: recordList " + recordList.size());
            ArrayList chooseedList = new ArrayList<>();
            Iterator it2 = recordList.iterator();
            while (true) {
                boolean edit2 = it2.hasNext();
                if (!edit2) {
                    break;
                }
                Integer num2 = (Integer) it2.next();
                PhotoItem photoItem2 = (PhotoItem) arrayList.get(num2);
                Log.d("n", "deleteFile2: " + photoItem2);
                Log.d("n", "deleteFile2: isSelected " + photoItem2.selected + ", " + num2 + ", " + photoItem2.path);
                chooseedList.add(photoItem2);
                File file2 = new File(photoItem2.path);
                Log.d("n", "deleteFile2: exists " + file2.exists());
            }
            Iterator it3 = chooseedList.iterator();
            while (true) {
                boolean edit3 = it3.hasNext();
                if (!edit3) {
                    break;
                }
                PhotoItem photoItem3 = (PhotoItem) it3.next();
                photoItem3.selected = false;
                if (!new File(photoItem3.path).exists()) {
                    arrayList.remove(photoItem3);
                }
            }
            // Both lists are cleared even when the user declined and no file was removed, so the
            // next delete starts from an empty selection.
            selectedItems.clear();
            pendingDeleteIndices.clear();
            uiHandler.post(new AdapterRefreshRunnable(this, 1));
        }
    }

    @Override
    public final void onClick(View view) {
        // Closing leaves selection mode. It hides the bottom bar, resets the count text only when
        // something was selected, and deselects every item before a single full redraw.
        if (view.getId() == R.id.rl_close) {
            bottomLayout.setVisibility(View.GONE);
            adapter.selectionMode = false;
            if (selectedItems.size() > NONE) {
                selectedItems.clear();
                updateSelectionText(NONE);
            }
            for (int i = NONE; i < photoItems.size(); i++) {
                ((PhotoItem) photoItems.get(i)).selected = false;
            }
            adapter.notifyDataSetChanged();
        } else if (view.getId() == R.id.rl_del) {
            adapter.selectionMode = false;
            bottomLayout.setVisibility(View.GONE);

            Log.i("PhotoItemListDelTEXT", " 开始 删除的文件路径");
            Log.i("PhotoItemListDelTEXT", " 结束 删除的文件路径");
            ArrayList arrayList = pendingDeleteIndices;
            // From API 30 no file is deleted here. Each pending item's content uri goes into one
            // MediaStore delete request that the user must approve.
            if (Build.VERSION.SDK_INT >= 30) {
                ArrayList<Uri> arrayList2 = new ArrayList<>(); // 创建工作列表
                for (int i = NONE; i < arrayList.size(); i++) {
                    PhotoItem photoItem4 = (PhotoItem) photoItems.get(((Integer) arrayList.get(i)));
                    arrayList2.add(photoItem4.uri);
                    Log.i("PhotoItemListDelTEXT", "添加到 image Url :  " + photoItem4.toString());
                }

                // With no pending positions nothing is sent. On this path neither selection list
                // is cleared until the code 10002 result is handled.
                if (arrayList2.size() > 0) {
                    PendingIntent createDeleteRequest2 = MediaStore.createDeleteRequest(this.context.getContentResolver(), arrayList2);
                    try {
                        IntentSender intentSender2 = createDeleteRequest2.getIntentSender();
                        // Started on the host activity, so the result is delivered to the
                        // activity's onActivityResult with request code 10002.
                        getActivity().startIntentSenderForResult(intentSender2, 10002, null, 0, 0, 0);
                        Log.i("resultTextLog", " activity  startIntentSenderForResult ");
                    } catch (IntentSender.SendIntentException e2) {
                        Log.i("fileDelTexlog", " e" + e2);
                    }
                }
            } else {
                Log.i("n", "deleteFile2: " + arrayList.size());
                // Below API 30, each pending item that is still selected and exists on disk is
                // deleted directly and then removed from the MediaStore. Only items whose
                // file.delete succeeded are collected for removal from the grid.
                ArrayList recordList2 = new ArrayList<>();
                for (Iterator it = arrayList.iterator(); it.hasNext(); ) {
                    Integer num = (Integer) it.next();
                    PhotoItem photoItem = (PhotoItem) photoItems.get(num);
                    Log.d("n", "deleteFile2: " + photoItem);
                    Log.d("n", "deleteFile2: isSelected " + photoItem.selected + ", " + num + ", " + photoItem.path);
                    if (photoItem.selected) {
                        File file = new File(photoItem.path);
                        Log.d("n", "deleteFile2: exists " + file.exists());
                        if (file.exists()) {
                            if (file.delete()) { // 如果删除成功
                                Log.d("n", "deleteFile2: delete");
                                UiAudioHelper.deleteFromMediaStore(this.context.getContentResolver(), new File(photoItem.path));
                                recordList2.add(photoItem); // 添加到记录列表
                            }
                            Log.d("n", "deleteFile2: end");
                        }
                    }
                }

                // 从原始列表中删除记录
                Iterator it3 = recordList2.iterator();
                // Removing by object rather than by stored position keeps each removal from
                // shifting the next; pendingDeleteIndices and selectedItems are not cleared on
                // this path.
                while (it3.hasNext()) {
                    photoItems.remove((PhotoItem) it3.next());
                }

                uiHandler.post(new AdapterRefreshRunnable(this, NONE));
            }
        }
    }

    /**
     * Shows the none-chosen text for 0. For any other value the number shown is
     * selectedItems.size(), not i; for example, three selected items give the chosen text, then 3,
     * then the item text.
     */
    public final void updateSelectionText(int i) {
        if (i == 0) {
            chooseNumberText.setText(context.getString(R.string.unChooseed));
        } else {
            chooseNumberText.setText(context.getString(R.string.chooseed) + selectedItems.size() + context.getString(R.string.item));
        }
    }
}
