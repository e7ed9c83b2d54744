/*
 * Forwards custom events, purchases and sign-ups to the Braze instance for the given context,
 * wrapping each JSON payload in BrazeProperties.
 */
package util

import android.content.Context
import com.braze.Braze
import com.braze.models.outgoing.BrazeProperties
import org.json.JSONObject
import java.math.BigDecimal

/**
 * Logs the pages' events and purchases to Braze.
 */
object BrazeLogger {

    fun logCustomEvent(context: Context, eventName: String, properties: JSONObject) {
        Braze.getInstance(context).logCustomEvent(eventName, BrazeProperties(properties))
    }

    fun logPurchase(context: Context, productId: String, currency: String, price: BigDecimal, quantity: Int, properties: JSONObject?) {
        // A null properties object is sent as an empty one.
        Braze.getInstance(context).logPurchase(productId, currency, price, quantity, BrazeProperties(properties ?: JSONObject()))
    }

    fun logSignUp(context: Context, method: String?) {
        // JSONObject.put drops a null value, so a null method sends the event with no method
        // property.
        Braze.getInstance(context).logCustomEvent("sign_up", BrazeProperties(JSONObject().put("method", method)))
    }
}
