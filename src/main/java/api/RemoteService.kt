package api

import com.velronor.camera.bean.CompatibilityConfigurationsPack
import com.velronor.net.base.IHttpResponse
import retrofit2.http.GET

/** Device compatibility settings kept on the server. */
interface RemoteService {
    @GET("/video/api/compatibility/list")
    suspend fun getCompatibilityConfigs(): IHttpResponse<CompatibilityConfigurationsPack?>
}
