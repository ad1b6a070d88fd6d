// Stand-in for Play Billing's ProductDetailsResponseListener (com.android.billingclient): answers queryProductDetailsAsync.
package com.android.billingclient.api;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult productDetailsResult);
}
