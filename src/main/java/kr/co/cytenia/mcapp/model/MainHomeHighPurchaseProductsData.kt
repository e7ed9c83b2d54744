/*
 * Wraps one nullable map of untyped values, read from the JSON key "data".
 */
package kr.co.cytenia.mcapp.model

import com.google.gson.annotations.SerializedName

data class MainHomeHighPurchaseProductsData(
    @SerializedName("data")
    var data: Map<String, Any>? = null
)
