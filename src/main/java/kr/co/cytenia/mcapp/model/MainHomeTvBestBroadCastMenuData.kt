/*
 * Wraps one untyped map bound to the JSON key data, null by default.
 */
package kr.co.cytenia.mcapp.model

import com.google.gson.annotations.SerializedName

data class MainHomeTvBestBroadCastMenuData (

    @SerializedName("data")
    var data : Map<String, Any>? = null
)
