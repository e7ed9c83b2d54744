/*
 * Wraps one string-keyed map; the reference is fixed once the object is constructed.
 */
package kr.co.cytenia.mcapp.model

data class MainHomeBreakfastData (

    val data: Map<String, Any>? = null
)
