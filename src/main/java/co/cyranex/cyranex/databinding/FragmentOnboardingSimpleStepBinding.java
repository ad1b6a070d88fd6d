/*
 * Gives typed access to the views of the simple onboarding step layout: a ConstraintLayout root
 * holding a MaterialButton, two TextViews and two Guidelines. Callers either inflate the layout,
 * which hands the new root straight to bind, or call bind on a tree inflated elsewhere. bind looks
 * up each required child by id and either returns a fully filled instance or throws, so a caller
 * never receives a partly bound object.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

import com.google.android.material.button.MaterialButton;

public final class FragmentOnboardingSimpleStepBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, while the child views are public final fields
   * that callers read directly.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton onboardingSimpleStepFragmentButton;

  @NonNull
  public final TextView onboardingSimpleStepFragmentDescription;

  @NonNull
  public final Guideline onboardingSimpleStepFragmentLeftGuideline;

  @NonNull
  public final Guideline onboardingSimpleStepFragmentRightGuideline;

  @NonNull
  public final TextView onboardingSimpleStepFragmentTitle;

  /**
   * Private so that bind is the only way to build one, and bind calls this only after every lookup
   * has returned a view.
   */
  private FragmentOnboardingSimpleStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton onboardingSimpleStepFragmentButton,
      @NonNull TextView onboardingSimpleStepFragmentDescription,
      @NonNull Guideline onboardingSimpleStepFragmentLeftGuideline,
      @NonNull Guideline onboardingSimpleStepFragmentRightGuideline,
      @NonNull TextView onboardingSimpleStepFragmentTitle) {
    this.rootView = rootView;
    this.onboardingSimpleStepFragmentButton = onboardingSimpleStepFragmentButton;
    this.onboardingSimpleStepFragmentDescription = onboardingSimpleStepFragmentDescription;
    this.onboardingSimpleStepFragmentLeftGuideline = onboardingSimpleStepFragmentLeftGuideline;
    this.onboardingSimpleStepFragmentRightGuideline = onboardingSimpleStepFragmentRightGuideline;
    this.onboardingSimpleStepFragmentTitle = onboardingSimpleStepFragmentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingSimpleStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingSimpleStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout parameters from parent
    // while this method decides about attaching; parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_onboarding_simple_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingSimpleStepBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id before searching, so breaking out of this block leaves id set to the
    // first child that was not found.
    missingId: {
      id = R.id.onboardingSimpleStepFragment_button;
      // The generic lookup casts to the declared type here, so a view with this id but another
      // class throws ClassCastException instead of breaking out.
      MaterialButton onboardingSimpleStepFragmentButton = ViewBindings.findChildViewById(rootView, id);
      if (onboardingSimpleStepFragmentButton == null) {
        break missingId;
      }

      id = R.id.onboardingSimpleStepFragment_description;
      TextView onboardingSimpleStepFragmentDescription = ViewBindings.findChildViewById(rootView, id);
      if (onboardingSimpleStepFragmentDescription == null) {
        break missingId;
      }

      id = R.id.onboardingSimpleStepFragment_leftGuideline;
      Guideline onboardingSimpleStepFragmentLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (onboardingSimpleStepFragmentLeftGuideline == null) {
        break missingId;
      }

      id = R.id.onboardingSimpleStepFragment_rightGuideline;
      Guideline onboardingSimpleStepFragmentRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (onboardingSimpleStepFragmentRightGuideline == null) {
        break missingId;
      }

      id = R.id.onboardingSimpleStepFragment_title;
      TextView onboardingSimpleStepFragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (onboardingSimpleStepFragmentTitle == null) {
        break missingId;
      }

      return new FragmentOnboardingSimpleStepBinding((ConstraintLayout) rootView,
          onboardingSimpleStepFragmentButton, onboardingSimpleStepFragmentDescription,
          onboardingSimpleStepFragmentLeftGuideline, onboardingSimpleStepFragmentRightGuideline,
          onboardingSimpleStepFragmentTitle);
    }
    // Reached only through a break; the id is turned into its full resource name so the message
    // shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
