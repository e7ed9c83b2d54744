/*
 * Holds one nullable map of untyped values, null until it is set.
 */
package kr.co.cytenia.mcapp.model

data class MainHomeMostViewdProductsData(
    var data: Map<String, Any>? = null
)
