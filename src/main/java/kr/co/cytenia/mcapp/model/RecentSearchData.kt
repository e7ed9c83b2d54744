/*
 * Holds one nullable string, defaulting to null when not given.
 */
package kr.co.cytenia.mcapp.model

data class RecentSearchData(
    var data: String? = null
)
