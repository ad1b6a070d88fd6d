/*
 * Holds typed references to the views of the daily details layout so callers can reach them
 * without repeated lookups. A caller either inflates the layout through one of the two inflate
 * methods, both of which end in bind, or hands an existing root to bind directly. bind looks up
 * fourteen child views by id in a fixed order, stops at the first that is absent, and throws with
 * that id's resource name. Only when every lookup succeeds does it run the private constructor, so
 * each public field is set exactly once and is non-null afterwards. The root must be a
 * ConstraintLayout, since bind casts it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;
import co.cyranex.cyranex.features.toolbars.browsableToolbar.ui.BrowsableDateToolbarView;
import co.cyranex.cyranex.views.SelectorControl;
import co.cyranex.cyranex.views.chanceOfPrecipitationType.ChanceOfPrecipitationTypeView;
import co.cyranex.cyranex.views.hourlySummaryCard.HourlySummaryCard;

public final class FragmentDailyDetailsBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, kept private and exposed through getRoot with its concrete
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChanceOfPrecipitationTypeView dailyDetailsFragmentChanceOfPrecipitationType;

  @NonNull
  public final TextView dailyDetailsFragmentDailyMaxMinTemp;

  @NonNull
  public final RecyclerView dailyDetailsFragmentDailyParametersList;

  @NonNull
  public final SelectorControl dailyDetailsFragmentDailyParametersMinMaxSelector;

  @NonNull
  public final TextView dailyDetailsFragmentDailyParametersTitle;

  @NonNull
  public final TextView dailyDetailsFragmentDailyParametersTitleMinMaxValue;

  @NonNull
  public final Guideline dailyDetailsFragmentEndGuideline;

  @NonNull
  public final HourlySummaryCard dailyDetailsFragmentHourlySummaryCard;

  /**
   * Declared as a plain View, so a view of any class at this id satisfies the lookup in bind.
   */
  @NonNull
  public final View dailyDetailsFragmentScrollHintView;

  @NonNull
  public final Guideline dailyDetailsFragmentStartGuideline;

  @NonNull
  public final BrowsableDateToolbarView dailyDetailsFragmentToolbar;

  @NonNull
  public final Button dailyDetailsFragmentTrackButton;

  @NonNull
  public final ImageView dailyDetailsFragmentWeatherCode;

  @NonNull
  public final TextView dailyDetailsFragmentWeatherDescription;

  private FragmentDailyDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChanceOfPrecipitationTypeView dailyDetailsFragmentChanceOfPrecipitationType,
      @NonNull TextView dailyDetailsFragmentDailyMaxMinTemp,
      @NonNull RecyclerView dailyDetailsFragmentDailyParametersList,
      @NonNull SelectorControl dailyDetailsFragmentDailyParametersMinMaxSelector,
      @NonNull TextView dailyDetailsFragmentDailyParametersTitle,
      @NonNull TextView dailyDetailsFragmentDailyParametersTitleMinMaxValue,
      @NonNull Guideline dailyDetailsFragmentEndGuideline,
      @NonNull HourlySummaryCard dailyDetailsFragmentHourlySummaryCard,
      @NonNull View dailyDetailsFragmentScrollHintView,
      @NonNull Guideline dailyDetailsFragmentStartGuideline,
      @NonNull BrowsableDateToolbarView dailyDetailsFragmentToolbar,
      @NonNull Button dailyDetailsFragmentTrackButton,
      @NonNull ImageView dailyDetailsFragmentWeatherCode,
      @NonNull TextView dailyDetailsFragmentWeatherDescription) {
    this.rootView = rootView;
    this.dailyDetailsFragmentChanceOfPrecipitationType = dailyDetailsFragmentChanceOfPrecipitationType;
    this.dailyDetailsFragmentDailyMaxMinTemp = dailyDetailsFragmentDailyMaxMinTemp;
    this.dailyDetailsFragmentDailyParametersList = dailyDetailsFragmentDailyParametersList;
    this.dailyDetailsFragmentDailyParametersMinMaxSelector = dailyDetailsFragmentDailyParametersMinMaxSelector;
    this.dailyDetailsFragmentDailyParametersTitle = dailyDetailsFragmentDailyParametersTitle;
    this.dailyDetailsFragmentDailyParametersTitleMinMaxValue = dailyDetailsFragmentDailyParametersTitleMinMaxValue;
    this.dailyDetailsFragmentEndGuideline = dailyDetailsFragmentEndGuideline;
    this.dailyDetailsFragmentHourlySummaryCard = dailyDetailsFragmentHourlySummaryCard;
    this.dailyDetailsFragmentScrollHintView = dailyDetailsFragmentScrollHintView;
    this.dailyDetailsFragmentStartGuideline = dailyDetailsFragmentStartGuideline;
    this.dailyDetailsFragmentToolbar = dailyDetailsFragmentToolbar;
    this.dailyDetailsFragmentTrackButton = dailyDetailsFragmentTrackButton;
    this.dailyDetailsFragmentWeatherCode = dailyDetailsFragmentWeatherCode;
    this.dailyDetailsFragmentWeatherDescription = dailyDetailsFragmentWeatherDescription;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout, so callers get
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater has no parent from which to build layout params, so the
   * layout_ attributes on the inflated root are dropped.
   */
  @NonNull
  public static FragmentDailyDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDailyDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that match it. Attaching
    // is always done separately below, which makes the returned view the inflated root rather than
    // the parent.
    View root = inflater.inflate(R.layout.fragment_daily_details, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a failed lookup throws with the view already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentDailyDetailsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. Each step assigns it before searching, so after a
    // break it still names the view that was missing.
    int id;
    // Every failed lookup breaks out of this labeled block to the error path below. The block
    // cannot fall through, because its last statement is the return.
    missingId: {
      id = R.id.dailyDetailsFragment_chanceOfPrecipitationType;
      // findChildViewById searches the root's descendants, not the root itself. Its result type is
      // inferred from the variable, so a view of the wrong class at this id fails with a
      // ClassCastException rather than returning null.
      ChanceOfPrecipitationTypeView dailyDetailsFragmentChanceOfPrecipitationType = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailsFragmentChanceOfPrecipitationType == null) {
        break missingId;
      }

      id = R.id.dailyDetailsFragment_dailyMaxMinTemp;
      TextView dailyDetailsFragmentDailyMaxMinTemp = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailsFragmentDailyMaxMinTemp == null) {
        break missingId;
      }

      id = R.id.dailyDetailsFragment_dailyParametersList;
      RecyclerView dailyDetailsFragmentDailyParametersList = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailsFragmentDailyParametersList == null) {
        break missingId;
      }

      id = R.id.dailyDetailsFragment_dailyParametersMinMaxSelector;
      SelectorControl dailyDetailsFragmentDailyParametersMinMaxSelector = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailsFragmentDailyParametersMinMaxSelector == null) {
        break missingId;
      }

      id = R.id.dailyDetailsFragment_dailyParametersTitle;
      TextView dailyDetailsFragmentDailyParametersTitle = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailsFragmentDailyParametersTitle == null) {
        break missingId;
      }

      id = R.id.dailyDetailsFragment_dailyParametersTitleMinMaxValue;
      TextView dailyDetailsFragmentDailyParametersTitleMinMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailsFragmentDailyParametersTitleMinMaxValue == null) {
        break missingId;
      }

      id = R.id.dailyDetailsFragment_endGuideline;
      Guideline dailyDetailsFragmentEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailsFragmentEndGuideline == null) {
        break missingId;
      }

      id = R.id.dailyDetailsFragment_hourlySummaryCard;
      HourlySummaryCard dailyDetailsFragmentHourlySummaryCard = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailsFragmentHourlySummaryCard == null) {
        break missingId;
      }

      id = R.id.dailyDetailsFragment_scrollHintView;
      View dailyDetailsFragmentScrollHintView = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailsFragmentScrollHintView == null) {
        break missingId;
      }

      id = R.id.dailyDetailsFragment_startGuideline;
      Guideline dailyDetailsFragmentStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailsFragmentStartGuideline == null) {
        break missingId;
      }

      // The order of these lookups decides which id is reported when several views are missing.
      // For example, if both the toolbar and the track button are absent, the toolbar is checked
      // first, so its name is the one thrown.
      id = R.id.dailyDetailsFragment_toolbar;
      BrowsableDateToolbarView dailyDetailsFragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailsFragmentToolbar == null) {
        break missingId;
      }

      id = R.id.dailyDetailsFragment_trackButton;
      Button dailyDetailsFragmentTrackButton = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailsFragmentTrackButton == null) {
        break missingId;
      }

      id = R.id.dailyDetailsFragment_weatherCode;
      ImageView dailyDetailsFragmentWeatherCode = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailsFragmentWeatherCode == null) {
        break missingId;
      }

      id = R.id.dailyDetailsFragment_weatherDescription;
      TextView dailyDetailsFragmentWeatherDescription = ViewBindings.findChildViewById(rootView, id);
      if (dailyDetailsFragmentWeatherDescription == null) {
        break missingId;
      }

      // No earlier step checks the root's class, so a root that is not a ConstraintLayout throws
      // ClassCastException here, after all fourteen lookups have already succeeded.
      return new FragmentDailyDetailsBinding((ConstraintLayout) rootView,
          dailyDetailsFragmentChanceOfPrecipitationType, dailyDetailsFragmentDailyMaxMinTemp,
          dailyDetailsFragmentDailyParametersList, dailyDetailsFragmentDailyParametersMinMaxSelector,
          dailyDetailsFragmentDailyParametersTitle, dailyDetailsFragmentDailyParametersTitleMinMaxValue,
          dailyDetailsFragmentEndGuideline, dailyDetailsFragmentHourlySummaryCard,
          dailyDetailsFragmentScrollHintView, dailyDetailsFragmentStartGuideline,
          dailyDetailsFragmentToolbar, dailyDetailsFragmentTrackButton, dailyDetailsFragmentWeatherCode,
          dailyDetailsFragmentWeatherDescription);
    }
    // Turns the numeric id into its full resource name, made of package, type and entry, for the
    // message. This line is reached only through a break, so id is always the one whose lookup
    // just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException; nothing here catches it, so it also
    // propagates out of both inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
