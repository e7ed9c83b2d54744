package kr.co.cytenia.mcapp.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * 상단바 아이템
 */
data class GnbItem(
    @SerializedName("linkCode"           ) val linkCode          : String = "",
    @SerializedName("bannerCode"         ) val bannerCode        : String = "",
    @SerializedName("gnbName"            ) val gnbName           : String = "",
    @SerializedName("mainYn"             ) val mainYn            : String = "",
    @SerializedName("displayPriority"    ) val displayPriority   : String = "",
    @SerializedName("liveLinkUrl"        ) val liveLinkUrl       : String = "",
    @SerializedName("subTxt"             ) val subTxt            : String = "",
    @SerializedName("gnbBannerCode"      ) val gnbBannerCode     : String = "",
    @SerializedName("gnbImagePath"       ) val gnbImagePath      : String = "",
    @SerializedName("displayStartDate"   ) val displayStartDate  : String = "",
    @SerializedName("liveImagePath"      ) val liveImagePath     : String = "",
    @SerializedName("linkUrl"            ) val linkUrl           : String = "",
    @SerializedName("liveText"           ) val liveText          : String = "",
    @SerializedName("linkType"           ) val linkType          : String = "",
    @SerializedName("displayEndDate"     ) val displayEndDate    : String = ""
) : Serializable
