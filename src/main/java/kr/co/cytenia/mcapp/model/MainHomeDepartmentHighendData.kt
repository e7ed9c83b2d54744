package kr.co.cytenia.mcapp.model

// 백화점/H&B/하이엔드명품 Data
data class MainHomeDepartmentHighendData(
    var item : Map<String, Any>? = null
) {
}
