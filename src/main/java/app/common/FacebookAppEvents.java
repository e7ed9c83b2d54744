/*
 * Reports shopping events (add to cart, purchase, content view) through the Facebook SDK's
 * AppEventsLogger, each as a Bundle of string parameters plus a value. getInstance creates one
 * shared instance lazily from the first Context it receives, and later calls reuse it. Every
 * logging method depends on the logger that the constructor builds.
 */
package app.common;

import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;

import java.math.BigDecimal;
import java.util.Currency;

public class FacebookAppEvents {

    /**
     * Once set, this is never replaced, so the logger stays built from the Context of the first
     * getInstance call.
     */
    private static FacebookAppEvents instance;

    private AppEventsLogger logger = null;

    public FacebookAppEvents(Context context) {
        logger = AppEventsLogger.newLogger(context);
    }

    /**
     * Only the first call's context is used; contexts passed in later calls are ignored.
     */
    public static FacebookAppEvents getInstance(Context context) {
        if (instance == null) instance = new FacebookAppEvents(context);

        return instance;
    }

    /**
     * valueToSum becomes the event's summed value. The currency travels only as a string parameter
     * here, unlike logPurchase, which passes a Currency object.
     */
    public void logAddToCart(String fbContent, String fbContentId, String fbContentType, String fbCurrency, double valueToSum) {
        Bundle params = new Bundle();
        params.putString("fb_content", fbContent);
        params.putString("fb_content_id", fbContentId);
        params.putString("fb_content_type", fbContentType);
        params.putString("fb_currency", fbCurrency);
        logger.logEvent("fb_mobile_add_to_cart", valueToSum, params);
    }

    public void logPurchase(String fbContentType, String fbContent, String fbContentId, String fbNumItems, String fbCurrency, BigDecimal purchaseAmount) {
        Bundle params = new Bundle();
        params.putString("fb_content_type", fbContentType);
        params.putString("fb_content", fbContent);
        params.putString("fb_content_id", fbContentId);
        params.putString("fb_num_items", fbNumItems);
        // Currency.getInstance throws for a code that is not an ISO 4217 code, or for null, before
        // anything is logged.
        Currency currency = Currency.getInstance(fbCurrency);
        logger.logPurchase(purchaseAmount, currency, params);
    }

    public void logContentView(String fbContentType, String fbContent, String fbContentId, String fbCurrency, double valueToSum) {
        Bundle params = new Bundle();
        params.putString("fb_content_type", fbContentType);
        params.putString("fb_content", fbContent);
        params.putString("fb_content_id", fbContentId);
        params.putString("fb_currency", fbCurrency);
        logger.logEvent("fb_mobile_content_view", valueToSum, params);
    }
}
