// Stand-in for Play Billing's QueryProductDetailsResult (com.android.billingclient): the products found, and the ids of
// those that the store doesn't hold.
package com.android.billingclient.api;

import java.util.List;

public final class QueryProductDetailsResult {
    private final List<ProductDetails> productDetailsList;
    private final List<String> unfetchedProductList;

    QueryProductDetailsResult(List<ProductDetails> productDetailsList, List<String> unfetchedProductList) {
        this.productDetailsList = productDetailsList;
        this.unfetchedProductList = unfetchedProductList;
    }

    public List<ProductDetails> getProductDetailsList() {
        return productDetailsList;
    }

    public List<String> getUnfetchedProductList() {
        return unfetchedProductList;
    }
}
