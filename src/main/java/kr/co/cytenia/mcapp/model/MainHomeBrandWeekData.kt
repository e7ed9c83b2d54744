/*
 * Wraps one mutable, nullable string-keyed map, serialized under the JSON key "data".
 */
package kr.co.cytenia.mcapp.model

import com.google.gson.annotations.SerializedName

data class MainHomeBrandWeekData(
    @SerializedName("data") var data: Map<String, Any>? = null
)
