package kr.co.cytenia.mcapp.model

import com.google.gson.annotations.SerializedName

/**
 * Title : 메인 - 홈 - 배너 정보 데이타
 */

data class MainHomePromotionBannerData(
    @SerializedName("linkUrl") var linkUrl: String? = null,
    @SerializedName("imagePath") var imagePath: String? = null,
    @SerializedName("imageAlt") var imageAlt: String? = null
)
