/*
 * Wraps one loosely typed map in data, which starts as null.
 */
package kr.co.cytenia.mcapp.model

data class MainHomeSsagundilData(

    var data: Map<String, Any>? = null
)
