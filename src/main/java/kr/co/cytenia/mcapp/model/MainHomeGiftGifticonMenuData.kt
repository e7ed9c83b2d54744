package kr.co.cytenia.mcapp.model

import com.google.gson.annotations.SerializedName

// 선물하기 기프티콘 메뉴 구성 Data
data class MainHomeGiftGifticonMenuData(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("imageUrl")
    var imageUrl: String? = null
) {
}
