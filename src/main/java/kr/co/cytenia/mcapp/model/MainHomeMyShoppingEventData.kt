/*
 * Carries five nullable string fields that describe an event, and Gson binds each field to a JSON
 * key with the same name as its property.
 */
package kr.co.cytenia.mcapp.model

import com.google.gson.annotations.SerializedName

/**
 * Every value stays a string, including eventNo, so a key missing from the input leaves its field
 * null.
 */
data class MainHomeMyShoppingEventData(
    @SerializedName("eventNo")
    var eventNo: String? = null,
    @SerializedName("eventTarget")
    var eventTarget: String? = null,
    @SerializedName("eventPromoType")
    var eventPromoType: String? = null,
    @SerializedName("eventTitle")
    var eventTitle: String? = null,
    @SerializedName("eventPromoStatTxt")
    var eventPromoStatTxt: String? = null
)
