package api

import com.velronor.sign.bean.BaseResponse
import com.velronor.sign.bean.CheckPhoneSignUp
import com.velronor.sign.bean.SMSIDBean
import com.velronor.sign.bean.UserProfileBean
import com.velronor.sign.bean.body.BindVelronorBodyBean
import com.velronor.sign.bean.body.SignUpBodyBean
import com.velronor.sign.bean.wx.WXUserProfileBean
import com.velronor.sign.bean.wx.WechatAccessTokenBean
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

/** Phone sign-up requests, and the WeChat OAuth calls that run on absolute URLs. */
interface ApiService {
    /** Whether the phone number is already registered ([CheckPhoneSignUp.exist] != 0). */
    @FormUrlEncoded
    @POST("/auth/api/phone/check")
    suspend fun checkPhoneSignUp(
        @Field("phoneCode") phoneCode: Int,
        @Field("phone") phone: String
    ): BaseResponse<CheckPhoneSignUp>

    @FormUrlEncoded
    @POST("/auth/api/sms/send")
    suspend fun sendSmsCode(
        @Field("phoneCode") phoneCode: Int,
        @Field("phone") phone: String,
        @Field("sign") sign: String? = null
    ): BaseResponse<SMSIDBean>

    @FormUrlEncoded
    @POST("/auth/api/sms/send")
    suspend fun sendVerifyCode(
        @Field("phoneCode") phoneCode: Int,
        @Field("phone") phone: String,
        @Field("sign") sign: String
    ): BaseResponse<SMSIDBean>

    @FormUrlEncoded
    @POST("/auth/api/register/phone")
    suspend fun phoneSignUp(
        @Field("countryId") countryId: Int,
        @Field("phone") phone: String,
        @Field("smsId") smsId: String,
        @Field("password") password: String,
        @Field("smsCode") smsCode: String,
        @Field("verifyPassword") verifyPassword: String,
        @Field("platformId") platformId: String,
        @Field("countryName") countryName: String,
        @Field("phoneCode") phoneCode: String
    ): BaseResponse<UserProfileBean>

    @POST("/auth/api/register")
    suspend fun signUp(@Body body: SignUpBodyBean): BaseResponse<UserProfileBean>

    @POST("/auth/api/bind/account")
    suspend fun bindVelronorAccount(@Body body: BindVelronorBodyBean): BaseResponse<UserProfileBean>

    /** Signs in with a third-party account (e.g. WeChat). */
    @FormUrlEncoded
    @POST("/auth/api/login/third")
    suspend fun login(
        @Field("openId") openId: String,
        @Field("accessToken") accessToken: String,
        @Field("deviceType") deviceType: String,
        @Field("deviceNumber") deviceNumber: String,
        @Field("platform") platform: String
    ): BaseResponse<UserProfileBean>

    @GET
    suspend fun getOpenId(@Url url: String, @QueryMap parameters: Map<String, String>): WechatAccessTokenBean

    @GET
    suspend fun userInfo(@Url url: String, @QueryMap parameters: Map<String, String>): WXUserProfileBean
}
