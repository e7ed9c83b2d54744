package kr.co.cytenia.mcapp.model

import k5.c_2

/**
 * SubTitle is never null, defaulting to empty, unlike the nullable data map.
 */
data class MainHomeTvBestBroadCastData (

    @c_2("SubTitle")
    var SubTitle: String = "",

    @c_2("data")
    var data: Map<String, Any>? = null
)
