/*
 * Holds app-wide values in a companion object. The const strings are storage key names and page
 * addresses. The var fields are in-memory process state that any caller can read and overwrite,
 * and they start from the defaults shown each time the process starts. Nothing in this class
 * persists them.
 */
package com.prirovio.fundesktopcomponent.util

class Constant {
    companion object {
        const val TAG = "bizhiwu"

        const val USERINFO = "USERINFO"

        const val APP_NUMBER_URL = "https://beian.miit.gov.cn"

        const val USER_MEMBER_SHIP = "USER_MEMBER_SHIP"

        const val FIRST_LOGIN = "FIRST_LOGIN"

        const val TOKEN = "TOKEN"

        // 同意协议： 是否同意协议判断
        const val IS_AGREE_XIEYI = "IS_AGREE_XIEYI"

        // 是否进入过app
        const val IS_ENTERED_APP = "IS_ENTERED_APP"

        const val IS_FIRST_TIP01_SHOW = "IS_FIRST_TIP01_SHOW"

        /**
         * token and uid start empty. The token field is separate from the TOKEN constant above,
         * which is only a key name.
         */
        var token: String = ""

        var uid: String = ""

        /**
         * channelId, channel and sourceChannel are independent fields with different defaults, so
         * assigning one leaves the others unchanged.
         */
        var channelId: String = "wallpaperHouse"

        var channel = ""

        var sourceChannel = "default"

        var deviceInfo = ""

        var isUpdateLater = false

        var oaId = ""

        var JULIANG_APPID = "YOUR_JULIANG_APP_ID"

        var WX_APP_ID = "YOUR_WX_APP_ID"

        var ONE_KEY_APP_ID = "YOUR_ONE_KEY_APP_ID"

        var ONE_KEY_APP_KEY = "YOUR_ONE_KEY_APP_KEY"

        /**
         * These integer codes are vars rather than const, so they can be reassigned at runtime.
         * WX_PAY_SUCCESS, WX_PAY_CANCEL and LOGIN_AGREE_XIEYI take the consecutive values 20022 to
         * 20024.
         */
        var ALIPAY_FLAG = 30033

        /**
         * Holds 600, and because the type is nullable, readers must handle null.
         */
        var vipCountdown: Long? = 10 * 60

        var WX_PAY_SUCCESS = 20022

        var WX_PAY_CANCEL = 20023

        var LOGIN_AGREE_XIEYI = 20024

        // 默认支付方式
        const val DEFAULT_PAYMENT_STRATEGY = "DEFAULT_PAYMENT_STRATEGY"


        //获取验证码类型：登录，注销
        const val GET_CODE_TYPE_LOGIN = 1
        const val GET_CODE_TYPE_DELETE = 10


        // 常见问题地址
        const val PROBLEM_URL = "https://app.example/app_embed_wp/pages/problem/index"

        // 分享地址
        const val SHARE_URL = "https://app.example/app_embed_wp/pages/share/index"

        // 会员协议地址
        const val MEMBER_AGREEMENT_URL = "https://app.example/app_embed_wp/pages/pact/member"

        // 用户协议
        const val USER_XIEYI_URL = "https://app.example/app_embed_wp/pages/pact/userPact"

        // 隐私政策
        const val PRIVACY_XIEYI_URL = "https://app.example/app_embed_wp/pages/pact/thePrivacy"

        // 基本信息收集清单
        const val PERSONAL_INFO_URL = "https://app.example/app_embed_wp/pages/pact/infoCollectList"

        // 第三方信息共享清单
        const val THIRD_SHARE_URL =
            "https://app.example/app_embed_wp/pages/pact/userInfoList"

        /**
         * Shared toast state: the text of the last message and whether a toast is currently marked
         * as showing.
         */
        var lastMessage: String? = null
        var isToastShowing = false

        const val WOODEN_FISH_PREFS = "wooden_fish_counts"

        var liveWallpaperVideoUrl = ""
        var liveWallpaperVideoPath = ""

        const val RUNNING_STATE = "running_state"

        const val LAST_INDEX = "last_index"
    }
}
