/*
 * Packs layout size constraints, a minimum and maximum for width and height, into one long, with
 * shortcuts for exact, fixed-width and fixed-height sizes. The same class also serves several
 * callback roles: a Gson constructor that makes empty TreeSets, an integer interpolator, a handler
 * for the landscape dialog's result, and an SDP observer whose callbacks do nothing. Its a()
 * method returns a flag or setting chosen by the kind field. getInstance lazily creates one shared
 * kind-0 instance.
 */
package app.util4;

import androidx.compose.foundation.text.x1_2;
import androidx.privacysandbox.ads.adservices.java.internal.l_2;
import androidx.profileinstaller.o_2;

import com.google.android.gms.internal.measurement.a7;
import com.google.android.gms.internal.measurement.b7_2;
import com.google.android.gms.internal.measurement.k6_2;
import com.google.android.gms.internal.measurement.k9_2;
import com.google.android.gms.internal.measurement.l6_2;
import com.google.android.gms.internal.measurement.l9_2;
import com.google.android.gms.internal.measurement.m6_2;
import com.google.android.gms.internal.measurement.m9_2;
import com.google.android.gms.internal.measurement.t6_2;
import com.google.android.gms.internal.measurement.v6;
import com.google.android.gms.internal.measurement.z6_2;
import com.google.android.gms.measurement.internal.w_2;
import com.google.android.gms.measurement.internal.y_2;
import com.google.common.collect.ImmutableList;
import com.google.gson.internal.ObjectConstructor;
import com.velronor.moudle.camera.CameraSettingsCallback;

import app.anim.ValueEvaluator;

import java.io.Serializable;
import java.util.List;
import java.util.TreeSet;

import app.dialog.DialogResultListener;
import app.dialog.LandscapeDialog;

import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

import app.layout.PackedSizeUtils;
import app.media.KindSets;
import app.home.HomeProFragment;

public final class ConstraintsHelper
implements 
 o_2,
 w_2, 
  ObjectConstructor,
   DialogResultListener,
   ValueEvaluator,
   SdpObserver {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile ConstraintsHelper instance;
    /**
     * Fixed at construction and read only by a() to choose which value to return.
     */
    public final int kind;
    
    public ConstraintsHelper(int kind) {
        this.kind = kind;
    }

    // Packs min/max width and height into one long; the width's bit count picks the layout.
    public static long packConstraints(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        long sizeLimitFlag;
        int heightBitsShift;
        int heightForCheck = maxHeight;
        if (maxHeight == Integer.MAX_VALUE) {
            heightForCheck = minHeight;
        }
        int widthForCheck = maxWidth;
        if (maxWidth == Integer.MAX_VALUE) {
            widthForCheck = minWidth;
        }
        int heightBits = ConstraintsHelper.sizeBits(heightForCheck);
        int widthBits = ConstraintsHelper.sizeBits(widthForCheck);
        // The width's bit count sets the 2-bit flag: 16 gives 0, 18 gives 1, 15 gives 2 and 13
        // gives 3.
        if (heightBits + widthBits <= 31) {
            if (widthBits != 13) {
                if (widthBits != 18) {
                    if (widthBits != 15) {
                        if (widthBits != 16) {
                            throw new IllegalStateException("Should only have the provided constants.");
                        }
                        sizeLimitFlag = 0L;
                    } else {
                        sizeLimitFlag = 2L;
                    }
                } else {
                    sizeLimitFlag = 1L;
                }
            } else {
                sizeLimitFlag = 3L;
            }
            // an unbounded maximum is stored as 0, a bounded one as value + 1
            int localWidth = maxWidth == Integer.MAX_VALUE ? 0 : maxWidth + 1;
            int localHeight = maxHeight == Integer.MAX_VALUE ? 0 : maxHeight + 1;
            heightBitsShift = PackedSizeUtils.MIN_HEIGHT_OFFSETS[(int) sizeLimitFlag];
            // Bits 0–1 hold the flag and minWidth starts at bit 2, with the stored maxWidth at bit
            // 33. minHeight sits at the flag's offset from MIN_HEIGHT_OFFSETS and the stored
            // maxHeight 31 bits above it.
            return (long) localWidth << 33 | (long) minWidth << 2 | sizeLimitFlag | (long) minHeight << heightBitsShift | (long) localHeight << 31 + heightBitsShift;
        }
        throw new IllegalArgumentException(x1_2.t("Can't represent a width of ", widthForCheck, heightForCheck,
                " and height of ", " in Constraints"));
    }

    
    /**
     * Negative sizes are rejected; both minimum and maximum equal the given size.
     */
    public static long packExactSize(int width, int height) {
        if (width < 0 || height < 0) {
            String message = x1_2.t("width(", width, height, ") and height(", ") must be >= 0");
            throw new IllegalArgumentException(message.toString());
        }
        return ConstraintsHelper.packConstraints(width, width, height, height);
    }
    
    /**
     * The width is unbounded, so its bit count comes from minWidth 0 (13 bits, flag 3) and its
     * maximum is stored as 0.
     */
    public static long packFixedHeight(int height) {
        if (height < 0) {
            String message = l_2.q(height, "height(", ") must be >= 0");
            throw new IllegalArgumentException(message.toString());
        }
        return ConstraintsHelper.packConstraints(0, Integer.MAX_VALUE, height, height);
    }

    /**
     * The height is unbounded, so its bit check uses minHeight 0 (13 bits).
     */
    public static long packFixedWidth(int width) {
        if (width < 0) {
            String message = l_2.q(width, "width(", ") must be >= 0");
            throw new IllegalArgumentException(message.toString());
        }
        return ConstraintsHelper.packConstraints(width, width, 0, Integer.MAX_VALUE);
    }

    public static ConstraintsHelper getInstance() {
        if (ConstraintsHelper.instance == null) {
            synchronized (ConstraintsHelper.class) {
                if (ConstraintsHelper.instance == null) {
                    ConstraintsHelper.instance = new ConstraintsHelper(0);
                }
            }
        }
        return ConstraintsHelper.instance;
    }

    // Number of bits needed to store the given size.
    public static int sizeBits(int size) {
        // The bounds are strict: 8190 needs 13 bits but 8191 needs 15, and a size of 262143 or
        // more throws.
        if (size < 8191) {
            return 13;
        }
        if (size < 32767) {
            return 15;
        }
        if (size < 65535) {
            return 16;
        }
        if (size < 262143) {
            return 18;
        }
        throw new IllegalArgumentException(l_2.q(size, "Can't represent a size of ", " in Constraints"));
    }

    @Override
    public Object construct() {
        return new TreeSet();
    }

    @Override
    public Object a() {
        switch (this.kind) {
            case 3: {
                List list3 = y_2.l;
                l9_2 flags = (l9_2) k9_2.I.l.get();
                ((m9_2) flags).getClass();
                Boolean bool = (Boolean) m9_2.l.I();
                bool.getClass();
                return bool;
            }
            case 4: {
                List list2 = y_2.l;
                l6_2 flags = (l6_2) k6_2.I.l.get();
                ((m6_2) flags).getClass();
                Boolean bool2 = (Boolean) m6_2.l.I();
                bool2.getClass();
                return bool2;
            }
            case 5: {
                a7 flags = (a7) z6_2.I.l.get();
                ((b7_2) flags).getClass();
                Boolean flag = (Boolean) b7_2.l.I();
                flag.getClass();    
                return flag;
            }
            case 6: {
                List list4 = y_2.l;
                v6 config = (v6) t6_2.I.get();
                config.getClass();
                return (String) v6.J.I();
            }
            case 7: {
                List list5 = y_2.l;
                v6 config = (v6) t6_2.I.get();
                config.getClass();
                Long long2 = (Long) v6.c0.I();
                long2.getClass();
                return long2;
            }
            case 8: {
                List list6 = y_2.l;
                v6 config = (v6) t6_2.I.get();
                config.getClass();
                Long long3 = (Long) v6.m0.I();
                long3.getClass();
                return long3;
            }
            case 9: {
                List list7 = y_2.l;
                v6 config = (v6) t6_2.I.get();
                config.getClass();
                // The cast to int keeps only the low 32 bits of the Long.
                return Integer.valueOf((int) ((Long) v6.r.I()).longValue());
            }
            default: {
                List list = y_2.l;
                v6 config = (v6) t6_2.I.get();
                config.getClass();
                return (String) v6.g.I();
            }
        }
    }

    @Override
    public Object evaluate(float fraction, Float startValue, Float endValue) {
        int start = ((Integer) ((Object) startValue)).intValue();
        return Integer.valueOf((int) (fraction * (((Integer) ((Object) endValue)).intValue() - start) + start));
    }

    @Override
    public void d() {
    }

    /**
     * Uses the argument, not the kind field. Values other than 1 and 2 return ImmutableList.of().
     */
    public ImmutableList pickSetByKind(int kind) {
        if (kind == 2) {
            return KindSets.forKindTwo;
        }
        if (kind == 1) {
            return KindSets.forKindOne;
        }
        return ImmutableList.of();
    }

    
    @Override
    public void o(int index, Serializable value) {}
    

    @Override
    public void onCreateFailure(String iceState) {
    }

    @Override
    public void onCreateSuccess(SessionDescription sessionDescription) {
    }

    
    @Override
    public void onSetFailure(String s) {
    }

    @Override
    public void onSetSuccess() {
    }

    @Override
    public void onResult(LandscapeDialog dialog, boolean confirmed) {
        if (!confirmed) {
            dialog.dismiss();
        } else {
            CameraSettingsCallback.getInstance().activity.onLandscapeDialogConfirmed();
            dialog.dismiss();
        }
    }

	/**
	 * The fragment argument is not kept; kind 19 has no case of its own, so a() uses its default
	 * branch.
	 */
	public ConstraintsHelper(HomeProFragment callback) {
		this.kind = 19;
	}
}
