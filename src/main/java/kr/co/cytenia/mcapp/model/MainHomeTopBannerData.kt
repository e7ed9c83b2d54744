package kr.co.cytenia.mcapp.model

import k5.c_2

/**
 * Equality compares imageUrl only; mutating it changes hashCode while in sets.
 */
data class MainHomeTopBannerData (

    @c_2("imageUrl")
    var imageUrl: String? = null
)
