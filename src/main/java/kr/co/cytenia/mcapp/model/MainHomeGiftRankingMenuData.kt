package kr.co.cytenia.mcapp.model

import com.google.gson.annotations.SerializedName

// 선물하기 카테고리별 랭킹 메뉴 구성 Data
data class MainHomeGiftRankingMenuData(
    @SerializedName("data")
    var data: Map<String, Any>? = null
) {

}
