/*
 * Wraps the toolbar_main_navigation layout. Both inflate overloads build the view tree from the
 * layout resource and pass its root to bind, which looks up eight descendant views by id and
 * stores them in public final fields, keeping the LinearLayout root private behind getRoot.
 * Callers that inflated the tree some other way can call bind directly. Either path returns a
 * fully populated object or throws, so every field is non-null on any instance that exists.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;
import co.cyranex.cyranex.views.savedLocationsBarView.SavedLocationsBarView;

/**
 * Holds one reference per required child view; instances come only from bind, because the
 * constructor is private.
 */
public final class ToolbarMainNavigationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mainNavigationToolbarAlertButton;

  @NonNull
  public final FrameLayout mainNavigationToolbarAlertFrame;

  @NonNull
  public final ImageView mainNavigationToolbarSaveButton;

  @NonNull
  public final SavedLocationsBarView mainNavigationToolbarSavedLocations;

  @NonNull
  public final ConstraintLayout mainNavigationToolbarSearchBar;

  @NonNull
  public final ImageView mainNavigationToolbarSettingsButton;

  @NonNull
  public final TextView mainNavigationToolbarTitle;

  @NonNull
  public final ConstraintLayout mainNavigationToolbarTopContainer;

  private ToolbarMainNavigationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView mainNavigationToolbarAlertButton,
      @NonNull FrameLayout mainNavigationToolbarAlertFrame,
      @NonNull ImageView mainNavigationToolbarSaveButton,
      @NonNull SavedLocationsBarView mainNavigationToolbarSavedLocations,
      @NonNull ConstraintLayout mainNavigationToolbarSearchBar,
      @NonNull ImageView mainNavigationToolbarSettingsButton,
      @NonNull TextView mainNavigationToolbarTitle,
      @NonNull ConstraintLayout mainNavigationToolbarTopContainer) {
    this.rootView = rootView;
    this.mainNavigationToolbarAlertButton = mainNavigationToolbarAlertButton;
    this.mainNavigationToolbarAlertFrame = mainNavigationToolbarAlertFrame;
    this.mainNavigationToolbarSaveButton = mainNavigationToolbarSaveButton;
    this.mainNavigationToolbarSavedLocations = mainNavigationToolbarSavedLocations;
    this.mainNavigationToolbarSearchBar = mainNavigationToolbarSearchBar;
    this.mainNavigationToolbarSettingsButton = mainNavigationToolbarSettingsButton;
    this.mainNavigationToolbarTitle = mainNavigationToolbarTitle;
    this.mainNavigationToolbarTopContainer = mainNavigationToolbarTopContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarMainNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to resolve layout parameters against, so
    // the root's own layout attributes are not applied; use the three-argument form when the
    // eventual parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarMainNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so the parent only supplies matching layout parameters and bind
    // receives the layout root rather than the parent; attachToParent true requires a non-null
    // parent for the addView below.
    View root = inflater.inflate(R.layout.toolbar_main_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after the optional addView, so if a child is missing the root has already been added to
    // the parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ToolbarMainNavigationBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the id whose
    // lookup returned null.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss; if both the alert button and
      // the title were absent, only the alert button's id would be reported.
      id = R.id.mainNavigationToolbar_alertButton;
      ImageView mainNavigationToolbarAlertButton = ViewBindings.findChildViewById(rootView, id);
      if (mainNavigationToolbarAlertButton == null) {
        break missingId;
      }

      id = R.id.mainNavigationToolbar_alertFrame;
      FrameLayout mainNavigationToolbarAlertFrame = ViewBindings.findChildViewById(rootView, id);
      if (mainNavigationToolbarAlertFrame == null) {
        break missingId;
      }

      id = R.id.mainNavigationToolbar_saveButton;
      ImageView mainNavigationToolbarSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (mainNavigationToolbarSaveButton == null) {
        break missingId;
      }

      id = R.id.mainNavigationToolbar_savedLocations;
      SavedLocationsBarView mainNavigationToolbarSavedLocations = ViewBindings.findChildViewById(rootView, id);
      if (mainNavigationToolbarSavedLocations == null) {
        break missingId;
      }

      id = R.id.mainNavigationToolbar_searchBar;
      ConstraintLayout mainNavigationToolbarSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (mainNavigationToolbarSearchBar == null) {
        break missingId;
      }

      id = R.id.mainNavigationToolbar_settingsButton;
      ImageView mainNavigationToolbarSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (mainNavigationToolbarSettingsButton == null) {
        break missingId;
      }

      id = R.id.mainNavigationToolbar_title;
      TextView mainNavigationToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainNavigationToolbarTitle == null) {
        break missingId;
      }

      id = R.id.mainNavigationToolbar_topContainer;
      ConstraintLayout mainNavigationToolbarTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainNavigationToolbarTopContainer == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here, after all eight lookups have passed.
      return new ToolbarMainNavigationBinding((LinearLayout) rootView,
          mainNavigationToolbarAlertButton, mainNavigationToolbarAlertFrame,
          mainNavigationToolbarSaveButton, mainNavigationToolbarSavedLocations,
          mainNavigationToolbarSearchBar, mainNavigationToolbarSettingsButton,
          mainNavigationToolbarTitle, mainNavigationToolbarTopContainer);
    }
    // Turns the numeric id into a readable resource name such as
    // co.cyranex.cyranex:id/mainNavigationToolbar_title, so the failure names the view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, never after the return above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
