/*
 * Wraps one nullable map; as a data class, equality compares map contents.
 */
package kr.co.cytenia.mcapp.model

data class MainHomeShoppingLifeData(
    var data: Map<String, Any>? = null,
)
