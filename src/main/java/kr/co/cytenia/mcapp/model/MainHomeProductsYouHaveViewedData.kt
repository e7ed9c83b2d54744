package kr.co.cytenia.mcapp.model

/**
 * Title : 메인 - 홈 - 본 상품 데이타
 */

data class MainHomeProductsYouHaveViewedData(
    var data: Map<String, Any>? = null
)
