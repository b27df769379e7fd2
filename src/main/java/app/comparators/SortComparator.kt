package app.comparators

import androidx.compose.runtime.u0_2
import androidx.compose.ui.node.l0_2
import androidx.media3.common.Format
import androidx.media3.extractor.metadata.mp4.SlowMotionData
import com.google.common.collect.ComparisonChain
import com.google.common.collect.Ordering
import com.velronor.moudle.camera.bean.ResolutionInfo
import com.calvetec.camera2.bean.CameraZoomInfo
import entries.PriorityEntry
import ranking.RankedEntry
import sorting.OrderedLabel
import timeline.TimedEntry
import timeline.TimedSample
import tracks.TrackCandidate
import tracks.TrackChoice
import tracks.TrackOption
import tracks.TrackOrderings
import tracks.VideoTrackChoice
import app.media5.NameCandidate
import java.util.Collections

/**
 * Comparators shared by several sort call sites; [kind] selects the ordering.
 */
class SortComparator(@JvmField val kind: Int) : Comparator<Any> {

    /**
     * Kind selects the ordering. All branches cast both arguments, so mixed element types throw
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun compare(o: Any, o1: Any): Int {
        var i = -1
        val chain = ComparisonChain.start()
        var i1 = 0
        return when (kind) {
            0 -> {
                val segment = o as SlowMotionData.Segment
                val segment1 = o1 as SlowMotionData.Segment
                // Orders segments by start time, then end time, then speed divisor.
                chain.compare(segment.startTimeMs, segment1.startTimeMs)
                    .compare(segment.endTimeMs, segment1.endTimeMs)
                    .compare(segment.speedDivisor, segment1.speedDivisor)
                    .result()
            }
            1 -> {
                val first = o as u0_2
                val second = o1 as u0_2
                first.I.compareTo(second.I)
            }
            2 -> {
                val node = o as l0_2
                val node1 = o1 as l0_2
                val x = node.y.m.x
                val x1 = node1.y.m.x
                // Ties on x fall back to comparing r().
                if (x == x1) node.r().compareTo(node1.r()) else x.compareTo(x1)
            }
            3 -> {
                val pair = o as Pair<*, *>
                val pair1 = o1 as Pair<*, *>
                (pair.second as Number).toInt() - (pair.first as Number).toInt() -
                    ((pair1.second as Number).toInt() - (pair1.first as Number).toInt())
            }
            4 -> {
                val info = o as CameraZoomInfo
                val info1 = o1 as CameraZoomInfo
                // Descending by numeric camera id. A non-numeric id makes parseInt throw
                // NumberFormatException.
                Integer.compare(Integer.parseInt(info1.cameraId), Integer.parseInt(info.cameraId))
            }
            5 -> {
                val info = o as ResolutionInfo
                val info1 = o1 as ResolutionInfo
                // Ascending by width only. Equal widths compare as 0 whatever the height.
                if (info.size.width > info1.size.width) {
                    i = 1
                } else if (info.size.width >= info1.size.width) {
                    i = 0
                }
                i
            }
            6 -> {
                val format = o as Format
                (o1 as Format).bitrate - format.bitrate
            }
            7 -> {
                val integer = o as Int
                val integer1 = o1 as Int
                // -1 sorts before every other value. Two -1 entries are equal, and the rest are
                // ascending.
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
            // Every pair is equal, so a stable sort keeps the input order.
            8 -> 0
            9 -> {
                val list = o as List<*>
                val list1 = o1 as List<*>
                // Compares only each list's first element. An empty list throws
                // IndexOutOfBoundsException.
                val candidate = list[0] as TrackCandidate
                val candidate1 = list1[0] as TrackCandidate
                Integer.compare(candidate.rank, candidate1.rank)
            }
            10 -> {
                val list = o as List<TrackChoice>
                val list1 = o1 as List<TrackChoice>
                // Collections.max throws NoSuchElementException on an empty list.
                Collections.max(list).compareWith(Collections.max(list1))
            }
            11 -> {
                val list = o as List<VideoTrackChoice>
                val list1 = o1 as List<VideoTrackChoice>
                // Compares the best entries under ordering 13, then list length, then the best
                // entries under ordering 14.
                chain.compare(
                    Collections.max(list, SortComparator(13)),
                    Collections.max(list1, SortComparator(13)),
                    SortComparator(13)
                ).compare(list.size, list1.size)
                    .compare(
                        Collections.max(list, SortComparator(14)),
                        Collections.max(list1, SortComparator(14)),
                        SortComparator(14)
                    ).result()
            }
            12 -> {
                val list = o as List<*>
                val list1 = o1 as List<*>
                (list[0] as TrackOption).compareWith(list1[0] as TrackOption)
            }
            13 -> VideoTrackChoice.compareNonQuality(o as VideoTrackChoice, o1 as VideoTrackChoice)
            14 -> {
                val choice = o as VideoTrackChoice
                val choice1 = o1 as VideoTrackChoice
                // The pixel and second bitrate orderings depend only on the first choice. They use
                // valueOrdering when it is within both limits and capabilities, and its reverse
                // otherwise.
                val ordering: Ordering<Int> = if (choice.withinLimits && choice.withinCapabilities) {
                    TrackOrderings.valueOrdering
                } else {
                    TrackOrderings.valueOrdering.reverse()
                }
                val bitrate = choice.bitrate
                chain.compare(
                    bitrate,
                    choice1.bitrate,
                    if (choice.params.preferLowBitrate) TrackOrderings.valueOrdering.reverse() else TrackOrderings.noOrder
                ).compare(choice.pixelCount, choice1.pixelCount, ordering)
                    .compare(bitrate, choice1.bitrate, ordering)
                    .result()
            }
            15 -> {
                val entry = o as RankedEntry
                val entry1 = o1 as RankedEntry
                // Ascending by index.
                entry.index - entry1.index
            }
            16 -> {
                val entry = o as RankedEntry
                val entry1 = o1 as RankedEntry
                entry.value.compareTo(entry1.value)
            }
            17 -> {
                val entry = o as PriorityEntry
                // Descending by priority. For example, priority 5 sorts before priority 2.
                Integer.compare((o1 as PriorityEntry).priority, entry.priority)
            }
            18 -> {
                val bs = o as ByteArray
                val bs1 = o1 as ByteArray
                // Shorter arrays sort first. Arrays of equal length compare element by element as
                // signed bytes, so 0x80 (-128) sorts before 0x01.
                if (bs.size == bs1.size) {
                    for (i2 in bs.indices) {
                        val b = bs[i2]
                        val b1 = bs1[i2]
                        if (b != b1) {
                            return b - b1
                        }
                    }
                    return i1
                }
                i1 = bs.size - bs1.size
                i1
            }
            19 -> {
                val sample = o as TimedSample
                val sample1 = o1 as TimedSample
                Integer.compare(sample.header.order, sample1.header.order)
            }
            20 -> {
                val entry = o as TimedEntry
                val entry1 = o1 as TimedEntry
                // Long.compare keeps the sign correct even for timestamps far apart.
                java.lang.Long.compare(entry.timestamp, entry1.timestamp)
            }
            21 -> {
                val candidate = o as NameCandidate
                val candidate1 = o1 as NameCandidate
                // Descending by score, then ascending by name, then ascending by label.
                var compare = Integer.compare(candidate1.score, candidate.score)
                if (compare == 0) {
                    compare = candidate.name.compareTo(candidate1.name)
                    if (compare == 0) {
                        compare = candidate.label.compareTo(candidate1.label)
                    }
                }
                compare
            }
            22 -> {
                val candidate = o as NameCandidate
                val candidate1 = o1 as NameCandidate
                // Descending by count, and name and label ties also break in descending order.
                var compare = Integer.compare(candidate1.count, candidate.count)
                if (compare == 0) {
                    compare = candidate1.name.compareTo(candidate.name)
                    if (compare == 0) {
                        compare = candidate1.label.compareTo(candidate.label)
                    }
                }
                compare
            }
            else -> {
                val label = o as OrderedLabel
                val label1 = o1 as OrderedLabel
                // Ascending by order, then by label.
                val compare = Integer.compare(label.order, label1.order)
                if (compare == 0) label.label.compareTo(label1.label) else compare
            }
        }
    }
}
