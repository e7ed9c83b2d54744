package kr.co.cytenia.mcapp.model

import k5.c_2

/**
 * Each field takes its key from the c_2 annotation; absent keys leave null.
 */
data class MainHomeSideMenuCategoryData(
    @c_2("categoryTarget") var categoryTarget: String? = null,
    @c_2("categoryImgPath") var categoryImgPath: String? = null,
    @c_2("categoryName") var categoryName: String? = null
)
