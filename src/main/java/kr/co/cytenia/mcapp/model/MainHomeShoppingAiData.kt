/*
 * Wraps one nullable map; as a plain class, instances compare by identity.
 */
package kr.co.cytenia.mcapp.model

class MainHomeShoppingAiData(
    var item: Map<String, Any>? = null,
)
