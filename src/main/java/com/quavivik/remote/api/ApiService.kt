/*
 * Declares the buoy, weather, favorites, account, promo and custom-station HTTP endpoints as
 * Retrofit suspend functions. Retrofit generates the implementation, and each call suspends until
 * the response body is converted into the declared result type. Because the result types are plain
 * models rather than Response wrappers, a non-2xx reply makes the call throw an HttpException
 * instead of returning. The base URL, the converter and any shared headers come from the Retrofit
 * instance that creates this interface, not from these declarations.
 */
package com.quavivik.remote.api

import com.quavivik.domain.model.parameters.AddCustomStationParameter
import com.quavivik.domain.model.parameters.AddFavoriteBody
import com.quavivik.domain.model.parameters.AddStationParams
import com.quavivik.domain.model.parameters.ChangePasswordParameter
import com.quavivik.domain.model.parameters.ForgotPasswordParameter
import com.quavivik.domain.model.parameters.LoginParameter
import com.quavivik.domain.model.parameters.PromoReceiptBody
import com.quavivik.domain.model.parameters.PromoVerifyBody
import com.quavivik.domain.model.parameters.RegisterParameter
import com.quavivik.domain.model.parameters.SocialParameter
import com.quavivik.domain.model.parameters.UpdateCustomStationParameter
import com.quavivik.domain.model.results.AddDeleteFavoriteResult
import com.quavivik.domain.model.results.BaseSuccessResult
import com.quavivik.domain.model.results.ChangeImageResult
import com.quavivik.domain.model.results.ChangeNameResult
import com.quavivik.domain.model.results.ChangePasswordResult
import com.quavivik.domain.model.results.DeleteAccountResult
import com.quavivik.domain.model.results.ForgotPasswordResult
import com.quavivik.domain.model.results.GetChangelogResult
import com.quavivik.domain.model.results.LocationInfoResult
import com.quavivik.domain.model.results.LogOutResult
import com.quavivik.domain.model.results.LoginResult
import com.quavivik.domain.model.results.buoysById.BuoysByIdResult
import com.quavivik.domain.model.results.custom.AddCustomStationResult
import com.quavivik.domain.model.results.favorite.FavoriteResult
import com.quavivik.domain.model.results.promo.InvitationResult
import com.quavivik.domain.model.results.radius.RadiusResult
import com.quavivik.domain.model.results.search.SearchResult
import com.quavivik.domain.model.results.user.UserResult
import com.quavivik.domain.model.results.weather.WeatherResult
import com.quavivik.domain.model.results.wind.WindWaveResult

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ApiService {
    /**
     * Takes longitude before latitude, the reverse of the nearest-buoy getWeather below, so
     * positional calls must follow each method's own order. Distance falls back to 127420000 when
     * omitted, while limit has no default and must always be given.
     */
    @GET("v1/buoys/radius")
    suspend fun getRadius(
        @Query("longitude") longitude: Double,
        @Query("latitude") latitude: Double,
        @Query("distance") distance: Int = 127420000,
        @Query("limit") limit: Int
    ): RadiusResult

    /**
     * Shares its Kotlin name with the QueryMap overload further down; the compiler picks this one
     * when it is called with coordinates and a limit. Page starts at 0 unless set.
     */
    @GET("v1/buoys/nearest")
    suspend fun getWeather(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("page") page: Int = 0,
        @Query("limit") limit: Int
    ): WeatherResult

    /**
     * search api get data
     * @param page page
     * @param limit limit
     * @param sort sort
     * @param order order
     */
    @GET("v1/buoys/search")
    suspend fun getSearchData(
        @Query("page") page: Int = 0,
        @Query("limit") limit: Int = 100,
        @Query("sort") sort: String = "code",
        @Query("order") order: Int = -1,
        @Query("search") search: String
    ): SearchResult

    /**
     * Uses the same query parameters and defaults as the v1 search above but calls the v2 path.
     * Because search comes last and has no default, callers relying on the defaults must pass it
     * by name; for example, getSearchDataWithPlaces(search = "abc") sends page=0, limit=100,
     * sort=code and order=-1.
     */
    @GET("v2/buoys/search")
    suspend fun getSearchDataWithPlaces(
        @Query("page") page: Int = 0,
        @Query("limit") limit: Int = 100,
        @Query("sort") sort: String = "code",
        @Query("order") order: Int = -1,
        @Query("search") search: String
    ): SearchResult

    /**
     * This endpoint names its coordinate parameters lat and lng rather than latitude and
     * longitude.
     */
    @GET("v2/location/info")
    suspend fun getLocationInfo(
        @Query("lat") latitude: Double,
        @Query("lng") longitude: Double
    ): LocationInfoResult

    @GET("v2/weather")
    suspend fun getWeather(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): WindWaveResult

    @GET("v1/buoys/favorites")
    suspend fun getFavorites(): FavoriteResult

    /**
     * Retrofit rejects a null id with an IllegalArgumentException before any request is made; a
     * non-null id is URL-encoded into the path.
     */
    @DELETE("v1/buoys/favorites/{id}")
    suspend fun deleteStation(@Path("id") id: String?): AddDeleteFavoriteResult

    @GET("v1/changelog")
    suspend fun getChangelog(@Query("slug") slug: String): GetChangelogResult

    /**
     * Adding and removing a favorite both decode into AddDeleteFavoriteResult.
     */
    @POST("v1/buoys/favorites")
    suspend fun addFavorite(@Body body: AddFavoriteBody): AddDeleteFavoriteResult

    @GET("v1/buoys/{id}")
    suspend fun getBuoysById(@Path("id") id: String): BuoysByIdResult

    @GET("v1/auth/user")
    suspend fun getUser(): UserResult

    /**
     * Account deletion is a POST with no body rather than an HTTP DELETE.
     */
    @POST("v1/profile/delete")
    suspend fun deleteAccount(): DeleteAccountResult

    /**
     * Logging off is a plain GET with no parameters.
     */
    @GET("v1/auth/logoff")
    suspend fun logOut(): LogOutResult

    /**
     * The Retrofit instance's converter encodes the map as the request body, so each key becomes a
     * field the server reads.
     */
    @PUT("v1/profile/name")
    suspend fun changeName(@Body body: Map<String, String>): ChangeNameResult

    @Multipart
    @PUT("v1/profile/image")
    suspend fun changeImage(@Part file: MultipartBody.Part): ChangeImageResult

    @POST("v1/auth/login")
    suspend fun login(@Body body: LoginParameter): LoginResult

    @POST("v1/auth/register")
    suspend fun register(@Body body: RegisterParameter): BaseSuccessResult

    @POST("v1/auth/google")
    suspend fun loginGoogle(@Body body: SocialParameter): LoginResult

    @POST("v1/auth/facebook")
    suspend fun loginFacebook(@Body body: SocialParameter): LoginResult

    /**
     * The token travels only in the fcm_token header; the POST has no body.
     */
    @POST("v1/device/verify")
    suspend fun verify(@Header("fcm_token") fcmToken: String): BaseSuccessResult

    @POST("v1/auth/forgot-password")
    suspend fun forgotPassword(@Body body: ForgotPasswordParameter): ForgotPasswordResult

    @PUT("v1/auth/change-password")
    suspend fun changePassword(@Body body: ChangePasswordParameter): ChangePasswordResult

    @POST("v1/suggestions/station")
    suspend fun addStation(@Body body: AddStationParams): BaseSuccessResult

    @POST("v1/promo/verify")
    suspend fun verifyPromo(@Body body: PromoVerifyBody): BaseSuccessResult

    /**
     * Unlike verifyPromo, posting a receipt decodes into InvitationResult rather than
     * BaseSuccessResult.
     */
    @POST("v1/promo/receipt")
    suspend fun postPromoReceipt(@Body receiptBody: PromoReceiptBody): InvitationResult

    @POST("v1/buoys/custom/add")
    suspend fun addCustomStation(@Body body: AddCustomStationParameter): AddCustomStationResult

    /**
     * The id selects the custom station in the path while the body carries the new values. Add,
     * update and delete all target v1/buoys/custom.
     */
    @PUT("v1/buoys/custom/{id}")
    suspend fun updateCustomStation(
        @Path("id") id: String,
        @Body body: UpdateCustomStationParameter
    ): BaseSuccessResult

    @DELETE("v1/buoys/custom/{id}")
    suspend fun deleteCustomStation(@Path("id") id: String): BaseSuccessResult
}
