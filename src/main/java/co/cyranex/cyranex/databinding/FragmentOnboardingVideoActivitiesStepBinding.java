/*
 * Holds typed references to the nine child views of the video activities onboarding step layout
 * under a ConstraintLayout root; among them are a RecyclerView, a TextureView, a MaterialButton
 * and a plain skip Button. The layout is either built by inflate, which always hands its new root
 * to bind, or bound directly by bind. bind looks the children up by id one at a time in
 * alphabetical field order and stops at the first one not found, reporting its resource name in a
 * NullPointerException. A returned instance therefore has every field filled, and nothing in it
 * changes afterwards.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

import com.google.android.material.button.MaterialButton;

/**
 * Implements ViewBinding, whose getRoot lets shared code reach the root without knowing this
 * concrete class.
 */
public final class FragmentOnboardingVideoActivitiesStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton fragmentOnboardingVideoActivitiesStepButton;

  @NonNull
  public final TextView fragmentOnboardingVideoActivitiesStepDescription;

  @NonNull
  public final Guideline fragmentOnboardingVideoActivitiesStepLeftGuideline;

  /**
   * Only located here; this class attaches no adapter or layout manager, so the list shows nothing
   * until a caller sets them.
   */
  @NonNull
  public final RecyclerView fragmentOnboardingVideoActivitiesStepList;

  @NonNull
  public final Guideline fragmentOnboardingVideoActivitiesStepRightGuideline;

  @NonNull
  public final Button fragmentOnboardingVideoActivitiesStepSkipButton;

  @NonNull
  public final TextView fragmentOnboardingVideoActivitiesStepSubtitle;

  /**
   * Found but not configured: no surface listener is set here, so drawing into it is left to the
   * caller.
   */
  @NonNull
  public final TextureView fragmentOnboardingVideoActivitiesStepTexture;

  @NonNull
  public final TextView fragmentOnboardingVideoActivitiesStepTitle;

  /**
   * Parameters follow the same order as the lookups in bind, which is the only caller and passes a
   * found view for each.
   */
  private FragmentOnboardingVideoActivitiesStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton fragmentOnboardingVideoActivitiesStepButton,
      @NonNull TextView fragmentOnboardingVideoActivitiesStepDescription,
      @NonNull Guideline fragmentOnboardingVideoActivitiesStepLeftGuideline,
      @NonNull RecyclerView fragmentOnboardingVideoActivitiesStepList,
      @NonNull Guideline fragmentOnboardingVideoActivitiesStepRightGuideline,
      @NonNull Button fragmentOnboardingVideoActivitiesStepSkipButton,
      @NonNull TextView fragmentOnboardingVideoActivitiesStepSubtitle,
      @NonNull TextureView fragmentOnboardingVideoActivitiesStepTexture,
      @NonNull TextView fragmentOnboardingVideoActivitiesStepTitle) {
    this.rootView = rootView;
    this.fragmentOnboardingVideoActivitiesStepButton = fragmentOnboardingVideoActivitiesStepButton;
    this.fragmentOnboardingVideoActivitiesStepDescription = fragmentOnboardingVideoActivitiesStepDescription;
    this.fragmentOnboardingVideoActivitiesStepLeftGuideline = fragmentOnboardingVideoActivitiesStepLeftGuideline;
    this.fragmentOnboardingVideoActivitiesStepList = fragmentOnboardingVideoActivitiesStepList;
    this.fragmentOnboardingVideoActivitiesStepRightGuideline = fragmentOnboardingVideoActivitiesStepRightGuideline;
    this.fragmentOnboardingVideoActivitiesStepSkipButton = fragmentOnboardingVideoActivitiesStepSkipButton;
    this.fragmentOnboardingVideoActivitiesStepSubtitle = fragmentOnboardingVideoActivitiesStepSubtitle;
    this.fragmentOnboardingVideoActivitiesStepTexture = fragmentOnboardingVideoActivitiesStepTexture;
    this.fragmentOnboardingVideoActivitiesStepTitle = fragmentOnboardingVideoActivitiesStepTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingVideoActivitiesStepBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach; the root then has no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingVideoActivitiesStepBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching is always handled by the check
    // below, which dereferences parent and so needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_onboarding_video_activities_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on every newly inflated root, so a layout lacking any of the nine ids fails at
    // inflation time.
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingVideoActivitiesStepBinding bind(@NonNull View rootView) {
    // Set before each search and read after the block, so it names the child that failed.
    int id;
    missingId: {
      id = R.id.fragmentOnboardingVideoActivitiesStep_button;
      // The result is cast to the declared type on assignment, so a view of another class under
      // this id throws ClassCastException rather than taking the missing-id path.
      MaterialButton fragmentOnboardingVideoActivitiesStepButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOnboardingVideoActivitiesStepButton == null) {
        break missingId;
      }

      id = R.id.fragmentOnboardingVideoActivitiesStep_description;
      TextView fragmentOnboardingVideoActivitiesStepDescription = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOnboardingVideoActivitiesStepDescription == null) {
        break missingId;
      }

      id = R.id.fragmentOnboardingVideoActivitiesStep_leftGuideline;
      Guideline fragmentOnboardingVideoActivitiesStepLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOnboardingVideoActivitiesStepLeftGuideline == null) {
        break missingId;
      }

      id = R.id.fragmentOnboardingVideoActivitiesStep_list;
      RecyclerView fragmentOnboardingVideoActivitiesStepList = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOnboardingVideoActivitiesStepList == null) {
        break missingId;
      }

      id = R.id.fragmentOnboardingVideoActivitiesStep_rightGuideline;
      Guideline fragmentOnboardingVideoActivitiesStepRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOnboardingVideoActivitiesStepRightGuideline == null) {
        break missingId;
      }

      id = R.id.fragmentOnboardingVideoActivitiesStep_skipButton;
      Button fragmentOnboardingVideoActivitiesStepSkipButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOnboardingVideoActivitiesStepSkipButton == null) {
        break missingId;
      }

      id = R.id.fragmentOnboardingVideoActivitiesStep_subtitle;
      TextView fragmentOnboardingVideoActivitiesStepSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOnboardingVideoActivitiesStepSubtitle == null) {
        break missingId;
      }

      id = R.id.fragmentOnboardingVideoActivitiesStep_texture;
      TextureView fragmentOnboardingVideoActivitiesStepTexture = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOnboardingVideoActivitiesStepTexture == null) {
        break missingId;
      }

      id = R.id.fragmentOnboardingVideoActivitiesStep_title;
      TextView fragmentOnboardingVideoActivitiesStepTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOnboardingVideoActivitiesStepTitle == null) {
        break missingId;
      }

      // Reached only once all nine lookups have returned views; the root is cast last, so a root
      // that is not a ConstraintLayout fails with ClassCastException even when every child is
      // present.
      return new FragmentOnboardingVideoActivitiesStepBinding((ConstraintLayout) rootView,
          fragmentOnboardingVideoActivitiesStepButton, fragmentOnboardingVideoActivitiesStepDescription,
          fragmentOnboardingVideoActivitiesStepLeftGuideline, fragmentOnboardingVideoActivitiesStepList,
          fragmentOnboardingVideoActivitiesStepRightGuideline,
          fragmentOnboardingVideoActivitiesStepSkipButton,
          fragmentOnboardingVideoActivitiesStepSubtitle, fragmentOnboardingVideoActivitiesStepTexture,
          fragmentOnboardingVideoActivitiesStepTitle);
    }
    // For example, a layout with neither the skip button nor the title breaks at the skip button,
    // since it is searched first, and the message names only that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
