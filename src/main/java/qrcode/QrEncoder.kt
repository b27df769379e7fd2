package qrcode

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitArray

/** Encodes text into a [SIZE] x [SIZE] module matrix (zxing), rows packed 32 modules a word. */
object QrEncoder {
    const val SIZE = 1000

    /** The matrix: row y, column x is bit (x and 31) of bits[y * rowSize + x / 32]. */
    class Matrix(val width: Int, val height: Int, val rowSize: Int, val bits: IntArray)

    @JvmStatic
    @Throws(WriterException::class)
    fun encode(contents: String, format: BarcodeFormat, hints: Map<EncodeHintType, *>?): Matrix {
        val matrix = MultiFormatWriter().encode(contents, format, SIZE, SIZE, hints)
        val rowSize = matrix.rowSize
        val bits = IntArray(rowSize * matrix.height)
        var row = BitArray(matrix.width)
        for (y in 0 until matrix.height) {
            row = matrix.getRow(y, row)
            System.arraycopy(row.bitArray, 0, bits, y * rowSize, rowSize)
        }
        return Matrix(matrix.width, matrix.height, rowSize, bits)
    }
}
