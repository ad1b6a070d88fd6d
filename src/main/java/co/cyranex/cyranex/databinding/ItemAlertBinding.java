/*
 * Gives typed access to the description and name texts, icon, details image and divider of an
 * alert item whose root is a ConstraintLayout. inflate produces the root and passes it to bind.
 * bind resolves the five ids in order and returns a binding only if all are present; otherwise it
 * throws with the first missing id's name.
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

public final class ItemAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemAlertDescription;

  @NonNull
  public final ImageView itemAlertDetails;

  /**
   * A plain View, so only View methods are available on the divider without a cast.
   */
  @NonNull
  public final View itemAlertDivider;

  @NonNull
  public final ImageView itemAlertIcon;

  @NonNull
  public final TextView itemAlertName;

  /**
   * Two ImageViews and two TextViews share types here, so their order must match the call in bind;
   * swapping them would compile and bind the wrong view to a field.
   */
  private ItemAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemAlertDescription, @NonNull ImageView itemAlertDetails,
      @NonNull View itemAlertDivider, @NonNull ImageView itemAlertIcon,
      @NonNull TextView itemAlertName) {
    this.rootView = rootView;
    this.itemAlertDescription = itemAlertDescription;
    this.itemAlertDetails = itemAlertDetails;
    this.itemAlertDivider = itemAlertDivider;
    this.itemAlertIcon = itemAlertIcon;
    this.itemAlertName = itemAlertName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so no layout params are built for the root from its layout_ attributes;
   * the caller that later adds the view must provide them.
   */
  @NonNull
  public static ItemAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated unattached so bind receives the item root. When attachToParent
   * is true, the root is added to a parent that must be non-null.
   */
  @NonNull
  public static ItemAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlertBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id and throws below.
    int id;
    missingId: {
      // The description is checked first, so if it is missing, none of the other four ids are
      // looked up and the message names itemAlert_description.
      id = R.id.itemAlert_description;
      TextView itemAlertDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemAlertDescription == null) {
        break missingId;
      }

      id = R.id.itemAlert_details;
      ImageView itemAlertDetails = ViewBindings.findChildViewById(rootView, id);
      if (itemAlertDetails == null) {
        break missingId;
      }

      id = R.id.itemAlert_divider;
      View itemAlertDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemAlertDivider == null) {
        break missingId;
      }

      id = R.id.itemAlert_icon;
      ImageView itemAlertIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemAlertIcon == null) {
        break missingId;
      }

      id = R.id.itemAlert_name;
      TextView itemAlertName = ViewBindings.findChildViewById(rootView, id);
      if (itemAlertName == null) {
        break missingId;
      }

      // Reached only after all five checks pass. The cast assumes the root is a ConstraintLayout,
      // and any other type gives a ClassCastException.
      return new ItemAlertBinding((ConstraintLayout) rootView, itemAlertDescription,
          itemAlertDetails, itemAlertDivider, itemAlertIcon, itemAlertName);
    }
    // id holds the id of the failed lookup, so the exception names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
