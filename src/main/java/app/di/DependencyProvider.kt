/*
 * Builds each of the app's dependencies for the component. get dispatches on the integer
 * providerId and reads other dependencies through the component's provider fields, cast to the
 * type each branch needs. A Room AppDataBase supplies the DAO for UserProfileRepository, the
 * repository feeds every use case in UserProfileUseCase, and that use case backs
 * UserSessionManager. On the network side, interceptors that take the session manager go into
 * OkHttpClients, each client backs a Retrofit instance, and each Retrofit instance creates service
 * proxies. Nothing is cached here, so reuse depends on how the component holds these providers.
 */
package app.di

import com.jalsanor.gopro.Hilt_GoProApp
import com.velronor.netcomponent.interceptor.DeviceInfoInterceptor
import com.velronor.netcomponent.interceptor.ErrorResponseInterceptor
import com.velronor.netcomponent.interceptor.TokenRefreshInterceptor
import com.velronor.otherplatform.WechatLogin
import com.velronor.sign.db.AppDataBase
import com.velronor.sign.utils.UserSessionManager
import com.velronor.ui.countrymanage.CountryManager

import userprofile.UserProfileRepository
import user.profile.UserProfileUseCase
import avatar.UpdateAvatar
import birthday.UpdateBirthday
import com.calvetec.hohempro.baselib.utils.UpdateNickname
import countrycode.UpdateCountryCode
import countryname.UpdateCountryName
import deletion.DeleteProfile
import gender.UpdateGender
import introduction.UpdateIntroduction
import profiles.InsertProfile
import profiles.QueryAllFlow
import queries.QueryAll
import token.UpdateToken
import settings.SettingsRepository
import app.network.api.UpgradeApi
import api.ApiUrls
import androidx.room.Room
import dagger.internal.Preconditions
import api.ApiService
import api.AccountApiService
import api.BindDeviceService
import api.CommunityVideoService
import api.DownloadService
import api.OrderApi
import api.RemoteService
import api.SupportApi
import api.UpdateApi
import api.UserProfileApiService
import api.UserService

import dagger.internal.Provider

import java.util.concurrent.TimeUnit

import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Creates the dependency identified by [providerId] from the providers of [component]. */
class DependencyProvider(val component: AppComponent, val providerId: Int) :
    Provider<Any> {

    /**
     * Each call runs the matching branch again, and an id outside 0 to 28 throws AssertionError
     * carrying the id. Every cast assumes the component field supplies the expected type, so a
     * mismatch fails here with ClassCastException.
     */
    override fun get(): Any = when (providerId) {
        // Id 0 hands back the UserSessionManager already produced by signUtils, while id 1
        // constructs a new one.
        0 -> {
            val userSessionManager = component.signUtils.get() as UserSessionManager
            // Dagger's checkNotNullFromProvides throws NullPointerException when the value is
            // null, so a null never reaches the caller; the same check appears in most branches
            // below.
            Preconditions.checkNotNullFromProvides(userSessionManager)
            userSessionManager
        }

        // The session manager is built on whatever preferenceStore supplies, which must be a
        // UserProfileUseCase.
        1 -> UserSessionManager(component.preferenceStore.get() as UserProfileUseCase)
        2 -> {
            val repository = component.deviceHelper.get() as UserProfileRepository
            // Every use case built here shares the same repository instance. The arguments are
            // positional, so their order must match the constructor.
            UserProfileUseCase(
                QueryAllFlow(repository),
                QueryAll(repository),
                InsertProfile(repository),
                DeleteProfile(repository),
                UpdateCountryCode(repository),
                UpdateGender(repository),
                UpdateNickname(repository),
                UpdateIntroduction(repository),
                UpdateCountryName(repository),
                UpdateBirthday(repository),
                UpdateAvatar(repository),
                UpdateToken(repository)
            )
        }

        // The repository receives only the DAO, not the database object itself.
        3 -> UserProfileRepository((component.appHelper.get() as AppDataBase).userProfileDao())

        4 -> {
            // The application instance is the Context Room needs to locate the database file.
            val app = component.appModule.target as Hilt_GoProApp
            Preconditions.checkNotNullFromProvides(app)
            // "VelronorDataBase" is the on-disk database file name, so renaming it makes Room open
            // a separate, empty database.
            val builder = Room.databaseBuilder(
                app,
                AppDataBase::class.java,
                "VelronorDataBase"
            )
            // Without allowMainThreadQueries, Room throws IllegalStateException when a query runs
            // on the main thread.
            builder.allowMainThreadQueries()
            // build opens a new database instance each time this branch runs.
            builder.build()
        }

        5 -> {
            // create returns a proxy that turns RemoteService method calls into HTTP requests on
            // the deviceBinder Retrofit; ids 12, 14 to 17, 19 and 28 use that same Retrofit.
            val service = (component.deviceBinder.get() as Retrofit).create(
                RemoteService::class.java
            )
            Preconditions.checkNotNullFromProvides(service)
            service
        }

        6 -> {
            // Retrofit ids 6, 21 and 24 share the base URL and Gson converter and differ only in
            // the OkHttpClient they wrap. Services choose one through deviceBinder,
            // playbackProvider or phoneSignUp.
            val retrofit = Retrofit.Builder().baseUrl(ApiUrls.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(
                    component.chooseCountryHelper.get() as OkHttpClient
                ).build()
            Preconditions.checkNotNullFromProvides(retrofit)
            retrofit
        }

        7 -> {
            val deviceInfoInterceptor = component.signUpHelper.get() as DeviceInfoInterceptor
            val errorResponseInterceptor = component.videoDetailHelper.get() as ErrorResponseInterceptor
            val tokenRefreshInterceptor = component.homeHelper.get() as TokenRefreshInterceptor
            // Application interceptors run in the order added, so DeviceInfoInterceptor sees each
            // request before TokenRefreshInterceptor does.
            val builder = OkHttpClient().newBuilder()
                .addInterceptor(deviceInfoInterceptor)
                .addInterceptor(tokenRefreshInterceptor)
            // With cleartext disallowed, only the two TLS specs are allowed, so plain http
            // requests fail, and ErrorResponseInterceptor is added last. With cleartext allowed,
            // OkHttp keeps its default specs and this client has no error interceptor.
            if (!ApiUrls.allowCleartext) {
                builder.connectionSpecs(
                    listOf(
                        ConnectionSpec.MODERN_TLS,
                        ConnectionSpec.COMPATIBLE_TLS
                    )
                )
                builder.addInterceptor(errorResponseInterceptor)
            }
            val client = builder.build()
            Preconditions.checkNotNullFromProvides(client)
            client
        }

        // Ids 8 and 10 both take their UserSessionManager from signUtilsProvider.
        8 -> DeviceInfoInterceptor(
            component.signUtilsProvider.get() as UserSessionManager
        )

        // ErrorResponseInterceptor needs no dependencies.
        9 -> ErrorResponseInterceptor()
        10 -> TokenRefreshInterceptor(
            component.signUtilsProvider
                .get() as UserSessionManager
        )

        // WechatLogin sends its requests through the ApiService supplied by profileHelper.
        11 -> WechatLogin(
            component.profileHelper.get() as ApiService
        )

        12 -> {
            val service = (component.deviceBinder.get() as Retrofit).create(
                ApiService::class.java
            )
            Preconditions.checkNotNullFromProvides(service)
            service
        }

        13 -> SettingsRepository()

        14 -> {
            val service = (component.deviceBinder.get() as Retrofit).create(
                CommunityVideoService::class.java
            )
            Preconditions.checkNotNullFromProvides(service)
            service
        }

        15 -> {
            val service = (component.deviceBinder.get() as Retrofit).create(
                OrderApi::class.java
            )
            Preconditions.checkNotNullFromProvides(service)
            service
        }

        16 -> {
            val service = (component.deviceBinder.get() as Retrofit).create(
                DownloadService::class.java
            )
            Preconditions.checkNotNullFromProvides(service)
            service
        }

        17 -> {
            val service = (component.deviceBinder.get() as Retrofit).create(
                BindDeviceService::class.java
            )
            Preconditions.checkNotNullFromProvides(service)
            service
        }

        // CountryManager receives the application instance after the null check.
        18 -> {
            val app = component.appModule.target as Hilt_GoProApp
            Preconditions.checkNotNullFromProvides(app)
            CountryManager(app)
        }

        19 -> {
            val service = (component.deviceBinder.get() as Retrofit).create(
                UserProfileApiService::class.java
            )
            Preconditions.checkNotNullFromProvides(service)
            service
        }

        20 -> {
            // Ids 20, 26 and 27 create their services on the playbackProvider Retrofit.
            val service = (component.playbackProvider.get() as Retrofit).create(
                AccountApiService::class.java
            )
            Preconditions.checkNotNullFromProvides(service)
            service
        }

        21 -> {
            // Id 21 wraps the client supplied by userPreferences.
            val retrofit = Retrofit.Builder()
                .baseUrl(ApiUrls.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).client(
                    (component.userPreferences
                        .get() as OkHttpClient)
                ).build()
            Preconditions.checkNotNullFromProvides(retrofit)
            retrofit
        }

        22 -> {
            val deviceInfoInterceptor = component.signUpHelper.get() as DeviceInfoInterceptor
            val errorResponseInterceptor = component.videoDetailHelper.get() as ErrorResponseInterceptor
            // Unlike id 7, this client has no TokenRefreshInterceptor, and callTimeout caps each
            // whole call, from connecting to reading the body, at 5 seconds.
            val builder = OkHttpClient().newBuilder()
                .callTimeout(5L, TimeUnit.SECONDS)
                .addInterceptor(deviceInfoInterceptor)
            // Same TLS rule as id 7: the error interceptor is present only when cleartext is
            // disallowed.
            if (!ApiUrls.allowCleartext) {
                builder.connectionSpecs(
                    listOf(
                        ConnectionSpec.MODERN_TLS,
                        ConnectionSpec.COMPATIBLE_TLS
                    )
                )
                builder.addInterceptor(errorResponseInterceptor)
            }
            val client = builder.build()
            Preconditions.checkNotNullFromProvides(client)
            client
        }

        23 -> {
            // UpdateApi is the only service here built on the phoneSignUp Retrofit.
            val service = (component.phoneSignUp.get() as Retrofit).create(
                UpdateApi::class.java
            )
            Preconditions.checkNotNullFromProvides(service)
            service
        }

        24 -> {
            val retrofit = Retrofit.Builder()
                .baseUrl(ApiUrls.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(
                    component.remoteFactory.get() as OkHttpClient
                ).build()
            Preconditions.checkNotNullFromProvides(retrofit)
            retrofit
        }

        25 -> {
            // This client has no interceptors and keeps OkHttp's default connection specs. Only
            // the connect timeout is raised, to 30 seconds, and the other timeouts stay at OkHttp
            // defaults.
            val client = OkHttpClient().newBuilder().connectTimeout(30L, TimeUnit.SECONDS).build()
            Preconditions.checkNotNullFromProvides(client)
            client
        }

        26 -> {
            val service = (component.playbackProvider.get() as Retrofit).create(
                UpgradeApi::class.java
            )
            Preconditions.checkNotNullFromProvides(service)
            service
        }

        27 -> {
            val service = (component.playbackProvider.get() as Retrofit).create(
                UserService::class.java
            )
            Preconditions.checkNotNullFromProvides(service)
            service
        }

        28 -> {
            val service = (component.deviceBinder.get() as Retrofit).create(
                SupportApi::class.java
            )
            Preconditions.checkNotNullFromProvides(service)
            service
        }

        else -> throw AssertionError(this.providerId)
    }
}
