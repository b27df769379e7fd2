package api

import com.velronor.camera.bean.RemoteFilterResult
import com.velronor.net.base.IHttpResponse
import retrofit2.http.GET

/** The camera filters offered by the server. */
interface OrderApi {
    @GET("/video/api/filter/list")
    suspend fun getRemoteFilters(): IHttpResponse<RemoteFilterResult?>
}
