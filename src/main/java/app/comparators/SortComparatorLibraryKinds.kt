package app.comparators

import androidx.compose.runtime.u0_2
import androidx.compose.ui.node.l0_2
import com.google.common.collect.ComparisonChain
import com.google.common.collect.Ordering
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
 * Library orderings the shrinker merged into SortComparator: Compose's node and snapshot orderings, media3's
 * track-selection comparators (DefaultTrackSelector's track lists and video choices) and other library entry
 * orderings. They read library types under shrunk names; no app code builds these kinds, so this stays out of
 * the build, unchanged.
 */
class SortComparatorLibraryKinds(@JvmField val kind: Int) : Comparator<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun compare(o: Any, o1: Any): Int {
        val chain = ComparisonChain.start()
        return when (kind) {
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
                    Collections.max(list, SortComparatorLibraryKinds(13)),
                    Collections.max(list1, SortComparatorLibraryKinds(13)),
                    SortComparatorLibraryKinds(13)
                ).compare(list.size, list1.size)
                    .compare(
                        Collections.max(list, SortComparatorLibraryKinds(14)),
                        Collections.max(list1, SortComparatorLibraryKinds(14)),
                        SortComparatorLibraryKinds(14)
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
