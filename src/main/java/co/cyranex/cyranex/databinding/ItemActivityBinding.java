/*
 * Gives typed access to the item_activity layout, whose root is a MaterialCardView holding six
 * named children: two images, two texts and two guidelines. inflate builds the tree and hands its
 * root to bind. bind casts the root, then looks up the children by ID in a fixed order and stops
 * at the first one missing, throwing a NullPointerException that names it. On success the private
 * constructor stores everything in final fields, with the root stored twice, as rootView and as
 * activityItemCard.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

import com.google.android.material.card.MaterialCardView;

public final class ItemActivityBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The same object as rootView: bind casts the root once and passes it for both, so either field
   * reaches the card.
   */
  @NonNull
  public final MaterialCardView activityItemCard;

  @NonNull
  public final ImageView activityItemCheckIcon;

  @NonNull
  public final ImageView activityItemImage;

  /**
   * A layout Guideline is looked up like any other child, so bind fails unless the layout gives it
   * this ID.
   */
  @NonNull
  public final Guideline activityItemLeftGuideline;

  @NonNull
  public final TextView activityItemName;

  @NonNull
  public final TextView activityItemNumberOfLocations;

  @NonNull
  public final Guideline activityItemRightGuideline;

  private ItemActivityBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView activityItemCard, @NonNull ImageView activityItemCheckIcon,
      @NonNull ImageView activityItemImage, @NonNull Guideline activityItemLeftGuideline,
      @NonNull TextView activityItemName, @NonNull TextView activityItemNumberOfLocations,
      @NonNull Guideline activityItemRightGuideline) {
    this.rootView = rootView;
    this.activityItemCard = activityItemCard;
    this.activityItemCheckIcon = activityItemCheckIcon;
    this.activityItemImage = activityItemImage;
    this.activityItemLeftGuideline = activityItemLeftGuideline;
    this.activityItemName = activityItemName;
    this.activityItemNumberOfLocations = activityItemNumberOfLocations;
    this.activityItemRightGuideline = activityItemRightGuideline;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the card is inflated detached and gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; the view is added below only if asked,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a MaterialCardView throws
      // ClassCastException before any missing child is noticed.
      MaterialCardView activityItemCard = (MaterialCardView) rootView;

      // The order of lookups decides what is reported. If the image and the name are both absent,
      // the break at the image check leaves id on activityItem_image, and the name is never
      // checked.
      id = R.id.activityItem_checkIcon;
      ImageView activityItemCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (activityItemCheckIcon == null) {
        break missingId;
      }

      id = R.id.activityItem_image;
      ImageView activityItemImage = ViewBindings.findChildViewById(rootView, id);
      if (activityItemImage == null) {
        break missingId;
      }

      id = R.id.activityItem_leftGuideline;
      Guideline activityItemLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (activityItemLeftGuideline == null) {
        break missingId;
      }

      id = R.id.activityItem_name;
      TextView activityItemName = ViewBindings.findChildViewById(rootView, id);
      if (activityItemName == null) {
        break missingId;
      }

      id = R.id.activityItem_numberOfLocations;
      TextView activityItemNumberOfLocations = ViewBindings.findChildViewById(rootView, id);
      if (activityItemNumberOfLocations == null) {
        break missingId;
      }

      id = R.id.activityItem_rightGuideline;
      Guideline activityItemRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (activityItemRightGuideline == null) {
        break missingId;
      }

      // rootView is passed twice, filling both the private root field and the public card field.
      return new ItemActivityBinding((MaterialCardView) rootView, activityItemCard,
          activityItemCheckIcon, activityItemImage, activityItemLeftGuideline, activityItemName,
          activityItemNumberOfLocations, activityItemRightGuideline);
    }
    // Only a break reaches this line, so id names the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
