package kr.co.cytenia.mcapp.model

import k5.c_2

//추천브랜드
data class MainHomeSideMenuRecommendBrandData (
    @c_2("categoryTarget") var categoryTarget: String? = null,
    @c_2("categoryImgPath") var categoryImgPath: String? = null
)
