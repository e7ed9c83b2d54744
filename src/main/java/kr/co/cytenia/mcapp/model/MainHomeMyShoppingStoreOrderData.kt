package kr.co.cytenia.mcapp.model

import k5.c_2

/**
 * Title : 메인 - 홈 - 마이쇼핑 매장 주문 정보 데이타
 */

data class MainHomeMyShoppingStoreOrderData(
    @c_2("title") var title: String? = null
)
