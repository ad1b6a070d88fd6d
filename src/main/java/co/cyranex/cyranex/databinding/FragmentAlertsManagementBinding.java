/*
 * Wraps the alerts management layout in an object of typed, final view references, so a screen can
 * reach the alert list, error, loading and connectivity views without doing its own id lookups.
 * Both inflate overloads lead into bind, which looks up eleven child views by id in a fixed order
 * and passes them, with the root, to the private constructor. If any lookup returns null, bind
 * throws a NullPointerException naming that id, so no binding with a null field can exist. The
 * root must be a FrameLayout, because bind casts it.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;
import co.cyranex.cyranex.features.connectivityError.ui.ConnectivityErrorView;

public final class FragmentAlertsManagementBinding implements ViewBinding {
  /**
   * The top view of the inflated layout, returned by getRoot; it is the view bind received, not
   * the result of a lookup.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public field below is final and set once by the constructor, so each keeps pointing at
   * the view from this one inflation; inflating again yields a new binding with new views.
   */
  @NonNull
  public final RecyclerView alertsManagementFragmentAlertsList;

  @NonNull
  public final ConnectivityErrorView alertsManagementFragmentConnectivityErrorLayout;

  @NonNull
  public final Guideline alertsManagementFragmentErrorCenterGuideline;

  @NonNull
  public final ConstraintLayout alertsManagementFragmentErrorContainer;

  @NonNull
  public final ImageView alertsManagementFragmentErrorImage;

  @NonNull
  public final TextView alertsManagementFragmentErrorSubtitle;

  @NonNull
  public final TextView alertsManagementFragmentErrorTitle;

  @NonNull
  public final TextView alertsManagementFragmentErrorTryAgain;

  @NonNull
  public final FrameLayout alertsManagementFragmentLoading;

  @NonNull
  public final LinearLayout alertsManagementFragmentMainContent;

  @NonNull
  public final View alertsManagementFragmentPredefinedBottomDivider;

  /**
   * Private so that bind is the only way to build a binding, which guarantees that every parameter
   * is non-null.
   */
  private FragmentAlertsManagementBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView alertsManagementFragmentAlertsList,
      @NonNull ConnectivityErrorView alertsManagementFragmentConnectivityErrorLayout,
      @NonNull Guideline alertsManagementFragmentErrorCenterGuideline,
      @NonNull ConstraintLayout alertsManagementFragmentErrorContainer,
      @NonNull ImageView alertsManagementFragmentErrorImage,
      @NonNull TextView alertsManagementFragmentErrorSubtitle,
      @NonNull TextView alertsManagementFragmentErrorTitle,
      @NonNull TextView alertsManagementFragmentErrorTryAgain,
      @NonNull FrameLayout alertsManagementFragmentLoading,
      @NonNull LinearLayout alertsManagementFragmentMainContent,
      @NonNull View alertsManagementFragmentPredefinedBottomDivider) {
    this.rootView = rootView;
    this.alertsManagementFragmentAlertsList = alertsManagementFragmentAlertsList;
    this.alertsManagementFragmentConnectivityErrorLayout = alertsManagementFragmentConnectivityErrorLayout;
    this.alertsManagementFragmentErrorCenterGuideline = alertsManagementFragmentErrorCenterGuideline;
    this.alertsManagementFragmentErrorContainer = alertsManagementFragmentErrorContainer;
    this.alertsManagementFragmentErrorImage = alertsManagementFragmentErrorImage;
    this.alertsManagementFragmentErrorSubtitle = alertsManagementFragmentErrorSubtitle;
    this.alertsManagementFragmentErrorTitle = alertsManagementFragmentErrorTitle;
    this.alertsManagementFragmentErrorTryAgain = alertsManagementFragmentErrorTryAgain;
    this.alertsManagementFragmentLoading = alertsManagementFragmentLoading;
    this.alertsManagementFragmentMainContent = alertsManagementFragmentMainContent;
    this.alertsManagementFragmentPredefinedBottomDivider = alertsManagementFragmentPredefinedBottomDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  
  /**
   * Passes a null parent and false, so the root is neither attached nor given layout params from a
   * container.
   */
  public static FragmentAlertsManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  
  public static FragmentAlertsManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, because attaching here would make inflate return
    // the parent instead of the layout root that bind needs; the parent is still passed so its
    // layout params are applied to the root.
    View root = inflater.inflate(R.layout.fragment_alerts_management, parent, false);
    // Attaching is done by hand instead; with attachToParent true, a null parent fails here with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  
  /**
   * Works on any view that holds this layout's ids and has a FrameLayout root, whether it was
   * inflated here or elsewhere; it never returns a partly bound object.
   */
  public static FragmentAlertsManagementBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each break leaves this labeled block and skips the return, landing on the throw below; id
    // still holds the last id tried, so the message names the view that failed. Lookups run in
    // alphabetical order of id name, so if both the error title and the loading view are missing,
    // the error title is the one reported.
    missingId: {
      id = R.id.alertsManagementFragment_alertsList;
      RecyclerView alertsManagementFragmentAlertsList = ViewBindings.findChildViewById(rootView, id);
      if (alertsManagementFragmentAlertsList == null) {
        break missingId;
      }

      id = R.id.alertsManagementFragment_connectivityErrorLayout;
      ConnectivityErrorView alertsManagementFragmentConnectivityErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (alertsManagementFragmentConnectivityErrorLayout == null) {
        break missingId;
      }

      id = R.id.alertsManagementFragment_errorCenterGuideline;
      Guideline alertsManagementFragmentErrorCenterGuideline = ViewBindings.findChildViewById(rootView, id);
      if (alertsManagementFragmentErrorCenterGuideline == null) {
        break missingId;
      }

      id = R.id.alertsManagementFragment_errorContainer;
      ConstraintLayout alertsManagementFragmentErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (alertsManagementFragmentErrorContainer == null) {
        break missingId;
      }

      id = R.id.alertsManagementFragment_errorImage;
      ImageView alertsManagementFragmentErrorImage = ViewBindings.findChildViewById(rootView, id);
      if (alertsManagementFragmentErrorImage == null) {
        break missingId;
      }

      id = R.id.alertsManagementFragment_errorSubtitle;
      TextView alertsManagementFragmentErrorSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (alertsManagementFragmentErrorSubtitle == null) {
        break missingId;
      }

      id = R.id.alertsManagementFragment_errorTitle;
      TextView alertsManagementFragmentErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertsManagementFragmentErrorTitle == null) {
        break missingId;
      }

      id = R.id.alertsManagementFragment_errorTryAgain;
      TextView alertsManagementFragmentErrorTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (alertsManagementFragmentErrorTryAgain == null) {
        break missingId;
      }

      id = R.id.alertsManagementFragment_loading;
      FrameLayout alertsManagementFragmentLoading = ViewBindings.findChildViewById(rootView, id);
      if (alertsManagementFragmentLoading == null) {
        break missingId;
      }

      id = R.id.alertsManagementFragment_mainContent;
      LinearLayout alertsManagementFragmentMainContent = ViewBindings.findChildViewById(rootView, id);
      if (alertsManagementFragmentMainContent == null) {
        break missingId;
      }

      id = R.id.alertsManagementFragment_predefinedBottomDivider;
      View alertsManagementFragmentPredefinedBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (alertsManagementFragmentPredefinedBottomDivider == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if
      // rootView is not a FrameLayout.
      return new FragmentAlertsManagementBinding((FrameLayout) rootView,
          alertsManagementFragmentAlertsList, alertsManagementFragmentConnectivityErrorLayout,
          alertsManagementFragmentErrorCenterGuideline, alertsManagementFragmentErrorContainer,
          alertsManagementFragmentErrorImage, alertsManagementFragmentErrorSubtitle,
          alertsManagementFragmentErrorTitle, alertsManagementFragmentErrorTryAgain,
          alertsManagementFragmentLoading, alertsManagementFragmentMainContent,
          alertsManagementFragmentPredefinedBottomDivider);
    }
    // Converts the int id into its package:type/entry name, for example a name ending in
    // id/alertsManagementFragment_errorImage when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
