/*
 * Publishes a saved photo or video to the device gallery, and also serves as a listener for
 * several interfaces. publishMediaFile chooses by path. A path containing the separator plus
 * "files" gets a MediaScanTask aimed at a same-named file in the external DCIM directory. That
 * task runs inline when there is no callback and goes to TaskDispatcher when there is one. Any
 * other path gets a media-scanner broadcast and an immediate callback. The remaining members print
 * log lines to System.out, return a value chosen by kind from a(), or blur a bitmap through the
 * static renderScript, which must be assigned before blur runs.
 */
package app.media4;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;

import androidx.core.view.y_2;

import com.google.android.gms.internal.measurement.b9_2;
import com.google.android.gms.internal.measurement.d9_2;
import com.google.android.gms.internal.measurement.g8_2;
import com.google.android.gms.internal.measurement.i7_2;
import com.google.android.gms.internal.measurement.i8;
import com.google.android.gms.internal.measurement.j8;
import com.google.android.gms.internal.measurement.k7_2;
import com.google.android.gms.internal.measurement.l8;
import com.google.android.gms.internal.measurement.s8_2;
import com.google.android.gms.internal.measurement.t6_2;
import com.google.android.gms.internal.measurement.u8_2;
import com.google.android.gms.internal.measurement.v6;
import com.google.android.gms.measurement.internal.w_2;
import com.calvetec.hohempro.activity.SupportActivity;
import com.calvetec.hohempro.baselib.utils.FilePathUtils;
import com.calvetec.hohempro.baselib.utils.MediaFileUtils;
import com.calvetec.hohempro.view.OnTextSelectListener;

import app.camera.Logger2;

import java.io.File;
import java.io.PrintStream;
import java.util.List;
import java.util.logging.Level;

import app.handler.e_2;

import dispatch.ConfigHolder;
import dispatch.TaskDispatcher;

import app.mediascan.MediaScanTask;

public final class CameraMediaHelper  implements y_2, w_2, vj.l_2, OnTextSelectListener, e_2, report.ReportContext
{
	public static volatile CameraMediaHelper instance;
	/**
	 * Shared by every blur call; it must be non-null and live before blur is called.
	 */
	public static RenderScript renderScript;
	public static CameraMediaHelper fallback;
	/**
	 * Fixed at construction and read only by a(): getInstance uses 0 and the SupportActivity
	 * constructor uses 13, and both fall to a()'s default branch.
	 */
	public final int kind;

	@Override
	public void I(Level level, String message) {
		PrintStream printStream = System.out;
		// Prints "[LEVEL] message", for example Level.INFO with "ready" gives "[INFO] ready".
		printStream.println("[" + level + "] " + message);
	}

	public CameraMediaHelper(int kind) {
		this.kind = kind;
	}

	/**
	 * Synchronized, so concurrent publishes on one instance run one after another, including any
	 * task run inline below.
	 */
	public synchronized String publishMediaFile(
			Context context,
			String originalFilePath,
			FilePathUtils.Type mediaType,
			FileSaveCallback scanCompletedCallback) {
		try {
			File originalFile = new File(originalFilePath);
			String tempPath = File.separator + "files";
			// This is a plain substring test, so any path with "/files" anywhere in it, such as an
			// app-specific "/.../files/IMG.jpg", takes this branch.
			if (originalFilePath.contains(tempPath)) {
				FilePathUtils utils = FilePathUtils.getInstance();
				utils.getClass();
				File externalPictureDir = FilePathUtils.getExternalDcimDir(context);
				// The destination keeps the original file name, so two sources with the same name
				// map to the same DCIM path.
				File destinationFile = new File(externalPictureDir, originalFile.getName());
				MediaScanTask task = new MediaScanTask(originalFilePath, destinationFile, mediaType, context, scanCompletedCallback, 1);
				MediaFileUtils.logDebug("Camera2Utils", "updateBroadcastNotify: listener = " + scanCompletedCallback);
				if (scanCompletedCallback == null) {
					MediaFileUtils.logDebug("Camera2Utils", "listener is null, task runs directly.");
					// With no callback the task runs on the calling thread while this object's
					// lock is still held.
					task.run();

				} else {
					int configFlags = ConfigHolder.value;
					TaskDispatcher dispatcher = TaskDispatcher.instance;
					// With a callback the task is queued, so the destination path below may be
					// returned before the task has finished.
					dispatcher.submit(task);
				}
				// The caller receives the DCIM destination path, not the path it passed in.
				return destinationFile.getAbsolutePath();
			} else {
				Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				scanIntent.setData(Uri.fromFile(originalFile));
				context.sendBroadcast(scanIntent);
				if (scanCompletedCallback == null) {
					Logger2.onMediaScanned();
				} else {
					// The callback fires on the calling thread with the original path, right after
					// the broadcast is sent and before any scan result.
					scanCompletedCallback.onSaved(originalFile.getAbsolutePath());
				}
				return originalFile.getAbsolutePath();
			}
		} catch (Exception e) {
			// Any failure, including a null path, which makes new File throw NullPointerException,
			// ends with a null return that callers must handle.
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public void b(int first, int second, int third, int fourth) {
	}

	@Override
	public void c(Level level, String message, Throwable throwable) {
		PrintStream printStream = System.out;
		StringBuilder sb = new StringBuilder();
		sb.append("[");
		sb.append(level);
		sb.append("] ");
		sb.append(message);
		// Uses the same "[LEVEL] message" layout as I, and the stack trace follows on the same
		// stream.
		printStream.println(sb.toString());
		// throwable must be non-null, or this throws after the message is printed.
		throwable.printStackTrace(printStream);
	}

	@Override
	public void l(int first, int second, int third, boolean flag) {
	}

	@Override
	public Object a() {
		// Kinds 3 to 10 each select one value; every other kind, including 0 and 13, takes the
		// default and returns a Boolean.
		switch (this.kind) {
			case 3: {
				List list = com.google.android.gms.measurement.internal.y_2.l;
				i7_2.I.l.get();
				return (Boolean) k7_2.l.I();
			}
			case 4: {
				List list = com.google.android.gms.measurement.internal.y_2.l;
				b9_2.I.get();
				return (Boolean) d9_2.b.I();
			}
			case 5: {
				s8_2.I.l.get();
				return (Boolean) u8_2.l.I();
			}
			case 6: {
				List list = com.google.android.gms.measurement.internal.y_2.l;
				j8.I.get();
				return (Boolean) l8.d.I();
			}
			case 7: {
				List list = com.google.android.gms.measurement.internal.y_2.l;
				t6_2.I.get();
				// The long is narrowed to int, which keeps only the low 32 bits, so 4294967297L
				// becomes 1.
				return (int) v6.L.I().longValue();
			}
			case 8: {
				List list = com.google.android.gms.measurement.internal.y_2.l;
				t6_2.I.get();
				return (Long) v6.d0.I();
			}
			case 9: {
				List list = com.google.android.gms.measurement.internal.y_2.l;
				g8_2.I.get();
				return (Long) i8.b.I();
			}
			case 10: {
				List list = com.google.android.gms.measurement.internal.y_2.l;
				t6_2.I.get();
				return (String) v6.V.I();
			}
			default: {
				List list = com.google.android.gms.measurement.internal.y_2.l;
				t6_2.I.get();
				return (Boolean) v6.z.I();
			}
		}
	}

	@Override
	public void onTextSelected(String functionName) {
		Log.i("PermissionTextLog", "我们拥有 functionName : " + functionName);
	}

	// Blurs the bitmap in place with the shared RenderScript context.
	public static void blur(Bitmap bitmap, int radius) {
		Allocation input = Allocation.createFromBitmap(renderScript, bitmap);
		Allocation output = Allocation.createTyped(renderScript, input.getType());
		RenderScript script = renderScript;
		// U8_4 expects four 8-bit channels per pixel, so the bitmap must use a 32-bit format such
		// as ARGB_8888.
		ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(script, Element.U8_4(script));
		// ScriptIntrinsicBlur accepts radii above 0 and up to 25; any other value makes this call
		// throw.
		blurScript.setRadius(radius);
		blurScript.setInput(input);
		blurScript.forEach(output);
		// The result is copied back before the allocations are destroyed, because output holds the
		// only blurred copy.
		output.copyTo(bitmap);
		input.destroy();
		output.destroy();
		blurScript.destroy();
	}

	/**
	 * Double-checked locking: the volatile field lets the unlocked check see a fully built object,
	 * and the second check stops two racing threads from each creating one.
	 */
	public static CameraMediaHelper getInstance() {
		if (instance == null) {
			synchronized (CameraMediaHelper.class) {
				if (instance == null) {
					instance = new CameraMediaHelper(0);
				}
			}
		}
		return instance;
	}

	public CameraMediaHelper(SupportActivity activity) {
		this.kind = 13;
	}
}
