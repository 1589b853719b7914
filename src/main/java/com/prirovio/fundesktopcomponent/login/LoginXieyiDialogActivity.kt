/*
 * An activity whose whole UI is LoginXieyiDialog; only the confirm button posts an event.
 */
package com.prirovio.fundesktopcomponent.login

import android.os.Bundle
import com.prirovio.fundesktopcomponent.base.BaseActivity
import com.prirovio.fundesktopcomponent.util.Constant
import com.prirovio.fundesktopcomponent.util.EventBusNotifyEvent
import com.prirovio.fundesktopcomponent.widget.LoginXieyiDialog
import org.greenrobot.eventbus.EventBus

/**
 * 一键登录页未勾选协议时弹出的协议确认框。同意则发出 LOGIN_AGREE_XIEYI（MineFragment 收到后
 * 勾选并继续登录）；取消或关闭不发任何事件。对话框关闭即结束本页。
 */
class LoginXieyiDialogActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dialog = LoginXieyiDialog(this)
        dialog.binding.confirmTv.setOnClickListener {
            EventBus.getDefault().post(EventBusNotifyEvent(Constant.LOGIN_AGREE_XIEYI))
            // Dismissing after posting routes confirm through the same dismiss listener as every
            // other close, so each path finishes the activity once.
            dialog.dismiss()
        }
        dialog.setOnDismissListener { finish() }
        dialog.show()
    }
}
