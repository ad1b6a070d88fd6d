/*
 * Gives typed access to the views of the personal feed alert card layout. Either inflate overload
 * builds the view tree and hands its root to bind, which can also be called directly on a tree
 * inflated elsewhere. bind looks up each child by id beneath the root and passes them all to the
 * private constructor. The resulting instance holds only final references, so fields can be read
 * right after construction and the tree is reached through getRoot().
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

import com.google.android.material.card.MaterialCardView;

public final class LayoutPersonalFeedAlertBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView personalFeedAlertLayoutArrow;

  /**
   * Points to the same MaterialCardView as rootView, because bind assigns the root itself here
   * instead of searching for a child.
   */
  @NonNull
  public final MaterialCardView personalFeedAlertLayoutCard;

  @NonNull
  public final ImageView personalFeedAlertLayoutLocationIcon;

  @NonNull
  public final TextView personalFeedAlertLayoutLocationName;

  @NonNull
  public final ImageButton personalFeedAlertLayoutMenu;

  @NonNull
  public final TextView personalFeedAlertLayoutTitle;

  @NonNull
  public final ImageView personalFeedAlertLayoutTypeIcon;

  private LayoutPersonalFeedAlertBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView personalFeedAlertLayoutArrow,
      @NonNull MaterialCardView personalFeedAlertLayoutCard,
      @NonNull ImageView personalFeedAlertLayoutLocationIcon,
      @NonNull TextView personalFeedAlertLayoutLocationName,
      @NonNull ImageButton personalFeedAlertLayoutMenu,
      @NonNull TextView personalFeedAlertLayoutTitle,
      @NonNull ImageView personalFeedAlertLayoutTypeIcon) {
    this.rootView = rootView;
    this.personalFeedAlertLayoutArrow = personalFeedAlertLayoutArrow;
    this.personalFeedAlertLayoutCard = personalFeedAlertLayoutCard;
    this.personalFeedAlertLayoutLocationIcon = personalFeedAlertLayoutLocationIcon;
    this.personalFeedAlertLayoutLocationName = personalFeedAlertLayoutLocationName;
    this.personalFeedAlertLayoutMenu = personalFeedAlertLayoutMenu;
    this.personalFeedAlertLayoutTitle = personalFeedAlertLayoutTitle;
    this.personalFeedAlertLayoutTypeIcon = personalFeedAlertLayoutTypeIcon;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPersonalFeedAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so layout attributes on the root element are
    // not turned into layout params for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPersonalFeedAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always saying false lets the inflater build layout params suited to
    // parent without attaching it. Attaching is then done by addView when asked, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_personal_feed_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPersonalFeedAlertBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so the exception can name a missing one.
    int id;
    // Each lookup that returns null breaks out of this labeled block, skipping the return and
    // reaching the throw with id still set to the view that failed. Lookups run in a fixed order,
    // so if both menu and title are absent the message names the menu id.
    missingId: {
      id = R.id.personalFeedAlertLayout_arrow;
      ImageView personalFeedAlertLayoutArrow = ViewBindings.findChildViewById(rootView, id);
      if (personalFeedAlertLayoutArrow == null) {
        break missingId;
      }

      // Casts the root instead of looking up the card, which throws ClassCastException if bind is
      // given a view that is not a MaterialCardView.
      MaterialCardView personalFeedAlertLayoutCard = (MaterialCardView) rootView;

      id = R.id.personalFeedAlertLayout_locationIcon;
      ImageView personalFeedAlertLayoutLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (personalFeedAlertLayoutLocationIcon == null) {
        break missingId;
      }

      id = R.id.personalFeedAlertLayout_locationName;
      TextView personalFeedAlertLayoutLocationName = ViewBindings.findChildViewById(rootView, id);
      if (personalFeedAlertLayoutLocationName == null) {
        break missingId;
      }

      id = R.id.personalFeedAlertLayout_menu;
      ImageButton personalFeedAlertLayoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (personalFeedAlertLayoutMenu == null) {
        break missingId;
      }

      id = R.id.personalFeedAlertLayout_title;
      TextView personalFeedAlertLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (personalFeedAlertLayoutTitle == null) {
        break missingId;
      }

      id = R.id.personalFeedAlertLayout_typeIcon;
      ImageView personalFeedAlertLayoutTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (personalFeedAlertLayoutTypeIcon == null) {
        break missingId;
      }

      return new LayoutPersonalFeedAlertBinding((MaterialCardView) rootView,
          personalFeedAlertLayoutArrow, personalFeedAlertLayoutCard,
          personalFeedAlertLayoutLocationIcon, personalFeedAlertLayoutLocationName,
          personalFeedAlertLayoutMenu, personalFeedAlertLayoutTitle,
          personalFeedAlertLayoutTypeIcon);
    }
    // Turns the numeric id into its full resource name, so the message carries a readable name
    // rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
