package kr.co.cytenia.mcapp.model

import k5.c_2

/**
 * Uses linkUrl and imagePath keys, unlike the categoryTarget-based recommend brand model.
 */
data class MainHomeSideMenuRecommendedBrandData(
    @c_2("linkUrl") var linkUrl: String? = null,
    @c_2("imagePath") var imagePath: String? = null
)
