package app.media4;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.appcompat.app.c0_2;
import androidx.appcompat.widget.e4_2;
import androidx.core.view.p0_2;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.media3.common.Metadata;
import androidx.profileinstaller.ProfileInstallReceiver;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.prefs.MaterialMultiSelectListPreference;
import com.jalsanor.gopro.R;
import com.google.android.material.navigation.NavigationBarView;
import com.velronor.camera.view.BeautyPanelController;
import com.velronor.camera.view.ProgressListener;
import com.velronor.camera.view.SaveResizeEyeProgressJob;
import com.velronor.camera.view.SaveSlimFaceProgressJob;
import com.velronor.moudle.camera.CameraHandler;
import com.velronor.moudle.camera.activity.ObjectSelectionListener;
import com.velronor.moudle.camera.view.ActionCallback;
import com.velronor.moudle.camera.view.MomentPlayView;
import com.velronor.remote.remoteactivity.RemoteActivity;
import com.calvetec.hohempro.activity.MultiCallbackAdapter;
import com.calvetec.hohempro.activity.SupportActivity;
import com.calvetec.hohempro.baselib.Imp.OrientationType;
import com.calvetec.hohempro.baselib.myplayer.MyMediaPlayer;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;
import com.calvetec.hohempro.entity.NormalSupportInfoEntity;
import com.calvetec.hohempro.entity.QRCodeSupportInfoEntity;
import com.calvetec.hohempro.view.PubStartBootLayout;
import com.calvetec.hohempro.view.TipDialog;
import beauty.BeautyParams;
import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.BleServerManager;
import app.bluetooth2.BleSessionState;
import app.camera.controller.MagicStickReadyCallback;
import app.camera3.FilterManager;
import app.choose.MediaItemEvent;
import app.choose.PositionListener;
import app.gallery.GalleryFragment;
import logging.PlatformAdapter;
import androidx.media3.exoplayer.metadata.MetadataOutput;
import androidx.appcompat.view.menu.MenuBuilder;
import app.orientation.OrientationListener;
import androidx.media3.common.util.Util;
import app.playback.PlaybackEvent;
import app.playback.PlaybackListener;
import app.render2.RenderManager;
import app.ui.ToastHelper;
import app.util.AppHelper;
import androidx.media3.common.MimeTypes;
import appcore.MultiTypeListener;
import kotlin.collections.CollectionsKt;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.WeakHashMap;
import player.SampleSink;
import player.SinkException;
import androidx.core.view.WindowInsetsCompat;
import androidx.media3.common.Format;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.core.view.ViewCompat;
import androidx.core.view.OnApplyWindowInsetsListener;

/**
 * Library code (appcompat's delegate updating its status-bar guard view from window insets; the
 * target is the shrunk AppCompatDelegate c0_2; and material NavigationBarView's menu callback; compose runtime's PrioritySet.takeMax as popMin) that the shrinker merged into Adapter, moved here
 * unchanged; no app code installs an Adapter as an insets listener or menu callback. Kept out of the build.
 */
public final class AdapterLibraryKinds implements OnApplyWindowInsetsListener, MenuBuilder.Callback {
    public Object target;

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        int systemWindowInsetTop = windowInsets.a();
        c0_2 appcompatDelegate = (c0_2) target;
        appcompatDelegate.getClass();
        int newTopInset = windowInsets.a();
        boolean requiresLayout = false;
        boolean needsTopInsetView = false;

        if (appcompatDelegate.u != null && appcompatDelegate.u.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams statusLayoutParams = (ViewGroup.MarginLayoutParams) appcompatDelegate.u.getLayoutParams();
            if (appcompatDelegate.u.isShown()) {
                if (appcompatDelegate.w0 == null) {
                    appcompatDelegate.w0 = new Rect();
                    appcompatDelegate.x0 = new Rect();
                }
                Rect tempRect = appcompatDelegate.w0;
                Rect localRect = appcompatDelegate.x0;
                tempRect.set(windowInsets.I(), windowInsets.a(), windowInsets.o(), windowInsets.l());
                ViewGroup systemWindowContentView = appcompatDelegate.z;
                if (e4_2.l != null) {
                    try {
                        e4_2.l.invoke(systemWindowContentView, tempRect, localRect);
                    } catch (Exception e) {
                        Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e);
                    }
                }
                int paddingTop = tempRect.top;
                int paddingStart = tempRect.left;
                int paddingEnd = tempRect.right;
                WindowInsetsCompat insets = p0_2.l(appcompatDelegate.z);
                int paddingLeft = insets == null ? 0 : insets.I();
                int paddingRight = insets == null ? 0 : insets.o();

                if (statusLayoutParams.topMargin != paddingTop || statusLayoutParams.leftMargin != paddingStart
                        || statusLayoutParams.rightMargin != paddingEnd) {
                    requiresLayout = true;
                    statusLayoutParams.topMargin = paddingTop;
                    statusLayoutParams.leftMargin = paddingStart;
                    statusLayoutParams.rightMargin = paddingEnd;
                }

                Context appContext = appcompatDelegate.h;
                if (paddingTop > 0 && appcompatDelegate.B == null) {
                    appcompatDelegate.B = new View(appContext);
                    appcompatDelegate.B.setVisibility(View.GONE);
                    FrameLayout.LayoutParams guardParams = new FrameLayout.LayoutParams(-1, statusLayoutParams.topMargin, 51);
                    guardParams.leftMargin = paddingLeft;
                    guardParams.rightMargin = paddingRight;
                    appcompatDelegate.z.addView(appcompatDelegate.B, -1, guardParams);
                } else if (appcompatDelegate.B != null) {
                    ViewGroup.MarginLayoutParams guardLayoutParams = (ViewGroup.MarginLayoutParams) appcompatDelegate.B.getLayoutParams();
                    if (guardLayoutParams.height != statusLayoutParams.topMargin || guardLayoutParams.leftMargin != paddingLeft
                            || guardLayoutParams.rightMargin != paddingRight) {
                        guardLayoutParams.height = statusLayoutParams.topMargin;
                        guardLayoutParams.leftMargin = paddingLeft;
                        guardLayoutParams.rightMargin = paddingRight;
                        appcompatDelegate.B.setLayoutParams(guardLayoutParams);
                    }
                }

                boolean mustDrawTopGuard = appcompatDelegate.B != null;
                if (mustDrawTopGuard && appcompatDelegate.B.getVisibility() != View.VISIBLE) {
                    int backgroundColor = (appcompatDelegate.B.getWindowSystemUiVisibility() & 8192) != 0
                            ? appContext.getColor(androidx.appcompat.R.color.abc_decor_view_status_guard_light)
                            : appContext.getColor(androidx.appcompat.R.color.abc_decor_view_status_guard);
                    appcompatDelegate.B.setBackgroundColor(backgroundColor);
                }

                if (!appcompatDelegate.G && mustDrawTopGuard) {
                    newTopInset = 0;
                }
                needsTopInsetView = mustDrawTopGuard;

            } else if (statusLayoutParams.topMargin != 0) {
                requiresLayout = true;
                statusLayoutParams.topMargin = 0;
            }

            if (requiresLayout) {
                appcompatDelegate.u.setLayoutParams(statusLayoutParams);
            }
        }

        if (appcompatDelegate.B != null) {
            appcompatDelegate.B.setVisibility(needsTopInsetView ? View.VISIBLE : View.GONE);
        }

        return ViewCompat.onApplyWindowInsets(view, systemWindowInsetTop != newTopInset
                ? windowInsets.c(windowInsets.I(), newTopInset, windowInsets.o(), windowInsets.l())
                : windowInsets);
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem menuItem) {
        int i = NavigationBarView.b;
        ((NavigationBarView) this.target).getClass();
        ((NavigationBarView) this.target).getClass();
        return false;
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
    }

    /** Removes the root value of the heap kept in the list, together with its copies, and returns it. */
    public int popMin() {
        List list = (List) this.target;
        int i;
        if (list.size() > 0) {
            i = ((Number) list.get(0)).intValue();
        } else {
            androidx.compose.runtime.r_2.I("Set is empty");
            throw null;
        }
        while (true) {
            List list2 = (List) this.target;
            if (list2.isEmpty() || ((Number) list2.get(0)).intValue() != i) {
                break;
            }
            List list3 = (List) this.target;
            list3.set(0, CollectionsKt.last(list3));
            List list4 = (List) this.target;
            list4.remove(list4.size() - 1);
            int size = ((List) this.target).size();
            int half = ((List) this.target).size() >>> 1;
            int index = 0;
            while (true) {
                int index2;
                if (index < half) {
                    int current = ((Number) ((List) this.target).get(index)).intValue();
                    index2 = (index + 1) * 2;
                    int leftIndex = index2 - 1;
                    int leftVal = ((Number) ((List) this.target).get(leftIndex)).intValue();
                    if (index2 >= size || ((Number) ((List) this.target).get(index2)).intValue() <= leftVal) {
                        if (leftVal <= current)
                            break;
                        ((List) this.target).set(index, leftVal);
                        ((List) this.target).set(leftIndex, current);
                        index = leftIndex;
                    } else {
                        int rightVal = ((Number) ((List) this.target).get(index2)).intValue();
                        if (rightVal <= current)
                            break;
                        ((List) this.target).set(index, rightVal);
                        ((List) this.target).set(index2, current);
                        index = index2;
                    }
                } else {
                    break;
                }
            }
        }

        return i;
    }
}
