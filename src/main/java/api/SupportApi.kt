package api

import com.velronor.camera.bean.SolneNixStyleResult
import com.velronor.camera.bean.SolneNixStyleShotGroup
import com.velronor.net.base.IHttpResponse
import retrofit2.http.GET
import retrofit2.http.Url

/** Shooting templates and their shot groups. */
interface SupportApi {
    @GET("/video/api/template/list")
    suspend fun fetchSolneNixStyleList(): IHttpResponse<SolneNixStyleResult?>

    /** The shot group file of one template, from its absolute address. */
    @GET
    suspend fun fetchShotGroup(@Url url: String): SolneNixStyleShotGroup
}
