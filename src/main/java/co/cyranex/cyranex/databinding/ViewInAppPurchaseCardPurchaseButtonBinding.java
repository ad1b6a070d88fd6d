/*
 * Holds the views of an in-app purchase card's purchase button layout: a ConstraintLayout root
 * containing a get-premium button, a Lottie glare animation and a highlight button. Inflating goes
 * through the three-argument inflate, which optionally attaches the root and then calls bind. bind
 * resolves each child by ID and constructs the binding only when all three are present, otherwise
 * throwing with the missing resource's name.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

import com.airbnb.lottie.LottieAnimationView;

public final class ViewInAppPurchaseCardPurchaseButtonBinding implements ViewBinding {
  /**
   * Set from the view passed to bind after a cast to ConstraintLayout, so the layout's top element
   * must be that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button inAppPurchaseCardPurchaseButtonViewGetPremium;

  @NonNull
  public final LottieAnimationView inAppPurchaseCardPurchaseButtonViewGlareAnimation;

  @NonNull
  public final Button inAppPurchaseCardPurchaseButtonViewHighlight;

  /**
   * Private, so bind is the one place that builds an instance and every field it passes has
   * already been checked for null.
   */
  private ViewInAppPurchaseCardPurchaseButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button inAppPurchaseCardPurchaseButtonViewGetPremium,
      @NonNull LottieAnimationView inAppPurchaseCardPurchaseButtonViewGlareAnimation,
      @NonNull Button inAppPurchaseCardPurchaseButtonViewHighlight) {
    this.rootView = rootView;
    this.inAppPurchaseCardPurchaseButtonViewGetPremium = inAppPurchaseCardPurchaseButtonViewGetPremium;
    this.inAppPurchaseCardPurchaseButtonViewGlareAnimation = inAppPurchaseCardPurchaseButtonViewGlareAnimation;
    this.inAppPurchaseCardPurchaseButtonViewHighlight = inAppPurchaseCardPurchaseButtonViewHighlight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInAppPurchaseCardPurchaseButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root is free-standing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInAppPurchaseCardPurchaseButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs the generated layout parameters but attachment is deferred to addView,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_in_app_purchase_card_purchase_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInAppPurchaseCardPurchaseButtonBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so breaking out on a null result leaves it pointing at
    // the child that failed; if the get-premium button and glare animation are found but the
    // highlight is missing, the message names the highlight's ID.
    missingId: {
      id = R.id.inAppPurchaseCardPurchaseButtonView_getPremium;
      Button inAppPurchaseCardPurchaseButtonViewGetPremium = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchaseCardPurchaseButtonViewGetPremium == null) {
        break missingId;
      }

      id = R.id.inAppPurchaseCardPurchaseButtonView_glareAnimation;
      LottieAnimationView inAppPurchaseCardPurchaseButtonViewGlareAnimation = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchaseCardPurchaseButtonViewGlareAnimation == null) {
        break missingId;
      }

      id = R.id.inAppPurchaseCardPurchaseButtonView_highlight;
      Button inAppPurchaseCardPurchaseButtonViewHighlight = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchaseCardPurchaseButtonViewHighlight == null) {
        break missingId;
      }

      return new ViewInAppPurchaseCardPurchaseButtonBinding((ConstraintLayout) rootView,
          inAppPurchaseCardPurchaseButtonViewGetPremium,
          inAppPurchaseCardPurchaseButtonViewGlareAnimation,
          inAppPurchaseCardPurchaseButtonViewHighlight);
    }
    // Only a break reaches this point, and getResourceName gives the readable name of the ID left
    // in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
