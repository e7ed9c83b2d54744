package kr.co.cytenia.mcapp.model

import com.google.gson.annotations.SerializedName

/**
 * Title : 메인 - 홈 - 마이쇼핑 매장 주문 정보 데이타
 */

data class MainHomeMyShoppingStoreOrderData(
    @SerializedName("title") var title: String? = null
)
