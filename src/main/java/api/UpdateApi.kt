package api

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Url

/** Uploads a file body to an upload address handed out by the server. */
interface UpdateApi {
    @PUT
    suspend fun uploadFile(
        @Url url: String,
        @Body body: RequestBody,
        @Header("userId") userId: String
    ): Response<ResponseBody>
}
