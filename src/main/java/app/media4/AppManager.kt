/*
 * Gathers several separate helpers in one class. An instance returns a measurement flag chosen by
 * its type and sizes card padding. The companion tracks open activities in a shared static stack,
 * which pushActivity and popActivity change and which getTopActivity, isActivityTop,
 * hasCameraActivity and exitApp read. The companion also decodes Base64, hex and UTF-8 text into
 * ByteString values.
 */
package app.media4

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import androidx.cardview.widget.CardView
import callbacks.TutorialDownloadTask
import cardview.RoundedDrawable
import cardview.ShadowPadding
import cardview.CardViewDelegate
import com.google.android.gms.internal.measurement.b9_2
import com.google.android.gms.internal.measurement.d9_2
import com.google.android.gms.internal.measurement.e9_2
import com.google.android.gms.internal.measurement.g8_2
import com.google.android.gms.internal.measurement.g9_2
import com.google.android.gms.internal.measurement.i8
import com.google.android.gms.internal.measurement.t6_2
import com.google.android.gms.internal.measurement.v6
import com.google.android.gms.measurement.internal.w_2
import com.google.android.gms.measurement.internal.y_2
import com.velronor.moudle.camera.activity.CameraActivityKt
import com.velronor.moudle.camera.view.ConfirmDialog
import com.calvetec.hohempro.baselib.base.BaseLibActivity
import com.calvetec.hohempro.baselib.utils.MediaFileUtils
import io.ByteString
import io.Util
import locale.PlatformLocale
import locale.LocaleList2
import locale.LocaleProvider
import locale.LocaleWrapper
import java.util.Locale
import java.util.Stack

class AppManager(@JvmField val type: Int) : w_2, ConfirmDialog, LocaleProvider {

	/**
	 * The arguments are ignored and type is fixed at 13, so a() takes its else branch.
	 */
	constructor(context: Context, path: String?, callback: TutorialDownloadTask) : this(13)

	override fun onProgressChanged(progress: Int) {}

	// The type picks which measurement flag is read.
	override fun a(): Any? {
		// The get() results are only cast, and the value comes from a static member. Types 3, 6
		// and the else branch return Int, types 7 to 9 return Long, types 4 and 5 return Boolean,
		// and type 10 returns String?. Type 1 from getInstance falls into the else branch.
		when (type) {
			3 -> {
				val constants = y_2.l
				t6_2.I.get() as v6
				return (v6.o0.I() as Long).toInt()
			}
			4 -> {
				val constants = y_2.l
				b9_2.I.get() as d9_2
				val b = d9_2.c.I() as Boolean
				return b
			}
			5 -> {
				val constants = y_2.l
				e9_2.I.l.get() as g9_2
				val b = g9_2.l.I() as Boolean
				return b
			}
			6 -> {
				val constants = y_2.l
				t6_2.I.get() as v6
				return (v6.n0.I() as Long).toInt()
			}
			7 -> {
				val constants = y_2.l
				t6_2.I.get() as v6
				val value = v6.P.I() as Long
				return value
			}
			8 -> {
				val constants = y_2.l
				t6_2.I.get() as v6
				val value = v6.b.I() as Long
				return value
			}
			9 -> {
				val constants = y_2.l
				g8_2.I.get() as i8
				val value = i8.I.I() as Long
				return value
			}
			10 -> {
				val constants = y_2.l
				t6_2.I.get() as v6
				return v6.X.I() as String?
			}
			else -> {
				val constants = y_2.l
				val hm = ((t6_2.I.get()) as v6)

				return (v6.y.I() as Long).toInt()
			}
		}
	}

	override fun onEnabledChanged(enabled: Boolean) {}

	/**
	 * Builds a new one-element list from the default locale on each call.
	 */
	override fun getLocales(): LocaleList2 =
		LocaleList2(listOf(LocaleWrapper(PlatformLocale(Locale.getDefault()))))
	override fun onPositionChanged(position: Int) {}

	override fun onItemClick(position: Int) {}

	@Synchronized
	fun getTopActivity(): Activity? {
		// If the stack was never created, the safe calls skip this check and the method still
		// returns null.
		if (activityStack?.isEmpty() == true) return null
		val activity = activityStack?.lastElement()
		return activity
	}

	/**
	 * Writes padding and the CardView's two flags to the drawable, but only when one of them
	 * differs; only then are bounds recomputed and the drawable invalidated.
	 */
	fun setCardRadius(button: CardViewDelegate, padding: Float) {
		var drawable = button.drawable as RoundedDrawable
		var cv = (button.cardView as CardView).useCompatPadding
		var cv2 = (button.cardView as CardView).preventCornerOverlap

		if (padding != drawable.padding || drawable.useCompatPadding != cv || drawable.preventCornerOverlap != cv2) {
			drawable.padding = padding
			drawable.useCompatPadding = cv
			drawable.preventCornerOverlap = cv2
			drawable.updateBounds(null)
			drawable.invalidateSelf()
		}

		// With compat padding off, the content gets no inset at all.
		if (!(button.cardView as CardView).useCompatPadding) {
			button.setPadding(0, 0, 0, 0)
			return
		}

		drawable = button.drawable as RoundedDrawable
		val g = drawable.padding
		var h = drawable.radius
		// Rounds the fractional padding up, so a value of 4.2 becomes 5 pixels.
		var right = Math.ceil(ShadowPadding.horizontalPadding(g, h, (button.cardView as CardView).preventCornerOverlap).toDouble()).toInt()
		var bottom = Math.ceil(ShadowPadding.verticalPadding(g, h, (button.cardView as CardView).preventCornerOverlap).toDouble()).toInt()

		button.setPadding(right, bottom, right, bottom)
	}

	companion object {
		@Volatile
		@JvmField
		var sharedInstance: AppManager? = null

		@JvmField
		var instance: AppManager? = null

		/**
		 * Stays null until pushActivity or popActivity creates it, and it may hold null entries
		 * and duplicates.
		 */
		@JvmField
		var activityStack: Stack<Activity?>? = null

		@JvmStatic
		fun getInstance(): AppManager {
			if (instance == null) {
				instance = AppManager(1)
			}
			return instance!!
		}

		@JvmStatic
		fun pushActivity(activity: Activity?) {
			if (activityStack == null) {
				activityStack = Stack()
			}
			activityStack?.add(activity)
		}

		// Accepts both the standard and the URL-safe alphabet; returns null on invalid input.
		@JvmStatic
		fun decodeBase64(text: String): ByteString? {
			// Drops trailing '=' and whitespace, so "TWE=" is read as three characters.
			var len = text.length
			while (len > 0) {
				val c = text[len - 1]
				if (c != '=' && c != '\n' && c != '\r' && c != ' ' && c != '\t') {
					break
				}
				len--
			}
			// Gives the most bytes len characters can hold, so 3 characters allow 18 / 8 = 2
			// bytes. The Long math keeps len * 6 from overflowing.
			val out = ByteArray(((len.toLong() * 6L) / 8L).toInt())
			var pos = 0
			var buffer = 0
			var word = 0
			for (i in 0 until len) {
				val b = text[i].code
				// 'A' maps to 0, 'a' to 26 (97 - 71) and '0' to 52 (48 + 4). Inner whitespace is
				// skipped without counting, and any other character, including an inner '=',
				// returns null.
				val sextet = when (b) {
					in 'A'.code..'Z'.code -> (b - 65)
					in 'a'.code..'z'.code -> (b - 71)
					in '0'.code..'9'.code -> (b + 4)
					'+'.code, '-'.code -> 62
					'/'.code, '_'.code -> 63
					'\n'.code, '\r'.code,
						' '.code, '\t'.code -> continue
					else -> return (null)
				}
				// Append this char to the accumulator.
				buffer = buffer shl 6
				buffer += sextet

				// pos counts only data characters. Every fourth one completes 24 bits, which
				// become three bytes, and toByte drops higher bits left over from earlier groups.
				pos++
				if (pos % 4 == 0) {
					// We just filled the buffer.
					out[word++] = (buffer shr 16).toByte()
					out[word++] = (buffer shr 8).toByte()
					out[word++] = buffer.toByte()
				}
			}
			val lastSymbolCount = pos % 4
			if (lastSymbolCount == 1) {
				// We read 1 trailing sextet of data. There's not enough information to reconstruct a
				// byte. Though 1 sextet is ~6 bits, a byte is 8 bits, so 2 sextets are required.
				return (null)
			} else if (lastSymbolCount == 2) {
				// Two leftover sextets hold 12 bits, so they are moved up to the top of 24 bits
				// and one byte is kept.
				buffer = buffer shl 12
				out[word++] = (buffer shr 16).toByte()
			} else if (lastSymbolCount == 3) {
				// For "TWE" the sextets 19, 22 and 4 give 18 bits. Shifting them by 6 yields the
				// bytes 0x4D and 0x61.
				buffer = buffer shl 6
				out[word++] = (buffer shr 16).toByte()
				out[word++] = (buffer shr 8).toByte()
			}
			// Trims the buffer to the bytes actually written, because skipped whitespace made it
			// larger.
			return ByteString(out.copyOf(word))
		}

		@JvmStatic
		fun decodeHex(text: String): ByteString {
			// An odd length, including a string with one digit, fails here with
			// IllegalArgumentException. An empty string gives an empty result.
			require(text.length % 2 == 0) { "Unexpected hex string: $text" }

			val result = ByteArray(text.length / 2)
			for (i in result.indices) {
				val d1 = decodeHexDigit(text[i * 2]) shl 4
				val d2 = decodeHexDigit(text[i * 2 + 1])
				// "4f" gives 4 shl 4 plus 15, which is 79. Letters may be upper or lower case.
				result[i] = (d1 + d2).toByte()
			}
			return ByteString(result)
		}

		private fun decodeHexDigit(c: Char): Int = when (c) {
			in '0'..'9' -> c - '0'
			in 'a'..'f' -> c - 'a' + 10
			in 'A'..'F' -> c - 'A' + 10
			else -> throw IllegalArgumentException("Unexpected hex digit: $c")
		}

		@JvmStatic
		fun encodeUtf8(string: String): ByteString {
			val data = string.toByteArray()
			val byteString = ByteString(data)
			// Stores the source string alongside the encoded bytes.
			byteString.utf8 = string
			return byteString
		}

		@JvmStatic
		fun ofBytes(
			array: ByteArray,
		): ByteString {
			val byteCount = array.size
			Util.checkOffsetAndCount(array.size.toLong(), 0L, byteCount.toLong())
			// Copies the array, so later writes to the array do not change the result.
			return ByteString(array.copyOfRange(0, byteCount))
		}

		@JvmStatic
		fun exitApp(activity: BaseLibActivity) {
			// If the stack was never created, the !! throws, the catch swallows it, and nothing is
			// closed.
			try {
				val stackSize = activityStack!!.size
				for (i in 0 until stackSize) {
					if (activityStack!![i] != null) {
						activityStack!![i]?.finish()
					}
				}
				activityStack!!.clear()//需要关闭所有的activity
				val activityManager = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
				// Asks the system to restart this package and then ends the process.
				activityManager.restartPackage(activity.packageName)
				System.exit(0)
			} catch (e: Exception) {
			}
		}

		@JvmStatic
		fun hasCameraActivity(): Boolean {
			val stack = activityStack
			if (stack != null) {
				for (activity in stack) {
					// Only the exact class matches, so subclasses do not count. A null entry
					// throws NullPointerException.
					if (CameraActivityKt::class.java == activity!!.javaClass) {
						return true
					}
				}
			}
			return false
		}

		@JvmStatic
		fun isActivityTop(cls: Class<*>): Boolean {
			if (activityStack == null || activityStack!!.isEmpty()) return false

			val activityStackTop = activityStack!!.peek()
			MediaFileUtils.logDebug("AppManager", "isActivityTop: activityStackTop is $activityStackTop")

			// Compares the exact class of the most recently pushed remaining activity by
			// reference. Returns false when that entry is null.
			return activityStackTop != null && activityStackTop::class.java === cls
		}

		@JvmStatic
		fun popActivity(activity: Activity?) {
			if (activityStack == null) {
				activityStack = Stack()
			}
			// Removes only the earliest matching entry. An activity that is not in the stack
			// leaves it unchanged.
			activityStack!!.remove(activity)
		}
	}
}
