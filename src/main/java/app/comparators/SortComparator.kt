/*
 * Provides several orderings behind one Comparator, with kind chosen when the instance is built.
 * Each branch casts both arguments to the type it expects, so an instance must only sort elements
 * of that branch's type. Some branches sort ascending, others descending, one treats every pair as
 * equal, and unknown kinds throw.
 */
package app.comparators

import androidx.media3.common.Format
import androidx.media3.extractor.metadata.mp4.SlowMotionData
import com.google.common.collect.ComparisonChain
import com.velronor.moudle.camera.bean.ResolutionInfo
import com.calvetec.camera2.bean.CameraZoomInfo

/**
 * Comparators shared by several sort call sites; [kind] selects the ordering.
 */
class SortComparator(@JvmField val kind: Int) : Comparator<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun compare(o: Any, o1: Any): Int {
        var i = -1
        val chain = ComparisonChain.start()
        var i1 = 0
        return when (kind) {
            // Orders slow-motion segments by start time, then by end time, then by speed divisor.
            0 -> {
                val segment = o as SlowMotionData.Segment
                val segment1 = o1 as SlowMotionData.Segment
                chain.compare(segment.startTimeMs, segment1.startTimeMs)
                    .compare(segment.endTimeMs, segment1.endTimeMs)
                    .compare(segment.speedDivisor, segment1.speedDivisor)
                    .result()
            }
            // Orders pairs by second minus first, with smaller spans first. For example, (2, 5)
            // with span 3 comes before (0, 10) with span 10.
            3 -> {
                val pair = o as Pair<*, *>
                val pair1 = o1 as Pair<*, *>
                (pair.second as Number).toInt() - (pair.first as Number).toInt() -
                    ((pair1.second as Number).toInt() - (pair1.first as Number).toInt())
            }
            // Sorts descending by numeric camera id, so id 2 comes before id 0. A non-numeric id
            // throws NumberFormatException.
            4 -> {
                val info = o as CameraZoomInfo
                val info1 = o1 as CameraZoomInfo
                Integer.compare(Integer.parseInt(info1.cameraId), Integer.parseInt(info.cameraId))
            }
            // Sorts ascending by width only. Heights are ignored, so 1920x1080 and 1920x1440
            // compare equal.
            5 -> {
                val info = o as ResolutionInfo
                val info1 = o1 as ResolutionInfo
                if (info.size.width > info1.size.width) {
                    i = 1
                } else if (info.size.width >= info1.size.width) {
                    i = 0
                }
                i
            }
            // Sorts descending by bitrate, so 8000 comes before 2000.
            6 -> {
                val format = o as Format
                (o1 as Format).bitrate - format.bitrate
            }
            // -1 sorts before every other value, and two -1 values compare equal. Other values
            // ascend, so [5, -1, 3] becomes [-1, 3, 5].
            7 -> {
                val integer = o as Int
                val integer1 = o1 as Int
                if (integer == -1) {
                    if (integer1 == -1) {
                        i = 0
                    }
                } else if (integer1 == -1) {
                    i = 1
                } else {
                    i = integer - integer1
                }
                i
            }
            // Every pair compares equal, so a stable sort keeps the input order.
            8 -> 0
            // Shorter arrays come first. Arrays of equal length are compared byte by byte as
            // signed values, so 0x7F sorts above 0x80 (-128), and identical arrays give 0.
            18 -> {
                val bs = o as ByteArray
                val bs1 = o1 as ByteArray
                if (bs.size == bs1.size) {
                    for (index in bs.indices) {
                        val b = bs[index]
                        val b1 = bs1[index]
                        if (b != b1) {
                            return b - b1
                        }
                    }
                    return i1
                }
                i1 = bs.size - bs1.size
                i1
            }
            // Library orderings the shrinker merged here (Compose nodes, media3 track selection, fonts
            // and the rest; see SortComparatorLibraryKinds): the libraries sort with their own; the app
            // builds kind 5 (ResolutionFpsView).
            else -> throw UnsupportedOperationException("library comparator kind " + kind)
        }
    }
}
