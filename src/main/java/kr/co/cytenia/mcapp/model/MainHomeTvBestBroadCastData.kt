/*
 * Pairs a non-null SubTitle, empty by default, with a nullable untyped data map.
 */
package kr.co.cytenia.mcapp.model

import com.google.gson.annotations.SerializedName

data class MainHomeTvBestBroadCastData (

    @SerializedName("SubTitle")
    var SubTitle: String = "",

    @SerializedName("data")
    var data: Map<String, Any>? = null
)
