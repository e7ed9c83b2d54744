package kr.co.cytenia.mcapp.model

import com.google.gson.annotations.SerializedName

/**
 * Title : 메인 - 홈 - 최근 보기 상품 정보 데이타
 */

data class MainHomeRecentlyViewProductsData(
    @SerializedName("data") var data: Map<String, Any>? = null
)
