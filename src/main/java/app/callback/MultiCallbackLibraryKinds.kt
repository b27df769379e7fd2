package app.callback

import android.media.MediaFormat
import androidx.media3.common.Format
import androidx.media3.common.util.ParsableByteArray
import com.calvetec.hohempro.baselib.utils.ColorPaintParams
import com.google.common.collect.ImmutableList
import java.util.Collections

/**
 * Library code the shrinker merged into MultiCallback: media3's TS payload reader reading the CEA-608/708
 * caption formats of a caption-service descriptor (descriptor data held in the library's shrunk params
 * object). Nothing in the app calls it; it stays out of the build, unchanged.
 */
class MultiCallbackLibraryKinds(@JvmField var target: Any?) {
    /**
     * Reads CEA-608/708 caption track formats from descriptor tag 134; otherwise returns the stored list.
     */
    fun parseCaptionTracks(p: ColorPaintParams): List<*> {
        val buffer = ParsableByteArray(p.data as ByteArray)
        // list stays the stored target list unless a tag 134 descriptor appears. A later tag 134
        // replaces the formats from an earlier one.
        var list: List<*> = target as ImmutableList<*>
        while (buffer.bytesLeft() > 0) {
            val tag = buffer.readUnsignedByte()
            val length = buffer.readUnsignedByte()
            val end: Int = buffer.position + length
            if (tag == 134) {
                val formats = ArrayList<Format>()
                list = formats
                // Only the low five bits give the service count, so a byte of 0xE3 yields three
                // entries.
                val count = buffer.readUnsignedByte() and 0x1f
                for (index in 0 until count) {
                    val language = buffer.readString(3, com.google.common.base.Charsets.UTF_8)
                    val flags = buffer.readUnsignedByte()
                    // The high flag bit picks CEA-708, whose channel is the low six bits. For
                    // example, 0x85 gives a 708 track on channel 5, and any value without 0x80
                    // becomes 608 on channel 1.
                    val isCea708 = (flags and 0x80) != 0
                    val channel: Int
                    val mimeType: String
                    if (isCea708) {
                        channel = flags and 0x3f
                        mimeType = "application/cea-708"
                    } else {
                        mimeType = "application/cea-608"
                        channel = 1
                    }
                    val flagByte = buffer.readUnsignedByte().toByte()
                    buffer.skipBytes(1)
                    // Only 708 tracks carry initialization data: one byte of 1 when bit 0x40 of
                    // flagByte is set, otherwise 0.
                    val initializationData: List<ByteArray>? = if (isCea708) Collections.singletonList(
                        if ((flagByte.toInt() and 0x40) != 0) byteArrayOf(1) else byteArrayOf(0)
                    ) else null
                    val builder = Format.Builder()
                    builder.setSampleMimeType(mimeType)
                    builder.setLanguage(language)
                    builder.setAccessibilityChannel(channel)
                    builder.setInitializationData(initializationData)
                    formats.add(builder.build())
                }
            }
            buffer.setPosition(end)
        }
        return list
    }

}
