package kr.co.cytenia.mcapp.model

import k5.c_2

/**
 * isMore defaults to false when the key is absent, unlike the nullable data map.
 */
data class GiftThemeSuggestionItemData (
    @c_2("data")
    var data: Map<String, Any>? = null,
    @c_2("isMore")
    var isMore: Boolean = false
)
