/*
 * Pairs the broadCaseType string with an untyped data map, both bound by Gson and both null by
 * default.
 */
package kr.co.cytenia.mcapp.model

import com.google.gson.annotations.SerializedName

data class MainHomeTvOtherBroadCastData (

    @SerializedName("broadCaseType")
    var broadCaseType: String? = null,

    @SerializedName("data")
    var data: Map<String, Any>? = null
)
