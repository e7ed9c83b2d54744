/*
 * Holds one image URL bound to the JSON key imageUrl, null by default.
 */
package kr.co.cytenia.mcapp.model

import com.google.gson.annotations.SerializedName

data class MainHomeTopBannerData (

    @SerializedName("imageUrl")
    var imageUrl: String? = null
)
