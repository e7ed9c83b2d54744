/*
 * Wraps one mutable, nullable map from string keys to untyped values.
 */
package kr.co.cytenia.mcapp.model

data class MainHomeCategoryRankingData(
    var data: Map<String, Any>? = null
)
