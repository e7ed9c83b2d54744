/*
 * Same shape as the category ranking holder: one mutable, nullable untyped map.
 */
package kr.co.cytenia.mcapp.model

data class MainHomeCategoryRankingMenuData (

    var data: Map<String, Any>? = null

)
