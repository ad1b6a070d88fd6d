/*
 * Binds the lightning-alert no-premium layout: three TextViews for title, description and details
 * plus a LottieAnimationView icon, all under a ConstraintLayout root. Both inflate overloads end
 * in bind. bind resolves the four children by id and constructs the binding only if every one is
 * present, so callers can use the public fields without null checks.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

import com.airbnb.lottie.LottieAnimationView;

public final class LayoutLightningAlertNoPremiumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView noPremiumLightningAlertViewDescription;

  @NonNull
  public final TextView noPremiumLightningAlertViewDetails;

  /**
   * Typed as LottieAnimationView, so if the view carrying this id is some other type, the
   * assignment in bind fails with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final LottieAnimationView noPremiumLightningAlertViewIcon;

  @NonNull
  public final TextView noPremiumLightningAlertViewTitle;

  private LayoutLightningAlertNoPremiumBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView noPremiumLightningAlertViewDescription,
      @NonNull TextView noPremiumLightningAlertViewDetails,
      @NonNull LottieAnimationView noPremiumLightningAlertViewIcon,
      @NonNull TextView noPremiumLightningAlertViewTitle) {
    this.rootView = rootView;
    this.noPremiumLightningAlertViewDescription = noPremiumLightningAlertViewDescription;
    this.noPremiumLightningAlertViewDetails = noPremiumLightningAlertViewDetails;
    this.noPremiumLightningAlertViewIcon = noPremiumLightningAlertViewIcon;
    this.noPremiumLightningAlertViewTitle = noPremiumLightningAlertViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLightningAlertNoPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLightningAlertNoPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through addView below, which
    // throws if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.layout_lightning_alert_no_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLightningAlertNoPremiumBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and reports its id below.
    int id;
    // Checks description, details, icon and title in that order; if both details and title are
    // absent, the error names details, because the search stops at the first gap.
    missingId: {
      id = R.id.noPremiumLightningAlertView_description;
      TextView noPremiumLightningAlertViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (noPremiumLightningAlertViewDescription == null) {
        break missingId;
      }

      id = R.id.noPremiumLightningAlertView_details;
      TextView noPremiumLightningAlertViewDetails = ViewBindings.findChildViewById(rootView, id);
      if (noPremiumLightningAlertViewDetails == null) {
        break missingId;
      }

      id = R.id.noPremiumLightningAlertView_icon;
      LottieAnimationView noPremiumLightningAlertViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (noPremiumLightningAlertViewIcon == null) {
        break missingId;
      }

      id = R.id.noPremiumLightningAlertView_title;
      TextView noPremiumLightningAlertViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (noPremiumLightningAlertViewTitle == null) {
        break missingId;
      }

      // Runs only after all four views were found; a root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new LayoutLightningAlertNoPremiumBinding((ConstraintLayout) rootView,
          noPremiumLightningAlertViewDescription, noPremiumLightningAlertViewDetails,
          noPremiumLightningAlertViewIcon, noPremiumLightningAlertViewTitle);
    }
    // id still holds the lookup that broke out, and its resource name is put into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
