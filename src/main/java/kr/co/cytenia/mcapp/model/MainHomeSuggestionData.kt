/*
 * Wraps one loosely typed map in item, which starts as null.
 */
package kr.co.cytenia.mcapp.model

data class MainHomeSuggestionData (

    var item : Map<String,Any>? = null
)
