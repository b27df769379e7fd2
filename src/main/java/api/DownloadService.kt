package api

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

/** Streams a file from an absolute address. */
interface DownloadService {
    @Streaming
    @GET
    suspend fun downloadFile(@Url url: String): ResponseBody

    @Streaming
    @GET
    suspend fun download(@Url url: String): ResponseBody
}
