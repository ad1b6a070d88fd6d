/*
 * Builds and holds typed references to the views of the drawer_main_layout drawer menu. The
 * inflate overloads inflate that layout and hand its root to bind, which looks up eight required
 * children by id and stores them with the root in final fields. If any child is absent, bind
 * throws a NullPointerException naming that id, and no binding is created. Callers then read the
 * public fields instead of repeating view lookups.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class DrawerMainLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as ConstraintLayout because bind casts the
   * root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View mainMenuDividerFooter;

  @NonNull
  public final View mainMenuDividerHeader;

  @NonNull
  public final Guideline mainMenuLeftGuideline;

  @NonNull
  public final RecyclerView mainMenuList;

  @NonNull
  public final ImageView mainMenuLogo;

  @NonNull
  public final TextView mainMenuPrivacyPolicy;

  @NonNull
  public final Guideline mainMenuRightGuideline;

  @NonNull
  public final TextView mainMenuTermsOfService;

  private DrawerMainLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View mainMenuDividerFooter, @NonNull View mainMenuDividerHeader,
      @NonNull Guideline mainMenuLeftGuideline, @NonNull RecyclerView mainMenuList,
      @NonNull ImageView mainMenuLogo, @NonNull TextView mainMenuPrivacyPolicy,
      @NonNull Guideline mainMenuRightGuideline, @NonNull TextView mainMenuTermsOfService) {
    this.rootView = rootView;
    this.mainMenuDividerFooter = mainMenuDividerFooter;
    this.mainMenuDividerHeader = mainMenuDividerHeader;
    this.mainMenuLeftGuideline = mainMenuLeftGuideline;
    this.mainMenuList = mainMenuList;
    this.mainMenuLogo = mainMenuLogo;
    this.mainMenuPrivacyPolicy = mainMenuPrivacyPolicy;
    this.mainMenuRightGuideline = mainMenuRightGuideline;
    this.mainMenuTermsOfService = mainMenuTermsOfService;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerMainLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported below.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return. Control then falls
    // through to the error path below, with id still holding the id that was not found.
    missingId: {
      id = R.id.mainMenu_dividerFooter;
      View mainMenuDividerFooter = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuDividerFooter == null) {
        break missingId;
      }

      id = R.id.mainMenu_dividerHeader;
      View mainMenuDividerHeader = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuDividerHeader == null) {
        break missingId;
      }

      id = R.id.mainMenu_leftGuideline;
      Guideline mainMenuLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuLeftGuideline == null) {
        break missingId;
      }

      id = R.id.mainMenu_list;
      RecyclerView mainMenuList = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuList == null) {
        break missingId;
      }

      id = R.id.mainMenu_logo;
      ImageView mainMenuLogo = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuLogo == null) {
        break missingId;
      }

      id = R.id.mainMenu_privacyPolicy;
      TextView mainMenuPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.mainMenu_rightGuideline;
      Guideline mainMenuRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuRightGuideline == null) {
        break missingId;
      }

      id = R.id.mainMenu_termsOfService;
      TextView mainMenuTermsOfService = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuTermsOfService == null) {
        break missingId;
      }

      // The cast assumes the bound root is a ConstraintLayout. A root of another type throws
      // ClassCastException here, even when all eight children were found.
      return new DrawerMainLayoutBinding((ConstraintLayout) rootView, mainMenuDividerFooter,
          mainMenuDividerHeader, mainMenuLeftGuideline, mainMenuList, mainMenuLogo,
          mainMenuPrivacyPolicy, mainMenuRightGuideline, mainMenuTermsOfService);
    }
    // getResourceName gives the full resource name for the failing id. For example, if only
    // mainMenu_logo is absent, the message names mainMenu_logo rather than printing a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DrawerMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is not attached to any container. The caller must
    // add getRoot to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached. With attach set to true, LayoutInflater would return
    // the parent instead of the layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.drawer_main_layout, parent, false);
    if (attachToParent) {
      // Adding the view by hand keeps the returned root correct. A null parent combined with
      // attachToParent set to true fails here.
      parent.addView(root);
    }
    return bind(root);
  }
}
