package kr.co.cytenia.mcapp.model

import com.google.gson.annotations.SerializedName

/**
 * Title : 메인 - 홈 - 프로모션 배너 정보 데이타
 */

data class MainHomeMyShoppingPromotionData(
    @SerializedName("bannerLinkUrl") var bannerLinkUrl: String? = null,
    @SerializedName("bannerImgPath") var bannerImgPath: String? = null,
    @SerializedName("bannerName") var bannerName: String? = null
)
