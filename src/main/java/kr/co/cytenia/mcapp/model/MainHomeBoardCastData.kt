/*
 * Holds one broadcast entry: a type and image URL mapped by Gson, plus an untyped item map.
 */
package kr.co.cytenia.mcapp.model

import com.google.gson.annotations.SerializedName

data class MainHomeBoardCastData(

    @SerializedName("broadCaseType") var broadCaseType : String? = null,
    @SerializedName("imageUrl"   ) var imageUrl    : String? = null,
    var item        : Map<String, Any>? = null

)
