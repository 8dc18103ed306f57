/*
 * Gson model of a payment response: an order number plus prepay fields; the JSON key package lands
 * in packageX because package is a Kotlin keyword.
 */
package com.miletra.health.bi.activity

import com.google.gson.annotations.SerializedName

class Pay {
    var data: DataBean? = null

    var orderno: String? = null

    class DataBean {
        var prepayid: String? = null
        var partnerid: String? = null
        var timestamp: Int = 0
        var sign: String? = null
        var appid: String? = null
        var noncestr: String? = null
        @SerializedName("package")
        var packageX: String? = null
    }
}
