package kr.co.cytenia.mcapp.model

import com.google.gson.annotations.SerializedName

// 선물하기 카테고리별 랭킹 Data
data class MainHomeGiftRankingData(
    @SerializedName("data")
    var data: Map<String, Any>? = null
) {

}
