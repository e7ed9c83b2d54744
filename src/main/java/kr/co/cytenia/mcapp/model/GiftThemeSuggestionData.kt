/*
 * Keeps the theme suggestion payload as an untyped map; Gson yields numbers as Double.
 */
package kr.co.cytenia.mcapp.model

import com.google.gson.annotations.SerializedName

data class GiftThemeSuggestionData (
    @SerializedName("data")
    var data: Map<String, Any>? = null
)
