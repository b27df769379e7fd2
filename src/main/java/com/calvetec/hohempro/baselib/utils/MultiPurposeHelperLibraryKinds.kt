package com.calvetec.hohempro.baselib.utils

import android.content.Context
import android.graphics.Rect
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.os.HandlerThread
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.compose.animation.core.j2_2
import androidx.compose.ui.node.LayoutNode
import androidx.media3.extractor.metadata.emsg.EventMessage

import com.google.android.gms.internal.measurement.a4_2
import com.google.common.collect.ImmutableList
import com.velronor.moudle.camera.activity.CameraActivityKt
import com.velronor.moudle.camera.view.OnZoomValueClickListener
import com.velronor.moudle.camera.view.ZoomValueView
import com.calvetec.hohempro.activity.videoeditor.ActivityEditVideo
import com.calvetec.hohempro.baselib.R

import e3.c1_2
import app.util2.h0_2
import m3.f0_2
import player.c0_2
import player.j1_2

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Objects
import androidx.media3.common.Format
import androidx.media3.common.util.Log
import androidx.media3.common.util.TraceUtil
import androidx.media3.common.util.Util

/**
 * Library code that the shrinker merged into MultiPurposeHelper: a media codec adapter factory,
 * a data source factory, a chunk track-output lookup, an event-message encoder, a codec ranking
 * filter and a format-error builder (media3), the positioned-callback dispatch of the layout tree
 * (Compose UI) and a task-completion listener (Play services tasks). It reads private members of
 * the real libraries under shrunk names, so it cannot compile against them and stays out of the
 * build; the libraries do this work themselves. Nothing in the app creates it.
 * Also the transformer encoder factory's needs-encoding checks (a: audio, o: video, true unless the
 * requested video encoder settings are the default) and a file-lock step (media3 transformer).
 */
class MultiPurposeHelperLibraryKinds : a3.j_2, e9.a_2, q2.d_2, androidx.compose.runtime.saveable.r_2, u4.c {

    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    companion object {
        @JvmStatic
        fun createFormatException(trackFormat: Format, message: String): c0_2 {
            return c0_2.a(IllegalArgumentException(message), 4003, h0_2.i(trackFormat.i), false, trackFormat)
        }

        /**
         * Runs the global-position callbacks of the node (when it is idle and placed),
         * then recurses into all of its children.
         */
        @JvmStatic
        fun dispatchOnPositioned(layoutNode: LayoutNode) {
            val delegate = layoutNode.y
            var index = 0
            // Callbacks run only in the Idle state with these flags clear. Children are still
            // visited either way.
            if (delegate.o == LayoutNode.LayoutState.Idle && !delegate.b && !delegate.a && !layoutNode.G && layoutNode.C()) {
                val head = layoutNode.x.b
                // The head's aggregate bits tell whether any node further along the chain has bit
                // 0x100, the same bit passed as 256 below. The loop stops once no later node has
                // it.
                if ((head.a and 0x100) != 0) {
                    var node: androidx.compose.ui.r_2? = head
                    while (node != null) {
                        if ((node.o and 0x100) != 0) {
                            var current: androidx.compose.ui.r_2? = node
                            var stack: s.c<androidx.compose.ui.r_2>? = null
                            while (current != null) {
                                if (current is androidx.compose.ui.node.t_2) {
                                    current.g0(androidx.compose.ui.node.p_2.a(current, 256))
                                } else if ((current.o and 0x100) != 0 && current is androidx.compose.ui.node.q_2) {
                                    // walk the delegated nodes; a single match is visited directly, more are stacked
                                    var delegated: androidx.compose.ui.r_2? = current.m
                                    var count = 0
                                    while (delegated != null) {
                                        if ((delegated.o and 0x100) != 0) {
                                            // The first matching delegate becomes current without
                                            // any allocation. A second match pushes that pending
                                            // node and the new one onto a stack created with room
                                            // for 16.
                                            if (++count == 1) {
                                                current = delegated
                                            } else {
                                                if (stack == null) {
                                                    stack = s.c(arrayOfNulls<androidx.compose.ui.r_2>(16))
                                                }
                                                if (current != null) {
                                                    stack.I(current)
                                                    current = null
                                                }
                                                stack.I(delegated)
                                            }
                                        }
                                        delegated = delegated.c_3
                                    }
                                    // With exactly one match the walk goes straight on with that
                                    // delegate. With zero or several, current is reassigned from
                                    // the stack below.
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                current = androidx.compose.ui.node.p_2.I(stack)
                            }
                        }
                        if ((node.a and 0x100) == 0) {
                            break
                        }
                        node = node.c_3
                    }
                }
            }
            // The flag is cleared even when the callbacks were skipped.
            layoutNode.F = false
            val children = layoutNode.t()
            val size = children.o
            // The guard is needed because do-while always runs its body once.
            if (size > 0) {
                val content = children.l
                do {
                    dispatchOnPositioned(content[index] as LayoutNode)
                } while (++index < size)
            }
        }

        /**
         * Keeps only the codecs with the best (lowest) rank; codecs ranked Int.MAX_VALUE are dropped.
         */
        @JvmStatic
        fun selectTopRankedCodecs(codecs: ImmutableList<*>, ranker: u4.m_2): ImmutableList<MediaCodecInfo> {
            val allowedCodecs = ArrayList<MediaCodecInfo>(codecs.size)
            // Ranks [2, MAX, 1, 1, 3] keep the two rank-1 codecs in input order. Empty input, or
            // input where every codec ranks MAX, gives an empty list.
            var requiredRank = Int.MAX_VALUE
            for (index in 0 until codecs.size) {
                val codec = codecs[index] as MediaCodecInfo
                val rank = ranker.l(codec)
                if (rank != Int.MAX_VALUE) {
                    if (rank < requiredRank) {
                        allowedCodecs.clear()
                        requiredRank = rank
                        allowedCodecs.add(codec)
                    } else if (rank == requiredRank) {
                        allowedCodecs.add(codec)
                    }
                }
            }
            return ImmutableList.copyOf(allowedCodecs)
        }
    }

    constructor(f: Any?, s: Any?) {
        primary = f
        secondary = s
    }

    constructor(context: Context) {
        val tracker = j2_2()
        this.primary = context.applicationContext
        this.secondary = tracker
    }

    /**
     * marker is ignored. Type 16 builds the buffer that encode needs, starting at 512 bytes and
     * growing as needed. Type 10 gives two Rects, and any other value gives a 16-slot LayoutNode
     * container.
     */
    constructor(type: Int, marker: Boolean) {
        when (type) {
            10 -> {
                primary = Rect()
                secondary = Rect()
            }
            16 -> {
                val byteArrayOutputStream = ByteArrayOutputStream(512)
                primary = byteArrayOutputStream
                secondary = DataOutputStream(byteArrayOutputStream)
            }
            else -> {
                primary = s.c(arrayOfNulls<LayoutNode>(16))
            }
        }
    }

    /**
     * primary and secondary are parallel arrays, and the first matching index wins. An unmatched
     * type is logged and gets a fallback output instead of an exception.
     */
    fun getTrackOutput(trackType: Int): f0_2 {
        val trackTypes = primary as IntArray
        for (i in trackTypes.indices) {
            if (trackType == trackTypes[i]) {
                return (secondary as Array<c1_2>)[i]
            }
        }
        Log.w("BaseMediaChunkOutput", "Unmatched track of type: $trackType")
        return m3.k()
    }

    override fun i(): q2.e_2 {
        val v1fetchTracker = (secondary as j2_2).i()
        val trackerBasedDataSourceFactory = q2.m_2(primary as Context?, v1fetchTracker)
        return trackerBasedDataSourceFactory
    }

    @Throws(IOException::class)
    override fun e(codecInfo: a3.h_2): a3.o_2 {
        val codecName = codecInfo.l.l
        var codec: MediaCodec? = null
        var codecAdapter: a3.m_2
        var shouldSetAsyncQueueingFlag = false
        var callbackGroup: a3.o_2? = null
        // On failure, if the wrapper already exists it is released; otherwise only the raw codec
        // is released. The original exception is always rethrown.
        return try {
            TraceUtil.beginSection("createCodec:$codecName")
            codec = MediaCodec.createByCodecName(codecName)
            val format: Format = codecInfo.o
            // Only on API 34 or later, with a format accepted by h0_2.i, is this adapter used and
            // 4 passed as the last argument. Every other case passes 0.
            if (Util.SDK_INT >= 34 && h0_2.i(format.i)) {
                codecAdapter = jb.o_2(codec)
                shouldSetAsyncQueueingFlag = true
            } else {
                codecAdapter = a3.d_2(codec, (secondary as app.callbacks.I_2).get() as HandlerThread)
            }
            val config = (primary as app.callbacks.I_2).get() as HandlerThread
            callbackGroup = a3.o_2(codec, config, codecAdapter)
            TraceUtil.endSection()
            a3.o_2.I(
                callbackGroup,
                codecInfo.I,
                codecInfo.a,
                codecInfo.b,
                if (shouldSetAsyncQueueingFlag) 4 else 0
            )
            callbackGroup
        } catch (exception: Exception) { // release whatever was created before rethrowing
            if (callbackGroup == null) {
                if (codec != null) {
                    codec.release()
                }
            } else {
                callbackGroup.release()
            }
            throw exception
        }
    }

    fun encode(eventMessage: EventMessage): ByteArray {
        val os = primary as ByteArrayOutputStream
        // One buffer is shared by every call on this instance. Resetting it makes each result hold
        // just this message's bytes.
        os.reset()
        val dos = secondary as DataOutputStream
        try {
            // both strings are written null-terminated
            dos.writeBytes(eventMessage.l)
            dos.writeByte(0)
            dos.writeBytes(eventMessage.I ?: "")
            dos.writeByte(0)
            dos.writeLong(eventMessage.o)
            dos.writeLong(eventMessage.a)
            dos.write(eventMessage.b)
            dos.flush()
            return os.toByteArray()
        } catch (e: IOException) {
            // Writes to an in-memory stream are wrapped as unchecked so callers need no throws
            // clause.
            throw RuntimeException(e)
        }
    }

    override fun onComplete(result: e9.f_2) {
        ((secondary as kh.h_2).o as MutableMap<Any?, Any?>).remove(primary as e9.g_2)
    }

    override fun a(): Boolean {
        return false
    }

    override fun o(): Boolean {
        // Any value other than j1_2.e gives true.
        val skipHistoryInput = (secondary as j1_2) != j1_2.e
        return skipHistoryInput
    }

    fun syncOnFileLock() {
        Objects.toString(primary as File?)
        synchronized(ei.a_2::class.java) {
        }
    }

}
