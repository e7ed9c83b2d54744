/*
 * Wraps an untyped map Gson reads from a "data" key.
 */
package kr.co.cytenia.mcapp.model

import com.google.gson.annotations.SerializedName

data class MainHomeTvRelatedProductsData(
    @SerializedName("data")var data : Map<String, Any>? = null
)
