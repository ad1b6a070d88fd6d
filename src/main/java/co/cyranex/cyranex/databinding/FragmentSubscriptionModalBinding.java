/*
 * Turns the subscription modal layout into an object with typed references to its views. Either
 * inflate overload builds the view tree from R.layout.fragment_subscription_modal, can add it to a
 * parent, and passes the root to bind. bind looks up fourteen required child views by id. If all
 * are present it returns a binding holding them; otherwise it throws. Callers then reach each view
 * through the public final fields and the root through getRoot. The object holds no other state,
 * and the private constructor sets each field once.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

/**
 * Instances come only from bind, since the constructor is private, so every instance has all
 * fourteen child references filled.
 */
public final class FragmentSubscriptionModalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView subscriptionModalFragmentBillingPeriodDescription;

  @NonNull
  public final LottieAnimationView subscriptionModalFragmentBottomMedia;

  @NonNull
  public final MaterialButton subscriptionModalFragmentButton;

  @NonNull
  public final TextView subscriptionModalFragmentDiscount;

  @NonNull
  public final TextView subscriptionModalFragmentDismissButton;

  @NonNull
  public final LinearLayout subscriptionModalFragmentFeatureContainer;

  /**
   * Guidelines are required like every other child, so a layout that drops either one fails in
   * bind even though guidelines draw nothing themselves.
   */
  @NonNull
  public final Guideline subscriptionModalFragmentLeftGuideline;

  @NonNull
  public final TextView subscriptionModalFragmentOriginalPrice;

  @NonNull
  public final TextView subscriptionModalFragmentPrice;

  @NonNull
  public final TextView subscriptionModalFragmentPriceBillingPeriod;

  @NonNull
  public final TextView subscriptionModalFragmentPromotionOriginalPrice;

  @NonNull
  public final Guideline subscriptionModalFragmentRightGuideline;

  @NonNull
  public final TextView subscriptionModalFragmentTitle;

  @NonNull
  public final LottieAnimationView subscriptionModalFragmentTopMedia;

  /**
   * Only stores the references and checks nothing, because bind has already rejected any missing
   * view before it gets here.
   */
  private FragmentSubscriptionModalBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView subscriptionModalFragmentBillingPeriodDescription,
      @NonNull LottieAnimationView subscriptionModalFragmentBottomMedia,
      @NonNull MaterialButton subscriptionModalFragmentButton,
      @NonNull TextView subscriptionModalFragmentDiscount,
      @NonNull TextView subscriptionModalFragmentDismissButton,
      @NonNull LinearLayout subscriptionModalFragmentFeatureContainer,
      @NonNull Guideline subscriptionModalFragmentLeftGuideline,
      @NonNull TextView subscriptionModalFragmentOriginalPrice,
      @NonNull TextView subscriptionModalFragmentPrice,
      @NonNull TextView subscriptionModalFragmentPriceBillingPeriod,
      @NonNull TextView subscriptionModalFragmentPromotionOriginalPrice,
      @NonNull Guideline subscriptionModalFragmentRightGuideline,
      @NonNull TextView subscriptionModalFragmentTitle,
      @NonNull LottieAnimationView subscriptionModalFragmentTopMedia) {
    this.rootView = rootView;
    this.subscriptionModalFragmentBillingPeriodDescription = subscriptionModalFragmentBillingPeriodDescription;
    this.subscriptionModalFragmentBottomMedia = subscriptionModalFragmentBottomMedia;
    this.subscriptionModalFragmentButton = subscriptionModalFragmentButton;
    this.subscriptionModalFragmentDiscount = subscriptionModalFragmentDiscount;
    this.subscriptionModalFragmentDismissButton = subscriptionModalFragmentDismissButton;
    this.subscriptionModalFragmentFeatureContainer = subscriptionModalFragmentFeatureContainer;
    this.subscriptionModalFragmentLeftGuideline = subscriptionModalFragmentLeftGuideline;
    this.subscriptionModalFragmentOriginalPrice = subscriptionModalFragmentOriginalPrice;
    this.subscriptionModalFragmentPrice = subscriptionModalFragmentPrice;
    this.subscriptionModalFragmentPriceBillingPeriod = subscriptionModalFragmentPriceBillingPeriod;
    this.subscriptionModalFragmentPromotionOriginalPrice = subscriptionModalFragmentPromotionOriginalPrice;
    this.subscriptionModalFragmentRightGuideline = subscriptionModalFragmentRightGuideline;
    this.subscriptionModalFragmentTitle = subscriptionModalFragmentTitle;
    this.subscriptionModalFragmentTopMedia = subscriptionModalFragmentTopMedia;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionModalBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root's XML layout params have no container to be
    // resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns this layout's own root and never the
    // parent. The parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_subscription_modal, parent, false);
    // Attaching is done by hand after inflation. When attachToParent is true the parent must be
    // non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so the returned object refers to the same view instances that
    // now sit in the parent.
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order and stops at the first one that is absent. For example,
   * if the discount view is missing, the block is left with id holding the discount id, and the
   * nine views after it are never searched.
   */
  @NonNull
  public static FragmentSubscriptionModalBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Any failed lookup leaves this labeled block with break. Control then skips the return and
    // reaches the exception code.
    missingId: {
      id = R.id.subscriptionModalFragment_billingPeriodDescription;
      // findChildViewById searches the descendants of rootView for the id. The result is cast to
      // the local variable's type on assignment, so a view of another class under this id fails
      // with a ClassCastException instead of reaching the null check.
      TextView subscriptionModalFragmentBillingPeriodDescription = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionModalFragmentBillingPeriodDescription == null) {
        break missingId;
      }

      id = R.id.subscriptionModalFragment_bottomMedia;
      LottieAnimationView subscriptionModalFragmentBottomMedia = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionModalFragmentBottomMedia == null) {
        break missingId;
      }

      id = R.id.subscriptionModalFragment_button;
      MaterialButton subscriptionModalFragmentButton = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionModalFragmentButton == null) {
        break missingId;
      }

      id = R.id.subscriptionModalFragment_discount;
      TextView subscriptionModalFragmentDiscount = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionModalFragmentDiscount == null) {
        break missingId;
      }

      id = R.id.subscriptionModalFragment_dismissButton;
      TextView subscriptionModalFragmentDismissButton = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionModalFragmentDismissButton == null) {
        break missingId;
      }

      id = R.id.subscriptionModalFragment_featureContainer;
      LinearLayout subscriptionModalFragmentFeatureContainer = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionModalFragmentFeatureContainer == null) {
        break missingId;
      }

      id = R.id.subscriptionModalFragment_leftGuideline;
      Guideline subscriptionModalFragmentLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionModalFragmentLeftGuideline == null) {
        break missingId;
      }

      id = R.id.subscriptionModalFragment_originalPrice;
      TextView subscriptionModalFragmentOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionModalFragmentOriginalPrice == null) {
        break missingId;
      }

      id = R.id.subscriptionModalFragment_price;
      TextView subscriptionModalFragmentPrice = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionModalFragmentPrice == null) {
        break missingId;
      }

      id = R.id.subscriptionModalFragment_priceBillingPeriod;
      TextView subscriptionModalFragmentPriceBillingPeriod = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionModalFragmentPriceBillingPeriod == null) {
        break missingId;
      }

      id = R.id.subscriptionModalFragment_promotionOriginalPrice;
      TextView subscriptionModalFragmentPromotionOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionModalFragmentPromotionOriginalPrice == null) {
        break missingId;
      }

      id = R.id.subscriptionModalFragment_rightGuideline;
      Guideline subscriptionModalFragmentRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionModalFragmentRightGuideline == null) {
        break missingId;
      }

      id = R.id.subscriptionModalFragment_title;
      TextView subscriptionModalFragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionModalFragmentTitle == null) {
        break missingId;
      }

      id = R.id.subscriptionModalFragment_topMedia;
      LottieAnimationView subscriptionModalFragmentTopMedia = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionModalFragmentTopMedia == null) {
        break missingId;
      }

      // The cast requires bind to receive the root of this layout, which is a ConstraintLayout.
      // Passing a child view, or another layout's root of a different type, fails here.
      return new FragmentSubscriptionModalBinding((ConstraintLayout) rootView,
          subscriptionModalFragmentBillingPeriodDescription, subscriptionModalFragmentBottomMedia,
          subscriptionModalFragmentButton, subscriptionModalFragmentDiscount,
          subscriptionModalFragmentDismissButton, subscriptionModalFragmentFeatureContainer,
          subscriptionModalFragmentLeftGuideline, subscriptionModalFragmentOriginalPrice,
          subscriptionModalFragmentPrice, subscriptionModalFragmentPriceBillingPeriod,
          subscriptionModalFragmentPromotionOriginalPrice, subscriptionModalFragmentRightGuideline,
          subscriptionModalFragmentTitle, subscriptionModalFragmentTopMedia);
    }
    // Reached only through a break. getResourceName turns the last id tried into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
