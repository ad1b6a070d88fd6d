/*
 * Binds the fragment_onboarding_locations_configuration_step layout to typed fields: both inflate
 * overloads build the view tree from that layout and pass its root to bind, which looks up ten
 * required views and hands them, with the ConstraintLayout root, to the private constructor. Four
 * of those views are Guideline anchors that only shape the constraint layout, yet bind requires
 * them like the text, image and button views. Either every field is set to a found view, or bind
 * throws and no binding is returned, so callers never see a partly filled instance.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

import com.google.android.material.button.MaterialButton;

public final class FragmentOnboardingLocationsConfigurationStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is an invisible anchor for constraints, but it is still required here: removing it
   * from the layout, or renaming its id, makes bind throw.
   */
  @NonNull
  public final Guideline onboardingLocationsConfigurationStepFragmentCardsBottomGuideline;

  @NonNull
  public final TextView onboardingLocationsConfigurationStepFragmentDescription;

  /**
   * Typed as MaterialButton, unlike the skip button's plain Button, so callers reach the Material
   * API such as icon and stroke settings without a cast.
   */
  @NonNull
  public final MaterialButton onboardingLocationsConfigurationStepFragmentDoneButton;

  @NonNull
  public final Guideline onboardingLocationsConfigurationStepFragmentImageBottomGuideline;

  @NonNull
  public final Guideline onboardingLocationsConfigurationStepFragmentLeftGuideline;

  @NonNull
  public final Guideline onboardingLocationsConfigurationStepFragmentRightGuideline;

  @NonNull
  public final TextView onboardingLocationsConfigurationStepFragmentSetHome;

  @NonNull
  public final Button onboardingLocationsConfigurationStepFragmentSkipButton;

  @NonNull
  public final TextView onboardingLocationsConfigurationStepFragmentTitle;

  @NonNull
  public final ImageView onboardingLocationsConfigurationStepFragmentTopImage;

  /**
   * Private, and reached only from bind after all ten lookups succeeded, so each argument is a
   * found view and the order of parameters must match the call in bind.
   */
  private FragmentOnboardingLocationsConfigurationStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline onboardingLocationsConfigurationStepFragmentCardsBottomGuideline,
      @NonNull TextView onboardingLocationsConfigurationStepFragmentDescription,
      @NonNull MaterialButton onboardingLocationsConfigurationStepFragmentDoneButton,
      @NonNull Guideline onboardingLocationsConfigurationStepFragmentImageBottomGuideline,
      @NonNull Guideline onboardingLocationsConfigurationStepFragmentLeftGuideline,
      @NonNull Guideline onboardingLocationsConfigurationStepFragmentRightGuideline,
      @NonNull TextView onboardingLocationsConfigurationStepFragmentSetHome,
      @NonNull Button onboardingLocationsConfigurationStepFragmentSkipButton,
      @NonNull TextView onboardingLocationsConfigurationStepFragmentTitle,
      @NonNull ImageView onboardingLocationsConfigurationStepFragmentTopImage) {
    this.rootView = rootView;
    this.onboardingLocationsConfigurationStepFragmentCardsBottomGuideline = onboardingLocationsConfigurationStepFragmentCardsBottomGuideline;
    this.onboardingLocationsConfigurationStepFragmentDescription = onboardingLocationsConfigurationStepFragmentDescription;
    this.onboardingLocationsConfigurationStepFragmentDoneButton = onboardingLocationsConfigurationStepFragmentDoneButton;
    this.onboardingLocationsConfigurationStepFragmentImageBottomGuideline = onboardingLocationsConfigurationStepFragmentImageBottomGuideline;
    this.onboardingLocationsConfigurationStepFragmentLeftGuideline = onboardingLocationsConfigurationStepFragmentLeftGuideline;
    this.onboardingLocationsConfigurationStepFragmentRightGuideline = onboardingLocationsConfigurationStepFragmentRightGuideline;
    this.onboardingLocationsConfigurationStepFragmentSetHome = onboardingLocationsConfigurationStepFragmentSetHome;
    this.onboardingLocationsConfigurationStepFragmentSkipButton = onboardingLocationsConfigurationStepFragmentSkipButton;
    this.onboardingLocationsConfigurationStepFragmentTitle = onboardingLocationsConfigurationStepFragmentTitle;
    this.onboardingLocationsConfigurationStepFragmentTopImage = onboardingLocationsConfigurationStepFragmentTopImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the narrower ConstraintLayout type in place of ViewBinding's View, so callers can
    // use constraint-specific API on the root without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingLocationsConfigurationStepBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout root's layout_ attributes have no parent to produce params
    // from and are not applied; use the three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingLocationsConfigurationStepBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here even when the caller asks to attach; the parent only
    // supplies layout params, and attaching happens in the next step, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_onboarding_locations_configuration_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingLocationsConfigurationStepBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // Lookups run in alphabetical order of their ids, and the first null breaks out of this block.
    // If both setHome (seventh check) and topImage (tenth) are missing, id holds setHome's id when
    // the block exits, so only setHome is named.
    missingId: {
      id = R.id.onboardingLocationsConfigurationStepFragment_cardsBottomGuideline;
      // findChildViewById searches below rootView, not rootView itself, and returns null when
      // nothing with this id is found.
      Guideline onboardingLocationsConfigurationStepFragmentCardsBottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (onboardingLocationsConfigurationStepFragmentCardsBottomGuideline == null) {
        break missingId;
      }

      id = R.id.onboardingLocationsConfigurationStepFragment_description;
      TextView onboardingLocationsConfigurationStepFragmentDescription = ViewBindings.findChildViewById(rootView, id);
      if (onboardingLocationsConfigurationStepFragmentDescription == null) {
        break missingId;
      }

      id = R.id.onboardingLocationsConfigurationStepFragment_doneButton;
      MaterialButton onboardingLocationsConfigurationStepFragmentDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (onboardingLocationsConfigurationStepFragmentDoneButton == null) {
        break missingId;
      }

      id = R.id.onboardingLocationsConfigurationStepFragment_imageBottomGuideline;
      Guideline onboardingLocationsConfigurationStepFragmentImageBottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (onboardingLocationsConfigurationStepFragmentImageBottomGuideline == null) {
        break missingId;
      }

      id = R.id.onboardingLocationsConfigurationStepFragment_leftGuideline;
      Guideline onboardingLocationsConfigurationStepFragmentLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (onboardingLocationsConfigurationStepFragmentLeftGuideline == null) {
        break missingId;
      }

      id = R.id.onboardingLocationsConfigurationStepFragment_rightGuideline;
      Guideline onboardingLocationsConfigurationStepFragmentRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (onboardingLocationsConfigurationStepFragmentRightGuideline == null) {
        break missingId;
      }

      id = R.id.onboardingLocationsConfigurationStepFragment_setHome;
      TextView onboardingLocationsConfigurationStepFragmentSetHome = ViewBindings.findChildViewById(rootView, id);
      if (onboardingLocationsConfigurationStepFragmentSetHome == null) {
        break missingId;
      }

      id = R.id.onboardingLocationsConfigurationStepFragment_skipButton;
      Button onboardingLocationsConfigurationStepFragmentSkipButton = ViewBindings.findChildViewById(rootView, id);
      if (onboardingLocationsConfigurationStepFragmentSkipButton == null) {
        break missingId;
      }

      id = R.id.onboardingLocationsConfigurationStepFragment_title;
      TextView onboardingLocationsConfigurationStepFragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (onboardingLocationsConfigurationStepFragmentTitle == null) {
        break missingId;
      }

      id = R.id.onboardingLocationsConfigurationStepFragment_topImage;
      ImageView onboardingLocationsConfigurationStepFragmentTopImage = ViewBindings.findChildViewById(rootView, id);
      if (onboardingLocationsConfigurationStepFragmentTopImage == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view; the cast throws ClassCastException if the
      // root is not a ConstraintLayout, whatever its children are.
      return new FragmentOnboardingLocationsConfigurationStepBinding((ConstraintLayout) rootView,
          onboardingLocationsConfigurationStepFragmentCardsBottomGuideline,
          onboardingLocationsConfigurationStepFragmentDescription,
          onboardingLocationsConfigurationStepFragmentDoneButton,
          onboardingLocationsConfigurationStepFragmentImageBottomGuideline,
          onboardingLocationsConfigurationStepFragmentLeftGuideline,
          onboardingLocationsConfigurationStepFragmentRightGuideline,
          onboardingLocationsConfigurationStepFragmentSetHome,
          onboardingLocationsConfigurationStepFragmentSkipButton,
          onboardingLocationsConfigurationStepFragmentTitle,
          onboardingLocationsConfigurationStepFragmentTopImage);
    }
    // Only reached through a break, so id is the id of the first view not found; getResourceName
    // turns it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as a NullPointerException, so a caller catching other exception types
    // for a layout mismatch will not catch this one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
