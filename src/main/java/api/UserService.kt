package api

import com.velronor.net.base.IHttpResponse
import com.velronor.sign.bean.ConvertTokenBody
import com.velronor.sign.bean.UserLoginModel
import retrofit2.http.Body
import retrofit2.http.POST

interface UserService {
    /** Exchanges a stored token for a fresh one. */
    @POST("/auth/api/token/refresh")
    suspend fun convertToken(@Body body: ConvertTokenBody): IHttpResponse<UserLoginModel?>
}
