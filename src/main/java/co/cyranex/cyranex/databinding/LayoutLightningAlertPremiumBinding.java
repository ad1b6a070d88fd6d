/*
 * Binds the lightning-alert premium layout: date, distance and title TextViews plus a
 * LottieAnimationView icon under a ConstraintLayout root. inflate builds the view tree from the
 * layout resource and passes the root to bind. bind looks up the four children by id and returns a
 * binding only when all exist; otherwise it throws with the first missing view's resource name.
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

public final class LayoutLightningAlertPremiumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView premiumLightningAlertViewDate;

  @NonNull
  public final TextView premiumLightningAlertViewDistance;

  /**
   * Declared as LottieAnimationView, so a view of another type under this id makes bind throw
   * ClassCastException when the lookup result is assigned.
   */
  @NonNull
  public final LottieAnimationView premiumLightningAlertViewIcon;

  @NonNull
  public final TextView premiumLightningAlertViewTitle;

  private LayoutLightningAlertPremiumBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView premiumLightningAlertViewDate,
      @NonNull TextView premiumLightningAlertViewDistance,
      @NonNull LottieAnimationView premiumLightningAlertViewIcon,
      @NonNull TextView premiumLightningAlertViewTitle) {
    this.rootView = rootView;
    this.premiumLightningAlertViewDate = premiumLightningAlertViewDate;
    this.premiumLightningAlertViewDistance = premiumLightningAlertViewDistance;
    this.premiumLightningAlertViewIcon = premiumLightningAlertViewIcon;
    this.premiumLightningAlertViewTitle = premiumLightningAlertViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLightningAlertPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent-derived layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLightningAlertPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach false and calling addView afterwards keeps the returned view as the inflated
    // root; a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_lightning_alert_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLightningAlertPremiumBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and reports its id below.
    int id;
    // Lookups go date, distance, icon, title; id is overwritten before each, so a break leaves it
    // pointing at the first view not found, e.g. the distance id when date exists but distance
    // does not.
    missingId: {
      id = R.id.premiumLightningAlertView_date;
      TextView premiumLightningAlertViewDate = ViewBindings.findChildViewById(rootView, id);
      if (premiumLightningAlertViewDate == null) {
        break missingId;
      }

      id = R.id.premiumLightningAlertView_distance;
      TextView premiumLightningAlertViewDistance = ViewBindings.findChildViewById(rootView, id);
      if (premiumLightningAlertViewDistance == null) {
        break missingId;
      }

      id = R.id.premiumLightningAlertView_icon;
      LottieAnimationView premiumLightningAlertViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (premiumLightningAlertViewIcon == null) {
        break missingId;
      }

      id = R.id.premiumLightningAlertView_title;
      TextView premiumLightningAlertViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumLightningAlertViewTitle == null) {
        break missingId;
      }

      // Only reached with all four views non-null; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new LayoutLightningAlertPremiumBinding((ConstraintLayout) rootView,
          premiumLightningAlertViewDate, premiumLightningAlertViewDistance,
          premiumLightningAlertViewIcon, premiumLightningAlertViewTitle);
    }
    // Resolves the failing id to its resource name so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
