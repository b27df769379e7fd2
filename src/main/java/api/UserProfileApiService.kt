package api

import com.velronor.sign.bean.BaseListResponse
import com.velronor.sign.bean.BaseResponse
import com.velronor.sign.bean.CountryBean
import com.velronor.sign.bean.EditProfileBean
import com.velronor.sign.bean.InterestList
import com.velronor.sign.bean.UploadFileBean
import com.velronor.sign.bean.UserProfileBean
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The signed-in user's profile, the country list and profile-related requests. */
interface UserProfileApiService {
    @GET("/auth/api/user/info")
    suspend fun getUserProfile(): BaseResponse<UserProfileBean>

    @GET("/auth/api/country/list")
    suspend fun getCountries(): BaseResponse<CountryBean>

    /** Whether the account is bound to WeChat. */
    @GET("/auth/api/user/wechat")
    suspend fun checkWechat(): BaseResponse<Boolean>

    /** An upload address for the avatar file [fileName]. */
    @GET("/auth/api/file/upload/url")
    suspend fun getAvatarUploadUrl(@Query("fileName") fileName: String): BaseResponse<BaseListResponse<UploadFileBean>>

    @FormUrlEncoded
    @POST("/auth/api/user/update")
    suspend fun saveProfile(
        @Field("birthday") birthday: Long,
        @Field("name") name: String,
        @Field("sex") sex: Int,
        @Field("avatar") avatar: String
    ): BaseResponse<EditProfileBean>

    @GET("/auth/api/interest/list")
    suspend fun fetchInterests(@Query("language") language: String): BaseResponse<InterestList>

    @FormUrlEncoded
    @POST("/auth/api/register/phone/code")
    suspend fun phoneSignUpWithCode(
        @Field("countryId") countryId: Int,
        @Field("phone") phone: String,
        @Field("smsId") smsId: String,
        @Field("smsCode") smsCode: String,
        @Field("password") password: String,
        @Field("verifyPassword") verifyPassword: String,
        @Field("platformId") platformId: String,
        @Field("countryName") countryName: String,
        @Field("phoneCode") phoneCode: String
    ): BaseResponse<UserProfileBean>
}
