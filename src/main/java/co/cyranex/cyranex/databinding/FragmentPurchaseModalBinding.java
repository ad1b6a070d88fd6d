/*
 * Binds the views of the fragment_purchase_modal layout, whose root is a ConstraintLayout, to
 * typed final fields. Both inflate overloads end in bind, which looks up sixteen child views by ID
 * in a fixed order. It stops at the first one it cannot find and otherwise hands all of them to
 * the private constructor. Every field is a direct view reference; none is a nested binding.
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

import com.google.android.material.button.MaterialButton;

/**
 * Every public field is final and non-null, since bind only calls the constructor after all
 * sixteen lookups have succeeded.
 */
public final class FragmentPurchaseModalBinding implements ViewBinding {
  /**
   * The inflated root, exposed through getRoot with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView purchaseModalFragmentBackgroundMedia;

  @NonNull
  public final ConstraintLayout purchaseModalFragmentBottomSection;

  /**
   * Declared as a FrameLayout, not a button type, so only methods of FrameLayout and View apply to
   * it.
   */
  @NonNull
  public final FrameLayout purchaseModalFragmentCloseButton;

  @NonNull
  public final MaterialButton purchaseModalFragmentContinueButton;

  @NonNull
  public final ImageView purchaseModalFragmentContinueChevron;

  @NonNull
  public final TextView purchaseModalFragmentDismiss;

  /**
   * This class only exposes the container; it adds no children to it, here or in the product
   * button container below.
   */
  @NonNull
  public final LinearLayout purchaseModalFragmentFeatureContainer;

  @NonNull
  public final LinearLayout purchaseModalFragmentProductButtonContainer;

  /**
   * Field name mirrors the ID purchaseModalFragment_scorllingContent with the underscore removed
   * and the next letter capitalized, the same rule every field here follows.
   */
  @NonNull
  public final NestedScrollView purchaseModalFragmentScorllingContent;

  @NonNull
  public final ImageView purchaseModalFragmentSecureIcon;

  @NonNull
  public final TextView purchaseModalFragmentSecureText;

  @NonNull
  public final TextView purchaseModalFragmentTitle;

  @NonNull
  public final MaterialButton purchaseModalFragmentTrialButton;

  @NonNull
  public final ImageView purchaseModalFragmentTrialChevron;

  @NonNull
  public final TextView purchaseModalFragmentTrialPrice;

  @NonNull
  public final TextView purchaseModalFragmentTrialSubtitle;

  /**
   * Private so the only way to get an instance is bind, which guarantees each argument is
   * non-null; argument order matches the field order.
   */
  private FragmentPurchaseModalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView purchaseModalFragmentBackgroundMedia,
      @NonNull ConstraintLayout purchaseModalFragmentBottomSection,
      @NonNull FrameLayout purchaseModalFragmentCloseButton,
      @NonNull MaterialButton purchaseModalFragmentContinueButton,
      @NonNull ImageView purchaseModalFragmentContinueChevron,
      @NonNull TextView purchaseModalFragmentDismiss,
      @NonNull LinearLayout purchaseModalFragmentFeatureContainer,
      @NonNull LinearLayout purchaseModalFragmentProductButtonContainer,
      @NonNull NestedScrollView purchaseModalFragmentScorllingContent,
      @NonNull ImageView purchaseModalFragmentSecureIcon,
      @NonNull TextView purchaseModalFragmentSecureText, @NonNull TextView purchaseModalFragmentTitle,
      @NonNull MaterialButton purchaseModalFragmentTrialButton,
      @NonNull ImageView purchaseModalFragmentTrialChevron,
      @NonNull TextView purchaseModalFragmentTrialPrice,
      @NonNull TextView purchaseModalFragmentTrialSubtitle) {
    this.rootView = rootView;
    this.purchaseModalFragmentBackgroundMedia = purchaseModalFragmentBackgroundMedia;
    this.purchaseModalFragmentBottomSection = purchaseModalFragmentBottomSection;
    this.purchaseModalFragmentCloseButton = purchaseModalFragmentCloseButton;
    this.purchaseModalFragmentContinueButton = purchaseModalFragmentContinueButton;
    this.purchaseModalFragmentContinueChevron = purchaseModalFragmentContinueChevron;
    this.purchaseModalFragmentDismiss = purchaseModalFragmentDismiss;
    this.purchaseModalFragmentFeatureContainer = purchaseModalFragmentFeatureContainer;
    this.purchaseModalFragmentProductButtonContainer = purchaseModalFragmentProductButtonContainer;
    this.purchaseModalFragmentScorllingContent = purchaseModalFragmentScorllingContent;
    this.purchaseModalFragmentSecureIcon = purchaseModalFragmentSecureIcon;
    this.purchaseModalFragmentSecureText = purchaseModalFragmentSecureText;
    this.purchaseModalFragmentTitle = purchaseModalFragmentTitle;
    this.purchaseModalFragmentTrialButton = purchaseModalFragmentTrialButton;
    this.purchaseModalFragmentTrialChevron = purchaseModalFragmentTrialChevron;
    this.purchaseModalFragmentTrialPrice = purchaseModalFragmentTrialPrice;
    this.purchaseModalFragmentTrialSubtitle = purchaseModalFragmentTrialSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the returned root is detached and gets no layout params from a parent.
   */
  @NonNull
  public static FragmentPurchaseModalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and adds the root by hand, so bind always gets the layout's own root
   * rather than the parent LayoutInflater would return on attach. attachToParent true needs a
   * non-null parent.
   */
  @NonNull
  public static FragmentPurchaseModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_purchase_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPurchaseModalBinding bind(@NonNull View rootView) {
    // Tracks the ID being checked so that, after a failed lookup, the message below can name that
    // exact view.
    int id;
    // Labeled block whose only normal exit is the return; any null lookup breaks out to the throw.
    missingId: {
      id = R.id.purchaseModalFragment_backgroundMedia;
      // Checks run top to bottom and stop at the first miss; if both the title and the trial price
      // were absent, only the title would be reported, because it is checked first.
      ImageView purchaseModalFragmentBackgroundMedia = ViewBindings.findChildViewById(rootView, id);
      if (purchaseModalFragmentBackgroundMedia == null) {
        break missingId;
      }

      id = R.id.purchaseModalFragment_bottomSection;
      ConstraintLayout purchaseModalFragmentBottomSection = ViewBindings.findChildViewById(rootView, id);
      if (purchaseModalFragmentBottomSection == null) {
        break missingId;
      }

      id = R.id.purchaseModalFragment_closeButton;
      FrameLayout purchaseModalFragmentCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (purchaseModalFragmentCloseButton == null) {
        break missingId;
      }

      id = R.id.purchaseModalFragment_continueButton;
      // The generic lookup is assigned directly to MaterialButton, so a view with this ID of
      // another type would throw ClassCastException here instead of yielding null.
      MaterialButton purchaseModalFragmentContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (purchaseModalFragmentContinueButton == null) {
        break missingId;
      }

      id = R.id.purchaseModalFragment_continueChevron;
      ImageView purchaseModalFragmentContinueChevron = ViewBindings.findChildViewById(rootView, id);
      if (purchaseModalFragmentContinueChevron == null) {
        break missingId;
      }

      id = R.id.purchaseModalFragment_dismiss;
      TextView purchaseModalFragmentDismiss = ViewBindings.findChildViewById(rootView, id);
      if (purchaseModalFragmentDismiss == null) {
        break missingId;
      }

      id = R.id.purchaseModalFragment_featureContainer;
      LinearLayout purchaseModalFragmentFeatureContainer = ViewBindings.findChildViewById(rootView, id);
      if (purchaseModalFragmentFeatureContainer == null) {
        break missingId;
      }

      id = R.id.purchaseModalFragment_productButtonContainer;
      LinearLayout purchaseModalFragmentProductButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (purchaseModalFragmentProductButtonContainer == null) {
        break missingId;
      }

      id = R.id.purchaseModalFragment_scorllingContent;
      NestedScrollView purchaseModalFragmentScorllingContent = ViewBindings.findChildViewById(rootView, id);
      if (purchaseModalFragmentScorllingContent == null) {
        break missingId;
      }

      id = R.id.purchaseModalFragment_secureIcon;
      ImageView purchaseModalFragmentSecureIcon = ViewBindings.findChildViewById(rootView, id);
      if (purchaseModalFragmentSecureIcon == null) {
        break missingId;
      }

      id = R.id.purchaseModalFragment_secureText;
      TextView purchaseModalFragmentSecureText = ViewBindings.findChildViewById(rootView, id);
      if (purchaseModalFragmentSecureText == null) {
        break missingId;
      }

      id = R.id.purchaseModalFragment_title;
      TextView purchaseModalFragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (purchaseModalFragmentTitle == null) {
        break missingId;
      }

      id = R.id.purchaseModalFragment_trialButton;
      MaterialButton purchaseModalFragmentTrialButton = ViewBindings.findChildViewById(rootView, id);
      if (purchaseModalFragmentTrialButton == null) {
        break missingId;
      }

      id = R.id.purchaseModalFragment_trialChevron;
      ImageView purchaseModalFragmentTrialChevron = ViewBindings.findChildViewById(rootView, id);
      if (purchaseModalFragmentTrialChevron == null) {
        break missingId;
      }

      id = R.id.purchaseModalFragment_trialPrice;
      TextView purchaseModalFragmentTrialPrice = ViewBindings.findChildViewById(rootView, id);
      if (purchaseModalFragmentTrialPrice == null) {
        break missingId;
      }

      id = R.id.purchaseModalFragment_trialSubtitle;
      TextView purchaseModalFragmentTrialSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (purchaseModalFragmentTrialSubtitle == null) {
        break missingId;
      }

      // Casting assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException at this point.
      return new FragmentPurchaseModalBinding((ConstraintLayout) rootView,
          purchaseModalFragmentBackgroundMedia, purchaseModalFragmentBottomSection,
          purchaseModalFragmentCloseButton, purchaseModalFragmentContinueButton,
          purchaseModalFragmentContinueChevron, purchaseModalFragmentDismiss,
          purchaseModalFragmentFeatureContainer, purchaseModalFragmentProductButtonContainer,
          purchaseModalFragmentScorllingContent, purchaseModalFragmentSecureIcon,
          purchaseModalFragmentSecureText, purchaseModalFragmentTitle,
          purchaseModalFragmentTrialButton, purchaseModalFragmentTrialChevron,
          purchaseModalFragmentTrialPrice, purchaseModalFragmentTrialSubtitle);
    }
    // getResourceName gives the package:type/entry form of the stored ID, so the message names the
    // resource rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the failure as NullPointerException, so no binding with a null field is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
