/*
 * Binds the view_saved_places_bar layout: a ConstraintLayout root with a RecyclerView, a progress
 * bar inside its own frame, a hint view and a search button. inflate creates the view tree and
 * passes it to bind. bind finds the five required children in order and builds the instance
 * through the private constructor. If any child is absent, bind stops at the first one and throws
 * with that child's resource name.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

import com.google.android.material.button.MaterialButton;

public final class ViewSavedPlacesBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView savedLocationsScrollList;

  @NonNull
  public final ProgressBar savedLocationsScrollProgress;

  /**
   * Found by searching from the root, like the progress bar, so bind checks each id separately and
   * does not require one to sit inside the other.
   */
  @NonNull
  public final FrameLayout savedLocationsScrollProgressRoot;

  /**
   * Typed as plain View, so any view class carrying this id satisfies bind.
   */
  @NonNull
  public final View savedLocationsScrollScrollHintView;

  @NonNull
  public final MaterialButton savedLocationsScrollSearchButton;

  /**
   * Private; bind reaches it only once all five lookups have succeeded.
   */
  private ViewSavedPlacesBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView savedLocationsScrollList,
      @NonNull ProgressBar savedLocationsScrollProgress,
      @NonNull FrameLayout savedLocationsScrollProgressRoot,
      @NonNull View savedLocationsScrollScrollHintView,
      @NonNull MaterialButton savedLocationsScrollSearchButton) {
    this.rootView = rootView;
    this.savedLocationsScrollList = savedLocationsScrollList;
    this.savedLocationsScrollProgress = savedLocationsScrollProgress;
    this.savedLocationsScrollProgressRoot = savedLocationsScrollProgressRoot;
    this.savedLocationsScrollScrollHintView = savedLocationsScrollScrollHintView;
    this.savedLocationsScrollSearchButton = savedLocationsScrollSearchButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSavedPlacesBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attach, leaving the root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSavedPlacesBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater only uses parent for layout params, and adding
    // happens below if requested.
    View root = inflater.inflate(R.layout.view_saved_places_bar, parent, false);
    // parent must be non-null when this is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSavedPlacesBarBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id so the resource name can be reported.
    int id;
    // If the list and progress bar are found but progressRoot is absent, the break leaves id at
    // R.id.savedLocationsScroll_progressRoot, and the hint view and button are never searched.
    missingId: {
      id = R.id.savedLocationsScroll_list;
      RecyclerView savedLocationsScrollList = ViewBindings.findChildViewById(rootView, id);
      if (savedLocationsScrollList == null) {
        break missingId;
      }

      id = R.id.savedLocationsScroll_progress;
      ProgressBar savedLocationsScrollProgress = ViewBindings.findChildViewById(rootView, id);
      if (savedLocationsScrollProgress == null) {
        break missingId;
      }

      id = R.id.savedLocationsScroll_progressRoot;
      FrameLayout savedLocationsScrollProgressRoot = ViewBindings.findChildViewById(rootView, id);
      if (savedLocationsScrollProgressRoot == null) {
        break missingId;
      }

      id = R.id.savedLocationsScroll_scrollHintView;
      View savedLocationsScrollScrollHintView = ViewBindings.findChildViewById(rootView, id);
      if (savedLocationsScrollScrollHintView == null) {
        break missingId;
      }

      id = R.id.savedLocationsScroll_searchButton;
      // Cast to MaterialButton on assignment; a view of another class with this id throws
      // ClassCastException instead of the missing-view message.
      MaterialButton savedLocationsScrollSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (savedLocationsScrollSearchButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws after all lookups passed.
      return new ViewSavedPlacesBarBinding((ConstraintLayout) rootView, savedLocationsScrollList,
          savedLocationsScrollProgress, savedLocationsScrollProgressRoot,
          savedLocationsScrollScrollHintView, savedLocationsScrollSearchButton);
    }
    // Runs only after a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
