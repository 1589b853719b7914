/*
 * Refreshes the user's record from the server on the given scope and answers isVip from the fresh
 * membershipStatus. It caches the new record first, so later getCache and getMembershipType calls
 * see it.
 */
package com.prirovio.fundesktopcomponent.login

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.prirovio.fundesktopcomponent.api.RetrofitClient
import com.prirovio.fundesktopcomponent.login.bean.UserInfoCache
import com.prirovio.fundesktopcomponent.util.Constant
import com.prirovio.fundesktopcomponent.widget.MyToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 会员查询：从服务器刷新当前用户并缓存，membershipStatus 为 1 即会员。
 * 查询失败时只提示，不回调。
 */
class UserInfoMemberShipHelper(private val scope: LifecycleCoroutineScope) {

    interface MemberShipCallback {
        fun isVip(vip: Boolean)
    }

    fun getMemberShip(context: Context, callback: MemberShipCallback) {
        scope.launch {
            try {
                // The cached id wins; Constant.uid is used only when no user is cached, for
                // example after logout blanked USERINFO.
                val uid = UserInfoCache.getCache(context)?.id ?: Constant.uid
                val response = withContext(Dispatchers.IO) {
                    RetrofitClient.getInstance().apiService.getUserInfo(uid)
                }
                if (response.success) {
                    UserInfoCache.cache(context, response.result)
                    // Only status 1 is a member; 0 or any other value gives false.
                    callback.isVip(response.result.membershipStatus == 1)
                } else {
                    MyToast(context, response.message).show()
                }
            } catch (e: Exception) {
                MyToast(context, "数据加载失败，请检查网络").show()
            }
        }
    }
}
