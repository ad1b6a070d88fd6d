// Stand-in for Play Billing's BillingClient (com.android.billingclient), whose service is the Play
// Store's, which can't run here. It connects at once. The Play Store's side is the stand-in
// backend, asked over HTTP at the origin in the JVM system property cyranex.billing.origin:
//   GET  <origin>/products?ids=<id,id>&type=<subs|inapp>
//     200 {"products": [{"id": "premium_yearly", "type": "subs", "price": "$29.99",
//          "priceMicros": 29990000, "currency": "USD", "offerToken": "t1", "period": "P1Y"}, ...]}
//     (an "inapp" product has no offerToken or period; a "subs" one may list "offers", see ProductDetails.java)
//   POST <origin>/launch {"productId": ..., "offerToken": ...}  records the purchase asked for.
// The store holds no purchases: queryPurchasesAsync answers none, and a launched billing flow ends
// with USER_CANCELED, so nobody becomes premium through it. Listeners are called on the main thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BillingClient {

    public static final String ORIGIN_PROPERTY = "cyranex.billing.origin";

    public interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public interface ProductType {
        String SUBS = "subs";
        String INAPP = "inapp";
    }

    public interface FeatureType {
        String SUBSCRIPTIONS = "subscriptions";
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        /**
         * The params are ignored here, and build works without this call, unlike Play Billing,
         * whose build throws when pending purchases aren't enabled.
         */
        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * A null listener is accepted in this stub, while Play Billing's build throws without one.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    /**
     * The context is ignored in this stub, while Play Billing's build throws when it is null.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "billing-client");
        thread.setDaemon(true);
        return thread;
    });

    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * The setup result is posted even when already ready, and onBillingServiceDisconnected is
     * never called here, whereas Play Billing reports a dropped connection through it.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        main.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "")));
    }

    public void endConnection() {
        ready = false;
    }

    /**
     * Any feature name, known or not, gives OK while ready in this stub, while Play Billing can
     * answer FEATURE_NOT_SUPPORTED.
     */
    public BillingResult isFeatureSupported(String feature) {
        return result(ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED, "");
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        BillingResult result = result(ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED, "");
        main.post(() -> responseListener.onQueryPurchasesResponse(result, new ArrayList<>()));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        if (!ready) {
            main.post(() -> responseListener.onProductDetailsResponse(
                    result(BillingResponseCode.SERVICE_DISCONNECTED, ""), new QueryProductDetailsResult(new ArrayList<>(), new ArrayList<>())));
            return;
        }
        // One request a product type, as the products asked for share one in the app.
        String type = params.getProductList().isEmpty() ? ProductType.SUBS : params.getProductList().get(0).getProductType();
        List<String> ids = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            ids.add(product.getProductId());
        }
        EXECUTOR.execute(() -> {
            BillingResult result;
            List<ProductDetails> details = new ArrayList<>();
            List<String> unfetched = new ArrayList<>(ids);
            try {
                JSONArray products = new JSONObject(request("GET", "/products?ids=" + encode(String.join(",", ids))
                        + "&type=" + encode(type), null)).getJSONArray("products");
                for (int i = 0; i < products.length(); i++) {
                    ProductDetails productDetails = new ProductDetails(products.getJSONObject(i));
                    details.add(productDetails);
                    unfetched.remove(productDetails.getProductId());
                }
                result = result(BillingResponseCode.OK, "");
            } catch (Exception e) {
                result = result(BillingResponseCode.ERROR, String.valueOf(e));
            }
            BillingResult answer = result;
            main.post(() -> responseListener.onProductDetailsResponse(answer, new QueryProductDetailsResult(details, unfetched)));
        });
    }

    /** Hands the chosen product to the store, which records it; the user leaves the sheet unpaid. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // The activity is ignored and no sheet is shown; only the first entry of the list is sent
        // to the store.
        if (!ready) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED, "");
        }
        BillingFlowParams.ProductDetailsParams chosen = params.getProductDetailsParamsList().get(0);
        EXECUTOR.execute(() -> {
            BillingResult result = result(BillingResponseCode.USER_CANCELED, "");
            try {
                JSONObject body = new JSONObject()
                        .put("productId", chosen.getProductDetails().getProductId())
                        .put("offerToken", chosen.getOfferToken() == null ? JSONObject.NULL : chosen.getOfferToken());
                request("POST", "/launch", body.toString());
            } catch (Exception e) {
                result = result(BillingResponseCode.ERROR, String.valueOf(e));
            }
            BillingResult answer = result;
            main.post(() -> listener.onPurchasesUpdated(answer, null));
        });
        return result(BillingResponseCode.OK, "");
    }

    /** The store holds no purchases, so none can be acknowledged. */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        main.post(() -> responseListener.onAcknowledgePurchaseResponse(result(BillingResponseCode.ITEM_NOT_OWNED, "")));
    }

    private static BillingResult result(int responseCode, String debugMessage) {
        return new BillingResult(responseCode, debugMessage);
    }

    private static String request(String method, String pathAndQuery, String body) throws IOException {
        String origin = System.getProperty(ORIGIN_PROPERTY);
        if (origin == null || origin.isEmpty()) {
            throw new IOException("The system property " + ORIGIN_PROPERTY + " is not set");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(origin.replaceAll("/+$", "") + pathAndQuery).openConnection();
        connection.setConnectTimeout(10_000);
        connection.setReadTimeout(10_000);
        connection.setRequestMethod(method);
        try {
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            if (status / 100 != 2) {
                throw new IOException(method + " " + pathAndQuery + " answered " + status);
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }

    private static String encode(String value) throws IOException {
        return URLEncoder.encode(value, StandardCharsets.UTF_8.name());
    }
}
