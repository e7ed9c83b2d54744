/*
 * Holds one nullable map of untyped values, null until it is set.
 */
package kr.co.cytenia.mcapp.model

data class MainHomeMdRecommendationData(
    var data: Map<String, Any>? = null
)
