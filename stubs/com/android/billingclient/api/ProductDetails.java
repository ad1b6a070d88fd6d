// Stand-in for Play Billing's ProductDetails (com.android.billingclient): one product of the stand-in store's catalogue
// (its JSON shape is at the top of BillingClient.java). A subscription has its base plan, with one
// price phase that recurs for ever, and the offers that its "offers" list holds
// ({"offerId", "offerToken", "phases": [{"price", "priceMicros", "currency", "period",
// "recurrenceMode"}]}, the regular phase last); a one-time product has one price.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Only part of Play Billing's ProductDetails is here: it has no getName, getTitle or
 * getDescription.
 */
public final class ProductDetails {

    /**
     * Only two modes are defined here; Play Billing also defines NON_RECURRING, with the value 3.
     */
    public interface RecurrenceMode {
        int INFINITE_RECURRING = 1;
        int FINITE_RECURRING = 2;
    }

    private final String productId;
    private final String productType;
    private final PricingPhase price;
    private final String offerToken;
    private final List<SubscriptionOfferDetails> offers = new ArrayList<>();

    ProductDetails(JSONObject json) throws JSONException {
        productId = json.getString("id");
        productType = json.getString("type");
        price = new PricingPhase(json);
        offerToken = json.optString("offerToken", null);
        offers.add(new SubscriptionOfferDetails(null, offerToken, Collections.singletonList(price)));
        JSONArray offersJson = json.optJSONArray("offers");
        for (int i = 0; offersJson != null && i < offersJson.length(); i++) {
            JSONObject offer = offersJson.getJSONObject(i);
            JSONArray phasesJson = offer.getJSONArray("phases");
            List<PricingPhase> phases = new ArrayList<>();
            for (int j = 0; j < phasesJson.length(); j++) {
                phases.add(new PricingPhase(phasesJson.getJSONObject(j)));
            }
            offers.add(new SubscriptionOfferDetails(offer.getString("offerId"), offer.getString("offerToken"), phases));
        }
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return BillingClient.ProductType.SUBS.equals(productType)
                ? Collections.unmodifiableList(offers) : null;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return BillingClient.ProductType.INAPP.equals(productType) ? new OneTimePurchaseOfferDetails() : null;
    }

    public static final class SubscriptionOfferDetails {
        private final String offerId;
        private final String offerToken;
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(String offerId, String offerToken, List<PricingPhase> phases) {
            this.offerId = offerId;
            this.offerToken = offerToken;
            this.pricingPhases = new PricingPhases(phases);
        }

        /** The base plan has no offer id. */
        public String getOfferId() {
            return offerId;
        }

        public String getOfferToken() {
            return offerToken;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> phases;

        PricingPhases(List<PricingPhase> phases) {
            this.phases = phases;
        }

        public List<PricingPhase> getPricingPhaseList() {
            return phases;
        }
    }

    /**
     * There is no getBillingCycleCount here, unlike Play Billing's PricingPhase, which counts how
     * many periods a finite phase repeats.
     */
    public static final class PricingPhase {
        private final String formattedPrice;
        private final long priceAmountMicros;
        private final String priceCurrencyCode;
        private final String billingPeriod;
        private final int recurrenceMode;

        /** A phase as a product or an offer's phase describes it; with no "recurrenceMode" it recurs for ever. */
        PricingPhase(JSONObject json) throws JSONException {
            formattedPrice = json.getString("price");
            priceAmountMicros = json.getLong("priceMicros");
            priceCurrencyCode = json.getString("currency");
            billingPeriod = json.optString("period", null);
            recurrenceMode = json.optInt("recurrenceMode", RecurrenceMode.INFINITE_RECURRING);
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getPriceCurrencyCode() {
            return priceCurrencyCode;
        }

        public String getBillingPeriod() {
            return billingPeriod;
        }

        public int getRecurrenceMode() {
            return recurrenceMode;
        }
    }

    public final class OneTimePurchaseOfferDetails {
        public String getFormattedPrice() {
            return price.getFormattedPrice();
        }

        public long getPriceAmountMicros() {
            return price.getPriceAmountMicros();
        }

        public String getPriceCurrencyCode() {
            return price.getPriceCurrencyCode();
        }
    }
}
