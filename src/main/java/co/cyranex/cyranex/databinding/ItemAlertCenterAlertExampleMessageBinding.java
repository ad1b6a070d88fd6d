/*
 * Wraps an item rooted in a LinearLayout whose only bound child is an included layout. Instead of
 * a view, it exposes a nested LayoutPersonalFeedAlertBinding built on that included layout's root.
 * bind first finds the include by id, then delegates to the nested binding's bind, so one call
 * checks both levels.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class ItemAlertCenterAlertExampleMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a binding rather than a view; the included layout's views are reached through the fields
   * of that binding.
   */
  @NonNull
  public final LayoutPersonalFeedAlertBinding alertCenterAlertExampleMessageItemIncludeLayout;

  private ItemAlertCenterAlertExampleMessageBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutPersonalFeedAlertBinding alertCenterAlertExampleMessageItemIncludeLayout) {
    this.rootView = rootView;
    this.alertCenterAlertExampleMessageItemIncludeLayout = alertCenterAlertExampleMessageItemIncludeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlertCenterAlertExampleMessageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlertCenterAlertExampleMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_alert_center_alert_example_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlertCenterAlertExampleMessageBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id and throws below.
    int id;
    // Only the include itself is checked in this block; checks on the views inside it happen in
    // the nested bind.
    missingId: {
      id = R.id.alertCenterAlertExampleMessageItem_includeLayout;
      // Looked up as a plain View because its concrete type is the nested binding's concern.
      View alertCenterAlertExampleMessageItemIncludeLayout = ViewBindings.findChildViewById(rootView, id);
      if (alertCenterAlertExampleMessageItemIncludeLayout == null) {
        break missingId;
      }
      // Runs only after the include was found. Anything the nested bind throws propagates straight
      // out of this method, bypassing the message built below.
      LayoutPersonalFeedAlertBinding binding_alertCenterAlertExampleMessageItemIncludeLayout = LayoutPersonalFeedAlertBinding.bind(alertCenterAlertExampleMessageItemIncludeLayout);

      // The cast assumes the root given to bind is a LinearLayout, and any other type gives a
      // ClassCastException.
      return new ItemAlertCenterAlertExampleMessageBinding((LinearLayout) rootView,
          binding_alertCenterAlertExampleMessageItemIncludeLayout);
    }
    // Reached only when the include id is missing, since the block has a single break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
