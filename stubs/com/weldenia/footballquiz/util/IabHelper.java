// Stand-in for the in-app billing helper: billing is not rebuilt here. It answers unpaid: a
// purchase succeeds only for an item that a test's own call has marked paid with setPaid.
package com.weldenia.footballquiz.util;

import java.util.HashSet;
import java.util.Set;

public class IabHelper {

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(boolean success, String sku);
    }

    private final Set<String> paid = new HashSet<>();

    public void setPaid(String sku) {
        paid.add(sku);
    }

    public void launchPurchaseFlow(String sku, OnIabPurchaseFinishedListener listener) {
        // The listener runs at once, before this call returns; the real purchase flow answers
        // later, after the purchase screen closes.
        listener.onIabPurchaseFinished(paid.contains(sku), sku);
    }
}
