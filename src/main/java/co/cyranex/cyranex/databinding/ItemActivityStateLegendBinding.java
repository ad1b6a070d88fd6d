/*
 * Gives typed, non-null access to the two required child views, an ImageView and a TextView, of
 * the item_activity_state_legend layout, whose root is a ConstraintLayout. The inflate methods
 * inflate the layout and defer to bind, which builds the object only when both views are found.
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

public final class ItemActivityStateLegendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView activityStateLegendItemColor;

  @NonNull
  public final TextView activityStateLegendItemName;

  private ItemActivityStateLegendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView activityStateLegendItemColor,
      @NonNull TextView activityStateLegendItemName) {
    this.rootView = rootView;
    this.activityStateLegendItemColor = activityStateLegendItemColor;
    this.activityStateLegendItemName = activityStateLegendItemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityStateLegendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so that root is the layout's own root, then attaches it by
   * hand; attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ItemActivityStateLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_activity_state_legend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityStateLegendBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      // id is set before each of the two lookups. If both views are missing, the color id is
      // reported because it is checked first.
      id = R.id.activityStateLegendItem_color;
      ImageView activityStateLegendItemColor = ViewBindings.findChildViewById(rootView, id);
      if (activityStateLegendItemColor == null) {
        break missingId;
      }

      id = R.id.activityStateLegendItem_name;
      TextView activityStateLegendItemName = ViewBindings.findChildViewById(rootView, id);
      if (activityStateLegendItemName == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root; any other type fails here with a
      // ClassCastException after both views were found.
      return new ItemActivityStateLegendBinding((ConstraintLayout) rootView,
          activityStateLegendItemColor, activityStateLegendItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
