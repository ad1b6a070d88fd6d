/*
 * Binds a product tile of the in-app purchase modal: a ConstraintLayout root holding a
 * MaterialCardView, a checkmark image, a Lottie glare animation, a highlight button, name,
 * original price and price text views, and a plain View used as a selection border. The two
 * inflate methods create the view tree and hand it to bind, which resolves the eight children by
 * ID one after another. If every lookup succeeds, bind passes them to the private constructor,
 * which stores each in a final public field. If any lookup fails, bind stops at that child and
 * throws with its resource name, so a binding never holds a partial set of views.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

public final class ViewInAppPurchaseModalProductBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout, so the tile's layout must have that type at
   * its top.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView inAppPurchaseModalProductViewCard;

  @NonNull
  public final ImageView inAppPurchaseModalProductViewCheckmark;

  @NonNull
  public final LottieAnimationView inAppPurchaseModalProductViewGlareAnimation;

  @NonNull
  public final Button inAppPurchaseModalProductViewHighlight;

  @NonNull
  public final TextView inAppPurchaseModalProductViewName;

  @NonNull
  public final TextView inAppPurchaseModalProductViewOriginalPrice;

  @NonNull
  public final TextView inAppPurchaseModalProductViewPrice;

  /**
   * Typed as View rather than a widget subclass, so any kind of view carrying this ID satisfies
   * the lookup.
   */
  @NonNull
  public final View inAppPurchaseModalProductViewSelectionBorder;

  /**
   * Private and called only from bind, so the eight arguments have each already been checked for
   * null.
   */
  private ViewInAppPurchaseModalProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView inAppPurchaseModalProductViewCard,
      @NonNull ImageView inAppPurchaseModalProductViewCheckmark,
      @NonNull LottieAnimationView inAppPurchaseModalProductViewGlareAnimation,
      @NonNull Button inAppPurchaseModalProductViewHighlight,
      @NonNull TextView inAppPurchaseModalProductViewName,
      @NonNull TextView inAppPurchaseModalProductViewOriginalPrice,
      @NonNull TextView inAppPurchaseModalProductViewPrice,
      @NonNull View inAppPurchaseModalProductViewSelectionBorder) {
    this.rootView = rootView;
    this.inAppPurchaseModalProductViewCard = inAppPurchaseModalProductViewCard;
    this.inAppPurchaseModalProductViewCheckmark = inAppPurchaseModalProductViewCheckmark;
    this.inAppPurchaseModalProductViewGlareAnimation = inAppPurchaseModalProductViewGlareAnimation;
    this.inAppPurchaseModalProductViewHighlight = inAppPurchaseModalProductViewHighlight;
    this.inAppPurchaseModalProductViewName = inAppPurchaseModalProductViewName;
    this.inAppPurchaseModalProductViewOriginalPrice = inAppPurchaseModalProductViewOriginalPrice;
    this.inAppPurchaseModalProductViewPrice = inAppPurchaseModalProductViewPrice;
    this.inAppPurchaseModalProductViewSelectionBorder = inAppPurchaseModalProductViewSelectionBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInAppPurchaseModalProductBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment; the caller gets a root that
    // belongs to no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInAppPurchaseModalProductBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied so the inflater can derive layout parameters for the tile, while
    // attachment stays false and is done by the manual addView; with attachToParent true and
    // parent null, addView throws.
    View root = inflater.inflate(R.layout.view_in_app_purchase_modal_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInAppPurchaseModalProductBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first writes its ID into id, so a break from any step carries that ID to the
    // throw; the order of the eight steps fixes which child is reported when several are missing,
    // the first one in this order.
    missingId: {
      id = R.id.inAppPurchaseModalProductView_card;
      // The lookup returns whatever type the local asks for, so a view with this ID that is not a
      // MaterialCardView triggers ClassCastException here rather than a null result.
      MaterialCardView inAppPurchaseModalProductViewCard = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchaseModalProductViewCard == null) {
        break missingId;
      }

      id = R.id.inAppPurchaseModalProductView_checkmark;
      ImageView inAppPurchaseModalProductViewCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchaseModalProductViewCheckmark == null) {
        break missingId;
      }

      id = R.id.inAppPurchaseModalProductView_glareAnimation;
      LottieAnimationView inAppPurchaseModalProductViewGlareAnimation = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchaseModalProductViewGlareAnimation == null) {
        break missingId;
      }

      id = R.id.inAppPurchaseModalProductView_highlight;
      Button inAppPurchaseModalProductViewHighlight = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchaseModalProductViewHighlight == null) {
        break missingId;
      }

      id = R.id.inAppPurchaseModalProductView_name;
      TextView inAppPurchaseModalProductViewName = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchaseModalProductViewName == null) {
        break missingId;
      }

      // Looked up separately from the price view, so the layout must contain both IDs even when
      // only one price is shown.
      id = R.id.inAppPurchaseModalProductView_originalPrice;
      TextView inAppPurchaseModalProductViewOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchaseModalProductViewOriginalPrice == null) {
        break missingId;
      }

      id = R.id.inAppPurchaseModalProductView_price;
      TextView inAppPurchaseModalProductViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchaseModalProductViewPrice == null) {
        break missingId;
      }

      // The last check; reaching the return below means all eight views were found.
      id = R.id.inAppPurchaseModalProductView_selectionBorder;
      View inAppPurchaseModalProductViewSelectionBorder = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchaseModalProductViewSelectionBorder == null) {
        break missingId;
      }

      return new ViewInAppPurchaseModalProductBinding((ConstraintLayout) rootView,
          inAppPurchaseModalProductViewCard, inAppPurchaseModalProductViewCheckmark,
          inAppPurchaseModalProductViewGlareAnimation, inAppPurchaseModalProductViewHighlight,
          inAppPurchaseModalProductViewName, inAppPurchaseModalProductViewOriginalPrice,
          inAppPurchaseModalProductViewPrice, inAppPurchaseModalProductViewSelectionBorder);
    }
    // Only a failed lookup reaches here; for example, if everything up to the name view is present
    // but the original price is not, id still holds the original price's ID and its resource name
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
