package kr.co.cytenia.mcapp.model

import k5.c_2

/**
 * The data map is null when absent; its values are untyped and need casting.
 */
data class GiftThemeSuggestionData (
    @c_2("data")
    var data: Map<String, Any>? = null
)
