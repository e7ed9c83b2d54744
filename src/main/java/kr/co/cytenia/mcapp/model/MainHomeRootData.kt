package kr.co.cytenia.mcapp.model

/**
 * Title : 메인 - 홈 데이타
 */

data class MainHomeRootData (
    var isHeader : Boolean = false,
    var categoryCode : String = "",
    var data: Map<String, Any>? = null,
    var menuData: ArrayList<Map<String, Any>>? = null,
    var subMenuData: ArrayList<Map<String, Any>>? = null
)
