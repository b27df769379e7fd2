package api

import com.velronor.sign.bean.BaseResponse
import com.velronor.sign.bean.CheckPhoneSignUp
import com.velronor.sign.bean.EmailIDBean
import com.velronor.sign.bean.SMSIDBean
import com.velronor.sign.bean.UserProfileBean
import com.velronor.sign.bean.body.BindVelronorBodyBean
import com.velronor.sign.bean.body.CodeSignInBodyBean
import com.velronor.sign.bean.body.PwdSignInBodyBean
import com.velronor.sign.bean.body.SignUpBodyBean
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** Sign-in and sign-up requests of the account server. */
interface AccountApiService {
    @FormUrlEncoded
    @POST("/auth/api/login")
    suspend fun sendLogin(
        @Field("account") account: String,
        @Field("password") password: String,
        @Field("phoneModel") phoneModel: String,
        @Field("deviceNumber") phoneDeviceId: String
    ): BaseResponse<UserProfileBean>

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

    /** Sends a sign-in code by SMS; [sign] signs the country code followed by the number. */
    @FormUrlEncoded
    @POST("/auth/api/sms/send")
    suspend fun sendVerifyCodeAwait(
        @Field("phoneCode") phoneCode: Int,
        @Field("phone") phone: String,
        @Field("sign") sign: String
    ): BaseResponse<SMSIDBean>

    /** Signs in with the SMS code sent for [smsId]. */
    @FormUrlEncoded
    @POST("/auth/api/login/sms")
    suspend fun verifyCodeAwait(
        @Field("phone") phoneNumber: String,
        @Field("phoneCode") phoneCode: Int,
        @Field("smsId") smsId: String,
        @Field("smsCode") verifyCode: String,
        @Field("openId") openId: String,
        @Field("unionId") unionId: String
    ): BaseResponse<UserProfileBean>

    @POST("/auth/api/login/code")
    suspend fun codeSignIn(@Body body: CodeSignInBodyBean): BaseResponse<UserProfileBean>

    /** Phone sign-in with an RSA-encrypted password; [deviceId] is the model, [oldDeviceId] the stored id. */
    @FormUrlEncoded
    @POST("/auth/api/login/phone")
    suspend fun getVerifyCodeSignIn(
        @Field("countryCode") countryCode: Int,
        @Field("phone") phone: String,
        @Field("password") password: String,
        @Field("deviceId") deviceId: String,
        @Field("oldDeviceId") oldDeviceId: String
    ): BaseResponse<UserProfileBean>

    /** Email (or phone) sign-in with an RSA-encrypted password. */
    @FormUrlEncoded
    @POST("/auth/api/login/password")
    suspend fun emailSignInByPsw(
        @Field("countryCode") countryCode: String,
        @Field("account") account: String,
        @Field("password") password: String,
        @Field("sgCountryCode") sgCountryCode: String,
        @Field("loginChannel") loginChannel: String
    ): BaseResponse<UserProfileBean>

    @POST("/auth/api/login/password/body")
    suspend fun signIn(@Body body: PwdSignInBodyBean): BaseResponse<UserProfileBean>

    /** Whether the email is already registered ([CheckPhoneSignUp.exist] != 0). */
    @FormUrlEncoded
    @POST("/auth/api/mail/check")
    suspend fun checkEmailSignUp(
        @Field("regionCode") regionCode: Int,
        @Field("account") account: String
    ): BaseResponse<CheckPhoneSignUp>

    @FormUrlEncoded
    @POST("/auth/api/mail/check")
    suspend fun checkMailAddress(@Field("account") account: String): BaseResponse<CheckPhoneSignUp>

    /** Sends a sign-up code by email. */
    @FormUrlEncoded
    @POST("/auth/api/mail/send")
    suspend fun getMailId(@Field("mail") email: String): BaseResponse<EmailIDBean>

    @FormUrlEncoded
    @POST("/auth/api/sms/send")
    suspend fun sendSmsCode(
        @Field("phoneCode") phoneCode: Int,
        @Field("phone") phone: String
    ): BaseResponse<SMSIDBean>

    @FormUrlEncoded
    @POST("/auth/api/register/mail")
    suspend fun signUpRequest(
        @Field("account") account: String,
        @Field("password") password: String,
        @Field("deviceNumber") deviceNumber: String,
        @Field("deviceType") deviceType: String
    ): BaseResponse<UserProfileBean>

    @FormUrlEncoded
    @POST("/auth/api/register/mail/code")
    suspend fun signUpWithCode(
        @Field("account") account: String,
        @Field("password") password: String,
        @Field("code") verifyCode: String,
        @Field("nickName") nickName: String,
        @Field("mailId") verifyId: String
    ): BaseResponse<UserProfileBean>

    @POST("/auth/api/register")
    suspend fun signUp(@Body body: SignUpBodyBean): BaseResponse<UserProfileBean>

    @POST("/auth/api/bind/account")
    suspend fun bindAccount(@Body body: BindVelronorBodyBean): BaseResponse<UserProfileBean>
}
