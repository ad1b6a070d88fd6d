/*
 * Binds the item_forecast_watcher_object layout to typed view references. Both inflate overloads
 * load the layout and pass its root to bind. bind looks up six child views by id and hands them,
 * with the root, to the private constructor. Because bind is the only caller of that constructor,
 * an instance exists only when every view was found; otherwise bind throws and no object is made.
 * Callers then read the public fields instead of calling findViewById.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class ItemForecastWatcherObjectBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a FrameLayout so callers need no
   * cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button itemForecastTrackerObjectClickOverlay;

  @NonNull
  public final ImageView itemForecastTrackerObjectDetails;

  @NonNull
  public final TextView itemForecastTrackerObjectLastUpdate;

  @NonNull
  public final Guideline itemForecastTrackerObjectLeftGuideline;

  @NonNull
  public final TextView itemForecastTrackerObjectLocationName;

  @NonNull
  public final Guideline itemForecastTrackerObjectRightGuideline;

  private ItemForecastWatcherObjectBinding(@NonNull FrameLayout rootView,
      @NonNull Button itemForecastTrackerObjectClickOverlay,
      @NonNull ImageView itemForecastTrackerObjectDetails,
      @NonNull TextView itemForecastTrackerObjectLastUpdate,
      @NonNull Guideline itemForecastTrackerObjectLeftGuideline,
      @NonNull TextView itemForecastTrackerObjectLocationName,
      @NonNull Guideline itemForecastTrackerObjectRightGuideline) {
    this.rootView = rootView;
    this.itemForecastTrackerObjectClickOverlay = itemForecastTrackerObjectClickOverlay;
    this.itemForecastTrackerObjectDetails = itemForecastTrackerObjectDetails;
    this.itemForecastTrackerObjectLastUpdate = itemForecastTrackerObjectLastUpdate;
    this.itemForecastTrackerObjectLeftGuideline = itemForecastTrackerObjectLeftGuideline;
    this.itemForecastTrackerObjectLocationName = itemForecastTrackerObjectLocationName;
    this.itemForecastTrackerObjectRightGuideline = itemForecastTrackerObjectRightGuideline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForecastWatcherObjectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout's root params are not resolved against any container;
    // use the three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForecastWatcherObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root itself, which bind
    // needs; attaching happens below. When attachToParent is true, parent must be non-null,
    // because it is dereferenced.
    View root = inflater.inflate(R.layout.item_forecast_watcher_object, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForecastWatcherObjectBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      id = R.id.itemForecastTrackerObject_clickOverlay;
      // findChildViewById is generic, so assigning to a typed local casts the result: a view with
      // this id but an unrelated class throws ClassCastException here instead of the missing-view
      // exception.
      Button itemForecastTrackerObjectClickOverlay = ViewBindings.findChildViewById(rootView, id);
      if (itemForecastTrackerObjectClickOverlay == null) {
        break missingId;
      }

      id = R.id.itemForecastTrackerObject_details;
      ImageView itemForecastTrackerObjectDetails = ViewBindings.findChildViewById(rootView, id);
      if (itemForecastTrackerObjectDetails == null) {
        break missingId;
      }

      id = R.id.itemForecastTrackerObject_lastUpdate;
      TextView itemForecastTrackerObjectLastUpdate = ViewBindings.findChildViewById(rootView, id);
      if (itemForecastTrackerObjectLastUpdate == null) {
        break missingId;
      }

      id = R.id.itemForecastTrackerObject_leftGuideline;
      Guideline itemForecastTrackerObjectLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (itemForecastTrackerObjectLeftGuideline == null) {
        break missingId;
      }

      id = R.id.itemForecastTrackerObject_locationName;
      TextView itemForecastTrackerObjectLocationName = ViewBindings.findChildViewById(rootView, id);
      if (itemForecastTrackerObjectLocationName == null) {
        break missingId;
      }

      id = R.id.itemForecastTrackerObject_rightGuideline;
      Guideline itemForecastTrackerObjectRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (itemForecastTrackerObjectRightGuideline == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, so a root that is not a FrameLayout
      // fails here with ClassCastException.
      return new ItemForecastWatcherObjectBinding((FrameLayout) rootView,
          itemForecastTrackerObjectClickOverlay, itemForecastTrackerObjectDetails,
          itemForecastTrackerObjectLastUpdate, itemForecastTrackerObjectLeftGuideline,
          itemForecastTrackerObjectLocationName, itemForecastTrackerObjectRightGuideline);
    }
    // getResourceName gives the package:type/entry form, so a missing details view is reported as
    // an id/itemForecastTrackerObject_details entry; only the first absent id in check order is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
