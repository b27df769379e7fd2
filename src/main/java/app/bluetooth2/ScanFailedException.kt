/*
 * Carries a scan failure's numeric code and readable text as a data value.
 */
package app.bluetooth2

data class ScanFailedException(
    val errorCode: Int,
    val errorText: String
)
