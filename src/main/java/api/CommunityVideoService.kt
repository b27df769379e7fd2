package api

import com.velronor.community.bean.CommunityVideoResult
import com.velronor.community.bean.VideoFavoriteBody
import com.velronor.net.base.IHttpResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** Community videos: the home feed, a user's posts and favourites. */
interface CommunityVideoService {
    @GET("/video/api/community/list")
    suspend fun fetchCommunityVideos(@Query("rowIndex") rowIndex: Int): IHttpResponse<CommunityVideoResult?>

    @GET("/video/api/community/user/list")
    suspend fun fetchUserPostedVideos(
        @Query("userId") userId: String,
        @Query("rowIndex") rowIndex: Int
    ): IHttpResponse<CommunityVideoResult?>

    @GET("/video/api/community/favorite/list")
    suspend fun getFavoriteVideos(
        @Query("userId") userId: String,
        @Query("rowIndex") rowIndex: Int
    ): IHttpResponse<CommunityVideoResult?>

    @POST("/video/api/community/favorite")
    suspend fun postVideoFavorite(@Body body: VideoFavoriteBody): IHttpResponse<Any?>
}
