package app.media4

import android.net.Uri
import callbacks.CompletionCallback
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import androidx.media3.common.util.Util

/**
 * Library code (a media loader's stream parser reading the first line as a date-time value, and a
 * duration passthrough) that the shrinker merged into VideoInfoReader, moved here unchanged; no
 * app code uses a VideoInfoReader as these types. Kept out of the build.
 */
class VideoInfoReaderLibraryKinds(val type: Int) : km.l_2, CompletionCallback, m3.c, ya.l_2, i3.p_2 {
    // Parses the first line of the stream as a date-time value
    @Throws(IOException::class)
    override fun l(uri: Uri?, inputStream: q2.h_2): Any? {
        // Only the first line is read. readLine gives null for an empty stream.
        return Util.parseXsDateTime(BufferedReader(InputStreamReader(inputStream)).readLine())
    }

    override fun o(value: Long): Long {
        return value
    }
}
