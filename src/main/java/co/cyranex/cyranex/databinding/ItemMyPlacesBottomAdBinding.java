/*
 * Holds typed references to the views of the item_my_places_bottom_ad layout: an AdView and a
 * separator View under a ConstraintLayout root. A caller either inflates the layout, which then
 * runs bind on the new root, or passes an existing root to bind. bind looks up each child by id
 * and builds the binding only when both are found. Otherwise it throws, naming the first id it
 * could not find.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;
import co.cyranex.cyranex.services.ads.ui.AdView;

public final class ItemMyPlacesBottomAdBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AdView itemMyPlacesBottomAdAd;

    @NonNull
    public final View itemMyPlacesBottomAdSeparator;

    private ItemMyPlacesBottomAdBinding(@NonNull ConstraintLayout rootView,
            @NonNull AdView itemMyPlacesBottomAdAd, @NonNull View itemMyPlacesBottomAdSeparator) {
        this.rootView = rootView;
        this.itemMyPlacesBottomAdAd = itemMyPlacesBottomAdAd;
        this.itemMyPlacesBottomAdSeparator = itemMyPlacesBottomAdSeparator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMyPlacesBottomAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMyPlacesBottomAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false so the root gets layout params suited to
        // that parent without being added. It is added below only on request, and an
        // attachToParent of true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_my_places_bottom_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMyPlacesBottomAdBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        // Children are checked in a fixed order, ad then separator, so if both are absent the
        // reported id is the ad's.
        missingId: {
            id = R.id.itemMyPlacesBottomAd_ad;
            AdView itemMyPlacesBottomAdAd = ViewBindings.findChildViewById(rootView, id);
            if (itemMyPlacesBottomAdAd == null) {
                break missingId;
            }

            id = R.id.itemMyPlacesBottomAd_separator;
            View itemMyPlacesBottomAdSeparator = ViewBindings.findChildViewById(rootView, id);
            if (itemMyPlacesBottomAdSeparator == null) {
                break missingId;
            }

            return new ItemMyPlacesBottomAdBinding((ConstraintLayout) rootView, itemMyPlacesBottomAdAd,
                    itemMyPlacesBottomAdSeparator);
        }
        // getResourceName turns the numeric id back into its resource name, so the message names
        // the absent view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
