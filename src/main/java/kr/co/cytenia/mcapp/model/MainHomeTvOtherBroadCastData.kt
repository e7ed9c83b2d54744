package kr.co.cytenia.mcapp.model

import k5.c_2

/**
 * The broadCaseType spelling matches its annotation key; renaming either alone breaks matching.
 */
data class MainHomeTvOtherBroadCastData (

    @c_2("broadCaseType")
    var broadCaseType: String? = null,

    @c_2("data")
    var data: Map<String, Any>? = null
)
