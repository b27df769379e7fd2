/*
 * Hosts a merger playback screen: a preview view that plays a project built from a list of
 * materials, with discard, save and back controls. onViewCreated binds the views, attaches a new
 * PlaybackHandler to the preview, and prepares it if prepareProject already stored a project.
 * prepareProject picks a template from the pattern type and prepares the preview at once if it
 * exists. Progress, messages and completion from the preview, plus discard, export-start and back
 * events, go to the MergerCallback. layoutPlayer sizes and places the preview and bottom bar,
 * upright or rotated, from screenSize.
 */
package app.merger;

import android.content.Context;
import android.os.Bundle;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.t_2;
import androidx.fragment.app.Fragment;

import com.google.android.gms.internal.measurement.a4_2;
import com.google.common.reflect.b_2;
import com.velronor.moment.bean.MergerProject;
import com.velronor.moment.view.MergerPlaybackView;
import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.bean.PatternType;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;

import app.camera.Logger2;
import logging.PreferencesUtils;
import video.MergerRunnable;
import media2.PlaybackHandler;

import java.util.ArrayList;
import java.util.Objects;

public class MergerPlaybackFragment extends Fragment implements View.OnClickListener, PlaybackCallback {
    public FrameLayout bottomContainer;

    public TextView discardButton;
    public TextView saveButton;
    public MergerPlaybackView playbackView;

    public MergerProject project;
    /**
     * Material list stored with the project; handed back to the callback on discard.
     */
    public ArrayList materials;

    /**
     * Each forward checks this for null, so the fragment runs without a callback.
     */
    public MergerCallback callback;

    public int viewWidth;
    public int margin;
    public int bottomBarHeight;
    // 0: upright layout, otherwise the player and the bottom bar are rotated by 270 degrees
    public int orientation = 0;
    public Size screenSize = new Size(0, 0);

    /**
     * Returns early without a preview, a root view or preview layout params.
     */
    public final void layoutPlayer() {
        if (playbackView == null) return;

        View parent = getView();
        if (parent == null) return;

        ViewGroup.LayoutParams playerLayoutParams = playbackView.getLayoutParams();

        if (playerLayoutParams != null) {

            int width = screenSize.getWidth();
            int height = screenSize.getHeight();

            int halfWidth = width >> 1;
            int halfHeight = height >> 1;

            synchronized (Logger2.class) {
            }
            if (orientation == 0) {
                // Upright: the preview gets the height left after the bottom bar and three
                // margins, and its width follows from the 0.5625 ratio. Example: height 2000, bar
                // 200 and margin 48 give 1656 high and 2944 wide.
                int containerHeight = height - bottomBarHeight - margin * 3;
                Logger2.prepareLayout();
                // Shifts the preview up, never down. If it is centred in the parent, its top then
                // sits one margin below the parent's top. With height 2000 and container 1656:
                // -(1000 - 828 - 48) = -124.
                int dragHandlerDisplacementY = Math.min(0, -(halfHeight - containerHeight / 2 - margin));
                int containerWidth = (int) (containerHeight / 0.5625);
                playerLayoutParams.width = containerWidth;
                playerLayoutParams.height = containerHeight;

                playbackView.setLayoutParams(playerLayoutParams);
                playbackView.setRotation(0);
                playbackView.setTranslationX(0);
                playbackView.setTranslationY(dragHandlerDisplacementY);

                // Moves the bar down so that, centred, its bottom sits one margin above the
                // parent's bottom, capped at half the height. Example: 1000 - 100 - 48 = 852.
                int displaceY = Math.min(halfHeight, halfHeight - bottomBarHeight / 2 - margin);
                ViewGroup.LayoutParams bottomContainerLayoutParams = bottomContainer.getLayoutParams();
                bottomContainer.setLayoutParams(bottomContainerLayoutParams);
                bottomContainer.setRotation(0);
                bottomContainer.setTranslationX(0);
                bottomContainer.setTranslationY(displaceY);
            } else {

                // Rotated: before the 270-degree turn, the preview spans 90% of the height with a
                // 0.5625 short side. Example: height 2000 gives 1800 by 1012.
                int containerWidth = (int) (height * 0.9);
                int containerHeight = (int) (containerWidth * 0.5625);
                Logger2.prepareLayout();
                // Moves the rotated preview left by half its short side.
                int displaceX = -containerHeight / 2;

                playerLayoutParams.width = containerWidth;
                playerLayoutParams.height = containerHeight;
                playbackView.setLayoutParams(playerLayoutParams);
                playbackView.setRotation(270);
                playbackView.setTranslationX(displaceX);
                playbackView.setTranslationY(0);

                // Offsets the rotated bar by half the width, less half the bar, a margin and half
                // the preview's short side. Example: 540 - 100 - 48 - 506 = -114 for width 1080,
                // bar 200, margin 48 and short side 1012.
                int displaceX1 = halfWidth - bottomBarHeight / 2 - margin - containerHeight / 2;
                int displaceY1 = 0;

                ViewGroup.LayoutParams bottomContainerLayoutParams = bottomContainer.getLayoutParams();
                bottomContainer.setLayoutParams(bottomContainerLayoutParams);
                bottomContainer.setRotation(270);
                bottomContainer.setTranslationX(displaceX1);
                bottomContainer.setTranslationY(displaceY1);
            }
        }
    }

    @Override
    public final void onClick(View view) {
        // Discard flags the handler as discarded, then stops it, then hands the stored materials
        // to the callback.
        if (view.getId() == R.id.fragment_merger_playback_tv_discard) {
            PlaybackHandler merger = playbackView.merger;
            if (merger != null) {
                merger.discarded = true;
                merger.stop();
                synchronized (Logger2.class) {
                }
            }
            if (callback != null) {
                callback.onDiscard(materials);
            }
        } else if (view.getId() == R.id.fragment_merger_playback_tv_save) {
            exportVideo();
        } else if (view.getId() == R.id.iv_fragment_merger_back) {
            if (callback != null) {
                callback.onBack();
            }
        }
    }

    /**
     * Starts an export unless the handler is already exporting; in that case, or without a
     * preview, it only logs. onExportStart fires even when no handler exists. The handler is
     * stopped and flagged as export-requested before a MergerRunnable is posted through its
     * handler.
     */
    public final void exportVideo() {
        if (playbackView != null) {
            PlaybackHandler merger = playbackView.merger;
            if (merger == null || !merger.exporting) {
                if (callback != null) {
                    callback.onExportStart();
                }

                PlaybackHandler currentMerger = playbackView.merger;
                if (currentMerger != null && !currentMerger.exporting) {
                    currentMerger.stop();
                    currentMerger.exportRequested = true;
                    currentMerger.handler.post(new MergerRunnable(currentMerger, 0));
                }
                return;
            }
        }
        Logger2.info("handleExportVideo: exporting...");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        synchronized (Logger2.class) {
        }
        View view = inflater.inflate(R.layout.fragment_merger_playback, container, false);
        // Margin in pixels from the dp_16 dimension, used three times in the upright layout.
        margin = inflater.getContext().getResources().getDimensionPixelSize(R.dimen.dp_16);
        return view;
    }

    @Override
    public final void onPause() {
        super.onPause();
        synchronized (Logger2.class) {
        }

        if (playbackView != null) {
            // Pausing pauses the preview; onResume below calls reset on it.
            playbackView.pause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        synchronized (Logger2.class) {
        }

        if (playbackView != null) {
            playbackView.reset();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (playbackView != null && playbackView.merger != null) {
            // Releases the handler made in onViewCreated; a new view creation makes a new one.
            playbackView.merger.release();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.getWidth();
        view.getHeight();
        synchronized (Logger2.class) {
        }
        viewWidth = view.getWidth();
        int viewHeight = view.getHeight();

        // fall back to the size from b_2 while the view has no size yet
        if (viewWidth == 0 || viewHeight == 0) {
            Size screenSize = b_2.z(view.getContext());
            viewWidth = screenSize.getWidth();
            int viewHeight1 = screenSize.getHeight();
            Math.min(viewWidth, viewHeight1);
        }

        UiAudioHelper.getInstance();
        Context context = requireContext();

        // With the notch flag set, the back button's start margin becomes the stored safe-top
        // value; otherwise it is 0.
        boolean hasNotch = PreferencesUtils.getBooleanPref(context, "IS_HAS_NOTCH", false);
        int offset = hasNotch ? PreferencesUtils.getIntPref(context, 0, "IS_HAS_NOTCH_SAFE_TOP") : 0;

        RelativeLayout parentLayout = view.findViewById(R.id.fragment_merger_parent);
        playbackView = view.findViewById(R.id.fragment_merger_playback_mpv_preview);
        bottomContainer = view.findViewById(R.id.fragment_merger_playback_fl_bottom);

        discardButton = view.findViewById(R.id.fragment_merger_playback_tv_discard);
        saveButton = view.findViewById(R.id.fragment_merger_playback_tv_save);
        View backView = (ImageView) view.findViewById(R.id.iv_fragment_merger_back);
        discardButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        backView.setOnClickListener(this);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) backView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.setMarginStart(offset);
            backView.setLayoutParams(layoutParams);
        }

        playbackView.setListener(this);
        (playbackView.merger = new PlaybackHandler(playbackView.getContext())).callback = playbackView.listener;

        // Covers the case where prepareProject ran before the view existed; after that,
        // prepareProject prepares the preview itself.
        if (project != null && materials != null) {
            playbackView.prepare(project, materials);
        }

        playbackView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new t_2(MergerPlaybackFragment.this, 8));
    }


    /**
     * This and the next two forwards drop the event when no callback is set.
     */
    @Override
    public final void onProgress(float progress) {
        if (callback != null) {
            callback.onProgress(progress);
        }
    }

    @Override
    public final void onMessage(String message) {
        if (callback != null) {
            callback.onMessage(message);
        }
    }

    @Override
    public final void onFinished() {
        if (callback != null) {
            callback.onFinished();
        }
    }

    /**
     * Six pattern types map to template names that pass through a4_2.A, and the project is loaded
     * with a4_2.Q. Any other type logs a null path and leaves the stored project and materials
     * unchanged. On success, both are stored for onViewCreated and also prepared now if the
     * preview exists.
     */
    public final void prepareProject(Context context, PatternType patternType, ArrayList materials) {
        String materialPath = null;
        if (patternType == PatternType.MOMENT_CLASSIC_MOVIE) {
            materialPath = a4_2.A("RetroStyleFilm.json");
        } else if (patternType == PatternType.MOMENT_SEASIDE) {
            materialPath = a4_2.A("SeasideRelaxation.json");
        } else if (patternType == PatternType.MOMENT_CONTROL_RAIN) {
            materialPath = a4_2.A("ControlWaterDroplets.json");
        } else if (patternType == PatternType.MOMENT_NIGHT_RAIN) {
            materialPath = a4_2.A("WindowRaindrops.json");
        } else if (patternType == PatternType.MOMENT_TRAVEL) {
            materialPath = a4_2.A("HaveANiceTravel.json");
        } else if (patternType == PatternType.MOMENT_MAGIC_CLONE_VIDEO) {
            materialPath = a4_2.A("MagicClone.json");
        }
        a4_2.n("MergerPlaybackFragment", "prepareProject: materialPath = " + materialPath);
        if (materialPath != null) {
            MergerProject proj = a4_2.Q(context, materialPath);
            Objects.toString(proj);
            synchronized (Logger2.class) {
            }
            this.project = proj;
            this.materials = materials;

            if (playbackView != null) {
                playbackView.prepare(proj, materials);
            }
        }
    }
}
