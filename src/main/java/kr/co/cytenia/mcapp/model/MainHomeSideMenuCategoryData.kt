package kr.co.cytenia.mcapp.model

import com.google.gson.annotations.SerializedName

/**
 * Each field takes its key from the SerializedName annotation; absent keys leave null.
 */
data class MainHomeSideMenuCategoryData(
    @SerializedName("categoryTarget") var categoryTarget: String? = null,
    @SerializedName("categoryImgPath") var categoryImgPath: String? = null,
    @SerializedName("categoryName") var categoryName: String? = null
)
