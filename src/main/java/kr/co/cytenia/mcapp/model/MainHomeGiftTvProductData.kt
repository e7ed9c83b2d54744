package kr.co.cytenia.mcapp.model

import com.google.gson.annotations.SerializedName

// 선물하기 홈쇼핑 단독상품 Data
data class MainHomeGiftTvProductData(
    @SerializedName("data")
    var data: Map<String, Any>? = null
) {

}
