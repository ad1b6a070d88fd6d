/*
 * Binds the share footer layout to a holder with typed references to its ten child views: app icon
 * and name, two store images, a download label, a custom legend view with best and worst labels,
 * and a rating bar with its label. Both inflate overloads funnel into bind, which resolves every
 * child by ID in a fixed order and throws a NullPointerException naming the first one it cannot
 * find. No child here is wrapped in a nested binding, so every field is a plain view or widget
 * subclass. The finished holder exposes its root only through getRoot.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;
import co.cyranex.cyranex.views.ActivityStatesLegendView;

/**
 * A view binding class for the layout file view_share_footer.
 */
@SuppressWarnings("all")
public final class ViewShareFooterBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it as a ConstraintLayout so callers
   * need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView shareFooterViewAppIcon;

  @NonNull
  public final TextView shareFooterViewAppName;

  @NonNull
  public final ImageView shareFooterViewAppStore;

  @NonNull
  public final TextView shareFooterViewDownloadNow;

  @NonNull
  public final ImageView shareFooterViewGooglePlay;

  /**
   * Typed as the app's own legend view class, so the layout must place that class under this ID
   * for the lookup to succeed.
   */
  @NonNull
  public final ActivityStatesLegendView shareFooterViewLegend;

  @NonNull
  public final TextView shareFooterViewLegendBest;

  @NonNull
  public final TextView shareFooterViewLegendWorst;

  /**
   * Kept as a RatingBar rather than a generic View, so callers reach its rating methods directly.
   */
  @NonNull
  public final RatingBar shareFooterViewRatingBar;

  @NonNull
  public final TextView shareFooterViewRatingLabel;

  /**
   * Private, so instances come only from bind, which passes in views it has already found and
   * checked for null.
   */
  private ViewShareFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView shareFooterViewAppIcon, @NonNull TextView shareFooterViewAppName,
      @NonNull ImageView shareFooterViewAppStore, @NonNull TextView shareFooterViewDownloadNow,
      @NonNull ImageView shareFooterViewGooglePlay,
      @NonNull ActivityStatesLegendView shareFooterViewLegend,
      @NonNull TextView shareFooterViewLegendBest, @NonNull TextView shareFooterViewLegendWorst,
      @NonNull RatingBar shareFooterViewRatingBar, @NonNull TextView shareFooterViewRatingLabel) {
    this.rootView = rootView;
    this.shareFooterViewAppIcon = shareFooterViewAppIcon;
    this.shareFooterViewAppName = shareFooterViewAppName;
    this.shareFooterViewAppStore = shareFooterViewAppStore;
    this.shareFooterViewDownloadNow = shareFooterViewDownloadNow;
    this.shareFooterViewGooglePlay = shareFooterViewGooglePlay;
    this.shareFooterViewLegend = shareFooterViewLegend;
    this.shareFooterViewLegendBest = shareFooterViewLegendBest;
    this.shareFooterViewLegendWorst = shareFooterViewLegendWorst;
    this.shareFooterViewRatingBar = shareFooterViewRatingBar;
    this.shareFooterViewRatingLabel = shareFooterViewRatingLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent: the root gets no container layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShareFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view by hand keeps the parent's layout
    // params while making attachment explicit; a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.view_share_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShareFooterBinding bind(@NonNull View rootView) {
    // Set before every lookup, so when a lookup breaks out of the labelled block it still holds
    // that lookup's ID for the error message.
    int id;
    missingId: {
      id = R.id.shareFooterView_appIcon;
      // A null result jumps past the constructor straight to the error path; later IDs are not
      // searched.
      ImageView shareFooterViewAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareFooterViewAppIcon == null) {
        break missingId;
      }

      id = R.id.shareFooterView_appName;
      TextView shareFooterViewAppName = ViewBindings.findChildViewById(rootView, id);
      if (shareFooterViewAppName == null) {
        break missingId;
      }

      id = R.id.shareFooterView_appStore;
      ImageView shareFooterViewAppStore = ViewBindings.findChildViewById(rootView, id);
      if (shareFooterViewAppStore == null) {
        break missingId;
      }

      id = R.id.shareFooterView_downloadNow;
      TextView shareFooterViewDownloadNow = ViewBindings.findChildViewById(rootView, id);
      if (shareFooterViewDownloadNow == null) {
        break missingId;
      }

      id = R.id.shareFooterView_googlePlay;
      ImageView shareFooterViewGooglePlay = ViewBindings.findChildViewById(rootView, id);
      if (shareFooterViewGooglePlay == null) {
        break missingId;
      }

      id = R.id.shareFooterView_legend;
      // The generic lookup result is assigned to this type without a check, so a view of another
      // class under this ID raises a ClassCastException here rather than the missing-view error.
      ActivityStatesLegendView shareFooterViewLegend = ViewBindings.findChildViewById(rootView, id);
      if (shareFooterViewLegend == null) {
        break missingId;
      }

      id = R.id.shareFooterView_legendBest;
      TextView shareFooterViewLegendBest = ViewBindings.findChildViewById(rootView, id);
      if (shareFooterViewLegendBest == null) {
        break missingId;
      }

      id = R.id.shareFooterView_legendWorst;
      TextView shareFooterViewLegendWorst = ViewBindings.findChildViewById(rootView, id);
      if (shareFooterViewLegendWorst == null) {
        break missingId;
      }

      id = R.id.shareFooterView_ratingBar;
      RatingBar shareFooterViewRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (shareFooterViewRatingBar == null) {
        break missingId;
      }

      id = R.id.shareFooterView_ratingLabel;
      TextView shareFooterViewRatingLabel = ViewBindings.findChildViewById(rootView, id);
      if (shareFooterViewRatingLabel == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast requires the root to be a
      // ConstraintLayout.
      return new ViewShareFooterBinding((ConstraintLayout) rootView, shareFooterViewAppIcon,
          shareFooterViewAppName, shareFooterViewAppStore, shareFooterViewDownloadNow,
          shareFooterViewGooglePlay, shareFooterViewLegend, shareFooterViewLegendBest,
          shareFooterViewLegendWorst, shareFooterViewRatingBar, shareFooterViewRatingLabel);
    }
    // Reached only via a break; for example, if the rating label is absent but every earlier view
    // exists, id still holds shareFooterView_ratingLabel and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
