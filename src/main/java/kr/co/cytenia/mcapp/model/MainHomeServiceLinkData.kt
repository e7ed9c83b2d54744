/*
 * Holds up to ten untyped maps in numbered slots; each slot is nullable and stays null unless set.
 */
package kr.co.cytenia.mcapp.model

/**
 * As a data class, equality and copy cover all ten maps.
 */
data class MainHomeServiceLinkData(
    var data1: Map<String, Any>? = null,
    var data2: Map<String, Any>? = null,
    var data3: Map<String, Any>? = null,
    var data4: Map<String, Any>? = null,
    var data5: Map<String, Any>? = null,
    var data6: Map<String, Any>? = null,
    var data7: Map<String, Any>? = null,
    var data8: Map<String, Any>? = null,
    var data9: Map<String, Any>? = null,
    var data10: Map<String, Any>? = null,
)
