/*
 * Gives typed, non-null access to the four required child views of the item_activity_locations
 * layout, whose root is a ConstraintLayout and one of whose children is an
 * ActivityLocationsListView. The inflate methods inflate the layout and hand the root to bind.
 * bind looks up each child by id and builds the object only when all four are present, so the
 * public fields can be read without null checks.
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
import co.cyranex.cyranex.views.activityLocationsListView.ActivityLocationsListView;

public final class ItemActivityLocationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView activityLocationsItemActivityIcon;

  @NonNull
  public final ActivityLocationsListView activityLocationsItemActivityLocationsList;

  @NonNull
  public final TextView activityLocationsItemActivityName;

  @NonNull
  public final TextView activityLocationsItemEdit;

  private ItemActivityLocationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView activityLocationsItemActivityIcon,
      @NonNull ActivityLocationsListView activityLocationsItemActivityLocationsList,
      @NonNull TextView activityLocationsItemActivityName,
      @NonNull TextView activityLocationsItemEdit) {
    this.rootView = rootView;
    this.activityLocationsItemActivityIcon = activityLocationsItemActivityIcon;
    this.activityLocationsItemActivityLocationsList = activityLocationsItemActivityLocationsList;
    this.activityLocationsItemActivityName = activityLocationsItemActivityName;
    this.activityLocationsItemEdit = activityLocationsItemEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityLocationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so that the returned view is the ConstraintLayout root, then
   * attaches it with addView; this needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ItemActivityLocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_activity_locations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's ConstraintLayout root; a root of another type fails the cast
   * with a ClassCastException once all four lookups succeed.
   */
  @NonNull
  public static ItemActivityLocationsBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves the missing one in it. If both the
      // icon and the edit view are missing, the icon id is reported because it is checked first.
      id = R.id.activityLocationsItem_activityIcon;
      ImageView activityLocationsItemActivityIcon = ViewBindings.findChildViewById(rootView, id);
      if (activityLocationsItemActivityIcon == null) {
        break missingId;
      }

      id = R.id.activityLocationsItem_activityLocationsList;
      ActivityLocationsListView activityLocationsItemActivityLocationsList = ViewBindings.findChildViewById(rootView, id);
      if (activityLocationsItemActivityLocationsList == null) {
        break missingId;
      }

      id = R.id.activityLocationsItem_activityName;
      TextView activityLocationsItemActivityName = ViewBindings.findChildViewById(rootView, id);
      if (activityLocationsItemActivityName == null) {
        break missingId;
      }

      id = R.id.activityLocationsItem_edit;
      TextView activityLocationsItemEdit = ViewBindings.findChildViewById(rootView, id);
      if (activityLocationsItemEdit == null) {
        break missingId;
      }

      return new ItemActivityLocationsBinding((ConstraintLayout) rootView,
          activityLocationsItemActivityIcon, activityLocationsItemActivityLocationsList,
          activityLocationsItemActivityName, activityLocationsItemEdit);
    }
    // Reached only through a break; the message carries the resource name of the first missing
    // view in check order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
