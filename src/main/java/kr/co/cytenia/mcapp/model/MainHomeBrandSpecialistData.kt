/*
 * Wraps one mutable string-keyed map with untyped values, null by default.
 */
package kr.co.cytenia.mcapp.model

data class MainHomeBrandSpecialistData (

    var data : Map<String, Any>? = null

)
