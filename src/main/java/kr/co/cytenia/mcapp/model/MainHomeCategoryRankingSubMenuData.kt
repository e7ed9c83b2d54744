package kr.co.cytenia.mcapp.model

// 카테고리별베스트카테고리 Data
data class MainHomeCategoryRankingSubMenuData(
    var data : Map<String, Any>? = null
) {
}
