/*
 * Gives typed access to the item_activity_criterion layout, a MaterialCardView root holding an
 * image and a name text. inflate builds the tree and passes its root to bind. bind casts the root
 * to the card type, finds the two children by ID and stores all of them in final fields. A child
 * that cannot be found ends bind with a NullPointerException naming its ID.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

import com.google.android.material.card.MaterialCardView;

public final class ItemActivityCriterionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Holds the same object as rootView, since bind uses the cast root for both.
   */
  @NonNull
  public final MaterialCardView activityCriterionItemCard;

  @NonNull
  public final ImageView activityCriterionItemImage;

  @NonNull
  public final TextView activityCriterionItemName;

  private ItemActivityCriterionBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView activityCriterionItemCard,
      @NonNull ImageView activityCriterionItemImage, @NonNull TextView activityCriterionItemName) {
    this.rootView = rootView;
    this.activityCriterionItemCard = activityCriterionItemCard;
    this.activityCriterionItemImage = activityCriterionItemImage;
    this.activityCriterionItemName = activityCriterionItemName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityCriterionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityCriterionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching is a separate step below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_activity_criterion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityCriterionBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Casting first means a root of another type throws ClassCastException before either child
      // lookup runs.
      MaterialCardView activityCriterionItemCard = (MaterialCardView) rootView;

      // The image is checked before the name, so when both are missing the message names the image
      // ID.
      id = R.id.activityCriterionItem_image;
      ImageView activityCriterionItemImage = ViewBindings.findChildViewById(rootView, id);
      if (activityCriterionItemImage == null) {
        break missingId;
      }

      id = R.id.activityCriterionItem_name;
      TextView activityCriterionItemName = ViewBindings.findChildViewById(rootView, id);
      if (activityCriterionItemName == null) {
        break missingId;
      }

      // The already cast root is cast again for the rootView parameter, so the same card fills
      // both fields.
      return new ItemActivityCriterionBinding((MaterialCardView) rootView,
          activityCriterionItemCard, activityCriterionItemImage, activityCriterionItemName);
    }
    // id was set just before the failed lookup, so the exception names exactly the view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
