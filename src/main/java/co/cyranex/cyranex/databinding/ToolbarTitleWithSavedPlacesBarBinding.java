/*
 * Binds toolbar_title_with_saved_places_bar. Five children are found by id under a
 * ConstraintLayout root and become final fields, set once by a private constructor that only bind
 * calls. inflate is the usual entry. bind also accepts a tree inflated by other means, as long as
 * it holds every id.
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
import co.cyranex.cyranex.views.savedLocationsBarView.SavedLocationsBarView;

/**
 * Holds the views of toolbar_title_with_saved_places_bar, each required. bind either returns an
 * instance with all of them set or throws.
 */
public final class ToolbarTitleWithSavedPlacesBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Any TextView or subclass under this id satisfies the typed lookup in bind.
   */
  @NonNull
  public final TextView titleWithSavedPlacesBarToolbarActionButton;

  @NonNull
  public final ImageView titleWithSavedPlacesBarToolbarBackButton;

  /**
   * A project view class. Its constructor runs during inflation, before bind finds it.
   */
  @NonNull
  public final SavedLocationsBarView titleWithSavedPlacesBarToolbarSavedLocationsBar;

  @NonNull
  public final ImageView titleWithSavedPlacesBarToolbarSettingsButton;

  @NonNull
  public final TextView titleWithSavedPlacesBarToolbarTitle;

  /**
   * Private, so no instance can exist with a view the lookups did not find.
   */
  private ToolbarTitleWithSavedPlacesBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleWithSavedPlacesBarToolbarActionButton,
      @NonNull ImageView titleWithSavedPlacesBarToolbarBackButton,
      @NonNull SavedLocationsBarView titleWithSavedPlacesBarToolbarSavedLocationsBar,
      @NonNull ImageView titleWithSavedPlacesBarToolbarSettingsButton,
      @NonNull TextView titleWithSavedPlacesBarToolbarTitle) {
    this.rootView = rootView;
    this.titleWithSavedPlacesBarToolbarActionButton = titleWithSavedPlacesBarToolbarActionButton;
    this.titleWithSavedPlacesBarToolbarBackButton = titleWithSavedPlacesBarToolbarBackButton;
    this.titleWithSavedPlacesBarToolbarSavedLocationsBar = titleWithSavedPlacesBarToolbarSavedLocationsBar;
    this.titleWithSavedPlacesBarToolbarSettingsButton = titleWithSavedPlacesBarToolbarSettingsButton;
    this.titleWithSavedPlacesBarToolbarTitle = titleWithSavedPlacesBarToolbarTitle;
  }

  /**
   * Narrows ViewBinding's View return to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarTitleWithSavedPlacesBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, supplies the root's LayoutParams during inflation. It receives the root
   * only if attachToParent is true.
   */
  @NonNull
  public static ToolbarTitleWithSavedPlacesBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root. A null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.toolbar_title_with_saved_places_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attaching, so a failing bind leaves the root inside parent.
    return bind(root);
  }

  /**
   * Needs a ConstraintLayout root and all five ids below it. Otherwise it throws
   * ClassCastException or NullPointerException.
   */
  @NonNull
  public static ToolbarTitleWithSavedPlacesBarBinding bind(@NonNull View rootView) {
    // Holds the last id tried, which after a break is the absent one.
    int id;
    // The first lookup that finds nothing breaks out with id naming that view.
    missingId: {
      // This order decides which id is reported when more than one is missing.
      id = R.id.titleWithSavedPlacesBarToolbar_actionButton;
      TextView titleWithSavedPlacesBarToolbarActionButton = ViewBindings.findChildViewById(rootView, id);
      if (titleWithSavedPlacesBarToolbarActionButton == null) {
        break missingId;
      }

      id = R.id.titleWithSavedPlacesBarToolbar_backButton;
      ImageView titleWithSavedPlacesBarToolbarBackButton = ViewBindings.findChildViewById(rootView, id);
      if (titleWithSavedPlacesBarToolbarBackButton == null) {
        break missingId;
      }

      id = R.id.titleWithSavedPlacesBarToolbar_savedLocationsBar;
      // The typed local inserts a cast, so a view of another class under this id throws
      // ClassCastException.
      SavedLocationsBarView titleWithSavedPlacesBarToolbarSavedLocationsBar = ViewBindings.findChildViewById(rootView, id);
      if (titleWithSavedPlacesBarToolbarSavedLocationsBar == null) {
        break missingId;
      }

      id = R.id.titleWithSavedPlacesBarToolbar_settingsButton;
      ImageView titleWithSavedPlacesBarToolbarSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (titleWithSavedPlacesBarToolbarSettingsButton == null) {
        break missingId;
      }

      id = R.id.titleWithSavedPlacesBarToolbar_title;
      TextView titleWithSavedPlacesBarToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (titleWithSavedPlacesBarToolbarTitle == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ToolbarTitleWithSavedPlacesBarBinding((ConstraintLayout) rootView,
          titleWithSavedPlacesBarToolbarActionButton, titleWithSavedPlacesBarToolbarBackButton,
          titleWithSavedPlacesBarToolbarSavedLocationsBar,
          titleWithSavedPlacesBarToolbarSettingsButton, titleWithSavedPlacesBarToolbarTitle);
    }
    // getResourceName gives the package:type/entry form of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception names the missing resource, and bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
