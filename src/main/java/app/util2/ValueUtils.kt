/*
 * Groups small static helpers: string joining and logging, map and list shortcuts, element mapping
 * over unsigned arrays, Compose group bookkeeping, layout inflation, reading a cached length from
 * media3 content metadata, and colouring the status and navigation bars. No helper keeps state of
 * its own; each works on the arguments and Android objects it is handed.
 */
package app.util2

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.a0_2
import androidx.compose.ui.graphics.s_2
import android.util.Log
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.datasource.cache.ContentMetadata
import androidx.media3.datasource.cache.DefaultContentMetadata
import androidx.media3.extractor.TrackOutput
import app.di.AppComponent
import app.di.DependencyProvider
import app.systembar.SystemBarsEffect
import app.systembar.ViewWindowHolder
import dagger.internal.DoubleCheck
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import kotlin.ranges.IntRange
import kotlin.sequences.Sequence
import androidx.navigation.NavHostController

object ValueUtils {

    @JvmStatic fun concat(a: String, b: String) = a + b

    fun length(charSequence: CharSequence, sequenceName: String, function1: Function1<*, *>, functionName: String) = charSequence.length

    fun concatAndLog(a: String, b: String, tag: String) = Log.d(tag, StringBuilder(a).append(b).toString())

    /**
     * Adds i to the inclusive end of the range: for 0..9 and i = 1 the result is 10.
     */
    fun addToRangeEnd(intRange: IntRange, i: Int) = intRange.endInclusive + i

    /**
     * i is reinterpreted as unsigned before adding, so a negative i wraps: 5u with i = -1 becomes
     * 5u + 4294967295u, which wraps to 4u.
     */
    fun addToUInt(value: UInt, i: Int): UInt = value + i.toUInt()

    /**
     * DoubleCheck.provider memoizes, so the value from DependencyProvider is built on first get
     * and reused afterwards; i is passed through unchanged.
     */
    @JvmStatic fun providerOf(appComponent: AppComponent, i: Int) = DoubleCheck.provider(DependencyProvider(appComponent, i))

    /**
     * Returns the StringBuilder itself, not a String, so the caller can keep appending.
     */
    fun buildString5(first: String, second: String, third: String, fourth: String, fifth: String) = StringBuilder(first).append(second).append(third).append(fourth).append(fifth)

    fun concatLong(j: Long, obj: String) = StringBuilder(obj).append(j).toString()

    /**
     * A fresh empty list replaces any list already stored under key, and that new list is returned
     * for the caller to fill.
     */
    fun putNewListInMap(map: MutableMap<Any?, ArrayList<Any?>>, key: Any?) = ArrayList<Any?>().also { map.put(key, it) }

    fun putNewList(linkedHashMap: LinkedHashMap<Any?, ArrayList<Any?>>, key: Any?) = ArrayList<Any?>().also { linkedHashMap.put(key, it) }

    /**
     * Entries are put in order, so when both keys are equal the second value wins.
     */
    fun putPair(first: Int, map: HashMap<String, Int>, firstKey: String, second: Int, secondKey: String) {
        map.put(firstKey, first)
        map.put(secondKey, second)
    }

    /**
     * Closes the current node or replace group depending on z, opens a replace group keyed by i,
     * then reports whether value is a different instance from the one remembered at this slot.
     */
    fun applyArgs(composer: Composer, z: Boolean, i: Int, value: NavHostController): Boolean {
        if (z) composer.endNode() else composer.endReplaceGroup()
        composer.startReplaceGroup(i)
        return composer.changedInstance(value)
    }

    fun charAtMapped(charSequence: CharSequence, i: Int, function1: (Char) -> Any?) = function1.invoke(charSequence[i])

    /**
     * The map is copied first, so later changes to hashMap don't show through the returned
     * read-only view.
     */
    fun unmodifiableCopy(hashMap: HashMap<Any?, Any?>): Map<Any?, Any?> = Collections.unmodifiableMap(HashMap(hashMap))

    /**
     * Logs str followed by i under tag obj: str "count=" with i 3 logs "count=3".
     */
    fun logTagged(i: Int, str: String, obj: String) = Log.d(obj, StringBuilder(str).append(i).toString())

    /**
     * These four helpers pass element i of an unsigned array to function1; an index outside the
     * array throws IndexOutOfBoundsException.
     */
    fun mapULong(longs: ULongArray, i: Int, function1: (ULong) -> Any?) = function1.invoke(longs[i])

    fun mapUShort(shorts: UShortArray, i: Int, function1: (UShort) -> Any?) = function1.invoke(shorts[i])

    fun mapUByte(bytes: UByteArray, i: Int, function1: (UByte) -> Any?) = function1.invoke(bytes[i])

    fun mapUInt(ints: UIntArray, i: Int, function1: (UInt) -> Any?) = function1.invoke(ints[i])

    fun iteratorOf(iterable: Iterable<Any?>, str: String, function1: Function1<*, *>, functionName: String) = iterable.iterator()

    /**
     * Only the first i arguments reach the format: copyOf truncates to i, or pads with nulls when
     * i exceeds the array length, and a padded slot prints as "null" under %s.
     */
    fun formatLocalized(objArr: Array<Any?>, i: Int, locale: Locale, str: String, expressionName: String): String = String.format(locale, str, *Arrays.copyOf(objArr, i))

    fun sequenceIterator(sequence: Sequence<Any?>, str: String, function1: Function1<*, *>, functionName: String) = sequence.iterator()

    /**
     * The context comes from viewGroup while obj is the parent; with z true the view is attached
     * to obj and obj is returned, otherwise the unattached inflated view is.
     */
    @JvmStatic fun inflateView(viewGroup: ViewGroup, i: Int, obj: ViewGroup, z: Boolean): View =
        LayoutInflater.from(viewGroup.context).inflate(i, obj, z)

    /**
     * The value is read as an 8-byte big-endian long, and -1 is returned when the key is absent.
     * Any other ContentMetadata type fails the cast, and fewer than 8 bytes throws
     * BufferUnderflowException.
     */
    fun getExoLength(keyToBytesMap: ContentMetadata): Long {
        val bArr = (keyToBytesMap as DefaultContentMetadata).get("exo_len", null as ByteArray?)
        return if (bArr != null) ByteBuffer.wrap(bArr).getLong() else -1L
    }

    /**
     * Sets light or dark bar icons from z, then colours each bar. When light bars are asked for
     * but the controller is missing or did not take the flag, the colour j is passed through
     * scrimMapper first; otherwise j is used as given.
     */
    @JvmStatic fun setSystemBarsColor(holder: ViewWindowHolder, j: Long, z: Boolean) {
        val transformColorForLightContent = SystemBarsEffect.scrimMapper
        val windowInsetsControllerCompat = holder.insetsController
        windowInsetsControllerCompat?.isAppearanceLightStatusBars = z
        val window = holder.window
        window?.setStatusBarColor(
            a0_2.z(
                if (z && (windowInsetsControllerCompat == null || !windowInsetsControllerCompat.isAppearanceLightStatusBars))
                    (transformColorForLightContent.invoke(s_2(j)) as s_2).l
                else j,
            ),
        )
        // The navigation bar follows the same rule as the status bar above.
        windowInsetsControllerCompat?.isAppearanceLightNavigationBars = z
        // setNavigationBarContrastEnforced exists only from API 29, hence the version check.
        if (Build.VERSION.SDK_INT >= 29 && window != null) {
            window.setNavigationBarContrastEnforced(true)
        }
        window?.setNavigationBarColor(
            a0_2.z(
                if (z && (windowInsetsControllerCompat == null || !windowInsetsControllerCompat.isAppearanceLightNavigationBars))
                    (transformColorForLightContent.invoke(s_2(j)) as s_2).l
                else j,
            ),
        )
    }

    /**
     * Writes the next i bytes of data into the track as sample data part 0.
     */
    fun invokeWithArgs(sink: TrackOutput, data: ParsableByteArray, i: Int) {
        sink.sampleData(data, i, 0)
    }
}
