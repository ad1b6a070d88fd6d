/*
 * Binds the views of the layout_activity_forecast_premium_banner layout, two buttons, two text
 * views and two guidelines, to typed final fields under a ConstraintLayout root. Inflating goes
 * through inflate, which turns the layout resource into a view tree and passes its root to bind.
 * bind can also be called directly with an existing root; it resolves every child by id before
 * building the object. A missing view stops binding with a NullPointerException that names the
 * absent id, so a binding, once created, always has all six views.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class LayoutActivityForecastPremiumBannerBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view that was inflated or passed to bind, not a copy.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button activityForecastPremiumBannerLayoutBackToTimeline;

  /**
   * Guidelines are zero-size ConstraintLayout anchors, yet bind requires them like any other view,
   * so removing one from the layout makes binding fail.
   */
  @NonNull
  public final Guideline activityForecastPremiumBannerLayoutLeftGuideline;

  @NonNull
  public final Button activityForecastPremiumBannerLayoutPremiumButton;

  @NonNull
  public final Guideline activityForecastPremiumBannerLayoutRightGuideline;

  @NonNull
  public final TextView activityForecastPremiumBannerLayoutSubtitle;

  @NonNull
  public final TextView activityForecastPremiumBannerLayoutTitle;

  /**
   * Private, so instances come only from bind, after each view was found.
   */
  private LayoutActivityForecastPremiumBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button activityForecastPremiumBannerLayoutBackToTimeline,
      @NonNull Guideline activityForecastPremiumBannerLayoutLeftGuideline,
      @NonNull Button activityForecastPremiumBannerLayoutPremiumButton,
      @NonNull Guideline activityForecastPremiumBannerLayoutRightGuideline,
      @NonNull TextView activityForecastPremiumBannerLayoutSubtitle,
      @NonNull TextView activityForecastPremiumBannerLayoutTitle) {
    this.rootView = rootView;
    this.activityForecastPremiumBannerLayoutBackToTimeline = activityForecastPremiumBannerLayoutBackToTimeline;
    this.activityForecastPremiumBannerLayoutLeftGuideline = activityForecastPremiumBannerLayoutLeftGuideline;
    this.activityForecastPremiumBannerLayoutPremiumButton = activityForecastPremiumBannerLayoutPremiumButton;
    this.activityForecastPremiumBannerLayoutRightGuideline = activityForecastPremiumBannerLayoutRightGuideline;
    this.activityForecastPremiumBannerLayoutSubtitle = activityForecastPremiumBannerLayoutSubtitle;
    this.activityForecastPremiumBannerLayoutTitle = activityForecastPremiumBannerLayoutTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivityForecastPremiumBannerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivityForecastPremiumBannerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attachment happens below, and only when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_activity_forecast_premium_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivityForecastPremiumBannerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed check breaks to the code after this block with id holding the view that was not
    // found. The lookups follow the listed order, so if both premiumButton and subtitle are absent
    // the message names premiumButton, and the later ones are never looked up.
    missingId: {
      id = R.id.activityForecastPremiumBannerLayout_backToTimeline;
      // The declared type fixes the cast on the generic result, so a view with this id that is not
      // a Button throws ClassCastException here rather than returning null.
      Button activityForecastPremiumBannerLayoutBackToTimeline = ViewBindings.findChildViewById(rootView, id);
      if (activityForecastPremiumBannerLayoutBackToTimeline == null) {
        break missingId;
      }

      id = R.id.activityForecastPremiumBannerLayout_leftGuideline;
      Guideline activityForecastPremiumBannerLayoutLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (activityForecastPremiumBannerLayoutLeftGuideline == null) {
        break missingId;
      }

      id = R.id.activityForecastPremiumBannerLayout_premiumButton;
      Button activityForecastPremiumBannerLayoutPremiumButton = ViewBindings.findChildViewById(rootView, id);
      if (activityForecastPremiumBannerLayoutPremiumButton == null) {
        break missingId;
      }

      id = R.id.activityForecastPremiumBannerLayout_rightGuideline;
      Guideline activityForecastPremiumBannerLayoutRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (activityForecastPremiumBannerLayoutRightGuideline == null) {
        break missingId;
      }

      id = R.id.activityForecastPremiumBannerLayout_subtitle;
      TextView activityForecastPremiumBannerLayoutSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (activityForecastPremiumBannerLayoutSubtitle == null) {
        break missingId;
      }

      id = R.id.activityForecastPremiumBannerLayout_title;
      TextView activityForecastPremiumBannerLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityForecastPremiumBannerLayoutTitle == null) {
        break missingId;
      }

      // The root is cast only once every lookup has succeeded, so a root that is not a
      // ConstraintLayout surfaces as ClassCastException and never as a missing-view error.
      return new LayoutActivityForecastPremiumBannerBinding((ConstraintLayout) rootView,
          activityForecastPremiumBannerLayoutBackToTimeline,
          activityForecastPremiumBannerLayoutLeftGuideline,
          activityForecastPremiumBannerLayoutPremiumButton,
          activityForecastPremiumBannerLayoutRightGuideline,
          activityForecastPremiumBannerLayoutSubtitle, activityForecastPremiumBannerLayoutTitle);
    }
    // Resolves the id left set by the failed step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
