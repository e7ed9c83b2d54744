package kr.co.cytenia.mcapp.model

import com.google.gson.annotations.SerializedName

// 충전소/부가할인 Data
data class MainHomeChargeDiscountData(
    @SerializedName("data")
    var data: Map<String, Any>? = null
) {
}
