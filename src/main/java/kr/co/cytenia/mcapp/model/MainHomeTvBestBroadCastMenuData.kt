package kr.co.cytenia.mcapp.model

import k5.c_2

/**
 * The data values are untyped Any, so callers must cast when reading them.
 */
data class MainHomeTvBestBroadCastMenuData (

    @c_2("data")
    var data : Map<String, Any>? = null
)
