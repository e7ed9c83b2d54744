package kr.co.cytenia.mcapp.model

import com.google.gson.annotations.SerializedName

//추천브랜드
data class MainHomeSideMenuRecommendBrandData (
    @SerializedName("categoryTarget") var categoryTarget: String? = null,
    @SerializedName("categoryImgPath") var categoryImgPath: String? = null
)
