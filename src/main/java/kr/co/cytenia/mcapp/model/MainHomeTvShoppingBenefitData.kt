/*
 * Holds an optional string-keyed map with values of any type.
 */
package kr.co.cytenia.mcapp.model

data class MainHomeTvShoppingBenefitData(
    var data: Map<String, Any>? = null,
)
