/*
 * Binds the views of the fragment_severe_weather_info layout, whose root is a NestedScrollView, to
 * thirteen typed fields: twelve TextViews and one MaterialCardView. inflate builds the tree and
 * passes its root to bind. bind finds every required child by ID and feeds them to the private
 * constructor, or throws naming the first one missing. The effective time, expiry time and urgency
 * entries are each split into a key TextView and a value TextView, so each half can be set on its
 * own.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

import com.google.android.material.card.MaterialCardView;

public final class FragmentSevereWeatherInfoBinding implements ViewBinding {
  /**
   * bind casts its argument to NestedScrollView, so the layout's top element must be one or a
   * ClassCastException follows.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView severeWeatherInfoFragmentDescription;

  @NonNull
  public final TextView severeWeatherInfoFragmentDescriptionTitle;

  @NonNull
  public final TextView severeWeatherInfoFragmentEffectiveOnKey;

  @NonNull
  public final TextView severeWeatherInfoFragmentEffectiveOnValue;

  @NonNull
  public final TextView severeWeatherInfoFragmentExpiresOnKey;

  @NonNull
  public final TextView severeWeatherInfoFragmentExpiresOnValue;

  @NonNull
  public final TextView severeWeatherInfoFragmentInstructions;

  @NonNull
  public final TextView severeWeatherInfoFragmentInstructionsTitle;

  /**
   * The only child that is not a TextView; its MaterialCardView type lets callers use card methods
   * without a cast.
   */
  @NonNull
  public final MaterialCardView severeWeatherInfoFragmentMapCardView;

  @NonNull
  public final TextView severeWeatherInfoFragmentSeverityLabel;

  @NonNull
  public final TextView severeWeatherInfoFragmentTitle;

  @NonNull
  public final TextView severeWeatherInfoFragmentUrgencyKey;

  @NonNull
  public final TextView severeWeatherInfoFragmentUrgencyValue;

  /**
   * Private, so every instance comes from bind with all thirteen views already found; no argument
   * is checked again here.
   */
  private FragmentSevereWeatherInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView severeWeatherInfoFragmentDescription,
      @NonNull TextView severeWeatherInfoFragmentDescriptionTitle,
      @NonNull TextView severeWeatherInfoFragmentEffectiveOnKey,
      @NonNull TextView severeWeatherInfoFragmentEffectiveOnValue,
      @NonNull TextView severeWeatherInfoFragmentExpiresOnKey,
      @NonNull TextView severeWeatherInfoFragmentExpiresOnValue,
      @NonNull TextView severeWeatherInfoFragmentInstructions,
      @NonNull TextView severeWeatherInfoFragmentInstructionsTitle,
      @NonNull MaterialCardView severeWeatherInfoFragmentMapCardView,
      @NonNull TextView severeWeatherInfoFragmentSeverityLabel,
      @NonNull TextView severeWeatherInfoFragmentTitle,
      @NonNull TextView severeWeatherInfoFragmentUrgencyKey,
      @NonNull TextView severeWeatherInfoFragmentUrgencyValue) {
    this.rootView = rootView;
    this.severeWeatherInfoFragmentDescription = severeWeatherInfoFragmentDescription;
    this.severeWeatherInfoFragmentDescriptionTitle = severeWeatherInfoFragmentDescriptionTitle;
    this.severeWeatherInfoFragmentEffectiveOnKey = severeWeatherInfoFragmentEffectiveOnKey;
    this.severeWeatherInfoFragmentEffectiveOnValue = severeWeatherInfoFragmentEffectiveOnValue;
    this.severeWeatherInfoFragmentExpiresOnKey = severeWeatherInfoFragmentExpiresOnKey;
    this.severeWeatherInfoFragmentExpiresOnValue = severeWeatherInfoFragmentExpiresOnValue;
    this.severeWeatherInfoFragmentInstructions = severeWeatherInfoFragmentInstructions;
    this.severeWeatherInfoFragmentInstructionsTitle = severeWeatherInfoFragmentInstructionsTitle;
    this.severeWeatherInfoFragmentMapCardView = severeWeatherInfoFragmentMapCardView;
    this.severeWeatherInfoFragmentSeverityLabel = severeWeatherInfoFragmentSeverityLabel;
    this.severeWeatherInfoFragmentTitle = severeWeatherInfoFragmentTitle;
    this.severeWeatherInfoFragmentUrgencyKey = severeWeatherInfoFragmentUrgencyKey;
    this.severeWeatherInfoFragmentUrgencyValue = severeWeatherInfoFragmentUrgencyValue;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Gives back the root bind received, already typed as NestedScrollView.
    return rootView;
  }

  @NonNull
  public static FragmentSevereWeatherInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no LayoutParams from its layout_ attributes, and the
    // caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSevereWeatherInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's LayoutParams can be created; attaching is always left to
    // the step below.
    View root = inflater.inflate(R.layout.fragment_severe_weather_info, parent, false);
    // parent must be non-null here, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The same bind path runs whether or not the root was attached.
    return bind(root);
  }

  /**
   * Searches the required IDs in a fixed order and gives up at the first one missing. For example,
   * if description and descriptionTitle are found but effectiveOnKey is not, the block is left
   * with id equal to R.id.severeWeatherInfoFragment_effectiveOnKey and the ten later IDs are never
   * searched.
   */
  @NonNull
  public static FragmentSevereWeatherInfoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // Each step assigns id before its lookup, so the value left after a break is the ID that
    // failed.
    missingId: {
      id = R.id.severeWeatherInfoFragment_description;
      // The result is cast to TextView at this assignment; a view of an incompatible class with
      // this ID throws ClassCastException instead of yielding null.
      TextView severeWeatherInfoFragmentDescription = ViewBindings.findChildViewById(rootView, id);
      if (severeWeatherInfoFragmentDescription == null) {
        break missingId;
      }

      id = R.id.severeWeatherInfoFragment_descriptionTitle;
      TextView severeWeatherInfoFragmentDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (severeWeatherInfoFragmentDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.severeWeatherInfoFragment_effectiveOnKey;
      TextView severeWeatherInfoFragmentEffectiveOnKey = ViewBindings.findChildViewById(rootView, id);
      if (severeWeatherInfoFragmentEffectiveOnKey == null) {
        break missingId;
      }

      id = R.id.severeWeatherInfoFragment_effectiveOnValue;
      TextView severeWeatherInfoFragmentEffectiveOnValue = ViewBindings.findChildViewById(rootView, id);
      if (severeWeatherInfoFragmentEffectiveOnValue == null) {
        break missingId;
      }

      id = R.id.severeWeatherInfoFragment_expiresOnKey;
      TextView severeWeatherInfoFragmentExpiresOnKey = ViewBindings.findChildViewById(rootView, id);
      if (severeWeatherInfoFragmentExpiresOnKey == null) {
        break missingId;
      }

      id = R.id.severeWeatherInfoFragment_expiresOnValue;
      TextView severeWeatherInfoFragmentExpiresOnValue = ViewBindings.findChildViewById(rootView, id);
      if (severeWeatherInfoFragmentExpiresOnValue == null) {
        break missingId;
      }

      id = R.id.severeWeatherInfoFragment_instructions;
      TextView severeWeatherInfoFragmentInstructions = ViewBindings.findChildViewById(rootView, id);
      if (severeWeatherInfoFragmentInstructions == null) {
        break missingId;
      }

      id = R.id.severeWeatherInfoFragment_instructionsTitle;
      TextView severeWeatherInfoFragmentInstructionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (severeWeatherInfoFragmentInstructionsTitle == null) {
        break missingId;
      }

      id = R.id.severeWeatherInfoFragment_mapCardView;
      MaterialCardView severeWeatherInfoFragmentMapCardView = ViewBindings.findChildViewById(rootView, id);
      if (severeWeatherInfoFragmentMapCardView == null) {
        break missingId;
      }

      id = R.id.severeWeatherInfoFragment_severityLabel;
      TextView severeWeatherInfoFragmentSeverityLabel = ViewBindings.findChildViewById(rootView, id);
      if (severeWeatherInfoFragmentSeverityLabel == null) {
        break missingId;
      }

      id = R.id.severeWeatherInfoFragment_title;
      TextView severeWeatherInfoFragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (severeWeatherInfoFragmentTitle == null) {
        break missingId;
      }

      id = R.id.severeWeatherInfoFragment_urgencyKey;
      TextView severeWeatherInfoFragmentUrgencyKey = ViewBindings.findChildViewById(rootView, id);
      if (severeWeatherInfoFragmentUrgencyKey == null) {
        break missingId;
      }

      id = R.id.severeWeatherInfoFragment_urgencyValue;
      TextView severeWeatherInfoFragmentUrgencyValue = ViewBindings.findChildViewById(rootView, id);
      if (severeWeatherInfoFragmentUrgencyValue == null) {
        break missingId;
      }

      // Only reachable after all thirteen lookups returned non-null views.
      return new FragmentSevereWeatherInfoBinding((NestedScrollView) rootView,
          severeWeatherInfoFragmentDescription, severeWeatherInfoFragmentDescriptionTitle,
          severeWeatherInfoFragmentEffectiveOnKey, severeWeatherInfoFragmentEffectiveOnValue,
          severeWeatherInfoFragmentExpiresOnKey, severeWeatherInfoFragmentExpiresOnValue,
          severeWeatherInfoFragmentInstructions, severeWeatherInfoFragmentInstructionsTitle,
          severeWeatherInfoFragmentMapCardView, severeWeatherInfoFragmentSeverityLabel,
          severeWeatherInfoFragmentTitle, severeWeatherInfoFragmentUrgencyKey,
          severeWeatherInfoFragmentUrgencyValue);
    }
    // Resolves the failed ID to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view always ends here, so callers never receive a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
