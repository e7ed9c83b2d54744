package kr.co.cytenia.mcapp.model

import k5.c_2

/**
 * Fields default to null; a menu entry may lack target or name.
 */
data class GiftStoreMenuListData (
    @c_2("categoryTarget")
    var categoryTarget: String? = null,
    @c_2("categoryName")
    var categoryName: String? = null
)
