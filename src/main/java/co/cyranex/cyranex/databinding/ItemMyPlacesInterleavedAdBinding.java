/*
 * Holds a typed reference to the AdView inside the item_my_places_interleaved_ad layout, whose
 * root is a MaterialCardView. inflate creates the layout and hands its root to bind. bind finds
 * the single AdView by id and builds the binding, or throws naming that id when the view is
 * absent.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;
import co.cyranex.cyranex.services.ads.ui.AdView;

import com.google.android.material.card.MaterialCardView;

public final class ItemMyPlacesInterleavedAdBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final AdView myPlacesInterleavedAdItemAd;

    private ItemMyPlacesInterleavedAdBinding(@NonNull MaterialCardView rootView,
            @NonNull AdView myPlacesInterleavedAdItemAd) {
        this.rootView = rootView;
        this.myPlacesInterleavedAdItemAd = myPlacesInterleavedAdItemAd;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMyPlacesInterleavedAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMyPlacesInterleavedAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching lets the card take layout params from
        // that parent. Attaching is a separate addView step, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_my_places_interleaved_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMyPlacesInterleavedAdBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            id = R.id.myPlacesInterleavedAdItem_ad;
            AdView myPlacesInterleavedAdItemAd = ViewBindings.findChildViewById(rootView, id);
            if (myPlacesInterleavedAdItemAd == null) {
                break missingId;
            }

            // The cast requires the bound root to be a MaterialCardView; any other view type fails
            // here with a ClassCastException rather than the missing-view error.
            return new ItemMyPlacesInterleavedAdBinding((MaterialCardView) rootView, myPlacesInterleavedAdItemAd
            );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
