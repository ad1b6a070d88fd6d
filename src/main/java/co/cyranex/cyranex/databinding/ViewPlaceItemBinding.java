/*
 * Wraps the view_place_item layout so callers reach its six child views through typed fields
 * instead of repeated id lookups. Both inflate methods end in bind, and callers holding an already
 * inflated root can call bind directly. bind resolves every child by id in a fixed order and
 * either returns a fully populated instance or throws, so no instance ever holds a missing view.
 * getRoot returns the ConstraintLayout that holds all of those children.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class ViewPlaceItemBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it holds the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View placeItemViewBottomDivider;

  @NonNull
  public final ImageView placeItemViewEndImage;

  @NonNull
  public final View placeItemViewMainContent;

  @NonNull
  public final TextView placeItemViewPrimaryText;

  @NonNull
  public final TextView placeItemViewSecondaryText;

  @NonNull
  public final ImageView placeItemViewStartImage;

  /**
   * Private, so bind is the only way to build an instance, and bind passes a non-null view for
   * every argument.
   */
  private ViewPlaceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View placeItemViewBottomDivider, @NonNull ImageView placeItemViewEndImage,
      @NonNull View placeItemViewMainContent, @NonNull TextView placeItemViewPrimaryText,
      @NonNull TextView placeItemViewSecondaryText, @NonNull ImageView placeItemViewStartImage) {
    this.rootView = rootView;
    this.placeItemViewBottomDivider = placeItemViewBottomDivider;
    this.placeItemViewEndImage = placeItemViewEndImage;
    this.placeItemViewMainContent = placeItemViewMainContent;
    this.placeItemViewPrimaryText = placeItemViewPrimaryText;
    this.placeItemViewSecondaryText = placeItemViewSecondaryText;
    this.placeItemViewStartImage = placeItemViewStartImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlaceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to take layout params from, and the caller
    // must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlaceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but with false, so the inflater can take layout params from it without
    // attaching the root; attaching is left to the explicit addView below. When attachToParent is
    // true, parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.view_place_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlaceItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.placeItemView_bottomDivider;
      // findChildViewById returns null when no view with this id is found under rootView. Its
      // generic result is cast to the declared type, so a view of another class under this id
      // throws ClassCastException here instead of being reported as missing.
      View placeItemViewBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (placeItemViewBottomDivider == null) {
        break missingId;
      }

      id = R.id.placeItemView_endImage;
      ImageView placeItemViewEndImage = ViewBindings.findChildViewById(rootView, id);
      if (placeItemViewEndImage == null) {
        break missingId;
      }

      id = R.id.placeItemView_mainContent;
      View placeItemViewMainContent = ViewBindings.findChildViewById(rootView, id);
      if (placeItemViewMainContent == null) {
        break missingId;
      }

      id = R.id.placeItemView_primaryText;
      TextView placeItemViewPrimaryText = ViewBindings.findChildViewById(rootView, id);
      if (placeItemViewPrimaryText == null) {
        break missingId;
      }

      id = R.id.placeItemView_secondaryText;
      TextView placeItemViewSecondaryText = ViewBindings.findChildViewById(rootView, id);
      if (placeItemViewSecondaryText == null) {
        break missingId;
      }

      id = R.id.placeItemView_startImage;
      ImageView placeItemViewStartImage = ViewBindings.findChildViewById(rootView, id);
      if (placeItemViewStartImage == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast throws ClassCastException if the root
      // passed to bind is not a ConstraintLayout.
      return new ViewPlaceItemBinding((ConstraintLayout) rootView, placeItemViewBottomDivider,
          placeItemViewEndImage, placeItemViewMainContent, placeItemViewPrimaryText,
          placeItemViewSecondaryText, placeItemViewStartImage);
    }
    // Reached only through a break, so id still holds the id of the first failed lookup. For
    // example, if the divider is found but the end image is not, the message names
    // placeItemView_endImage, and the four later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
