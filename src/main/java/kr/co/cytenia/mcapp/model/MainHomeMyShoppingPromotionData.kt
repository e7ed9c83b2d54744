package kr.co.cytenia.mcapp.model

import k5.c_2

/**
 * Title : 메인 - 홈 - 프로모션 배너 정보 데이타
 */

data class MainHomeMyShoppingPromotionData(
    @c_2("bannerLinkUrl") var bannerLinkUrl: String? = null,
    @c_2("bannerImgPath") var bannerImgPath: String? = null,
    @c_2("bannerName") var bannerName: String? = null
)
