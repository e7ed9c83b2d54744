/*
 * Holds one rolling promotion banner parsed by Gson from same-named keys; any missing key leaves
 * null.
 */
package kr.co.cytenia.mcapp.model

import com.google.gson.annotations.SerializedName

data class MainHomeTvPromotionBannerData(
    @SerializedName("rollingLinkUrl") var rollingLinkUrl : String? = null,
    @SerializedName("rollingImagePath") var rollingImagePath : String? = null,
    @SerializedName("rollingBannerName") var rollingBannerName : String? = null
)
