/*
 * Pairs a billing-library Purchase, fixed at construction, with an action, a label, and custom and
 * semantic attribute maps that setters may assign later; each of those stays null until set. The
 * maps are stored by reference, not copied.
 */
package co.ab180.airbridge;

import com.android.billingclient.api.Purchase;

import java.util.Map;

/**
 * InApp Purchase에 대한 정보를 담습니다.
 */
public final class AirbridgeInAppPurchase {
    private final Purchase purchase;
    private Map<String, ? extends Object> customAttributes;
    private Map<String, ? extends Object> semanticAttributes;
    private String action;
    private String label;

    /**
     * No null check: a null Purchase is stored and later returned by getPurchase.
     */
    public AirbridgeInAppPurchase(Purchase purchase) {
        this.purchase = purchase;
    }

    public final String getAction() {
        return this.action;
    }

    /**
     * Unchecked cast of the stored wildcard map; returns the same map object given to
     * setCustomAttributes, or null.
     */
    public final Map<String, Object> getCustomAttributes() {
        return (Map<String, Object>) this.customAttributes;
    }

    public final String getLabel() {
        return this.label;
    }

    public final Purchase getPurchase() {
        return this.purchase;
    }

    public final Map<String, Object> getSemanticAttributes() {
        return (Map<String, Object>) this.semanticAttributes;
    }

    public final void setAction(String action) {
        this.action = action;
    }

    public final void setCustomAttributes(Map<String, ? extends Object> map) {
        this.customAttributes = map;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setSemanticAttributes(Map<String, ? extends Object> map) {
        this.semanticAttributes = map;
    }
}
