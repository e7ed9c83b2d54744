package kr.co.cytenia.mcapp.model

import com.google.gson.annotations.SerializedName

// 식품홀릭 Data
data class MainHomeFoodHolicData(
    @SerializedName("data")
    var data: Map<String, Any>? = null
) {
}
