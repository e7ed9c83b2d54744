/*
 * Pairs an untyped suggestion item map with isMore, which stays false when the JSON omits it.
 */
package kr.co.cytenia.mcapp.model

import com.google.gson.annotations.SerializedName

data class GiftThemeSuggestionItemData (
    @SerializedName("data")
    var data: Map<String, Any>? = null,
    @SerializedName("isMore")
    var isMore: Boolean = false
)
