/*
 * Wraps a card layout whose only required child is an AdView, and gives typed access to that
 * child. Callers either inflate the layout through one of the inflate overloads or pass an
 * existing view to bind. Both paths end in bind, which looks the child up and throws if it is
 * absent.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;
import co.cyranex.cyranex.services.ads.ui.AdView;

public final class ItemInAppContentAdFeedItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AdView inAppContentAdItemAd;

  private ItemInAppContentAdFeedItemBinding(@NonNull CardView rootView,
      @NonNull AdView inAppContentAdItemAd) {
    this.rootView = rootView;
    this.inAppContentAdItemAd = inAppContentAdItemAd;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInAppContentAdFeedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInAppContentAdFeedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done separately below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_in_app_content_ad_feed_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInAppContentAdFeedItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.inAppContentAdItem_ad;
      AdView inAppContentAdItemAd = ViewBindings.findChildViewById(rootView, id);
      if (inAppContentAdItemAd == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CardView; any other root type fails here with a
      // ClassCastException.
      return new ItemInAppContentAdFeedItemBinding((CardView) rootView, inAppContentAdItemAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
