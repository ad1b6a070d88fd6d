/*
 * Wraps an inflated card_map tree and holds its title text, its details button and a full-card
 * click overlay button as typed fields. inflate creates the tree and bind finds the three views by
 * ID. If one is missing, bind throws with that view's resource name instead of returning a
 * binding.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

import com.google.android.material.button.MaterialButton;

public final class CardMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button mapCardClickOverlay;

  @NonNull
  public final MaterialButton mapCardSeeDetails;

  @NonNull
  public final TextView mapCardTitle;

  private CardMapBinding(@NonNull ConstraintLayout rootView, @NonNull Button mapCardClickOverlay,
      @NonNull MaterialButton mapCardSeeDetails, @NonNull TextView mapCardTitle) {
    this.rootView = rootView;
    this.mapCardClickOverlay = mapCardClickOverlay;
    this.mapCardSeeDetails = mapCardSeeDetails;
    this.mapCardTitle = mapCardTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent so it can build layout parameters, but attaching is done only
    // below, so the card's own root is what bind receives.
    View root = inflater.inflate(R.layout.card_map, parent, false);
    // A null parent is reached only when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardMapBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw after this block, and id still holds the ID that was not
    // found. With two missing views, the earlier of mapCard_clickOverlay, mapCard_seeDetails and
    // mapCard_title is the one reported.
    missingId: {
      id = R.id.mapCard_clickOverlay;
      Button mapCardClickOverlay = ViewBindings.findChildViewById(rootView, id);
      if (mapCardClickOverlay == null) {
        break missingId;
      }

      id = R.id.mapCard_seeDetails;
      MaterialButton mapCardSeeDetails = ViewBindings.findChildViewById(rootView, id);
      if (mapCardSeeDetails == null) {
        break missingId;
      }

      id = R.id.mapCard_title;
      TextView mapCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (mapCardTitle == null) {
        break missingId;
      }

      // Requires the top of card_map to be a ConstraintLayout; otherwise this cast throws
      // ClassCastException.
      return new CardMapBinding((ConstraintLayout) rootView, mapCardClickOverlay, mapCardSeeDetails,
          mapCardTitle);
    }
    // Produces a name such as co.cyranex.cyranex:id/mapCard_title for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
