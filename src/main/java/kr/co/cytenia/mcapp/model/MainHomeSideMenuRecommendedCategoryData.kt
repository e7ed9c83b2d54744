/*
 * Holds one recommended side-menu category read by Gson from the keys categoryTarget,
 * categoryImgPath and categoryName, each null by default.
 */
package kr.co.cytenia.mcapp.model

import com.google.gson.annotations.SerializedName

data class MainHomeSideMenuRecommendedCategoryData (

    @SerializedName("categoryTarget")
    var categoryTarget : String? = null,

    @SerializedName("categoryImgPath")
    var categoryImgPath : String? = null,

    @SerializedName("categoryName")
    var categoryName : String? = null
)
