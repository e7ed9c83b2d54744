package kr.co.cytenia.mcapp.model

import k5.c_2

/**
 * All fields default to null, so a banner may arrive without target, image or name.
 */
data class GiftPromotionBannerData (
    @c_2("bannerTarget")
    var bannerTarget: String? = null,
    @c_2("bannerImgPath")
    var bannerImgPath: String? = null,
    @c_2("bannerName")
    var bannerName: String? = null
)
