/*
 * Binds one feature row of the in-app purchase modal: a LinearLayout holding the feature name text
 * plus free, premium and premium checkmark images. Callers can inflate it, optionally attaching it
 * to a parent, or bind an existing row view. bind searches for the four children in order and
 * returns a binding only when all are found, so each public field can be used without null checks.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class ViewInAppPurchaseModalFeatureBinding implements ViewBinding {
  /**
   * Comes from the view given to bind and cast to LinearLayout; a row whose top element is another
   * type makes bind throw ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView purchaseModalItemFeatureFree;

  @NonNull
  public final TextView purchaseModalItemFeatureName;

  @NonNull
  public final ImageView purchaseModalItemFeaturePremium;

  @NonNull
  public final ImageView purchaseModalItemFeaturePremiumCheckmark;

  /**
   * Only bind constructs this, and only after all four lookups have returned non-null views.
   */
  private ViewInAppPurchaseModalFeatureBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView purchaseModalItemFeatureFree,
      @NonNull TextView purchaseModalItemFeatureName,
      @NonNull ImageView purchaseModalItemFeaturePremium,
      @NonNull ImageView purchaseModalItemFeaturePremiumCheckmark) {
    this.rootView = rootView;
    this.purchaseModalItemFeatureFree = purchaseModalItemFeatureFree;
    this.purchaseModalItemFeatureName = purchaseModalItemFeatureName;
    this.purchaseModalItemFeaturePremium = purchaseModalItemFeaturePremium;
    this.purchaseModalItemFeaturePremiumCheckmark = purchaseModalItemFeaturePremiumCheckmark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInAppPurchaseModalFeatureBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Produces a detached row with no parent, which the caller must add to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInAppPurchaseModalFeatureBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the row layout parameters suited to
    // that parent; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.view_in_app_purchase_modal_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInAppPurchaseModalFeatureBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break out of this labeled block carries the ID that failed
    // to the throw; with the name view missing, for instance, the free image has been found and
    // the exception names the name view's ID.
    missingId: {
      id = R.id.purchaseModalItemFeature_free;
      ImageView purchaseModalItemFeatureFree = ViewBindings.findChildViewById(rootView, id);
      if (purchaseModalItemFeatureFree == null) {
        break missingId;
      }

      id = R.id.purchaseModalItemFeature_name;
      TextView purchaseModalItemFeatureName = ViewBindings.findChildViewById(rootView, id);
      if (purchaseModalItemFeatureName == null) {
        break missingId;
      }

      // The result is assigned to an ImageView local, so a view with this ID of another type would
      // throw ClassCastException instead of returning null.
      id = R.id.purchaseModalItemFeature_premium;
      ImageView purchaseModalItemFeaturePremium = ViewBindings.findChildViewById(rootView, id);
      if (purchaseModalItemFeaturePremium == null) {
        break missingId;
      }

      id = R.id.purchaseModalItemFeature_premiumCheckmark;
      ImageView purchaseModalItemFeaturePremiumCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (purchaseModalItemFeaturePremiumCheckmark == null) {
        break missingId;
      }

      return new ViewInAppPurchaseModalFeatureBinding((LinearLayout) rootView,
          purchaseModalItemFeatureFree, purchaseModalItemFeatureName,
          purchaseModalItemFeaturePremium, purchaseModalItemFeaturePremiumCheckmark);
    }
    // Reached only on a failed lookup; the resource name of the last ID tried forms the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
