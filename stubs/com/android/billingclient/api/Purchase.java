// Stand-in for Google Play Billing's Purchase (com.android.billingclient:billing, not served): there is
// no store here, so a purchase is never paid for.
package com.android.billingclient.api;

public class Purchase {
  private final String originalJson;
  private final String signature;

  public Purchase(String originalJson, String signature) {
    this.originalJson = originalJson;
    this.signature = signature;
  }

  /** Always the unspecified state: nothing was paid. */
  public int getPurchaseState() {
    return PurchaseState.UNSPECIFIED_STATE;
  }

  public @interface PurchaseState {
    int UNSPECIFIED_STATE = 0;
    int PURCHASED = 1;
    int PENDING = 2;
  }
}
