package kr.co.cytenia.mcapp.model

import k5.c_2

/**
 * Both fields default to null; a missing title or imageUrl stays null.
 */
data class MainHomeTvBestBroadCastSubMenuData (

    @c_2("title")
    var title: String? = null,

    @c_2("imageUrl")
    var imageUrl: String? = null
)
