package kr.co.cytenia.mcapp.model

import k5.c_2

/**
 * Every field is nullable with a default, so a missing key leaves null rather than failing.
 */
data class GiftBrandListData (
    @c_2("categoryTarget")
    var categoryTarget: String? = null,
    @c_2("categoryImgPath")
    var categoryImgPath: String? = null,
    @c_2("categoryName")
    var categoryName: String? = null
)
