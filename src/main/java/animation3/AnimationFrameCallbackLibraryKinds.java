package animation3;

import android.os.SystemClock;
import android.view.Choreographer;

import androidx.compose.animation.i1_2;
import androidx.privacysandbox.ads.adservices.java.internal.l_2;

import beauty.BeautifulFaceViewListener;

import com.calvetec.hohempro.baselib.view.blur.BlurLayout;

import egl.EglCore;

import java.util.ArrayList;

import springanimation.ActionCallback;
import springanimation.CompletionCallback;
import springanimation.CutoutHelper;
import androidx.collection.ArrayMap;

/**
 * Library code, moved here unchanged from AnimationFrameCallback: androidx dynamicanimation's
 * AnimationHandler frame callback (type 1: steps every SpringAnimation registered with the
 * thread's handler - CutoutHelper = the handler with its ThreadLocal, callback list and delayed
 * start times; CompletionCallback = the animation; ActionCallback = SpringForce, whose advance
 * returns the mass state i1_2) and a blur view's redraw loop (type 0). The shrinker merged both
 * into one app class; only EglCore's frame-scheduler constructor, itself used only by that handler
 * code, creates it. Kept out of the build.
 *
 * type 0 expects a BlurLayout target. Any other type expects an EglCore whose listener is a
 * BeautifulFaceViewListener.
 */
public final class AnimationFrameCallbackLibraryKinds implements Choreographer.FrameCallback {

    public final int type;
    public final Object target;

    public AnimationFrameCallbackLibraryKinds(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        switch (this.type) {
            case 0:
                BlurLayout blurLayout = (BlurLayout) this.target;
                blurLayout.invalidate();
                // Re-posts itself every 1000 / fps ms; for example, fps 30 gives 33 ms. An fps of
                // 0 throws ArithmeticException.
                Choreographer.getInstance().postFrameCallbackDelayed(this, 1000 / blurLayout.fps);
                return;
            default:
                BeautifulFaceViewListener beautifulFaceViewListener = (BeautifulFaceViewListener) ((EglCore) this.target).listener;
                // This first timestamp drives spring stepping. The later one is used only for the
                // delayed-start check.
                long uptimeMillis = SystemClock.uptimeMillis();
                CutoutHelper cutoutHelper = (CutoutHelper) beautifulFaceViewListener.cutoutHelper;
                long uptimeMillis2 = SystemClock.uptimeMillis();
                int i2 = 0;
                ArrayList arrayList;
                while (true) {
                    arrayList = cutoutHelper.animationCallbacks;
                    // size() is read on every pass, so entries added during the loop are stepped
                    // in the same frame.
                    if (i2 >= arrayList.size()) {
                        break;
                    }
                    CompletionCallback completionCallback = (CompletionCallback) arrayList.get(i2);
                    frame: {
                        if (completionCallback != null) {
                            ArrayMap postTimes = cutoutHelper.postTimes;
                            Long startTime = (Long) postTimes.get(completionCallback);
                            if (startTime != null) {
                                // 尚未到达延迟启动时间，跳过本帧
                                if (startTime >= uptimeMillis2) {
                                    break frame;
                                }
                                // The delay has passed, so the entry is dropped and later frames
                                // skip this check.
                                postTimes.remove(completionCallback);
                            }
                            long lastFrameTime = completionCallback.lastFrameTime;
                            // A lastFrameTime of 0 marks a fresh start: record the time and report
                            // the current value without advancing.
                            if (lastFrameTime == 0L) {
                                completionCallback.lastFrameTime = uptimeMillis;
                                completionCallback.update(completionCallback.value);
                            } else {
                                long j2 = uptimeMillis - lastFrameTime;
                                completionCallback.lastFrameTime = uptimeMillis;
                                boolean z;
                                // A pending reset jumps straight to the target with zero velocity
                                // and finishes the animation this frame.
                                if (completionCallback.hasPendingReset) {
                                    float f = completionCallback.pendingTarget;
                                    if (f != Float.MAX_VALUE) {
                                        completionCallback.spring.target = f;
                                        completionCallback.pendingTarget = Float.MAX_VALUE;
                                    }
                                    completionCallback.value = (float) completionCallback.spring.target;
                                    completionCallback.velocity = 0.0f;
                                    completionCallback.hasPendingReset = false;
                                    z = true;
                                } else {
                                    if (completionCallback.pendingTarget != Float.MAX_VALUE) {
                                        // 先以旧目标推进半帧，再切换到新目标推进剩余半帧
                                        ActionCallback actionCallback2 = completionCallback.spring;
                                        // Integer halving drops odd milliseconds; for example, 17
                                        // ms becomes two 8 ms steps.
                                        long j3 = j2 / 2L;
                                        i1_2 advance = actionCallback2.advance(completionCallback.value, completionCallback.velocity, j3);
                                        ActionCallback actionCallback3 = completionCallback.spring;
                                        actionCallback3.target = completionCallback.pendingTarget;
                                        completionCallback.pendingTarget = Float.MAX_VALUE;
                                        i1_2 advance2 = actionCallback3.advance(advance.l, advance.I, j3);
                                        completionCallback.value = advance2.l;
                                        completionCallback.velocity = advance2.I;
                                    } else {
                                        i1_2 advance3 = completionCallback.spring.advance(completionCallback.value, completionCallback.velocity, j2);
                                        completionCallback.value = advance3.l;
                                        completionCallback.velocity = advance3.I;
                                    }
                                    // Keeps value within ±Float.MAX_VALUE, so infinities never
                                    // reach the threshold test or update().
                                    float f3 = completionCallback.value = Math.min(completionCallback.value = Math.max(completionCallback.value, -3.4028235E38f),
                                            Float.MAX_VALUE);
                                    float f2 = completionCallback.velocity;
                                    ActionCallback actionCallback = completionCallback.spring;
                                    // The animation settles only when both velocity and distance
                                    // to target fall below their thresholds. The value then snaps
                                    // exactly to the target.
                                    if (!(Math.abs(f2) < actionCallback.velocityThreshold) || !(Math.abs(f3 - (float) actionCallback.target) < actionCallback.positionThreshold)) {
                                        z = false;
                                    } else {
                                        completionCallback.value = (float) completionCallback.spring.target;
                                        completionCallback.velocity = 0.0f;
                                        z = true;
                                    }
                                }
                                completionCallback.update(completionCallback.value = Math.max(completionCallback.value = Math.min(completionCallback.value, Float.MAX_VALUE), -3.4028235E38f));
                                if (z) {
                                    completionCallback.running = false;
                                    // Removal uses the current thread's CutoutHelper and creates
                                    // one if it is missing.
                                    ThreadLocal threadLocal = CutoutHelper.threadLocal;
                                    if (threadLocal.get() == null) {
                                        threadLocal.set(new CutoutHelper());
                                    }
                                    CutoutHelper cutoutHelper2 = (CutoutHelper) threadLocal.get();
                                    cutoutHelper2.postTimes.remove(completionCallback);
                                    ArrayList callbacks = cutoutHelper2.animationCallbacks;
                                    int indexOf = callbacks.indexOf(completionCallback);
                                    if (indexOf >= 0) {
                                        // The slot is set to null instead of being removed, so
                                        // indexes in the loop above stay valid. needsCleanup
                                        // triggers compaction after the loop.
                                        callbacks.set(indexOf, null);
                                        cutoutHelper2.needsCleanup = true;
                                    }
                                    completionCallback.lastFrameTime = 0L;
                                    completionCallback.startValueIsSet = false;
                                    int j = 0;
                                    while (true) {
                                        ArrayList endListeners = completionCallback.endListeners;
                                        if (j < endListeners.size()) {
                                            // Any non-null end listener ends the frame with a
                                            // throw, so only null entries reach the reverse
                                            // removal below.
                                            if (endListeners.get(j) != null) {
                                                throw l_2.n(j, endListeners);
                                            }
                                            j++;
                                            continue;
                                        }
                                        for (int k = endListeners.size() - 1; k >= 0; k--) {
                                            if (endListeners.get(k) == null) {
                                                endListeners.remove(k);
                                            }
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    i2++;
                }

                if (cutoutHelper.needsCleanup) {
                    // Compaction runs in reverse so that removals do not shift the indexes still
                    // to be checked.
                    for (int size = arrayList.size() - 1; size >= 0; size--) {
                        if (arrayList.get(size) == null) {
                            arrayList.remove(size);
                        }
                    }
                    cutoutHelper.needsCleanup = false;
                }

                // The next frame is requested only while callbacks remain. An empty list stops the
                // loop.
                if (arrayList.size() > 0) {
                    if (cutoutHelper.frameScheduler == null) {
                        cutoutHelper.frameScheduler = new EglCore(cutoutHelper.choreographer);
                    }
                    EglCore eglCore = cutoutHelper.frameScheduler;
                    ((Choreographer) eglCore.choreographer).postFrameCallback((AnimationFrameCallback) eglCore.frameCallback);
                }
                return;
        }

    }
}
