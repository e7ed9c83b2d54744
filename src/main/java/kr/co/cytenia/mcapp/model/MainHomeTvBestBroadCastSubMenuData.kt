/*
 * Holds a title and an image URL bound by Gson to the same-named keys, both null by default.
 */
package kr.co.cytenia.mcapp.model

import com.google.gson.annotations.SerializedName

data class MainHomeTvBestBroadCastSubMenuData (

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("imageUrl")
    var imageUrl: String? = null
)
