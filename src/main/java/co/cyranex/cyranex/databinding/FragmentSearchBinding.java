/*
 * Binds the search layout to typed fields for its back button, place rows, progress bar, result
 * list, text input with divider, and one nested section binding. Both inflate overloads inflate
 * the layout without attaching, attach by hand if asked, and pass the root to bind. bind checks
 * eight ids one after another and throws on the first that is absent. The nested section is found
 * as a plain View and then wrapped by its own binding's bind. The class keeps no state beyond the
 * final references set once in its private constructor.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;
import co.cyranex.cyranex.views.ClearableEditText;
import co.cyranex.cyranex.views.PlaceItemView;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView searchFragmentBackButton;

  /**
   * The current-location and saved-locations rows share the PlaceItemView class but have separate
   * ids, so each is found and checked on its own.
   */
  @NonNull
  public final PlaceItemView searchFragmentCurrentLocation;

  @NonNull
  public final ProgressBar searchFragmentDeviceLocationProgressBar;

  @NonNull
  public final RecyclerView searchFragmentList;

  @NonNull
  public final PlaceItemView searchFragmentSavedLocations;

  @NonNull
  public final ClearableEditText searchFragmentSearchEditText;

  /**
   * Typed as a plain View, so any view class under this id passes the lookup.
   */
  @NonNull
  public final View searchFragmentSearchEditTextBottomDivider;

  /**
   * Nested binding: the section's children are reached through it, not through fields of this
   * class.
   */
  @NonNull
  public final LayoutSetPredefinedPlaceBinding searchFragmentSetPredefinedPlaceLayout;

  private FragmentSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView searchFragmentBackButton,
      @NonNull PlaceItemView searchFragmentCurrentLocation,
      @NonNull ProgressBar searchFragmentDeviceLocationProgressBar,
      @NonNull RecyclerView searchFragmentList,
      @NonNull PlaceItemView searchFragmentSavedLocations,
      @NonNull ClearableEditText searchFragmentSearchEditText,
      @NonNull View searchFragmentSearchEditTextBottomDivider,
      @NonNull LayoutSetPredefinedPlaceBinding searchFragmentSetPredefinedPlaceLayout) {
    this.rootView = rootView;
    this.searchFragmentBackButton = searchFragmentBackButton;
    this.searchFragmentCurrentLocation = searchFragmentCurrentLocation;
    this.searchFragmentDeviceLocationProgressBar = searchFragmentDeviceLocationProgressBar;
    this.searchFragmentList = searchFragmentList;
    this.searchFragmentSavedLocations = searchFragmentSavedLocations;
    this.searchFragmentSearchEditText = searchFragmentSearchEditText;
    this.searchFragmentSearchEditTextBottomDivider = searchFragmentSearchEditTextBottomDivider;
    this.searchFragmentSetPredefinedPlaceLayout = searchFragmentSetPredefinedPlaceLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout's root, not the parent, is returned for bind. The
    // parent only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Labeled block: each failed lookup breaks out with id set to the missing view's id and falls
    // through to the throw. The return inside is reached only when all eight lookups succeed.
    missingId: {
      id = R.id.searchFragment_backButton;
      ImageView searchFragmentBackButton = ViewBindings.findChildViewById(rootView, id);
      if (searchFragmentBackButton == null) {
        break missingId;
      }

      id = R.id.searchFragment_currentLocation;
      PlaceItemView searchFragmentCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (searchFragmentCurrentLocation == null) {
        break missingId;
      }

      id = R.id.searchFragment_deviceLocationProgressBar;
      // Each result is assigned to its declared class, so a view of another class under the id
      // fails with ClassCastException at the assignment, not with the missing-view error.
      ProgressBar searchFragmentDeviceLocationProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (searchFragmentDeviceLocationProgressBar == null) {
        break missingId;
      }

      id = R.id.searchFragment_list;
      RecyclerView searchFragmentList = ViewBindings.findChildViewById(rootView, id);
      if (searchFragmentList == null) {
        break missingId;
      }

      id = R.id.searchFragment_savedLocations;
      PlaceItemView searchFragmentSavedLocations = ViewBindings.findChildViewById(rootView, id);
      if (searchFragmentSavedLocations == null) {
        break missingId;
      }

      id = R.id.searchFragment_searchEditText;
      ClearableEditText searchFragmentSearchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchFragmentSearchEditText == null) {
        break missingId;
      }

      id = R.id.searchFragment_searchEditTextBottomDivider;
      View searchFragmentSearchEditTextBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (searchFragmentSearchEditTextBottomDivider == null) {
        break missingId;
      }

      id = R.id.searchFragment_setPredefinedPlaceLayout;
      // Checked as a plain View first, so a missing section is reported with this id before the
      // nested bind runs.
      View searchFragmentSetPredefinedPlaceLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchFragmentSetPredefinedPlaceLayout == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates from here and skips the return. The
      // missing-view error below is not used for it.
      LayoutSetPredefinedPlaceBinding binding_searchFragmentSetPredefinedPlaceLayout = LayoutSetPredefinedPlaceBinding.bind(searchFragmentSetPredefinedPlaceLayout);

      // The root cast means bind accepts only a ConstraintLayout root, even after all the child
      // lookups have passed.
      return new FragmentSearchBinding((ConstraintLayout) rootView, searchFragmentBackButton,
          searchFragmentCurrentLocation, searchFragmentDeviceLocationProgressBar,
          searchFragmentList, searchFragmentSavedLocations, searchFragmentSearchEditText,
          searchFragmentSearchEditTextBottomDivider, binding_searchFragmentSetPredefinedPlaceLayout);
    }
    // With both the list and the divider missing, for example, id still holds the list's id
    // because it is checked first. The message then names "<package>:id/searchFragment_list".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
