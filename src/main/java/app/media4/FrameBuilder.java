/*
 * Builds fixed 14-byte command frames with an additive checksum, and holds small UI helpers for
 * view sizing and preview size. The four frame builders differ only in the command byte and in
 * which payload bytes they fill. Each of them sums bytes 2 to 11 into byte 12. a() returns a value
 * chosen by kind, as in CameraMediaHelper.
 */
package app.media4;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;

import androidx.media3.session.MediaSessionService;

import com.google.android.gms.internal.measurement.a9_2;
import com.google.android.gms.internal.measurement.b7_2;
import com.google.android.gms.internal.measurement.b9_2;
import com.google.android.gms.internal.measurement.d8_2;
import com.google.android.gms.internal.measurement.d9_2;
import com.google.android.gms.internal.measurement.f8_2;
import com.google.android.gms.internal.measurement.g8_2;
import com.google.android.gms.internal.measurement.i8;
import com.google.android.gms.internal.measurement.t6_2;
import com.google.android.gms.internal.measurement.v6;
import com.google.android.gms.internal.measurement.y8;
import com.google.android.gms.internal.measurement.z6_2;
import com.google.android.gms.measurement.internal.w_2;
import com.google.android.gms.measurement.internal.y_2;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;


import java.util.List;

import kotlin.text.StringsKt;


/**
 * One class serving several interfaces; kind decides which value a() returns, and some
 * constructors only set kind. Its shrunk-library interface members (g4.d_2, i3.h_2, m3.p_2,
 * w7.l_2) are kept out of the build in FrameBuilderLibraryKinds.
 */
public final class FrameBuilder  implements w_2
{
	public static volatile FrameBuilder instance;
	public static FrameBuilder sharedInstance;
	public final int kind;

	public FrameBuilder(int kind) {
		this.kind = kind;
	}

	/**
	 * Uses the same double-checked locking as CameraMediaHelper.getInstance, with kind 0, which
	 * goes to a()'s default branch.
	 */
	public static FrameBuilder getInstance() {
		if (instance == null) {
			synchronized (FrameBuilder.class) {
				if (instance == null) {
					instance = new FrameBuilder(0);
				}
			}
		}
		return instance;
	}

	/** Whether a resource path is kept when listing resources: class files are skipped. */
	public static boolean isValidUri(okio.Path path) {
		// The match ignores case, so "Foo.CLASS" is rejected as well as "Foo.class".
		return !StringsKt.endsWith(path.name(), ".class", true);
	}

	public static void setViewSize(View child, int width, int height) {
		// The view must already have layout params, or this dereference throws; setting them again
		// requests a new layout.
		ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
		layoutParams.width = width;
		layoutParams.height = height;
		child.setLayoutParams(layoutParams);
	}

	public static FrameBuilder getSharedInstance() {
		if (sharedInstance == null) {
			// Created lazily on first call with kind 13, which goes to a()'s default branch.
			sharedInstance = new FrameBuilder(13);
		}
		return sharedInstance;
	}

	@Override
	public Object a() {
		// Kinds 3 to 9 each select one value, with types varying from Boolean to String, Long and
		// Double. Every other kind, including 0, 2, 11 and 13, returns the default String.
		switch (this.kind) {
			case 3: {
				List list = y_2.l;
				d8_2.I.l.get();
				return (Boolean) f8_2.l.I();
			}
			case 4: {
				List list = y_2.l;
				b9_2.I.get();
				return (Boolean) d9_2.I.I();
			}
			case 5: {
				z6_2.I.l.get();
				return (Boolean) b7_2.o.I();
			}
			case 6: {
				List list = y_2.l;
				t6_2.I.get();
				return (String) v6.r0.I();
			}
			case 7: {
				List list = y_2.l;
				t6_2.I.get();
				return (Long) v6.N.I();
			}
			case 8: {
				y8.I.l.get();
				return (Boolean) a9_2.l.I();
			}
			case 9: {
				List list = y_2.l;
				g8_2.I.get();
				return (Double) i8.o.I();
			}
			default: {
				List list = y_2.l;
				t6_2.I.get();
				return (String) v6.A.I();
			}
		}
	}

	public static byte[] buildFrameCode104(int percent) {
		byte[] buffer = new byte[14];
		buffer[0] = -86;
		buffer[1] = 85;
		buffer[2] = 12;
		buffer[3] = 0;
		buffer[4] = 0;
		buffer[5] = (byte) 104;
		// Only the low 16 bits of percent reach the frame, high byte first, so 300 gives bytes 1
		// and 44, and 70000 loses its top bit.
		buffer[6] = (byte) (percent >> 8);
		buffer[7] = (byte) (percent & 0xff);
		buffer[8] = 0;
		buffer[9] = 0;
		buffer[10] = 0;
		buffer[11] = 0;
		byte crc = 0;
		for (int i = 2; i <= 11; i++) {
			// The sum wraps in a byte. For percent 300 the bytes add up to 12+104+1+44=161, which
			// is stored as (byte)161, or -95.
			crc = (byte) (crc + buffer[i]);
		}
		buffer[12] = crc;
		buffer[13] = -1;
		return buffer;
	}

	// 14-byte frame: header AA 55, length 12, command at [5], payload at [6..11],
	// sum of bytes [2..11] at [12], terminator FF at [13].
	public static void fillFrame(int commandByte, int percent, byte[] buffer) {
		buffer[0] = -86;
		buffer[1] = 85;
		buffer[2] = 12;
		buffer[3] = 0;
		buffer[4] = 0;
		// Byte 5 is always 100 here. The commandByte argument goes into bytes 6 and 7, not byte 5.
		buffer[5] = (byte) 100;
		buffer[6] = (byte) (commandByte >> 8);
		buffer[7] = (byte) (commandByte & 0xff);
		buffer[8] = (byte) (percent >> 8);
		buffer[9] = (byte) (percent & 0xff);
		buffer[10] = 0;
		buffer[11] = 0;
		byte crc = 0;
		// For a 14-byte buffer the bound is 11, matching the other builders; the buffer must be at
		// least 14 long, or the writes to 12 and 13 throw.
		for (int i = 2; i <= buffer.length - 3; i++) {
			crc = (byte) (crc + buffer[i]);
		}
		buffer[12] = crc;
		buffer[13] = -1;
	}

	public static byte[] buildFrameCode100(int sensorValue) {
		byte[] buffer = new byte[14];
		// With percent 0, bytes 8 and 9 stay zero, so only sensorValue contributes to the payload.
		fillFrame(sensorValue, 0, buffer);
		return buffer;
	}

	public static byte[] buildFrameCode103(int value, int index) {
		byte[] buffer = new byte[14];
		buffer[0] = -86;
		buffer[1] = 85;
		buffer[2] = 12;
		buffer[3] = 0;
		buffer[4] = 0;
		buffer[5] = (byte) 103;
		buffer[6] = (byte) (value >> 8);
		buffer[7] = (byte) (value & 0xff);
		buffer[8] = (byte) (index >> 8);
		buffer[9] = (byte) (index & 0xff);
		buffer[10] = 0;
		buffer[11] = 0;
		byte crc = 0;
		for (int i = 2; i <= 11; i++) {
			crc = (byte) (crc + buffer[i]);
		}
		buffer[12] = crc;
		buffer[13] = -1;
		return buffer;
	}

	public static byte[] buildFrameCode103Trailing(int index) {
		byte[] buffer = new byte[14];
		buffer[0] = -86;
		buffer[1] = 85;
		buffer[2] = 12;
		buffer[3] = 0;
		buffer[4] = 0;
		buffer[5] = (byte) 103;
		buffer[6] = 0;
		buffer[7] = 0;
		buffer[8] = 0;
		buffer[9] = 0;
		// Unlike buildFrameCode103, the index goes in bytes 10 and 11 and bytes 6 to 9 stay zero.
		buffer[10] = (byte) (index >> 8);
		buffer[11] = (byte) (index & 0xff);
		byte crc = 0;
		for (int i = 2; i <= 11; i++) {
			crc = (byte) (crc + buffer[i]);
		}
		buffer[12] = crc;
		buffer[13] = -1;
		return buffer;
	}

	// 16:9 size whose width is 55% of the screen width.
	public static Size getScaledSize(Context context) {
		UiAudioHelper.getInstance();
		int screenWidth = UiAudioHelper.getScreenWidth(context);
		UiAudioHelper.getInstance();
		UiAudioHelper.getScreenHeight(context);
		// The width is truncated after scaling, and the height uses integer division. A 1080-pixel
		// screen gives width 594 and height 594*9/16=334.
		int width = (int) (screenWidth * 0.55F);
		int height = width * 9 / 16;
		return new Size(width, height);
	}

	public FrameBuilder(MediaSessionService service) {
		this.kind = 2;
	}

	public FrameBuilder(int[] values, ValueAnimator animator) {
		this.kind = 11;
	}
}
