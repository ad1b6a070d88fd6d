/*
 * Wraps an inflated card_in_app_purchase tree and exposes eleven of its views, among them a Lottie
 * animation view and the app's own purchase-button view, as typed final fields. The inflate
 * overloads create the tree and pass it to bind. bind looks up each ID in turn and either builds
 * the binding with all eleven views or throws, naming the first ID it could not find. The top
 * ConstraintLayout is reachable only through getRoot.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;
import co.cyranex.cyranex.views.InAppPurchaseCardPurchaseButtonView;

import com.airbnb.lottie.LottieAnimationView;

public final class CardInAppPurchaseBinding implements ViewBinding {
  /**
   * The card's top ConstraintLayout, handed back unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView inAppPurchaseCardBackgroundAnimation;

  @NonNull
  public final ImageView inAppPurchaseCardBackgroundMedia;

  @NonNull
  public final LinearLayout inAppPurchaseCardFeaturesList;

  @NonNull
  public final TextView inAppPurchaseCardFeaturesTitle;

  @NonNull
  public final TextView inAppPurchaseCardFreeTitle;

  @NonNull
  public final ImageView inAppPurchaseCardPremiumColumnBackground;

  /**
   * Typed only as View, so callers get no widget-specific methods, and any view class placed under
   * this ID passes the lookup in bind.
   */
  @NonNull
  public final View inAppPurchaseCardPremiumColumnBorder;

  @NonNull
  public final TextView inAppPurchaseCardPremiumTitle;

  @NonNull
  public final ConstraintLayout inAppPurchaseCardPremiumTitleContainer;

  /**
   * An app-defined view class. If the layout holds a different class under this ID, the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final InAppPurchaseCardPurchaseButtonView inAppPurchaseCardPurchaseButton;

  @NonNull
  public final TextView inAppPurchaseCardTitle;

  /**
   * Private: instances come only from bind, which has already checked that all eleven views exist.
   */
  private CardInAppPurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView inAppPurchaseCardBackgroundAnimation,
      @NonNull ImageView inAppPurchaseCardBackgroundMedia,
      @NonNull LinearLayout inAppPurchaseCardFeaturesList,
      @NonNull TextView inAppPurchaseCardFeaturesTitle,
      @NonNull TextView inAppPurchaseCardFreeTitle,
      @NonNull ImageView inAppPurchaseCardPremiumColumnBackground,
      @NonNull View inAppPurchaseCardPremiumColumnBorder,
      @NonNull TextView inAppPurchaseCardPremiumTitle,
      @NonNull ConstraintLayout inAppPurchaseCardPremiumTitleContainer,
      @NonNull InAppPurchaseCardPurchaseButtonView inAppPurchaseCardPurchaseButton,
      @NonNull TextView inAppPurchaseCardTitle) {
    this.rootView = rootView;
    this.inAppPurchaseCardBackgroundAnimation = inAppPurchaseCardBackgroundAnimation;
    this.inAppPurchaseCardBackgroundMedia = inAppPurchaseCardBackgroundMedia;
    this.inAppPurchaseCardFeaturesList = inAppPurchaseCardFeaturesList;
    this.inAppPurchaseCardFeaturesTitle = inAppPurchaseCardFeaturesTitle;
    this.inAppPurchaseCardFreeTitle = inAppPurchaseCardFreeTitle;
    this.inAppPurchaseCardPremiumColumnBackground = inAppPurchaseCardPremiumColumnBackground;
    this.inAppPurchaseCardPremiumColumnBorder = inAppPurchaseCardPremiumColumnBorder;
    this.inAppPurchaseCardPremiumTitle = inAppPurchaseCardPremiumTitle;
    this.inAppPurchaseCardPremiumTitleContainer = inAppPurchaseCardPremiumTitleContainer;
    this.inAppPurchaseCardPurchaseButton = inAppPurchaseCardPurchaseButton;
    this.inAppPurchaseCardTitle = inAppPurchaseCardTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent. The caller adds getRoot to a container later or uses it
   * directly as a screen's content.
   */
  @NonNull
  public static CardInAppPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardInAppPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater fit layout parameters to parent
    // but return the card's root, which bind expects.
    View root = inflater.inflate(R.layout.card_in_app_purchase, parent, false);
    // parent is used only when attaching, so a null parent is fine when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the ConstraintLayout at the top of this layout; any other root type fails the
   * cast when the binding is built.
   */
  @NonNull
  public static CardInAppPurchaseBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the code after the block can tell which view was
    // missing.
    int id;
    // Every failed lookup breaks out of this block to the throw. Only the return inside the block
    // produces a binding.
    missingId: {
      id = R.id.inAppPurchaseCard_backgroundAnimation;
      // Lookups cover the views below rootView. The first null result stops the sequence, and
      // later IDs are not checked.
      LottieAnimationView inAppPurchaseCardBackgroundAnimation = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchaseCardBackgroundAnimation == null) {
        break missingId;
      }

      id = R.id.inAppPurchaseCard_backgroundMedia;
      ImageView inAppPurchaseCardBackgroundMedia = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchaseCardBackgroundMedia == null) {
        break missingId;
      }

      id = R.id.inAppPurchaseCard_featuresList;
      LinearLayout inAppPurchaseCardFeaturesList = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchaseCardFeaturesList == null) {
        break missingId;
      }

      id = R.id.inAppPurchaseCard_featuresTitle;
      TextView inAppPurchaseCardFeaturesTitle = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchaseCardFeaturesTitle == null) {
        break missingId;
      }

      id = R.id.inAppPurchaseCard_freeTitle;
      TextView inAppPurchaseCardFreeTitle = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchaseCardFreeTitle == null) {
        break missingId;
      }

      id = R.id.inAppPurchaseCard_premiumColumnBackground;
      ImageView inAppPurchaseCardPremiumColumnBackground = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchaseCardPremiumColumnBackground == null) {
        break missingId;
      }

      id = R.id.inAppPurchaseCard_premiumColumnBorder;
      View inAppPurchaseCardPremiumColumnBorder = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchaseCardPremiumColumnBorder == null) {
        break missingId;
      }

      id = R.id.inAppPurchaseCard_premiumTitle;
      TextView inAppPurchaseCardPremiumTitle = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchaseCardPremiumTitle == null) {
        break missingId;
      }

      id = R.id.inAppPurchaseCard_premiumTitleContainer;
      ConstraintLayout inAppPurchaseCardPremiumTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchaseCardPremiumTitleContainer == null) {
        break missingId;
      }

      id = R.id.inAppPurchaseCard_purchaseButton;
      InAppPurchaseCardPurchaseButtonView inAppPurchaseCardPurchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchaseCardPurchaseButton == null) {
        break missingId;
      }

      id = R.id.inAppPurchaseCard_title;
      TextView inAppPurchaseCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchaseCardTitle == null) {
        break missingId;
      }

      // At this point all eleven locals are non-null, matching the annotations on the constructor.
      return new CardInAppPurchaseBinding((ConstraintLayout) rootView, inAppPurchaseCardBackgroundAnimation,
          inAppPurchaseCardBackgroundMedia, inAppPurchaseCardFeaturesList,
          inAppPurchaseCardFeaturesTitle, inAppPurchaseCardFreeTitle,
          inAppPurchaseCardPremiumColumnBackground, inAppPurchaseCardPremiumColumnBorder,
          inAppPurchaseCardPremiumTitle, inAppPurchaseCardPremiumTitleContainer,
          inAppPurchaseCardPurchaseButton, inAppPurchaseCardTitle);
    }
    // Turns the failing numeric ID back into its resource name, such as
    // co.cyranex.cyranex:id/inAppPurchaseCard_title, for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing loudly here keeps a card with a missing view from being shown with silently absent
    // parts.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
