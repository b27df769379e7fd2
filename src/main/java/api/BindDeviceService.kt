package api

import com.franzliszt.binddevicelib.bean.BindDeviceListBean
import com.franzliszt.binddevicelib.bean.BindDeviceResultBean
import com.velronor.sign.bean.BaseResponse
import com.velronor.ui.binddevice.BindStateBean
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** Binding gimbals to the signed-in account. */
interface BindDeviceService {
    @GET("/auth/api/device/bind/status")
    suspend fun getBindStatus(@Query("deviceNumber") gimbalNumber: String): BaseResponse<BindStateBean?>

    @GET("/auth/api/device/bind/status")
    suspend fun queryBindStatus(@Query("deviceNumber") gimbalNumber: String): BaseResponse<BindStateBean?>

    @GET("/auth/api/device/bind/list")
    suspend fun getBoundDevices(): BaseResponse<BindDeviceListBean?>

    @FormUrlEncoded
    @POST("/auth/api/device/bind")
    suspend fun bindRequest(
        @Field("deviceNumber") gimbalNumber: String,
        @Field("bluetoothName") bluetoothName: String,
        @Field("model") model: String
    ): BaseResponse<BindDeviceResultBean?>

    @FormUrlEncoded
    @POST("/auth/api/device/bind")
    suspend fun bindDevice(
        @Field("deviceNumber") gimbalNumber: String,
        @Field("bluetoothName") bluetoothName: String,
        @Field("model") model: String
    ): BaseResponse<BindDeviceResultBean?>

    @FormUrlEncoded
    @POST("/auth/api/device/unbind")
    suspend fun unbind(@Field("deviceNumber") gimbalNumber: String): BaseResponse<Any?>
}
