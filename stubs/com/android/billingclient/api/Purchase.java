// Stand-in for Google Play Billing's Purchase (com.android.billingclient:billing, not served): there is
// no store here, so a purchase is never paid for.
package com.android.billingclient.api;

/**
 * Empty in this stub, unlike Play Billing's Purchase, which is built from the purchase JSON and
 * signature and has getters such as getPurchaseState.
 */
public class Purchase {
}
