/*
 * Shows a VIP purchase screen: it loads price plans from the server, lets the user pick one plan
 * and a payment channel, then creates an order and hands it to Alipay or WeChat Pay. vipPriceBean
 * and payway are the shared state: setPriceAdapter and the click listeners write them, and
 * insertCode, createOrder and showCancelPayDialog read them. Alipay results come back through
 * mHandler, while WeChat results arrive as EventBus events in onMessageEvent, and both lead to the
 * same success or cancel dialogs. The EventBus registration made in onCreate is removed in
 * onDestroy.
 */
package com.prirovio.fundesktopcomponent.mine

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kunpengtn.vrbt.utils.alipay.PayResult
import com.prirovio.fundesktopcomponent.R
import com.prirovio.fundesktopcomponent.api.ApiService
import com.prirovio.fundesktopcomponent.api.RetrofitClient
import com.prirovio.fundesktopcomponent.base.BaseActivity
import com.prirovio.fundesktopcomponent.databinding.ActivityUserVipBinding
import com.prirovio.fundesktopcomponent.login.bean.UserInfoCache
import com.prirovio.fundesktopcomponent.mine.adapter.VipPriceRvAdapter
import com.prirovio.fundesktopcomponent.mine.bean.VipPriceBean
import com.prirovio.fundesktopcomponent.util.Constant
import com.prirovio.fundesktopcomponent.util.EventBusNotifyEvent
import com.prirovio.fundesktopcomponent.util.L
import com.prirovio.fundesktopcomponent.util.desensitizePhoneNumber
import com.prirovio.fundesktopcomponent.util.alipay.Alipay
import com.prirovio.fundesktopcomponent.util.wxpay.WxPay
import com.prirovio.fundesktopcomponent.widget.FromH5OpenVipTipsDialog
import com.prirovio.fundesktopcomponent.widget.VipPayCancelDialog
import com.prirovio.fundesktopcomponent.widget.VipPaySuccessDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class UserVipActivity : BaseActivity() {

    private lateinit var binding: ActivityUserVipBinding

    private var prevPage: String? = null  //上一页
    /**
     * Stays null until a non-empty plan list loads, and the confirm button refuses to go on while
     * it is null.
     */
    var vipPriceBean: VipPriceBean? = null  //选择的套餐
    /**
     * Starts at 2, so WeChat is the channel until the Alipay layout is tapped; the value is sent
     * unchanged in CreateOrderBody.
     */
    var payway = 2 //支付方式 1-支付宝支付 2-微信支付

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sink(null)
        binding = ActivityUserVipBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 绑定点击事件
        clickListener()
        //设置用户
        val userInfo = UserInfoCache.getCache(this)
        binding.nameTv.text = userInfo?.mobile.desensitizePhoneNumber()
        //获取套餐
        getPriceList()

        //是否有传递过来的上一页
        val stringExtra = intent.getStringExtra("prevPage")
        // prevPage is only set when the extra is present, so without it prevPage stays null for
        // the rest of the screen.
        stringExtra?.let {
            prevPage = it
            insertCodeClickEvent(
                this,
                "bzwapp_view_order_sanfang",
                "",
                "访问三方支付页面",
                prevPage!!,
                prevPage!!
            )
            //如果上一页是H5开通VIP 就需要弹窗
            if (prevPage == "H5OpenVIPActivity") {
                showFromH5OpenVipDialog()
            }
        }
        //事件通知注册
        EventBus.getDefault().register(this)
    }

    // 如果上一页是H5开通VIP 就需要弹窗
    private fun showFromH5OpenVipDialog() {
        FromH5OpenVipTipsDialog(this).show()
    }

    // 获取套餐
    private fun getPriceList() {
        // Runs in lifecycleScope, so the request is cancelled with the activity; the call runs on
        // IO and setPriceAdapter runs back on the main thread.
        lifecycleScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    RetrofitClient.getInstance().apiService.vipPriceList(Constant.uid)
                }
                // A non-200 code, a null result or any exception leaves the list empty and shows
                // no message.
                if (response != null && response.code == 200 && response.result != null) {
                    setPriceAdapter(response.result!!)
                }
            } catch (e: Exception) {

            }
        }
    }

    // 设置套餐适配器
    private fun setPriceAdapter(arrayList: List<VipPriceBean>) {

        // The first plan is preselected; with three plans, index 0 is marked and vipPriceBean
        // points to it, while an empty list leaves vipPriceBean null.
        if (arrayList.isNotEmpty()) {
            vipPriceBean = arrayList[0]
            vipPriceBean?.isSelected = true
        }

        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.HORIZONTAL
        binding.recyclerView.layoutManager = layoutManager
        val adapter = VipPriceRvAdapter(this, arrayList)
        binding.recyclerView.adapter = adapter

        // Keeps exactly one plan selected: tapping position 2 clears every flag, marks item 2,
        // stores it in vipPriceBean and redraws the whole list.
        adapter.setListener(object : VipPriceRvAdapter.OnItemClickChangeListener {
            override fun onItemClickChange(position: Int) {
                for (i in arrayList.indices) {
                    arrayList[i].isSelected = false
                }
                arrayList[position].isSelected = true
                vipPriceBean = arrayList[position]
                adapter.notifyDataSetChanged()
            }
        })
    }

    private fun clickListener() {
        binding.backIv.setOnClickListener {
            finish()
        }
        // 会员服务协议
        binding.userServiceXieyiTv.setOnClickListener {
            startActivity(
                Intent(this, WebActivity::class.java)
                    .putExtra("title", "会员服务协议")
                    .putExtra("url", "https://crbt.example/app_embed_wp/pages/pact/member")
            )
        }
        // 点击微信
        binding.wxPayLayout.setOnClickListener {
            // The two backgrounds are always swapped together so only one channel looks selected.
            binding.wxPayLayout.setBackgroundResource(R.drawable.shape_bg_pay_selected)
            binding.alipayLayout.setBackgroundResource(R.drawable.shape_bg_pay_selected_no)
            payway = 2
        }
        // 点击支付宝
        binding.alipayLayout.setOnClickListener {
            binding.wxPayLayout.setBackgroundResource(R.drawable.shape_bg_pay_selected_no)
            binding.alipayLayout.setBackgroundResource(R.drawable.shape_bg_pay_selected)
            payway = 1
        }
        // 点击确认
        binding.confirmTv.setOnClickListener {
            if (vipPriceBean == null) {
                toastShort("请选择套餐")
                return@setOnClickListener
            }
            // insertCode runs first, but its failures are caught inside it, so the order is still
            // created.
            insertCode()
            createOrder()
        }
    }

    // 确认支付的时候插码
    private fun insertCode() {
        try {
            val obj = JSONObject()
            obj.put("支付方式", if (payway == 2) "微信" else "支付宝")
            // A null id, price or prevPage makes a !! throw, and the catch below drops the event
            // without affecting payment.
            obj.put("套餐ID", vipPriceBean?.id!!)
            obj.put("支付金额", vipPriceBean?.actualPrice!!)
            val eventObj = obj.toString()
            insertCodeClickEvent(
                this,
                "bzwapp_click_order_sanfang",
                eventObj,
                "点击三方支付-立即开通按钮",
                prevPage!!,
                prevPage!!
            )
        } catch (e: Exception) {

        }
    }

    // 创建订单
    private fun createOrder() {
        // The loading dialog is dismissed on both the normal path and the exception path.
        showLoadingDialog()
        lifecycleScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    // If no user is cached, the null id turns into the text "null" through
                    // toString.
                    val uid = UserInfoCache.getCache(this@UserVipActivity)?.id.toString()
                    RetrofitClient.getInstance().apiService.createOrder(
                        ApiService.CreateOrderBody(
                            uid,
                            vipPriceBean?.id!!,
                            payway,
                            vipPriceBean?.actualPrice!!
                        )
                    )
                }
                dismissLoadingDialog()
                if (response != null && response.success) {
                    //支付类型 1-支付宝
                    if (response.result?.payType == 1) {
                        // mHandler is passed so the Alipay result is posted back to this activity
                        // as a Message.
                        Alipay(this@UserVipActivity, response.result?.alipayParam, mHandler).pay()
                    } else {
                        val wechatPayParam = response.result?.wechatPayParam
                        if (wechatPayParam != null) {
                            WxPay(this@UserVipActivity, wechatPayParam).pay()
                        } else {
                            toastShort("订单创建失败，请重试")
                        }
                    }
                } else {
                    toastShort("订单创建失败，请重试")
                }

            } catch (_: Exception) {
                dismissLoadingDialog()
                toastShort("订单创建失败，请重试")
            }
        }
    }

    /**
     * 支付宝支付结果
     */
    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = object : Handler() {
        // Created without an explicit Looper during construction, so it uses the main thread's
        // looper and can show dialogs directly.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                Constant.ALIPAY_FLAG -> {
                    // Only ALIPAY_FLAG messages are handled; any other what value is ignored.
                    val map = msg.obj as Map<String?, String?>
                    @Suppress("UNCHECKED_CAST")
                    val payResult = PayResult(map as Map<String, String>)
                    L.e("支付结果：$payResult")
                    val resultStatus = payResult.resultStatus
                    // 判断resultStatus 为9000则代表支付成功
                    when {
                        TextUtils.equals(resultStatus, "9000") -> {
                            showPaySuccessDialog()
                        }

                        TextUtils.equals(resultStatus, "6001") -> {
                            // "用户中途取消"
                            showCancelPayDialog()
                        }

                        else -> {
                            // Every status other than the success and cancel codes above ends
                            // here.
                            toast("支付失败")
                        }
                    }
                }
            }
        }
    }

    //接收事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventBusNotifyEvent) {
        // Only the WeChat success and cancel results are acted on; other results are ignored.
        if (event.result == Constant.WX_PAY_SUCCESS) {
            showPaySuccessDialog()
        } else if (event.result == Constant.WX_PAY_CANCEL) {
            showCancelPayDialog()
        }
    }

    private fun showPaySuccessDialog() {
        val dialog = VipPaySuccessDialog(this)
        dialog.show()
        // Confirming closes the dialog and leaves the purchase screen.
        dialog.binding.confirmTv.setOnClickListener {
            dialog.dismiss()
            finish()
        }
    }

    private fun showCancelPayDialog() {
        if (vipPriceBean != null) {
            // The retry reuses the currently selected plan and payway by calling createOrder
            // again; with no plan selected no dialog appears.
            val dialog = VipPayCancelDialog(this, vipPriceBean!!)
            dialog.show()
            dialog.binding.confirmTv.setOnClickListener {
                dialog.dismiss()
                createOrder()
            }
        }
    }


    override fun onDestroy() {
        // Unregistering here pairs with the register call in onCreate, so events stop reaching a
        // destroyed activity.
        super.onDestroy()
        //页面销毁取消注册
        EventBus.getDefault().unregister(this)
    }
}
