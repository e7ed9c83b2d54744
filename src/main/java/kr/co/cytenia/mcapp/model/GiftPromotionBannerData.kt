/*
 * Gson model for one promotion banner: target, image path and name.
 */
package kr.co.cytenia.mcapp.model

import com.google.gson.annotations.SerializedName

/**
 * Absent JSON keys leave fields null.
 */
data class GiftPromotionBannerData (
    @SerializedName("bannerTarget")
    var bannerTarget: String? = null,
    @SerializedName("bannerImgPath")
    var bannerImgPath: String? = null,
    @SerializedName("bannerName")
    var bannerName: String? = null
)
