/*
 * Gson model for one brand category: target, image path and name.
 */
package kr.co.cytenia.mcapp.model

import com.google.gson.annotations.SerializedName

/**
 * Absent JSON keys leave fields null.
 */
data class GiftBrandListData (
    @SerializedName("categoryTarget")
    var categoryTarget: String? = null,
    @SerializedName("categoryImgPath")
    var categoryImgPath: String? = null,
    @SerializedName("categoryName")
    var categoryName: String? = null
)
