/*
 * Collects the nineteen child views of the in-app purchase modal layout, plus a binding for one
 * included sub-layout, into typed final fields that callers use directly. Both inflate methods
 * inflate R.layout.fragment_in_app_purchase_modal and pass its root to bind, and bind can also be
 * called on a view inflated elsewhere. bind resolves each child id in a fixed order and turns the
 * success container into its own LayoutInAppPurchaseSuccessBinding. Only when every lookup
 * succeeds does it pass everything to the private constructor, with the root cast to
 * ConstraintLayout. Any missing child ends in a NullPointerException naming that id, so no field
 * of a returned instance is null.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

public final class FragmentInAppPurchaseModalBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which is how this class meets the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView inAppPurchaseModalFragmentBackgroundAnimation;

  @NonNull
  public final ImageView inAppPurchaseModalFragmentBackgroundMedia;

  @NonNull
  public final ConstraintLayout inAppPurchaseModalFragmentBottomSection;

  @NonNull
  public final FrameLayout inAppPurchaseModalFragmentCloseButton;

  @NonNull
  public final MaterialButton inAppPurchaseModalFragmentContinueButton;

  @NonNull
  public final ConstraintLayout inAppPurchaseModalFragmentFeatureContainer;

  @NonNull
  public final LinearLayout inAppPurchaseModalFragmentFeaturesList;

  @NonNull
  public final TextView inAppPurchaseModalFragmentFeaturesTitle;

  @NonNull
  public final TextView inAppPurchaseModalFragmentFreeTitle;

  @NonNull
  public final FrameLayout inAppPurchaseModalFragmentLoading;

  @NonNull
  public final ImageView inAppPurchaseModalFragmentPremiumColumnBackground;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast; bind looks
   * it up with the same type, so any view class under this id is accepted.
   */
  @NonNull
  public final View inAppPurchaseModalFragmentPremiumColumnBorder;

  @NonNull
  public final TextView inAppPurchaseModalFragmentPremiumTitle;

  @NonNull
  public final ConstraintLayout inAppPurchaseModalFragmentPremiumTitleContainer;

  @NonNull
  public final LinearLayout inAppPurchaseModalFragmentProductButtonContainer;

  @NonNull
  public final NestedScrollView inAppPurchaseModalFragmentScrollingContent;

  @NonNull
  public final ImageView inAppPurchaseModalFragmentSecureIcon;

  @NonNull
  public final TextView inAppPurchaseModalFragmentSecureText;

  /**
   * Holds a binding object for the included layout rather than its root view, so callers reach the
   * success content through that object's own members.
   */
  @NonNull
  public final LayoutInAppPurchaseSuccessBinding inAppPurchaseModalFragmentSuccessContainer;

  @NonNull
  public final TextView inAppPurchaseModalFragmentTitle;

  /**
   * Private, so bind is the only caller and each argument has already passed a null check; the
   * nested success binding has also been built by the time this runs.
   */
  private FragmentInAppPurchaseModalBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView inAppPurchaseModalFragmentBackgroundAnimation,
      @NonNull ImageView inAppPurchaseModalFragmentBackgroundMedia,
      @NonNull ConstraintLayout inAppPurchaseModalFragmentBottomSection,
      @NonNull FrameLayout inAppPurchaseModalFragmentCloseButton,
      @NonNull MaterialButton inAppPurchaseModalFragmentContinueButton,
      @NonNull ConstraintLayout inAppPurchaseModalFragmentFeatureContainer,
      @NonNull LinearLayout inAppPurchaseModalFragmentFeaturesList,
      @NonNull TextView inAppPurchaseModalFragmentFeaturesTitle,
      @NonNull TextView inAppPurchaseModalFragmentFreeTitle,
      @NonNull FrameLayout inAppPurchaseModalFragmentLoading,
      @NonNull ImageView inAppPurchaseModalFragmentPremiumColumnBackground,
      @NonNull View inAppPurchaseModalFragmentPremiumColumnBorder,
      @NonNull TextView inAppPurchaseModalFragmentPremiumTitle,
      @NonNull ConstraintLayout inAppPurchaseModalFragmentPremiumTitleContainer,
      @NonNull LinearLayout inAppPurchaseModalFragmentProductButtonContainer,
      @NonNull NestedScrollView inAppPurchaseModalFragmentScrollingContent,
      @NonNull ImageView inAppPurchaseModalFragmentSecureIcon,
      @NonNull TextView inAppPurchaseModalFragmentSecureText,
      @NonNull LayoutInAppPurchaseSuccessBinding inAppPurchaseModalFragmentSuccessContainer,
      @NonNull TextView inAppPurchaseModalFragmentTitle) {
    this.rootView = rootView;
    this.inAppPurchaseModalFragmentBackgroundAnimation = inAppPurchaseModalFragmentBackgroundAnimation;
    this.inAppPurchaseModalFragmentBackgroundMedia = inAppPurchaseModalFragmentBackgroundMedia;
    this.inAppPurchaseModalFragmentBottomSection = inAppPurchaseModalFragmentBottomSection;
    this.inAppPurchaseModalFragmentCloseButton = inAppPurchaseModalFragmentCloseButton;
    this.inAppPurchaseModalFragmentContinueButton = inAppPurchaseModalFragmentContinueButton;
    this.inAppPurchaseModalFragmentFeatureContainer = inAppPurchaseModalFragmentFeatureContainer;
    this.inAppPurchaseModalFragmentFeaturesList = inAppPurchaseModalFragmentFeaturesList;
    this.inAppPurchaseModalFragmentFeaturesTitle = inAppPurchaseModalFragmentFeaturesTitle;
    this.inAppPurchaseModalFragmentFreeTitle = inAppPurchaseModalFragmentFreeTitle;
    this.inAppPurchaseModalFragmentLoading = inAppPurchaseModalFragmentLoading;
    this.inAppPurchaseModalFragmentPremiumColumnBackground = inAppPurchaseModalFragmentPremiumColumnBackground;
    this.inAppPurchaseModalFragmentPremiumColumnBorder = inAppPurchaseModalFragmentPremiumColumnBorder;
    this.inAppPurchaseModalFragmentPremiumTitle = inAppPurchaseModalFragmentPremiumTitle;
    this.inAppPurchaseModalFragmentPremiumTitleContainer = inAppPurchaseModalFragmentPremiumTitleContainer;
    this.inAppPurchaseModalFragmentProductButtonContainer = inAppPurchaseModalFragmentProductButtonContainer;
    this.inAppPurchaseModalFragmentScrollingContent = inAppPurchaseModalFragmentScrollingContent;
    this.inAppPurchaseModalFragmentSecureIcon = inAppPurchaseModalFragmentSecureIcon;
    this.inAppPurchaseModalFragmentSecureText = inAppPurchaseModalFragmentSecureText;
    this.inAppPurchaseModalFragmentSuccessContainer = inAppPurchaseModalFragmentSuccessContainer;
    this.inAppPurchaseModalFragmentTitle = inAppPurchaseModalFragmentTitle;
  }

  /**
   * Returns the view that was given to bind, which for the inflate methods is the layout root,
   * never the parent it may have been added to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater creates no LayoutParams for the root, so its layout_ attributes
   * take effect only once a container supplies them.
   */
  @NonNull
  public static FragmentInAppPurchaseModalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; a null parent with attachToParent true
   * makes parent.addView throw a NullPointerException.
   */
  @NonNull
  public static FragmentInAppPurchaseModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root LayoutParams of the parent's type
    // while keeping the returned view the layout root, which is what bind needs; the attach is
    // done separately by addView.
    View root = inflater.inflate(R.layout.fragment_in_app_purchase_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInAppPurchaseModalBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the exception.
    int id;
    // A failed check breaks out of this labelled block to the throwing code below it, and the
    // return at the end is the only non-throwing exit. Lookups run in declaration order, so if
    // both the loading view and the title are missing, id still holds the loading id when the
    // block is left, and that id is named in the exception.
    missingId: {
      id = R.id.inAppPurchaseModalFragment_backgroundAnimation;
      // findChildViewById is generic, so the cast to LottieAnimationView happens at this
      // assignment; a view of another class under this id throws ClassCastException here instead
      // of breaking out.
      LottieAnimationView inAppPurchaseModalFragmentBackgroundAnimation = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchaseModalFragmentBackgroundAnimation == null) {
        break missingId;
      }

      id = R.id.inAppPurchaseModalFragment_backgroundMedia;
      ImageView inAppPurchaseModalFragmentBackgroundMedia = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchaseModalFragmentBackgroundMedia == null) {
        break missingId;
      }

      id = R.id.inAppPurchaseModalFragment_bottomSection;
      ConstraintLayout inAppPurchaseModalFragmentBottomSection = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchaseModalFragmentBottomSection == null) {
        break missingId;
      }

      id = R.id.inAppPurchaseModalFragment_closeButton;
      FrameLayout inAppPurchaseModalFragmentCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchaseModalFragmentCloseButton == null) {
        break missingId;
      }

      id = R.id.inAppPurchaseModalFragment_continueButton;
      MaterialButton inAppPurchaseModalFragmentContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchaseModalFragmentContinueButton == null) {
        break missingId;
      }

      id = R.id.inAppPurchaseModalFragment_featureContainer;
      ConstraintLayout inAppPurchaseModalFragmentFeatureContainer = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchaseModalFragmentFeatureContainer == null) {
        break missingId;
      }

      id = R.id.inAppPurchaseModalFragment_featuresList;
      LinearLayout inAppPurchaseModalFragmentFeaturesList = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchaseModalFragmentFeaturesList == null) {
        break missingId;
      }

      id = R.id.inAppPurchaseModalFragment_featuresTitle;
      TextView inAppPurchaseModalFragmentFeaturesTitle = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchaseModalFragmentFeaturesTitle == null) {
        break missingId;
      }

      id = R.id.inAppPurchaseModalFragment_freeTitle;
      TextView inAppPurchaseModalFragmentFreeTitle = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchaseModalFragmentFreeTitle == null) {
        break missingId;
      }

      id = R.id.inAppPurchaseModalFragment_loading;
      FrameLayout inAppPurchaseModalFragmentLoading = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchaseModalFragmentLoading == null) {
        break missingId;
      }

      id = R.id.inAppPurchaseModalFragment_premiumColumnBackground;
      ImageView inAppPurchaseModalFragmentPremiumColumnBackground = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchaseModalFragmentPremiumColumnBackground == null) {
        break missingId;
      }

      id = R.id.inAppPurchaseModalFragment_premiumColumnBorder;
      View inAppPurchaseModalFragmentPremiumColumnBorder = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchaseModalFragmentPremiumColumnBorder == null) {
        break missingId;
      }

      id = R.id.inAppPurchaseModalFragment_premiumTitle;
      TextView inAppPurchaseModalFragmentPremiumTitle = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchaseModalFragmentPremiumTitle == null) {
        break missingId;
      }

      id = R.id.inAppPurchaseModalFragment_premiumTitleContainer;
      ConstraintLayout inAppPurchaseModalFragmentPremiumTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchaseModalFragmentPremiumTitleContainer == null) {
        break missingId;
      }

      id = R.id.inAppPurchaseModalFragment_productButtonContainer;
      LinearLayout inAppPurchaseModalFragmentProductButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchaseModalFragmentProductButtonContainer == null) {
        break missingId;
      }

      id = R.id.inAppPurchaseModalFragment_scrollingContent;
      NestedScrollView inAppPurchaseModalFragmentScrollingContent = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchaseModalFragmentScrollingContent == null) {
        break missingId;
      }

      id = R.id.inAppPurchaseModalFragment_secureIcon;
      ImageView inAppPurchaseModalFragmentSecureIcon = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchaseModalFragmentSecureIcon == null) {
        break missingId;
      }

      id = R.id.inAppPurchaseModalFragment_secureText;
      TextView inAppPurchaseModalFragmentSecureText = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchaseModalFragmentSecureText == null) {
        break missingId;
      }

      id = R.id.inAppPurchaseModalFragment_successContainer;
      // Found as a plain View because it is the root of an included layout; this null check covers
      // only that root, and the views inside it are resolved by the nested bind on the next line.
      View inAppPurchaseModalFragmentSuccessContainer = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchaseModalFragmentSuccessContainer == null) {
        break missingId;
      }
      // Called before the title lookup, so its outcome is settled before the title id is checked;
      // the constructor receives this binding, not the raw view found above.
      LayoutInAppPurchaseSuccessBinding binding_inAppPurchaseModalFragmentSuccessContainer = LayoutInAppPurchaseSuccessBinding.bind(inAppPurchaseModalFragmentSuccessContainer);

      id = R.id.inAppPurchaseModalFragment_title;
      TextView inAppPurchaseModalFragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchaseModalFragmentTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout, even
      // though every child lookup succeeded.
      return new FragmentInAppPurchaseModalBinding((ConstraintLayout) rootView,
          inAppPurchaseModalFragmentBackgroundAnimation, inAppPurchaseModalFragmentBackgroundMedia,
          inAppPurchaseModalFragmentBottomSection, inAppPurchaseModalFragmentCloseButton,
          inAppPurchaseModalFragmentContinueButton, inAppPurchaseModalFragmentFeatureContainer,
          inAppPurchaseModalFragmentFeaturesList, inAppPurchaseModalFragmentFeaturesTitle,
          inAppPurchaseModalFragmentFreeTitle, inAppPurchaseModalFragmentLoading,
          inAppPurchaseModalFragmentPremiumColumnBackground,
          inAppPurchaseModalFragmentPremiumColumnBorder, inAppPurchaseModalFragmentPremiumTitle,
          inAppPurchaseModalFragmentPremiumTitleContainer,
          inAppPurchaseModalFragmentProductButtonContainer,
          inAppPurchaseModalFragmentScrollingContent, inAppPurchaseModalFragmentSecureIcon,
          inAppPurchaseModalFragmentSecureText, binding_inAppPurchaseModalFragmentSuccessContainer,
          inAppPurchaseModalFragmentTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message, and throws
    // Resources.NotFoundException if rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
