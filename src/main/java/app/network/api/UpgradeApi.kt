/*
 * Retrofit interface with two suspend calls, each wrapped in IHttpResponse: a GET of app
 * configuration for one device number, and a form-encoded POST of firmware update fields.
 */
package app.network.api

import com.velronor.app.configuration.bean.AppConfigurationResult
import com.velronor.net.base.IHttpResponse
import com.velronor.network.bean.UpgradeFirmwareList
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface UpgradeApi {
    @GET("/auth/api/parameter/app")
    suspend fun fetchAppConfiguration(@Query("deviceNumber") deviceNumber: String): IHttpResponse<AppConfigurationResult>

    @FormUrlEncoded
    @POST("/video/api/firmware/update/v2")
    suspend fun uploadFirmwareUpdate(
        @FieldMap requestBodyMap: Map<String, String?>
    ): IHttpResponse<UpgradeFirmwareList>
}
