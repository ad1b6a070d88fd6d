/*
 * Binds the no_locations_prompt layout to typed fields. Its root is an EnhancedNestedScrollView
 * holding a title, image, two guidelines, a close control and the add-location, current-location,
 * home and work cards. The inflate overloads build the tree and hand it to bind. Bind checks
 * eleven child ids in a fixed order, then reuses the root itself for the last field, and throws at
 * the first child it cannot find. The object only holds these references.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;
import co.cyranex.cyranex.views.EnhancedNestedScrollView;

import com.google.android.material.card.MaterialCardView;

public final class FragmentNoLocationsPromptBinding implements ViewBinding {
  /**
   * Same object as precipitationAlertFragmentContentScrollView, since both come from the one cast
   * of the view passed to bind.
   */
  @NonNull
  private final EnhancedNestedScrollView rootView;

  @NonNull
  public final MaterialCardView noLocationsPromptAddLocationCard;

  /**
   * Declared as a FrameLayout, so whatever container the layout places under this id satisfies the
   * lookup. It must still be a FrameLayout or a subclass of one.
   */
  @NonNull
  public final FrameLayout noLocationsPromptCloseButton;

  @NonNull
  public final MaterialCardView noLocationsPromptCurrentLocationCard;

  @NonNull
  public final ImageView noLocationsPromptImage;

  /**
   * Guidelines are ConstraintLayout helpers that draw nothing. They are still required here:
   * removing either from the layout makes bind throw.
   */
  @NonNull
  public final Guideline noLocationsPromptLeftGuideline;

  @NonNull
  public final Guideline noLocationsPromptRightGuideline;

  @NonNull
  public final TextView noLocationsPromptSetHome;

  @NonNull
  public final MaterialCardView noLocationsPromptSetHomeCard;

  @NonNull
  public final TextView noLocationsPromptSetWork;

  @NonNull
  public final MaterialCardView noLocationsPromptSetWorkCard;

  @NonNull
  public final TextView noLocationsPromptTitle;

  /**
   * Not found by id. Bind assigns the root view to this field, so it can never be the reported
   * missing view. A root of another type breaks the cast instead.
   */
  @NonNull
  public final EnhancedNestedScrollView precipitationAlertFragmentContentScrollView;

  private FragmentNoLocationsPromptBinding(@NonNull EnhancedNestedScrollView rootView,
      @NonNull MaterialCardView noLocationsPromptAddLocationCard,
      @NonNull FrameLayout noLocationsPromptCloseButton,
      @NonNull MaterialCardView noLocationsPromptCurrentLocationCard,
      @NonNull ImageView noLocationsPromptImage, @NonNull Guideline noLocationsPromptLeftGuideline,
      @NonNull Guideline noLocationsPromptRightGuideline,
      @NonNull TextView noLocationsPromptSetHome,
      @NonNull MaterialCardView noLocationsPromptSetHomeCard,
      @NonNull TextView noLocationsPromptSetWork,
      @NonNull MaterialCardView noLocationsPromptSetWorkCard,
      @NonNull TextView noLocationsPromptTitle,
      @NonNull EnhancedNestedScrollView precipitationAlertFragmentContentScrollView) {
    this.rootView = rootView;
    this.noLocationsPromptAddLocationCard = noLocationsPromptAddLocationCard;
    this.noLocationsPromptCloseButton = noLocationsPromptCloseButton;
    this.noLocationsPromptCurrentLocationCard = noLocationsPromptCurrentLocationCard;
    this.noLocationsPromptImage = noLocationsPromptImage;
    this.noLocationsPromptLeftGuideline = noLocationsPromptLeftGuideline;
    this.noLocationsPromptRightGuideline = noLocationsPromptRightGuideline;
    this.noLocationsPromptSetHome = noLocationsPromptSetHome;
    this.noLocationsPromptSetHomeCard = noLocationsPromptSetHomeCard;
    this.noLocationsPromptSetWork = noLocationsPromptSetWork;
    this.noLocationsPromptSetWorkCard = noLocationsPromptSetWorkCard;
    this.noLocationsPromptTitle = noLocationsPromptTitle;
    this.precipitationAlertFragmentContentScrollView = precipitationAlertFragmentContentScrollView;
  }

  @Override
  @NonNull
  public EnhancedNestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoLocationsPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout attributes are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoLocationsPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind gets the layout's root, not the parent. The parent is still
    // supplied so the root receives matching layout parameters.
    View root = inflater.inflate(R.layout.fragment_no_locations_prompt, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoLocationsPromptBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step records its id before the search, so a break carries the first absent id out of
    // the block. If setHome is found but setHomeCard is not, id is left at
    // noLocationsPrompt_setHomeCard and the later lookups never run.
    missingId: {
      id = R.id.noLocationsPrompt_addLocationCard;
      MaterialCardView noLocationsPromptAddLocationCard = ViewBindings.findChildViewById(rootView, id);
      if (noLocationsPromptAddLocationCard == null) {
        break missingId;
      }

      id = R.id.noLocationsPrompt_closeButton;
      FrameLayout noLocationsPromptCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (noLocationsPromptCloseButton == null) {
        break missingId;
      }

      id = R.id.noLocationsPrompt_currentLocationCard;
      MaterialCardView noLocationsPromptCurrentLocationCard = ViewBindings.findChildViewById(rootView, id);
      if (noLocationsPromptCurrentLocationCard == null) {
        break missingId;
      }

      id = R.id.noLocationsPrompt_image;
      ImageView noLocationsPromptImage = ViewBindings.findChildViewById(rootView, id);
      if (noLocationsPromptImage == null) {
        break missingId;
      }

      id = R.id.noLocationsPrompt_leftGuideline;
      Guideline noLocationsPromptLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (noLocationsPromptLeftGuideline == null) {
        break missingId;
      }

      id = R.id.noLocationsPrompt_rightGuideline;
      Guideline noLocationsPromptRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (noLocationsPromptRightGuideline == null) {
        break missingId;
      }

      id = R.id.noLocationsPrompt_setHome;
      TextView noLocationsPromptSetHome = ViewBindings.findChildViewById(rootView, id);
      if (noLocationsPromptSetHome == null) {
        break missingId;
      }

      id = R.id.noLocationsPrompt_setHomeCard;
      MaterialCardView noLocationsPromptSetHomeCard = ViewBindings.findChildViewById(rootView, id);
      if (noLocationsPromptSetHomeCard == null) {
        break missingId;
      }

      id = R.id.noLocationsPrompt_setWork;
      TextView noLocationsPromptSetWork = ViewBindings.findChildViewById(rootView, id);
      if (noLocationsPromptSetWork == null) {
        break missingId;
      }

      id = R.id.noLocationsPrompt_setWorkCard;
      MaterialCardView noLocationsPromptSetWorkCard = ViewBindings.findChildViewById(rootView, id);
      if (noLocationsPromptSetWorkCard == null) {
        break missingId;
      }

      id = R.id.noLocationsPrompt_title;
      TextView noLocationsPromptTitle = ViewBindings.findChildViewById(rootView, id);
      if (noLocationsPromptTitle == null) {
        break missingId;
      }

      // Cast rather than looked up. A root that is not an EnhancedNestedScrollView throws
      // ClassCastException here, before the constructor runs.
      EnhancedNestedScrollView precipitationAlertFragmentContentScrollView = (EnhancedNestedScrollView) rootView;

      return new FragmentNoLocationsPromptBinding((EnhancedNestedScrollView) rootView,
          noLocationsPromptAddLocationCard, noLocationsPromptCloseButton,
          noLocationsPromptCurrentLocationCard, noLocationsPromptImage,
          noLocationsPromptLeftGuideline, noLocationsPromptRightGuideline, noLocationsPromptSetHome,
          noLocationsPromptSetHomeCard, noLocationsPromptSetWork, noLocationsPromptSetWorkCard,
          noLocationsPromptTitle, precipitationAlertFragmentContentScrollView);
    }
    // Converts the recorded id to its resource name, so the NullPointerException message names the
    // absent view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
