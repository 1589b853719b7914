/*
 * Wraps the string map a payment call returns into three read-only fields. Only the keys
 * resultStatus, result and memo are read, and any other key is ignored.
 */
package com.kunpengtn.vrbt.utils.alipay

/**
 * 支付宝 payV2 返回的结果：resultStatus（9000 成功，6001 用户取消…）、result、memo。
 */
class PayResult(rawResult: Map<String, String>?) {
    var resultStatus: String? = null
        private set
    var result: String? = null
        private set
    var memo: String? = null
        private set

    init {
        // A null map leaves all three fields null, and so does a map that lacks these keys.
        rawResult?.forEach { (key, value) ->
            when (key) {
                "resultStatus" -> resultStatus = value
                "result" -> result = value
                "memo" -> memo = value
            }
        }
    }

    override fun toString(): String = "resultStatus={$resultStatus};memo={$memo};result={$result}"
}
