/*
 * Provides typed references to the item_suggest_activity_action card and its image and title
 * children. inflate creates the layout, attaches it when asked and hands the root to bind. bind
 * casts the root to MaterialCardView first, then resolves the two children by id, throwing a
 * NullPointerException with the resource name of the first missing one. The card root is stored
 * twice, once as rootView and once as activityItemCard, so both refer to the same object.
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

public final class ItemSuggestActivityActionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The same view object that getRoot returns; it is the root itself, not a separate child.
   */
  @NonNull
  public final MaterialCardView activityItemCard;

  @NonNull
  public final ImageView suggestActivityActionItemImage;

  @NonNull
  public final TextView suggestActivityActionItemTitle;

  private ItemSuggestActivityActionBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView activityItemCard,
      @NonNull ImageView suggestActivityActionItemImage,
      @NonNull TextView suggestActivityActionItemTitle) {
    this.rootView = rootView;
    this.activityItemCard = activityItemCard;
    this.suggestActivityActionItemImage = suggestActivityActionItemImage;
    this.suggestActivityActionItemTitle = suggestActivityActionItemTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuggestActivityActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose card is not attached to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuggestActivityActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the card rather than parent; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_suggest_activity_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuggestActivityActionBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a MaterialCardView throws
    // ClassCastException before any missing-id check.
    MaterialCardView activityItemCard = (MaterialCardView) rootView;

    // On leaving the block early, id holds the first required view that is missing.
    int id;
    missingId: {
      // Image comes first, so when both children are absent the error names the image id.
      id = R.id.suggestActivityActionItem_image;
      ImageView suggestActivityActionItemImage = ViewBindings.findChildViewById(rootView, id);
      if (suggestActivityActionItemImage == null) {
        break missingId;
      }

      id = R.id.suggestActivityActionItem_title;
      TextView suggestActivityActionItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (suggestActivityActionItemTitle == null) {
        break missingId;
      }

      return new ItemSuggestActivityActionBinding((MaterialCardView) rootView, activityItemCard,
          suggestActivityActionItemImage, suggestActivityActionItemTitle);
    }
    // id holds whichever lookup failed last before the break, which is the first missing view in
    // the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
