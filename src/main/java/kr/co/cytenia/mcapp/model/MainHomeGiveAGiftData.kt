/*
 * Holds up to eight separate maps of untyped values, each nullable and defaulting to null.
 */
package kr.co.cytenia.mcapp.model

/**
 * Since every parameter has a default, an instance can be built with no arguments.
 */
data class MainHomeGiveAGiftData(
    var data1: Map<String, Any>? = null,
    var data2: Map<String, Any>? = null,
    var data3: Map<String, Any>? = null,
    var data4: Map<String, Any>? = null,
    var data5: Map<String, Any>? = null,
    var data6: Map<String, Any>? = null,
    var data7: Map<String, Any>? = null,
    var data8: Map<String, Any>? = null
)
