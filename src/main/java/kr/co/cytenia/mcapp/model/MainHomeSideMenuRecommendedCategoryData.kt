package kr.co.cytenia.mcapp.model

import k5.c_2

/**
 * Every field defaults to null, so a no-argument constructor exists and readers must null-check.
 */
data class MainHomeSideMenuRecommendedCategoryData (

    @c_2("categoryTarget")
    var categoryTarget : String? = null,

    @c_2("categoryImgPath")
    var categoryImgPath : String? = null,

    @c_2("categoryName")
    var categoryName : String? = null
)
