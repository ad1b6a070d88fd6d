/*
 * Holds typed references to the in-app purchase success layout: a continue button, a media image,
 * and title and subtitle text under a ConstraintLayout root. inflate creates the views from the
 * layout resource and hands the root to bind. bind looks up each of the four children and builds
 * the instance only when all of them are found; otherwise it throws, naming the first missing id.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

import com.google.android.material.button.MaterialButton;

public final class LayoutInAppPurchaseSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton inAppPurchaseSuccessLayoutSuccessContinueButton;

  @NonNull
  public final ImageView inAppPurchaseSuccessLayoutSuccessMedia;

  @NonNull
  public final TextView inAppPurchaseSuccessLayoutSuccessSubtitle;

  @NonNull
  public final TextView inAppPurchaseSuccessLayoutSuccessTitle;

  /**
   * Private, so instances come only from bind after its null checks; every field is final, so the
   * references never change afterward.
   */
  private LayoutInAppPurchaseSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton inAppPurchaseSuccessLayoutSuccessContinueButton,
      @NonNull ImageView inAppPurchaseSuccessLayoutSuccessMedia,
      @NonNull TextView inAppPurchaseSuccessLayoutSuccessSubtitle,
      @NonNull TextView inAppPurchaseSuccessLayoutSuccessTitle) {
    this.rootView = rootView;
    this.inAppPurchaseSuccessLayoutSuccessContinueButton = inAppPurchaseSuccessLayoutSuccessContinueButton;
    this.inAppPurchaseSuccessLayoutSuccessMedia = inAppPurchaseSuccessLayoutSuccessMedia;
    this.inAppPurchaseSuccessLayoutSuccessSubtitle = inAppPurchaseSuccessLayoutSuccessSubtitle;
    this.inAppPurchaseSuccessLayoutSuccessTitle = inAppPurchaseSuccessLayoutSuccessTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInAppPurchaseSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and no attach, so the root has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInAppPurchaseSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView rather than given to the inflater, so the returned view is
    // always the inflated layout and never the parent; attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.layout_in_app_purchase_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInAppPurchaseSuccessBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and reports its id below.
    int id;
    // The button is checked first, then media, subtitle and title; the first absent one ends the
    // search with id still set to it, so only that one is reported even if several are missing.
    missingId: {
      id = R.id.inAppPurchaseSuccessLayout_successContinueButton;
      MaterialButton inAppPurchaseSuccessLayoutSuccessContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchaseSuccessLayoutSuccessContinueButton == null) {
        break missingId;
      }

      id = R.id.inAppPurchaseSuccessLayout_successMedia;
      ImageView inAppPurchaseSuccessLayoutSuccessMedia = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchaseSuccessLayoutSuccessMedia == null) {
        break missingId;
      }

      id = R.id.inAppPurchaseSuccessLayout_successSubtitle;
      TextView inAppPurchaseSuccessLayoutSuccessSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchaseSuccessLayoutSuccessSubtitle == null) {
        break missingId;
      }

      id = R.id.inAppPurchaseSuccessLayout_successTitle;
      TextView inAppPurchaseSuccessLayoutSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchaseSuccessLayoutSuccessTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new LayoutInAppPurchaseSuccessBinding((ConstraintLayout) rootView,
          inAppPurchaseSuccessLayoutSuccessContinueButton, inAppPurchaseSuccessLayoutSuccessMedia,
          inAppPurchaseSuccessLayoutSuccessSubtitle, inAppPurchaseSuccessLayoutSuccessTitle);
    }
    // Converts the failed int id to its resource name for the exception text; for example, when
    // only the title is absent the name ends in inAppPurchaseSuccessLayout_successTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
