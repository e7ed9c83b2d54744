package kr.co.cytenia.mcapp.model

import com.google.gson.annotations.SerializedName

// 선물하기 선물타이틀
data class MainHomeGiftGiveAGiftData(
    @SerializedName("title")
    var title: String? = null
) {}
