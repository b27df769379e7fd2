/*
 * Shows device media in a grid filled by a GalleryPresenter and switches the loaded category
 * through an album tab bar. In select mode it also lets the user fill a fixed row of template
 * slots, shown in a second list that can be sorted by dragging. onViewCreated builds all views,
 * adapters and the presenter, and the other methods assume it has run. Each reload, whether from a
 * tab switch, a resume or an activity result, waits for the presenter to go idle, clears the
 * shared adapterItems list, notifies the grid and restarts loading. Slot edits end by refreshing
 * the ok button text and the selected-slot highlight, while convertNextItem drains taskQueue one
 * MediaTask at a time through FFmpeg and, once it is empty, posts the outputs and selection on
 * EventBus.
 */
package app.gallery;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Size;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.h0_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsanor.gopro.activity.ClickDispatcher;
import com.bumptech.glide.Glide;
import com.quadanor.FFmpegV1;
import com.velronor.camera.view.SpacingItemDecoration;
import com.velronor.moudle.photo.R;
import com.velronor.moudle.photo.bean.GalleryItem;
import com.velronor.moudle.photo.view.CenterLayoutManager;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;
import androidx.core.view.GestureDetectorCompat;
import com.calvetec.hohempro.baselib.utils.MediaFileUtils;
import com.calvetec.hohempro.baselib.utils.ObjectCache;
import com.calvetec.hohempro.baselib.view.AniSelectView;
import com.calvetec.hohempro.baselib.view.CustomBar;
import com.calvetec.hohempro.view.ActionRunnable;

import app.dispatch3.TaskDispatcher;
import app.choose.LongPressTouchListener;
import app.choose.MediaChooseAdapter;
import app.choose.MediaItemEvent;
import app.choose.ItemMoveCallback;
import app.choose.TemplateGestureListener;
import app.choose.TemplateItemTouchHelper;
import app.convert.MediaTask;
import app.core2.TaggedHolder;
import app.dialog.AniSelectItem;
import app.dialog.ProgressListener;
import app.dialog.CircleProgressDialog;
import app.callback.CallbackDispatcher;
import app.callback.MultiCallback;
import videotemplate.VideoTemplateFragment;
import org.greenrobot.eventbus.EventBus;
import app.handler.DispatchAdapter;
import app.media2.GalleryMediaLoader;
import app.media2.GalleryPresenter;
import app.photo.SectionSpanSizeLookup;
import app.photo.adapter.GalleryAdapter;
import app.scroll.ItemPair;
import app.template.TemplateItemListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class GalleryFragment extends VideoTemplateFragment implements ProgressListener
{
    private static final String TAG = "GalleryFragment";
    /**
     * Argument keys read in onViewCreated; a missing key falls back to 2 for both the work mode
     * and the list type.
     */
    public static final String KEY_WORK_MODE = "KeyWorkMode";
    public static final String KEY_LIST_TYPE = "KeyListType";

    /**
     * Receives each transcoded file path at its MediaTask's index in convertNextItem, and is
     * posted together with the selection once taskQueue is empty.
     */
    public ArrayList outputList;
    /**
     * Output path of the task that convertNextItem took last.
     */
    public String currentOutputPath;
    public CircleProgressDialog transcodingDialog;
    public CustomBar topBar;
    public GalleryAdapter galleryAdapter;
    public GalleryPresenter mediaLoader;
    public ConstraintLayout garbageBar;
    public TextView garbageCountView;
    public AniSelectView albumSelector;

    //分类模式 3：全部（所有）
    public int listType;
    /**
     * Main-thread handler built in onViewCreated; postGalleryItem queues each loaded item on it,
     * and mode switches remove all pending posts so queued items of the previous load are dropped.
     */
    public Handler mainHandler;
    public String title;
    public RecyclerView mediaRecycler;
    /**
     * Taken from ObjectCache under KEY8; it becomes the grid adapter's limits, the chooser's
     * durations and the second half of the ItemPair posted when conversion ends.
     */
    public List selectedMediaItems;
    public MediaChooseAdapter templateAdapter;
    public ConstraintLayout selectPanel;
    public TextView selectAlertView;
    public RecyclerView templateRecycler;
    public TextView okButton;
    public FFmpegV1 ffmpeg;
    /**
     * Set together with selectMode from the cached KEY3 flag; it selects the dark theme, grid
     * adapter mode 2 and a text title in the top bar.
     */
    public boolean darkMode_ = false;
    /**
     * Backing list handed to GalleryAdapter; every reload clears it and notifies the adapter right
     * after.
     */
    public final LinkedList adapterItems = new LinkedList<>();
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
    /**
     * True from view creation and after each resume, false from onStop.
     */
    public boolean attached = false;
    /**
     * Category the GalleryPresenter is created with; stays 2 when no argument sets it.
     */
    public int workMode = 2;
    /**
     * Fixed to true in the constructor, so the theme choice in onCreateView rests on darkMode_
     * alone.
     */
    public final boolean lightThemeEnabled;
    /**
     * Gate for the template-slot methods: replaceSelectedItem, updateOkButton and
     * resetTemplateItem return at once while it is false.
     */
    public boolean selectMode;

    ///最大选取个数
    public int maxCount;
    /**
     * One MediaItemEvent per allowed pick, maxCount in all, filled in onViewCreated and handed to
     * the chooser adapter.
     */
    public final ArrayList templateSlots;
    /**
     * Counts tasks that convertNextItem skipped because their output file already existed.
     */
    public int processedCount;
    public int extraCount;
    /**
     * Work queue for convertNextItem; its target is an ArrayList that also serves as the lock and
     * wait monitor when a task is taken.
     */
    public final DispatchAdapter taskQueue;
    public int state;

    public GalleryFragment()
    {
        lightThemeEnabled = true;
        selectMode = false;
        maxCount = 1;
        templateSlots = new ArrayList<>();
        processedCount = 0;
        extraCount = 0;
        DispatchAdapter queue = new DispatchAdapter(25, false);
        queue.target = new ArrayList<>();
        taskQueue = queue;
        state = 0;
    }

    /**
     * In select mode, puts the gallery item at index into the first empty template slot as a type
     * 0 event holding its path, grid position and renew flag. When no slot is empty the slots stay
     * unchanged, but the ok button, badge and highlight are still refreshed.
     */
    public final void replaceSelectedItem(int index, boolean renew)
    {
        if (!selectMode)
        {
            return;
        }
        int i;
        for (i = 0; i < templateAdapter.items.size(); i++)
        {
            MediaItemEvent event = (MediaItemEvent) templateAdapter.items.get(i);
        }
        Object obj = galleryAdapter.items.get(index);
        // An item that is not a GalleryItem gives an empty path.
        String path = "";
        if (obj instanceof GalleryItem)
        {
            path = ((GalleryItem) obj).path;
        }
        MediaItemEvent action = new MediaItemEvent(0);
        action.type = 0;
        action.path = path;
        action.position = index;
        action.renew = renew;
        action.empty = false;
        for (i = 0; i < templateAdapter.items.size(); i++)
        {
            MediaItemEvent event = (MediaItemEvent) templateAdapter.items.get(i);
        }
        // 把新素材放进第一个空位
        for (i = 0; i < templateAdapter.items.size(); i++)
        {
            MediaItemEvent event = (MediaItemEvent) templateAdapter.items.get(i);
            if (event.empty)
            {
                templateAdapter.items.set(i, action);
                templateAdapter.notifyItemChanged(i);
                break;
            }
        }
        updateOkButton();
        updateBadgeCount();
        updateSelectionState();
    }

    /**
     * Ends multi-select in the grid and hides the garbage bar; the null checks let reload paths
     * call it before onViewCreated has set these views.
     */
    public final void hideGarbageBar()
    {
        if (galleryAdapter != null)
        {
            galleryAdapter.setSelectionMode(false);
        }
        if (garbageBar != null)
        {
            garbageBar.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the tapped album tab to a loader mode. With listType 3 the tabs are All and then the
     * two titles, so index 0 picks mode 3, index 1 picks mode 2 and anything else picks mode 1;
     * otherwise index 0 picks mode 2 and the rest pick mode 1. For example, with listType 2 a tap
     * on the second tab (index 1) runs switchToModeOne. It returns early until onViewCreated has
     * created albumSelector.
     */
    @Override
    public final void onProgress(int index)
    {
        if (albumSelector == null)
        {
            return;
        }
        if (listType == 3)
        {
            if (index == 0)
            {
                MediaFileUtils.logDebug(TAG, "switchAllMedia: E");
                // Same reload steps as switchToModeOne, but for mode 3; skipped when mode 3 is
                // already loaded, so tapping the current tab does not reload.
                if ((mediaLoader != null) && (mediaLoader.workMode != 3))
                {
                    hideGarbageBar();
                    mediaLoader.awaitIdle();
                    mainHandler.removeCallbacksAndMessages(null);
                    mediaLoader.workMode = 3;
                    galleryAdapter.setSelectionMode(false);
                    adapterItems.clear();
                    galleryAdapter.notifyDataSetChanged();
                    mediaLoader.start();
                }
                MediaFileUtils.logDebug(TAG, "switchAllMedia: X");
            }
            else if (index == 1)
            {
                switchToModeTwo();
            }
            else
            {
                switchToModeOne();
            }
        }
        else if (index == 0)
        {
            switchToModeTwo();
        }
        else
        {
            switchToModeOne();
        }
    }

    /**
     * A result for request code 558 triggers the same full reload as a resume.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        MediaFileUtils.logDebug(TAG, "onActivityResult: " + requestCode + ", " + resultCode);
        if (requestCode == 558)
        {
            resumeAdapter();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: ");
        try
        {
            // Both selectMode and darkMode_ take the cached KEY3 Boolean; if taking or unboxing it
            // throws, the exception is ignored and both keep false.
            darkMode_ = selectMode = (Boolean) ObjectCache.take("KEY3");
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Chooses the light style only when lightThemeEnabled is set and darkMode_ is off. It then
     * inflates fragment_gallery through an inflater cloned over a ContextThemeWrapper with that
     * style, and also applies the style to the host activity.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        MediaFileUtils.logDebug(TAG, "onCreateView: ");
        int style;
        if (lightThemeEnabled && !darkMode_)
        {
            style = R.style.theme_gallery_fragment;
        }
        else
        {
            style = R.style.theme_gallery_fragment_dark;
        }
        inflater = inflater.cloneInContext(new ContextThemeWrapper(requireActivity(), style));

        View view;
        if (getActivity() != null)
        {
            getActivity().setTheme(style);
        }
        view = inflater.inflate(R.layout.fragment_gallery, container, false);
        return view;
    }

    /**
     * Stops loading before the fragment goes: waits for the presenter to go idle, drops pending
     * main-thread posts, shuts the presenter's executor down under its lock and clears both
     * references, then empties Glide's memory cache.
     */
    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
        if (mediaLoader != null)
        {
            mediaLoader.awaitIdle();
            mainHandler.removeCallbacksAndMessages(null);
            GalleryPresenter presenter = mediaLoader;
            // 关闭加载线程池
            synchronized (presenter.lock)
            {
                ExecutorService executor = presenter.executor;
                // The executor may already be null, so shutdown is only called on one that is
                // still set.
                if (executor != null)
                {
                    executor.shutdown();
                    presenter.executor = null;
                }
            }
            mediaLoader = null;
        }
        Context context = getContext();
        Size thumbnailSize = GalleryMediaLoader.thumbnailSize;
        Glide.get(context).clearMemory();
    }

    /**
     * Reloads the grid on each resume. In select mode the garbage bar and grid selection are then
     * turned back on, since resumeAdapter has just turned both off; calling it afterwards would
     * leave them off.
     */
    @Override
    public final void onResume()
    {
        super.onResume();
        Log.d(TAG, "onResume: ");
        resumeAdapter();
        if (selectMode)
        {
            updateBadgeCount();
            if (garbageBar != null)
            {
                garbageBar.setVisibility(View.VISIBLE);
            }
            galleryAdapter.setSelectionMode(true);
        }
    }

    @Override
    public final void onStart()
    {
        super.onStart();
        Log.d(TAG, "onStart: ");
    }

    @Override
    public final void onStop()
    {
        super.onStop();
        Log.d(TAG, "onStop: ");
        attached = false;
    }

    /**
     * Builds the screen in order: arguments, grid, album tabs, presenter and grid adapter, top bar
     * actions, the first tab post, the select panel with its slot chooser and drag handling, and
     * the dark-mode title.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        MediaFileUtils.logDebug(TAG, "onViewCreated: ");
        // Created first because mode switches and postGalleryItem post to it.
        mainHandler = new Handler(Looper.getMainLooper());
        Bundle args = getArguments();
        if (args != null)
        {
            // When arguments exist but lack a key, both values default to 2; with no arguments at
            // all listType stays 0.
            workMode = args.getInt(KEY_WORK_MODE, 2);
            listType = args.getInt(KEY_LIST_TYPE, 2);
        }

        topBar = view.findViewById(R.id.gallery_custom_bar);
        garbageBar = view.findViewById(R.id.fm_gallery_garbage_parent);
        garbageCountView = view.findViewById(R.id.fm_gallery_tv_garbage_count);
        ((ImageView) view.findViewById(R.id.fm_gallery_iv_garbage)).setOnClickListener(new ClickDispatcher(this, 22));

        mediaRecycler = view.findViewById(R.id.fm_gallery_rv_view);
        topBar.setCenterImage(0);
        topBar.setRightImage(0);

        // Three columns in portrait and six in landscape.
        int spanCount = requireContext().getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE ? 6 : 3;
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
        layoutManager.setSpanSizeLookup(new SectionSpanSizeLookup(this, layoutManager));
        mediaRecycler.setLayoutManager(layoutManager);

        albumSelector = view.findViewById(R.id.fm_gallery_asv_selector);
        String[] titles = requireContext().getResources().getStringArray(R.array.photoAllBumTitles_);
        ArrayList<AniSelectItem> tops = new ArrayList<>();
        // With listType 3 an All tab comes first and shifts the two title tabs to indices 1 and 2,
        // the layout onProgress expects.
        if (listType == 3)
        {
            String allstr = getString(R.string.HH_Album_All);
            AniSelectItem allItem = new AniSelectItem(allstr);
            tops.add(allItem);
        }
        // The title array must hold at least two entries.
        AniSelectItem item1 = new AniSelectItem(titles[0]);
        tops.add(item1);
        AniSelectItem item2 = new AniSelectItem(titles[1]);
        tops.add(item2);

        // 生成相册切换标签
        AniSelectView aniSelectView = albumSelector;
        // Drops tab views left from an earlier build before adding new ones, and hides the
        // indicator.
        if (aniSelectView.itemViews != null)
        {
            aniSelectView.container.removeAllViews();
            aniSelectView.itemViews.clear();
        }
        View indicator = aniSelectView.indicator;
        if (indicator != null)
        {
            indicator.setVisibility(View.GONE);
        }
        // Each tab is a bold 16sp TextView handled by the selector's own click listener. In
        // layoutMode 0 its width is dp_36 plus the measured text width, truncated: a title
        // measuring 150.5 px with dp_36 at 108 px gives 258 px. Any other layout mode gives every
        // tab an equal weight.
        for (int index = 0; index < tops.size(); index++)
        {
            AniSelectItem item = tops.get(index);
            LinearLayout tabContainer = aniSelectView.container;
            String tabTitle = item.title;
            TextView tabView = new TextView(tabContainer.getContext());
            tabView.setOnClickListener(aniSelectView);
            tabView.setGravity(Gravity.CENTER);
            tabView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
            int textColor = aniSelectView.textColor;
            // A textColor of -1 keeps the TextView's default color.
            if (textColor != -1)
            {
                tabView.setTextColor(textColor);
            }
            float measureText = tabView.getPaint().measureText(tabTitle);
            tabContainer.addView(tabView);
            int padding = aniSelectView.getResources()
                    .getDimensionPixelSize(com.calvetec.hohempro.baselib.R.dimen.dp_36);
            LinearLayout.LayoutParams params;
            if (aniSelectView.layoutMode == 0)
            {
                params = new LinearLayout.LayoutParams((int) (padding + measureText), ViewGroup.LayoutParams.MATCH_PARENT);
            }
            else
            {
                params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                params.weight = 1.0F;
            }
            tabView.setLayoutParams(params);
            tabView.setText(item.title);
            aniSelectView.itemViews.add(tabView);
        }
        aniSelectView.itemCount = tops.size();
        aniSelectView.items = tops;
        aniSelectView.hasSelection = false;
        albumSelector.setOnAniSelectListener(this);

        // The presenter starts with the work mode read above; onProgress and the switch methods
        // later change its workMode field directly.
        mediaLoader = new GalleryPresenter(view.getContext(), workMode);
        mediaLoader.fragment = this;

        mediaRecycler.addItemDecoration(new SpacingItemDecoration(view.getContext(), 5));
        // The grid adapter is built over adapterItems, the list the reload methods clear before
        // notifying it.
        GalleryAdapter adapter = new GalleryAdapter(adapterItems);
        galleryAdapter = adapter;
        adapter.clickFragment = this;
        adapter.longClickFragment = this;
        mediaRecycler.setAdapter(adapter);
        attached = true;

        topBar.setOnRightImageClickListener(new TaskDispatcher(this, 4));
        topBar.setOnLeftImageClickListener(new CallbackDispatcher(this, 22));

        // The initial tab runnable is posted on albumSelector, so it runs on the main thread after
        // this method returns; when listType is not 3 and workMode is 2, nothing is posted.
        if (listType == 3)
        {
            if (workMode == 1)
            {
                albumSelector.post(new AlbumTabRunnable(this, 0));
            }
            else if (workMode == 2)
            {
                albumSelector.post(new AlbumTabRunnable(this, 1));
            }
        }
        else if (workMode == 1)
        {
            albumSelector.post(new AlbumTabRunnable(this, 2));
        }

        ////素材选择界面
        MediaFileUtils.logDebug(TAG, "initSelectMatPanel: E");
        selectPanel = view.findViewById(R.id.fm_select_panel);
        selectAlertView = view.findViewById(R.id.fm_select_alert);
        templateRecycler = view.findViewById(R.id.fm_select_recycler);
        okButton = view.findViewById(R.id.fm_select_ok);
        GalleryAdapter selectAdapter = galleryAdapter;
        selectAdapter.limitListener = new MultiCallback(this, 22);
        if (darkMode_)
        {
            selectAdapter.mode = 2;
        }
        // Reads the slot count (KEY4), a name that is only logged (KEY7) and the current selection
        // (KEY8). If any step throws, maxCount becomes 0 and the adapter limits stay unset, so no
        // slots are created.
        try
        {
            maxCount = (Integer) ObjectCache.take("KEY4");
            String name = (String) ObjectCache.take("KEY7");
            selectedMediaItems = (List) ObjectCache.take("KEY8");
            MediaFileUtils.logMessage(name);
            galleryAdapter.maxSelect = maxCount;
            galleryAdapter.limits = selectedMediaItems;
        }
        catch (Exception e)
        {
            maxCount = 0;
        }
        if (selectMode)
        {
            selectPanel.setVisibility(View.VISIBLE);
        }
        selectAlertView.setText(getString(R.string.HH_VideoTemplate_AddMedia));
        // The Next string must hold two %@ markers, giving three parts around the chosen count and
        // the maximum: a pattern "Next(%@/%@)" with maxCount 3 reads "Next(0/3)".
        String[] parts = getString(R.string.HH_VideoTemplate_Next).split("%@");
        String okText = parts[0] + "0" + parts[1] + maxCount + parts[2];
        okButton.setText(okText);

        GalleryCallbacks itemClickListener = new GalleryCallbacks(this);
        // One empty slot per allowed pick; with maxCount 0 the chooser starts with no slots.
        for (int i = 0; i < maxCount; i++)
        {
            templateSlots.add(new MediaItemEvent());
        }
        MediaChooseAdapter chooseAdapter = new MediaChooseAdapter(R.layout.item_choose_template2, templateSlots,
                new ArrayList<>(), getActivity(), itemClickListener);
        templateAdapter = chooseAdapter;
        chooseAdapter.listener = new TemplateItemListener(this);
        chooseAdapter.durations = selectedMediaItems;
        galleryAdapter.config = chooseAdapter;

        FragmentActivity activity = getActivity();
        CenterLayoutManager centerLayoutManager = new CenterLayoutManager(0, false);
        centerLayoutManager.itemWidth = 108;
        centerLayoutManager.context = activity;
        // itemWidth ends as 80dp converted to pixels, replacing the 108 set above.
        centerLayoutManager.itemWidth = UiAudioHelper.dpToPxFloat(getActivity(), 80.0F);
        templateRecycler.setLayoutManager(centerLayoutManager);
        templateRecycler.setAdapter(templateAdapter);
        okButton.setOnClickListener(new androidx.appcompat.app.l_2(this, 23));

        // 拖拽排序：把 touch helper 绑定到 templateRecycler
        MediaChooseAdapter dragAdapter = templateAdapter;
        ItemMoveCallback dragCallback = new ItemMoveCallback(dragAdapter, dragAdapter);
        RecyclerView recycler = templateRecycler;
        TemplateItemTouchHelper touchHelper = new TemplateItemTouchHelper(dragCallback);
        touchHelper.attachToRecyclerView(recycler);
        // This must follow the attach above, which sets gestureListener.
        TemplateGestureListener gestureListener = touchHelper.gestureListener;
        Handler handler = new Handler();
        // A press held for 450 ms in the slot list is passed to the helper's gesture listener,
        // with a handler on the current thread's looper.
        recycler.addOnItemTouchListener(new LongPressTouchListener(gestureListener, handler, recycler, 450L));
        MediaFileUtils.logDebug(TAG, "initSelectMatPanel: X");

        // The ok button stays unclickable until updateOkButton first runs.
        okButton.setClickable(false);
        // In dark mode the top bar shows the AddMedia text in white instead of its center image,
        // and hides the right image.
        if (darkMode_)
        {
            topBar.setCenterImageVisibility(false);
            topBar.setCenterTextVisibility(true);
            topBar.setCenterText(R.string.HH_VideoTemplate_AddMedia);
            topBar.setRightImageVisibility(false);
            topBar.setCenterTextColor(getResources().getColor(R.color.white, null));
        }
        MediaFileUtils.logDebug(TAG, "onViewCreated: X");
    }

    /**
     * Converts queued MediaTasks one at a time. A task whose output file already exists is
     * recorded at once, and the next task follows by recursion; otherwise an FFmpeg command is
     * built and started, and this call returns without taking more tasks. When the queue is empty
     * it schedules the progress dialog action after 1.5 s and posts outputList with
     * selectedMediaItems as an ItemPair on EventBus.
     */
    public final void convertNextItem()
    {
        if (!((ArrayList) taskQueue.target).isEmpty())
        {
            DispatchAdapter queue = taskQueue;
            Object next;
            // 阻塞取出队首任务
            synchronized ((ArrayList) queue.target)
            {
                // The wait loop only blocks when another thread empties the list between the
                // isEmpty check and taking the lock.
                while (((ArrayList) queue.target).isEmpty())
                {
                    try
                    {
                        ((ArrayList) queue.target).wait();
                    }
                    catch (InterruptedException e)
                    {
                    }
                }
                // The head is read and removed under the same lock, so two callers cannot take the
                // same task.
                next = ((ArrayList) queue.target).get(0);
                ((ArrayList) queue.target).remove(0);
            }
            MediaTask task = (MediaTask) next;
            String path = task.inputPath;
            int h = MediaFileUtils.getVideoHeight(path);
            int w = MediaFileUtils.getVideoWidth(path);
            currentOutputPath = task.outputPath;
            if (new File(currentOutputPath).exists())
            {
                // outputList must already hold at least task.index + 1 entries, because set
                // cannot grow it.
                outputList.set(task.index, task.outputPath);
                processedCount++;
                convertNextItem();
            }
            else
            {
                String cmd;
                // Sources taller than wide go into a 1080x1920 frame, and all others into
                // 1920x1080. The frame is scaled to fit and padded with centred black bars. For
                // example, a 3840x2160 source becomes 1920x1080 without bars. Output runs at
                // 30 fps and 48 Mbit/s.
                if (w < h)
                {
                    cmd = androidx.privacysandbox.ads.adservices.java.internal.l_2.x(
                            androidx.privacysandbox.ads.adservices.java.internal.l_2.B("-i \"", path,
                                    "\" -vf \"scale=1080:1920:force_original_aspect_ratio=decrease,pad=1080:1920:-1:-1:color=black\" -r 30 -b:v 48000000 \""),
                            currentOutputPath, "\"");
                }
                else
                {
                    cmd = androidx.privacysandbox.ads.adservices.java.internal.l_2.x(
                            androidx.privacysandbox.ads.adservices.java.internal.l_2.B("-i \"", path,
                                    "\" -vf \"scale=1920:1080:force_original_aspect_ratio=decrease,pad=1920:1080:-1:-1:color=black\" -r 30 -b:v 48000000 \""),
                            currentOutputPath, "\"");
                }
                int du = MediaFileUtils.getVideoDuration(path);
                // The FFmpeg wrapper is created once per fragment and reused by later items.
                if (ffmpeg == null) ffmpeg = new FFmpegV1(getActivity());
                ffmpeg.execFFmpegCmd(cmd, FFmpegV1.Type.IMG_VIDEO, du,
                        new TaggedHolder(10, this, task, false));
            }
        }
        else
        {
            CircleProgressDialog dialog = transcodingDialog;
            new Handler().postDelayed(new ActionRunnable(dialog, 4), 1500L);
            EventBus.getDefault().post(new ItemPair(outputList, selectedMediaItems));
            getActivity();
        }
    }

    /**
     * Keeps every empty slot marked (countUnselected counts the chosen ones) and scrolls to the
     * first empty slot. A negative index leaves every slot as it was.
     */
    public final void updateSelectionState()
    {
        int si = templateAdapter.indexOfSelected();
        if (si < 0) return;
        for (int i = 0; i < templateAdapter.items.size(); i++)
        {
            MediaItemEvent event = (MediaItemEvent) templateAdapter.items.get(i);
            if (si != i)
            {
                // Example: slots [filled, empty, empty] with si 1 end with selected false, true,
                // true.
                event.selected = event.empty;
            }
            else
            {
                event.selected = true;
            }
            templateAdapter.notifyItemChanged(i);
        }
        // Brings the slot at si into view in the slot list.
        templateRecycler.scrollToPosition(si);
    }

    /**
     * Hands a loaded item to the main thread through mainHandler. Nothing is posted once the
     * fragment has no activity, and posts still pending are dropped by the next mode switch.
     */
    public final void postGalleryItem(GalleryItem galleryItem)
    {
        MediaFileUtils.logDebug(TAG, "onGalleryItem: galleryItem = " + galleryItem);
        if (getActivity() == null) return;
        mainHandler.post(new h0_2(26, this, galleryItem));
    }

    /**
     * Shows the chosen count against maxCount on the ok button. With the pattern "Next(%@/%@)" and
     * maxCount 3, two filled slots give grey "Next(2/3)" on the plain background, while three give
     * white text on the _or background. The first call in select mode makes the button clickable
     * even when no slot is filled.
     */
    public final void updateOkButton()
    {
        if (!selectMode)
        {
            return;
        }
        int chosen = templateAdapter.countUnselected();
        okButton.setClickable(true);
        String[] parts = getString(R.string.HH_VideoTemplate_Next).split("%@");
        String text = parts[0] + chosen + parts[1] + maxCount + parts[2];
        okButton.setText(text);
        if (chosen == maxCount)
        {
            okButton.setTextColor(getResources().getColor(R.color.white, null));
            okButton.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_round_f2_20_or, null));
        }
        else
        {
            okButton.setTextColor(Color.parseColor("#FF333333"));
            okButton.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_round_f2_20, null));
        }
    }

    /**
     * Clears the template slot filled from the gallery item at index; nothing happens when no slot holds it.
     */
    public final void clearItemAt(int index)
    {
        for (int i = 0; i < templateAdapter.items.size(); i++)
        {
            MediaItemEvent event = (MediaItemEvent) templateAdapter.items.get(i);
            // Empty slots are skipped, and only the first slot with a matching grid position is
            // cleared.
            if (!event.empty && event.position == index)
            {
                resetTemplateItem(i);
                return;
            }
        }
    }

    /**
     * In select mode, swaps the slot at position for a fresh empty event and refreshes the ok
     * button and highlight; unlike replaceSelectedItem, it leaves the garbage badge as it is.
     */
    public final void resetTemplateItem(int position)
    {
        if (!selectMode)
        {
            return;
        }
        MediaChooseAdapter adapter = templateAdapter;
        MediaItemEvent event = new MediaItemEvent();
        adapter.items.set(position, event);
        adapter.notifyItemChanged(position);
        updateOkButton();
        updateSelectionState();
    }

    /**
     * Reloads the grid in the current mode: leaves multi-select, waits for the presenter to go
     * idle, clears adapterItems and notifies the grid, then restarts loading. Unlike the mode
     * switches, it keeps pending main-thread posts.
     */
    public final void resumeAdapter()
    {
        Log.d(TAG, "resumeAdapter: ");
        hideGarbageBar();
        if (galleryAdapter != null)
        {
            galleryAdapter.setSelectionMode(false);
        }
        attached = true;
        if (mediaLoader != null)
        {
            mediaLoader.awaitIdle();
        }
        adapterItems.clear();
        if (galleryAdapter != null)
        {
            galleryAdapter.notifyDataSetChanged();
        }
        if (mediaLoader != null)
        {
            mediaLoader.start();
        }
    }

    /**
     * Does nothing without a presenter or when it already loads mode 1. Otherwise the presenter is
     * idled before its workMode changes, and pending item posts are removed before adapterItems is
     * cleared and loading restarts.
     */
    public final void switchToModeOne()
    {
        if ((mediaLoader != null) && (mediaLoader.workMode != 1))
        {
            hideGarbageBar();
            mediaLoader.awaitIdle();
            mainHandler.removeCallbacksAndMessages(null);
            mediaLoader.workMode = 1;
            galleryAdapter.setSelectionMode(false);
            adapterItems.clear();
            galleryAdapter.notifyDataSetChanged();
            mediaLoader.start();
        }
    }

    /**
     * Same steps as switchToModeOne, for mode 2.
     */
    public final void switchToModeTwo()
    {
        if ((mediaLoader != null) && (mediaLoader.workMode != 2))
        {
            hideGarbageBar();
            mediaLoader.awaitIdle();
            mainHandler.removeCallbacksAndMessages(null);
            mediaLoader.workMode = 2;
            galleryAdapter.setSelectionMode(false);
            adapterItems.clear();
            galleryAdapter.notifyDataSetChanged();
            mediaLoader.start();
        }
    }

    /**
     * Shows the grid's selected count on the garbage badge, capped as text: 9 reads "9" and 12
     * reads "9+".
     */
    public final void updateBadgeCount()
    {
        if (garbageCountView != null)
        {
            int count = galleryAdapter.countSelected();
            String text = count > 9 ? "9+" : String.valueOf(count);
            garbageCountView.setText(text);
        }
    }
}
