/*
 * Carries a nullable map of string keys to arbitrary values.
 */
package kr.co.cytenia.mcapp.model

data class MainHomeTvSimulCastData(
    var data: Map<String, Any>? = null
)
