/*
 * Pairs a link and an image path, which Gson reads from the linkUrl and imagePath keys.
 */
package kr.co.cytenia.mcapp.model

import com.google.gson.annotations.SerializedName

data class MainHomeSideMenuRecommendedBrandData(
    @SerializedName("linkUrl") var linkUrl: String? = null,
    @SerializedName("imagePath") var imagePath: String? = null
)
