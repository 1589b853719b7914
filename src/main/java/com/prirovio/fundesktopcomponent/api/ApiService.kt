/*
 * Declares the backend endpoints as suspend functions that Retrofit turns into HTTP calls,
 * together with the request bodies they send. Each call returns a BaseResult envelope whose result
 * type is fixed per endpoint. GET arguments go out as query parameters, and each body class is
 * written as JSON by the Gson converter that RetrofitClient installs, using property names as
 * keys. Every call must run inside a coroutine, and network or HTTP failures reach the caller as
 * thrown exceptions.
 */
package com.prirovio.fundesktopcomponent.api

import com.prirovio.fundesktopcomponent.deskComponent.bean.ExplainBean
import com.prirovio.fundesktopcomponent.deskComponent.bean.WidgetsBean
import com.prirovio.fundesktopcomponent.deskComponent.bean.WidgetsResult
import com.prirovio.fundesktopcomponent.login.bean.UserInfo
import com.prirovio.fundesktopcomponent.mine.bean.CollectResult
import com.prirovio.fundesktopcomponent.mine.bean.H5OpenVipType
import com.prirovio.fundesktopcomponent.mine.bean.OrderResult
import com.prirovio.fundesktopcomponent.mine.bean.VersionInfo
import com.prirovio.fundesktopcomponent.mine.bean.VipPriceBean
import com.prirovio.fundesktopcomponent.wallpaper.bean.ResDetailsBean
import com.prirovio.fundesktopcomponent.wallpaper.bean.TitleBean
import com.prirovio.fundesktopcomponent.wallpaper.bean.WallpaperResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 后端接口。目录编码：wallpaperHouse_1 静态壁纸分类，wallpaperHouse_2 动态壁纸分类，
 * wallpaperHouse_3 组件页顶部横幅，wallpaperHouse_4 组件分类。
 */
interface ApiService {

    /** 埋点（只经 RetrofitClient.getCodeInstance() 调用） */
    @POST("code/insertCode")
    suspend fun insertCode(@Body body: Code): BaseResult<Any?>

    /**
     * Sent as catalog/list?code=…. For example, passing wallpaperHouse_1 asks for the static
     * wallpaper categories listed in the code table above.
     */
    @GET("catalog/list")
    suspend fun getCatalogList(@Query("code") code: String): BaseResult<TitleBean>

    @GET("widget/list")
    suspend fun getWidgetsList(@Query("catalogId") catalogId: String): BaseResult<WidgetsResult>

    /**
     * type goes out as text, and the result is a bare list of widgets, not the WidgetsResult
     * wrapper that widget/list returns.
     */
    @GET("widget/invalidList")
    suspend fun getInvalidWidgetList(@Query("type") type: String): BaseResult<List<WidgetsBean>>

    /** 巨量引擎激活上报 */
    @POST("event/report")
    suspend fun juliangEventReport(@Body body: EventReportBody): BaseResult<Any?>

    /**
     * The result type is nullable, so a successful envelope can still carry no detail object, and
     * callers must handle result being null.
     */
    @GET("res/details")
    suspend fun getResDetails(
        @Query("resType") resType: Int,
        @Query("id") id: String,
        @Query("uid") uid: String
    ): BaseResult<ResDetailsBean?>

    /** 游客注册：message 为新用户的 uid */
    @POST("user/visitor")
    suspend fun userVisitor(@Body body: VisitorBody): BaseResult<Any?>

    /**
     * A null VersionInfo can arrive even in a successful envelope, so callers check result as well
     * as code.
     */
    @GET("app/version")
    suspend fun getVersionInfo(
        @Query("appName") appName: String,
        @Query("versionCode") versionCode: Int
    ): BaseResult<VersionInfo?>

    @GET("user/info")
    suspend fun getUserInfo(@Query("uid") uid: String): BaseResult<UserInfo>

    @POST("user/oneKeyLogin")
    suspend fun oneKeyLogin(@Body body: OneKeyLoginBody): BaseResult<UserInfo>

    /**
     * Paging is driven by the caller: each page is a separate request with its own page value.
     */
    @GET("collect/list")
    suspend fun getCollectList(
        @Query("uid") uid: String,
        @Query("dataType") dataType: Int,
        @Query("page") page: Int
    ): BaseResult<CollectResult>

    @POST("collect/add")
    suspend fun addCollect(@Body body: AddCollectBody): BaseResult<Any?>

    /**
     * Identifies the entry by uid, dataId and dataType, the same keys as collect/add but without
     * dataName.
     */
    @POST("collect/cancel")
    suspend fun cancelCollect(@Body body: CancelCollectBody): BaseResult<Any?>

    @GET("wallpaper/list")
    suspend fun getWallpaperList(
        @Query("catalogId") catalogId: String,
        @Query("uid") uid: String,
        @Query("page") page: Int
    ): BaseResult<WallpaperResult>

    /**
     * Both the list and the result slot may be null, so callers must handle an empty price table
     * arriving as null instead of as an empty list.
     */
    @GET("vip/priceList")
    suspend fun vipPriceList(@Query("uid") uid: String): BaseResult<List<VipPriceBean>?>

    /**
     * result is nullable: an OrderResult may be missing even when the envelope arrives.
     */
    @POST("order/create")
    suspend fun createOrder(@Body body: CreateOrderBody): BaseResult<OrderResult?>

    /**
     * The only endpoint here that takes no parameters, so it sends no query string.
     */
    @GET("vip/showTopic")
    suspend fun showTopic(): BaseResult<H5OpenVipType>

    /** 按厂商取“添加桌面组件”教程视频 */
    @GET("explain/videoList")
    suspend fun getVideoList(@Query("brand") brand: String): BaseResult<List<ExplainBean>?>

    /** 发送短信验证码，type：Constant.GET_CODE_TYPE_LOGIN 登录，GET_CODE_TYPE_DELETE 注销 */
    @POST("user/sendCode")
    suspend fun sendVerifyCode(@Body body: VerifyCodeBody): BaseResult<Any?>

    /** 验证码登录：和 oneKeyLogin 一样返回 token 与用户信息 */
    @POST("user/codeLogin")
    suspend fun codeLogin(@Body body: CodeLoginBody): BaseResult<UserInfo>

    /** 注销账号：验证码类型为 GET_CODE_TYPE_DELETE */
    @POST("user/deleteAccount")
    suspend fun deleteAccount(@Body body: DeleteAccountBody): BaseResult<Any?>

    /** 问题反馈（FeedbackActivity） */
    @POST("feedback/add")
    suspend fun addFeedback(@Body body: FeedbackBody): BaseResult<Any?>

    /** 埋点内容 */
    data class Code(
        val else_userid: String,
        val else_user_id: String,
        val else_source_channel: String,
        val else_business_system: String,
        val else_buried_point_page: String?,
        val else_component_name: String?,
        val else_behaviour_name: String,
        val else_behaviour_details: String,
        val else_location: String,
        val else_reason: String,
        val else_page_source: String,
        val else_page_destination: String,
        val else_user_status: String,
        val else_login_status: String,
        val ip: String,
        val network: String,
        val versionName: String,
    )

    /**
     * Every field is a non-null String, so all five keys are always present in the JSON body.
     */
    data class VisitorBody(
        val channelId: String,
        val deviceInfo: String,
        val oaid: String,
        val sourceChannel: String,
        val versionName: String,
    )

    data class EventReportBody(
        val platform: String,
        val oaid: String,
        val packageName: String,
        val channel: String,
        val eventType: String,
    )

    /**
     * Carries only the token to exchange. The user comes back in the UserInfo result.
     */
    data class OneKeyLoginBody(val token: String)

    data class AddCollectBody(val uid: String, val dataId: String, val dataType: Int, val dataName: String)

    data class CancelCollectBody(val uid: String, val dataId: String, val dataType: Int)

    /**
     * actualPrice is a String, so its JSON value is quoted text, not a number, while payway is
     * sent as an Int code.
     */
    data class CreateOrderBody(val uid: String, val productId: String, val payway: Int, val actualPrice: String)

    data class VerifyCodeBody(val mobile: String, val type: Int)

    data class CodeLoginBody(val mobile: String, val code: String)

    /**
     * Needs uid, mobile and the code, where codeLogin needs only mobile and code.
     */
    data class DeleteAccountBody(val uid: String, val mobile: String, val code: String)

    data class FeedbackBody(val uid: String, val content: String)
}
