package app.core2

import android.graphics.Rect
import android.net.Uri
import android.util.Log
import android.util.Size
import android.util.SparseIntArray
import android.view.WindowInsetsAnimation
import androidx.appcompat.widget.b4_2
import androidx.compose.animation.core.AnimationEndReason
import androidx.compose.ui.node.l0_2
import androidx.compose.ui.node.l2_2
import androidx.compose.ui.node.r_2
import androidx.compose.ui.node.z1_2
import androidx.media3.common.StreamKey
import cf.MediaTask
import com.quadanor.StatusListener
import com.google.android.material.datepicker.k
import com.google.firebase.installations.local.PersistedInstallation
import com.velronor.moudle.camera.activity.CameraActivityKt
import com.calvetec.hohempro.PermissionsActivity
import com.calvetec.hohempro.entity.PermissionsBeanItem
import i3.GoproClickListener
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import app.gallery.GalleryFragment
import kotlin.LazyThreadSafetyMode
import app.handler.BleProtocolState
import m3.AppLogger
import m3.ExtractorInput
import m3.TimestampSearchResult
import n2.AtomicFileLogger
import n2.AtomicFileOutputStream
import n2.ConfirmDialog
import n2.ProtocolConstants
import n2.FocusState
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import q2.AppHost
import r4.FirmwareUpgradeViewModel
import app.camera.ActionCallback
import db.PersistedInstallationEntry
import logging.PreferencesUtils
import app.firebase.util.InstallationsClient
import app.player.PlayerOptions
import app.dialog.ResultCallback

/**
 * Library code that the shrinker merged into TaggedHolder: EventBus's pending-post queue, Firebase
 * installations persistence, media3 manifest filtering and timestamp search, AtomicFile, Compose's
 * depth-sorted node set and a TS payload buffer. No project code reaches these; they stay out of the
 * build as copies. `first`/`second` are the holder's two slots.
 */
class TaggedHolderLibraryKinds(var kind: Int, var first: Any?, var second: Any?) {

    fun flushHeader() {
        val emptyData = ProtocolConstants.EMPTY_BYTES
        val buffer = second as ConfirmDialog
        // Setting zero-length data resets the buffer to empty.
        buffer.setData(emptyData.size, emptyData)
    }

    fun addNode(node: l0_2) {
        // Only attached nodes may enter the set; an unattached node throws instead of being added.
        if (!node.B()) throw IllegalStateException("DepthSortedSet.add called on an unattached node")
        (second as l2_2).add(node)
    }

    /**
     * The queue is a singly linked list with the head in first and the tail in second; both are
     * null or both are set.
     */
    @Synchronized
    fun enqueue(node: BleProtocolState) {
        val tail = second as BleProtocolState?
        if (tail != null) {
            tail.next = node
            second = node
        } else {
            // A head without a tail breaks the queue invariant, so it fails immediately.
            if (first as BleProtocolState? != null) throw IllegalStateException("Head present, but no tail")
            second = node
            first = node
        }
        (this as java.lang.Object).notifyAll()
    }

    /**
     * Double-checked lazy creation; the file name embeds the persistence key, e.g.
     * "PersistedInstallation.<key>.json" in the app files directory.
     */
    fun getPersistFile(): File {
        if (first as File? == null) {
            synchronized(this) {
                if (first as File? == null) {
                    val client = second as InstallationsClient
                    client.checkNotDeleted()
                    val defaultLocation = client.applicationContext.filesDir
                    val fileName = "PersistedInstallation." + (second as InstallationsClient).getPersistenceKey() + ".json"
                    val file = File(defaultLocation, fileName)
                    first = file
                }
            }
        }
        return first as File
    }

    fun writeInstallation(entry: PersistedInstallationEntry) {
        try {
            val `object` = JSONObject()
            `object`.put("Fid", entry.fid)
            `object`.put("Status", entry.registrationStatus.ordinal)
            `object`.put("AuthToken", entry.authToken)
            `object`.put("RefreshToken", entry.refreshToken)
            `object`.put("TokenCreationEpochInSecs", entry.tokenCreationEpochInSecs)
            `object`.put("ExpiresInSecs", entry.expiresInSecs)
            `object`.put("FisError", entry.fisError)
            val data = `object`.toString().toByteArray(charset("UTF-8"))
            val client = second as InstallationsClient
            client.checkNotDeleted()
            // The JSON is written to a temporary file in the same directory and then renamed, so
            // the persisted file is replaced whole rather than partly written.
            val tmpFile = File.createTempFile("PersistedInstallation", "tmp", client.applicationContext.filesDir)
            FileOutputStream(tmpFile).use { outputStream ->
                outputStream.write(data)
            }
            val dstFile = getPersistFile()
            // JSON and IO failures are swallowed, so a failed write leaves the previous file in
            // place with no signal to the caller.
            if (!tmpFile.renameTo(dstFile)) throw IOException("unable to rename the tmpfile to PersistedInstallation")
        } catch (e: JSONException) {
        } catch (unused: IOException) {
        }
    }

    @Throws(IOException::class)
    fun parse(uri: Uri, input: AppHost): Any {
        val dataSource = (first as x2.ManifestParser).parse(uri, input) as x2.Manifest
        val streamKeys = second as List<StreamKey>?
        if (streamKeys == null || streamKeys.isEmpty()) {
            return dataSource
        }
        val streamKeyDeque = LinkedList<StreamKey>(streamKeys)
        // Sorting puts keys of the same period and group next to each other, which the nested
        // do-while loops rely on to build one filtered adaptation set per group.
        Collections.sort(streamKeyDeque)
        // The sentinel key sorts before real keys but is appended last; its period index of -1
        // never matches a real period, so both inner loops stop on it without checking whether the
        // deque is empty.
        streamKeyDeque.add(StreamKey(-1, -1, -1))
        // Sum of the durations of skipped periods, subtracted from the start of every later kept
        // period and from the total duration.
        var startTimeUs = 0L
        val periods: MutableList<x2.Period> =
            ArrayList<x2.Period>()
        for (periodIndex in 0 until dataSource.periods.size) {
            if (streamKeyDeque.peek().periodIndex == periodIndex) {
                val periodHls = dataSource.getPeriod(periodIndex)
                // Get old AdaptationSets by their indices.
                val periodGroups = periodHls.adaptationSets
                // Keep loading AdaptationSets belonging to this period.
                var streamKey = streamKeyDeque.poll()
                val adaptationSetCount = streamKey.periodIndex
                val adaptationSets: MutableList<x2.AdaptationSet> =
                    ArrayList<x2.AdaptationSet>()
                do {
                    val adaptationSetIndex = streamKey.groupIndex
                    // Keys must index existing adaptation sets and representations; an
                    // out-of-range index throws here.
                    val adaptationSet = periodGroups[adaptationSetIndex] as x2.AdaptationSet
                    val representations = adaptationSet.representations
                    val filteredRepresentations: MutableList<x2.Representation> =
                        ArrayList<x2.Representation>()
                    do {
                        filteredRepresentations.add(representations[streamKey.streamIndex] as x2.Representation)
                        streamKey = streamKeyDeque.poll()
                    } while (streamKey.periodIndex == adaptationSetCount && streamKey.groupIndex == adaptationSetIndex)
                    adaptationSets.add(
                        x2.AdaptationSet(
                            adaptationSet.id,
                            adaptationSet.type,
                            filteredRepresentations,
                            adaptationSet.accessibilityDescriptors,
                            adaptationSet.essentialProperties,
                            adaptationSet.supplementalProperties
                        )
                    )
                } while (streamKey.periodIndex == adaptationSetCount)
                // Put back the first key of the next period.
                streamKeyDeque.addFirst(streamKey)
                val periodStartTimeS: Long = periodHls.startMs - startTimeUs
                val periodId = periodHls.id
                val periodDurationMs = periodHls.eventStreams
                periods.add(
                    x2.Period(
                        periodId,
                        periodStartTimeS,
                        adaptationSets,
                        periodDurationMs
                    )
                )
            } else {
                // Skip unselected period.
                val periodDurationMs: Long = dataSource.getPeriodDurationUs(periodIndex)
                // A period whose duration is the unset sentinel adds nothing, so later start times
                // are only shifted by known durations.
                if (periodDurationMs != -9223372036854775807L) {
                    startTimeUs += periodDurationMs / 1000
                }
            }
        }

        var whole = dataSource.durationMs
        // An unset total duration stays unset rather than being reduced.
        if (whole != -9223372036854775807L) {
            whole -= startTimeUs
        }

        return x2.Manifest(
            dataSource.availabilityStartTimeMs,
            whole,
            dataSource.minBufferTimeMs,
            dataSource.dynamic,
            dataSource.minUpdatePeriodMs,
            dataSource.timeShiftBufferDepthMs,
            dataSource.suggestedPresentationDelayMs,
            dataSource.publishTimeMs,
            dataSource.programInformation,
            dataSource.utcTiming,
            dataSource.serviceDescription,
            dataSource.location,
            periods,
        )
    }

    @Synchronized
    fun poll(): BleProtocolState? {
        val head = first as BleProtocolState?
        return if (head != null) {
            // When the last node is removed the tail is cleared too, keeping both ends null
            // together.
            first = head.next
            if (first as BleProtocolState? == null) {
                second = null
            }
            head
        } else null
    }

    @Synchronized
    @Throws(InterruptedException::class)
    fun take(): BleProtocolState? {
        // Waits at most 1000 ms once; a timeout or a wake-up without a node still ends in poll,
        // which then returns null.
        if (first as BleProtocolState? == null) {
            (this as java.lang.Object).wait(1000)
        }
        return poll()
    }

    @Throws(IOException::class)
    fun searchForTimestamp(input: ExtractorInput, targetTimestamp: Long): TimestampSearchResult {
        val startPosition = input.position
        // At most 20000 bytes are scanned from the current position; with 5000 bytes left in the
        // input, only 5000 are read.
        val bytesToSearch = java.lang.Math.min(20000L, input.length - startPosition).toInt()
        val scratchBuffer = second as ConfirmDialog
        scratchBuffer.reset(bytesToSearch)
        input.peekFully(scratchBuffer.data, 0, bytesToSearch, false)
        var searchLimit = bytesToSearch
        var lastScrOffset = -1
        var lastScrTimeUs = -9223372036854775807L
        while (scratchBuffer.bytesLeft() >= 4) {
            var limit = scratchBuffer.data
            val nextStartCode = q3.PackUtils.readInt(scratchBuffer.position, limit)
            // The scan moves one byte at a time until a pack header start code is aligned at the
            // current position.
            if (nextStartCode != 442) {
                scratchBuffer.skipBytes(1)
                continue
            }
            scratchBuffer.skipBytes(4)
            val scrValueUs = FirmwareUpgradeViewModel.readScrValue(scratchBuffer)
            if (scrValueUs != -9223372036854775807L) {
                val timeUs = (first as FocusState).adjustTimestamp(scrValueUs)
                if (timeUs > targetTimestamp) {
                    return if (lastScrTimeUs == -9223372036854775807L)
                    // First timestamp was greater than timeUs.
                        TimestampSearchResult(timeUs, startPosition, -1) else
                    // Target timestamp was inside the inspected region. Return the last scan's by-product.
                        TimestampSearchResult(-9223372036854775807L, startPosition + lastScrOffset, 0)
                } else if (timeUs + 100000 > targetTimestamp) {
                    // We're too close to the target timestamp. Return the by-product of the search since it may never
                    // find a value exceeding targetTimestampUs.
                    val resultPosition = startPosition + scratchBuffer.position
                    return TimestampSearchResult(-9223372036854775807L, resultPosition, 0)
                }
                lastScrOffset = scratchBuffer.position
                lastScrTimeUs = timeUs
            }
            // Any header that does not fit in the scanned bytes moves the position to the buffer
            // limit, which ends the outer loop.
            val nextStartCodeOffset = scratchBuffer.limit
            run {
                if (scratchBuffer.bytesLeft() < 10) {
                    // Not enough data to read the number of stuffing bytes.
                    scratchBuffer.setPosition(nextStartCodeOffset)
                } else {
                    scratchBuffer.skipBytes(9)
                    // Only the low 3 bits hold the stuffing count, so 0 to 7 bytes are skipped.
                    val stuffingLength = scratchBuffer.readUnsignedByte() and 0x07
                    if (scratchBuffer.bytesLeft() < stuffingLength) {
                        // Not enough data to read the stuffing bytes.
                        scratchBuffer.setPosition(nextStartCodeOffset)
                    } else {
                        scratchBuffer.skipBytes(stuffingLength)
                        if (scratchBuffer.bytesLeft() >= 4) {
                            limit = scratchBuffer.data
                            if (q3.PackUtils.readInt(scratchBuffer.position, limit) == 443) {
                                // A system header is present.
                                scratchBuffer.skipBytes(4)
                                val systemHeaderLength = scratchBuffer.readUnsignedShort()
                                if (scratchBuffer.bytesLeft() < systemHeaderLength) {
                                    scratchBuffer.setPosition(nextStartCodeOffset)
                                    return@run
                                }
                                scratchBuffer.skipBytes(systemHeaderLength)
                            }
                            while (scratchBuffer.bytesLeft() >= 4) {
                                limit = scratchBuffer.data
                                val nextHeaderStartCode = q3.PackUtils.readInt(scratchBuffer.position, limit)
                                if (nextHeaderStartCode != 442 && nextHeaderStartCode != 441) {
                                    if ((nextHeaderStartCode ushr 8) != 1) {
                                        // We're past the end of the packet.
                                        break
                                    }
                                    // Skip the start code prefix and 1 byte.
                                    scratchBuffer.skipBytes(4)
                                    if (scratchBuffer.bytesLeft() < 2) {
                                        // Not enough data to read the packet length.
                                        scratchBuffer.setPosition(nextStartCodeOffset)
                                        break
                                    }
                                    val packetLength = scratchBuffer.readUnsignedShort()
                                    val skipLength = java.lang.Math.min(
                                        scratchBuffer.limit,
                                        scratchBuffer.position + packetLength
                                    )
                                    scratchBuffer.setPosition(skipLength)
                                } else {
                                    break
                                }
                            }
                        } else {
                            // Not enough data to read the end code.
                            scratchBuffer.setPosition(nextStartCodeOffset)
                        }
                    }
                }
            }
            // Records how far complete packs were parsed; used as the search limit when only
            // earlier timestamps were found.
            searchLimit = scratchBuffer.position // Update in the success case.
        }
        return if (lastScrTimeUs != -9223372036854775807L) {
            // We found a single SCR_base before reaching EOF.
            TimestampSearchResult(lastScrTimeUs, startPosition + searchLimit, -2)
        } else TimestampSearchResult.NOT_FOUND
        // We didn't find anything.
    }

    fun readInstallation(): PersistedInstallationEntry {
        val buffer = ByteArrayOutputStream()
        val arr = ByteArray(16384)
        val currentOptions: JSONObject = try {
            FileInputStream(getPersistFile()).use { inputStream ->
                while (true) {
                    val nread: Int = inputStream.read(arr, 0, 16384)
                    if (nread < 0) {
                        break
                    }
                    buffer.write(arr, 0, nread)
                }
                JSONObject(buffer.toString())
            }
        } catch (e: IOException) {
            JSONObject()
        } catch (e: JSONException) {
            JSONObject()
        }
        val fid: String? = currentOptions.optString("Fid", null)
        val registrationStatus =
            PersistedInstallation.RegistrationStatus.ATTEMPT_MIGRATION
        val statusValue = currentOptions.optInt("Status", registrationStatus.ordinal)
        val authToken: String? = currentOptions.optString("AuthToken", null)
        val refreshToken: String? = currentOptions.optString("RefreshToken", null)
        val tokenCreationEpochInSecs = currentOptions.optLong("TokenCreationEpochInSecs", 0)
        val expiresInSecs = currentOptions.optLong("ExpiresInSecs", 0)
        val fisError: String? = currentOptions.optString("FisError", null)
        val builder = b4_2()
        builder.c = 0L
        builder.I(registrationStatus)
        builder.b = 0L
        builder.l = fid
        // The stored status is an enum ordinal and must match the enum order used when it was
        // written.
        builder.I(PersistedInstallation.RegistrationStatus.values()[statusValue])
        builder.o = authToken
        builder.a = refreshToken
        builder.c = tokenCreationEpochInSecs
        builder.b = expiresInSecs
        builder.d = fisError
        return builder.l()
    }

    fun removeNode(node: l0_2): Boolean {
        // Same attachment rule as for adding.
        if (!node.B()) throw IllegalStateException("DepthSortedSet.remove called on an unattached node")
        return (second as l2_2).remove(node)
    }

    @Throws(IOException::class)
    fun openAtomicFile(): AtomicFileOutputStream {
        val baseName = first as File
        // An existing backup is kept as the last good copy and the base file is dropped; otherwise
        // the current base becomes the backup before it is overwritten.
        if (baseName.exists()) {
            val backupName = second as File
            if (!backupName.exists()) {
                if (!baseName.renameTo(backupName)) {
                    AtomicFileLogger.warn(
                        "AtomicFile",
                        "Couldn't rename file $baseName to backup file $backupName"
                    )
                }
            } else {
                baseName.delete()
            }
        }
        return try {
            AtomicFileOutputStream(baseName)
        } catch (e: FileNotFoundException) {
            val parent: File? = baseName.parentFile
            if (parent == null || !parent.mkdirs()) {
                throw IOException("Couldn't create $baseName", e)
            }
            try {
                AtomicFileOutputStream(baseName)
            } catch (e2: FileNotFoundException) {
                throw IOException("Couldn't create $baseName", e2)
            }
        }
    }

    fun create(timestampAdjuster: FocusState) { // was a TaggedHolder constructor
        kind = 13
        first = timestampAdjuster
        second = ConfirmDialog()
    }

    fun create(bounds: WindowInsetsAnimation.Bounds) { // was a TaggedHolder constructor
        kind = 3
        first = h1.InsetValues.of(bounds.lowerBound)
        second = h1.InsetValues.of(bounds.upperBound)
    }

    fun createLibraryKind(kind: Int) { // was TaggedHolder(kind)
        this.kind = kind
        if (kind != 2) {
            if (kind != 9) {
                first = ConcurrentHashMap<Any, Any>()
                second = AtomicInteger()
            } else {
                val mapping = c8.DefaultMapping.INSTANCE
                first = SparseIntArray()
                second = mapping
            }
        } else {
            first = lazy(LazyThreadSafetyMode.NONE, r_2.I)
            val comparator: z1_2
            comparator = z1_2(1)
            second = l2_2(comparator)
        }
    }
}
