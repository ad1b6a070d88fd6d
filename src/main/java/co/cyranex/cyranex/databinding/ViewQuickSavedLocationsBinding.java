/*
 * Binds the children of the view_quick_saved_locations layout to typed fields so callers reach the
 * list, its card container and two text views without their own lookups. Either inflate overload
 * builds the view tree and hands it to bind. bind finds each required child in a fixed order and
 * builds the instance through the private constructor, or throws naming the first id it could not
 * find. The root ConstraintLayout is held twice: as the value of getRoot and as
 * quickSavedLocationsRoot.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

import com.google.android.material.card.MaterialCardView;

public final class ViewQuickSavedLocationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView quickSavedLocationsList;

  @NonNull
  public final MaterialCardView quickSavedLocationsListContainer;

  /**
   * Same object as rootView: bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout quickSavedLocationsRoot;

  @NonNull
  public final TextView quickSavedLocationsTapToCancel;

  @NonNull
  public final TextView quickSavedLocationsWhereIsLocation;

  /**
   * Private, so bind is the only way to make an instance, and it passes only views whose lookups
   * returned non-null.
   */
  private ViewQuickSavedLocationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView quickSavedLocationsList,
      @NonNull MaterialCardView quickSavedLocationsListContainer,
      @NonNull ConstraintLayout quickSavedLocationsRoot,
      @NonNull TextView quickSavedLocationsTapToCancel,
      @NonNull TextView quickSavedLocationsWhereIsLocation) {
    this.rootView = rootView;
    this.quickSavedLocationsList = quickSavedLocationsList;
    this.quickSavedLocationsListContainer = quickSavedLocationsListContainer;
    this.quickSavedLocationsRoot = quickSavedLocationsRoot;
    this.quickSavedLocationsTapToCancel = quickSavedLocationsTapToCancel;
    this.quickSavedLocationsWhereIsLocation = quickSavedLocationsWhereIsLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuickSavedLocationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container until the caller adds
    // it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQuickSavedLocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false still lets the inflater build layout
    // params for the parent's type, while the add happens below only on request. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_quick_saved_locations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQuickSavedLocationsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id so the resource name can be reported.
    int id;
    // Checks run in the order below. If the list is found but the container is missing, id still
    // holds R.id.quickSavedLocations_listContainer at the break, so that name goes into the
    // exception.
    missingId: {
      id = R.id.quickSavedLocations_list;
      RecyclerView quickSavedLocationsList = ViewBindings.findChildViewById(rootView, id);
      if (quickSavedLocationsList == null) {
        break missingId;
      }

      id = R.id.quickSavedLocations_listContainer;
      MaterialCardView quickSavedLocationsListContainer = ViewBindings.findChildViewById(rootView, id);
      if (quickSavedLocationsListContainer == null) {
        break missingId;
      }

      // findChildViewById searches below the root, so the root itself is taken by cast. A root
      // that is not a ConstraintLayout throws ClassCastException here, not the missing-view
      // exception.
      ConstraintLayout quickSavedLocationsRoot = (ConstraintLayout) rootView;

      id = R.id.quickSavedLocations_tapToCancel;
      TextView quickSavedLocationsTapToCancel = ViewBindings.findChildViewById(rootView, id);
      if (quickSavedLocationsTapToCancel == null) {
        break missingId;
      }

      id = R.id.quickSavedLocations_whereIsLocation;
      TextView quickSavedLocationsWhereIsLocation = ViewBindings.findChildViewById(rootView, id);
      if (quickSavedLocationsWhereIsLocation == null) {
        break missingId;
      }

      return new ViewQuickSavedLocationsBinding((ConstraintLayout) rootView, quickSavedLocationsList,
          quickSavedLocationsListContainer, quickSavedLocationsRoot, quickSavedLocationsTapToCancel,
          quickSavedLocationsWhereIsLocation);
    }
    // Reached only through a break, so id is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
