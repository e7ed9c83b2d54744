/*
 * Describes a video entry that Gson fills from same-named JSON keys. stime and etime are Long;
 * isLive, isOnload and isOnAir are declared String rather than Boolean, and no property has a
 * default.
 */
package kr.co.cytenia.mcapp.model

import com.google.gson.annotations.SerializedName

data class WebVideoModel(
    @SerializedName("url")
    val url: String,
    @SerializedName("videoUrl")
    val videoUrl: String,
    @SerializedName("stime")
    val stime: Long,
    @SerializedName("etime")
    val etime: Long,
    @SerializedName("title")
    val title: String,
    @SerializedName("goodsCode")
    val goodsCode: String,
    @SerializedName("price")
    val price: String,
    @SerializedName("isLive")
    val isLive: String,
    @SerializedName("isOnload")
    val isOnload: String,
    @SerializedName("currentID")
    val currentID: String,
    @SerializedName("isOnAir")
    val isOnAir: String,
)
