package kr.co.cytenia.mcapp.model

import k5.c_2

/**
 * Title : 메인 - 홈 - 배너 정보 데이타
 */

data class MainHomePromotionBannerData(
    @c_2("linkUrl") var linkUrl: String? = null,
    @c_2("imagePath") var imagePath: String? = null,
    @c_2("imageAlt") var imageAlt: String? = null
)
