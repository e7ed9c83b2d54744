package kr.co.cytenia.mcapp.model

import k5.c_2

/**
 * Title : 메인 - 홈 - 최근 보기 상품 정보 데이타
 */

data class MainHomeRecentlyViewProductsData(
    @c_2("data") var data: Map<String, Any>? = null
)
