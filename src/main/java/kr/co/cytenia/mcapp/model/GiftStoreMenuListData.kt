/*
 * Gson model for one store menu entry: category target and name, null when absent.
 */
package kr.co.cytenia.mcapp.model

import com.google.gson.annotations.SerializedName

data class GiftStoreMenuListData (
    @SerializedName("categoryTarget")
    var categoryTarget: String? = null,
    @SerializedName("categoryName")
    var categoryName: String? = null
)
