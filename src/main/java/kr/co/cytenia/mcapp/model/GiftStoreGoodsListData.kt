package kr.co.cytenia.mcapp.model

import k5.c_2

/**
 * The payload stays an untyped map; callers must cast values themselves.
 */
data class GiftStoreGoodsListData (
    @c_2("data")
    var data: Map<String, Any>? = null
)
