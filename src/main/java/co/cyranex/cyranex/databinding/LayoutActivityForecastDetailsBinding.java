/*
 * Binds the layout_activity_forecast_details layout, whose root is a ScrollView, to typed
 * references for 26 child views. Both inflate overloads load the layout and end in bind. bind
 * looks up each id in a fixed order, throws at the first one it cannot find, and otherwise passes
 * every view, with the root, to the private constructor. Apart from these final references the
 * object holds no state, so a binding stays tied to the one view tree it was built from; inflating
 * again yields a new tree and a new binding. Callers use the public fields and getRoot directly.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;
import co.cyranex.cyranex.services.ads.ui.AdView;
import co.cyranex.cyranex.views.AirQualityParameterView;
import co.cyranex.cyranex.views.LoadingImageView;
import co.cyranex.cyranex.views.OldParameterView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class LayoutActivityForecastDetailsBinding implements ViewBinding {
  /**
   * Private, so callers reach the root through getRoot, which keeps the ScrollView type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout activityForecastDetailsLayoutActivityCriteriaSection;

  @NonNull
  public final TextView activityForecastDetailsLayoutActivityCriteriaTitle;

  @NonNull
  public final ImageView activityForecastDetailsLayoutActivityImage;

  /**
   * Divider fields are declared as plain View, so only View methods are available on them without
   * a cast, and any view class in the layout satisfies the lookup.
   */
  @NonNull
  public final View activityForecastDetailsLayoutActivityStateDivider;

  /**
   * AdView here is the class imported from co.cyranex.cyranex.services.ads.ui, not a library class
   * with the same simple name; the layout must use that class or a subclass for this id.
   */
  @NonNull
  public final AdView activityForecastDetailsLayoutAd;

  @NonNull
  public final View activityForecastDetailsLayoutAdBottomDivider;

  @NonNull
  public final View activityForecastDetailsLayoutAdTopDivider;

  @NonNull
  public final AirQualityParameterView activityForecastDetailsLayoutAirQuality;

  /**
   * FloatingActionButton comes from the Material Components library; a different button class
   * under this id would fail bind's typed assignment.
   */
  @NonNull
  public final FloatingActionButton activityForecastDetailsLayoutAirQualityDetailsButton;

  @NonNull
  public final View activityForecastDetailsLayoutAirQualityDivider;

  @NonNull
  public final TextView activityForecastDetailsLayoutCriterionDescription;

  /**
   * Only the reference is stored; nothing in this class attaches an adapter or layout manager to
   * the list.
   */
  @NonNull
  public final RecyclerView activityForecastDetailsLayoutCriterionList;

  @NonNull
  public final OldParameterView activityForecastDetailsLayoutHumidity;

  /**
   * Guidelines are looked up like every other view, so removing one from the layout makes bind
   * throw unless its lookup, field and constructor argument are removed too.
   */
  @NonNull
  public final Guideline activityForecastDetailsLayoutLeftGuideline;

  @NonNull
  public final View activityForecastDetailsLayoutParametersFirstRowDivider;

  @NonNull
  public final OldParameterView activityForecastDetailsLayoutPrecipitation;

  @NonNull
  public final OldParameterView activityForecastDetailsLayoutPressure;

  @NonNull
  public final Guideline activityForecastDetailsLayoutRightGuideline;

  /**
   * Typed as the project's LoadingImageView, so a plain ImageView with this id would pass the null
   * check but fail the typed assignment in bind.
   */
  @NonNull
  public final LoadingImageView activityForecastDetailsLayoutShare;

  @NonNull
  public final TextView activityForecastDetailsLayoutStateDateRange;

  @NonNull
  public final TextView activityForecastDetailsLayoutStateDescription;

  @NonNull
  public final ImageView activityForecastDetailsLayoutStateDot;

  @NonNull
  public final TextView activityForecastDetailsLayoutStateExtendedDescription;

  @NonNull
  public final TextView activityForecastDetailsLayoutStateExtendedDescriptionReadMore;

  @NonNull
  public final OldParameterView activityForecastDetailsLayoutVisibility;

  @NonNull
  public final OldParameterView activityForecastDetailsLayoutWind;

  /**
   * Private, so the only way to get an instance is through bind. Argument order must match the
   * argument list in bind's return. Many parameters share a type (six TextView, five plain View
   * and five OldParameterView), so a swap would still compile but store the wrong views.
   */
  private LayoutActivityForecastDetailsBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout activityForecastDetailsLayoutActivityCriteriaSection,
      @NonNull TextView activityForecastDetailsLayoutActivityCriteriaTitle,
      @NonNull ImageView activityForecastDetailsLayoutActivityImage,
      @NonNull View activityForecastDetailsLayoutActivityStateDivider,
      @NonNull AdView activityForecastDetailsLayoutAd,
      @NonNull View activityForecastDetailsLayoutAdBottomDivider,
      @NonNull View activityForecastDetailsLayoutAdTopDivider,
      @NonNull AirQualityParameterView activityForecastDetailsLayoutAirQuality,
      @NonNull FloatingActionButton activityForecastDetailsLayoutAirQualityDetailsButton,
      @NonNull View activityForecastDetailsLayoutAirQualityDivider,
      @NonNull TextView activityForecastDetailsLayoutCriterionDescription,
      @NonNull RecyclerView activityForecastDetailsLayoutCriterionList,
      @NonNull OldParameterView activityForecastDetailsLayoutHumidity,
      @NonNull Guideline activityForecastDetailsLayoutLeftGuideline,
      @NonNull View activityForecastDetailsLayoutParametersFirstRowDivider,
      @NonNull OldParameterView activityForecastDetailsLayoutPrecipitation,
      @NonNull OldParameterView activityForecastDetailsLayoutPressure,
      @NonNull Guideline activityForecastDetailsLayoutRightGuideline,
      @NonNull LoadingImageView activityForecastDetailsLayoutShare,
      @NonNull TextView activityForecastDetailsLayoutStateDateRange,
      @NonNull TextView activityForecastDetailsLayoutStateDescription,
      @NonNull ImageView activityForecastDetailsLayoutStateDot,
      @NonNull TextView activityForecastDetailsLayoutStateExtendedDescription,
      @NonNull TextView activityForecastDetailsLayoutStateExtendedDescriptionReadMore,
      @NonNull OldParameterView activityForecastDetailsLayoutVisibility,
      @NonNull OldParameterView activityForecastDetailsLayoutWind) {
    this.rootView = rootView;
    this.activityForecastDetailsLayoutActivityCriteriaSection = activityForecastDetailsLayoutActivityCriteriaSection;
    this.activityForecastDetailsLayoutActivityCriteriaTitle = activityForecastDetailsLayoutActivityCriteriaTitle;
    this.activityForecastDetailsLayoutActivityImage = activityForecastDetailsLayoutActivityImage;
    this.activityForecastDetailsLayoutActivityStateDivider = activityForecastDetailsLayoutActivityStateDivider;
    this.activityForecastDetailsLayoutAd = activityForecastDetailsLayoutAd;
    this.activityForecastDetailsLayoutAdBottomDivider = activityForecastDetailsLayoutAdBottomDivider;
    this.activityForecastDetailsLayoutAdTopDivider = activityForecastDetailsLayoutAdTopDivider;
    this.activityForecastDetailsLayoutAirQuality = activityForecastDetailsLayoutAirQuality;
    this.activityForecastDetailsLayoutAirQualityDetailsButton = activityForecastDetailsLayoutAirQualityDetailsButton;
    this.activityForecastDetailsLayoutAirQualityDivider = activityForecastDetailsLayoutAirQualityDivider;
    this.activityForecastDetailsLayoutCriterionDescription = activityForecastDetailsLayoutCriterionDescription;
    this.activityForecastDetailsLayoutCriterionList = activityForecastDetailsLayoutCriterionList;
    this.activityForecastDetailsLayoutHumidity = activityForecastDetailsLayoutHumidity;
    this.activityForecastDetailsLayoutLeftGuideline = activityForecastDetailsLayoutLeftGuideline;
    this.activityForecastDetailsLayoutParametersFirstRowDivider = activityForecastDetailsLayoutParametersFirstRowDivider;
    this.activityForecastDetailsLayoutPrecipitation = activityForecastDetailsLayoutPrecipitation;
    this.activityForecastDetailsLayoutPressure = activityForecastDetailsLayoutPressure;
    this.activityForecastDetailsLayoutRightGuideline = activityForecastDetailsLayoutRightGuideline;
    this.activityForecastDetailsLayoutShare = activityForecastDetailsLayoutShare;
    this.activityForecastDetailsLayoutStateDateRange = activityForecastDetailsLayoutStateDateRange;
    this.activityForecastDetailsLayoutStateDescription = activityForecastDetailsLayoutStateDescription;
    this.activityForecastDetailsLayoutStateDot = activityForecastDetailsLayoutStateDot;
    this.activityForecastDetailsLayoutStateExtendedDescription = activityForecastDetailsLayoutStateExtendedDescription;
    this.activityForecastDetailsLayoutStateExtendedDescriptionReadMore = activityForecastDetailsLayoutStateExtendedDescriptionReadMore;
    this.activityForecastDetailsLayoutVisibility = activityForecastDetailsLayoutVisibility;
    this.activityForecastDetailsLayoutWind = activityForecastDetailsLayoutWind;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower ScrollView return type, which Java allows for
   * covariant overrides.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivityForecastDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach; the root's layout params
    // from the XML are then not applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivityForecastDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout root itself, which bind
    // needs; with true the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.layout_activity_forecast_details, parent, false);
    // parent is dereferenced only on this branch, so null is accepted when attachToParent is false
    // and leads to a NullPointerException when it is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing the root has already been added to parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static LayoutActivityForecastDetailsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id left in `id`.
    int id;
    // Lookups run in the order of the field declarations, alphabetical by id name, and that order
    // decides which id is reported when several are absent; if both criterionList and wind are
    // absent, only criterionList is named.
    missingId: {
      id = R.id.activityForecastDetailsLayout_activityCriteriaSection;
      // findChildViewById is generic, so the assignment casts the result: a view with this id but
      // an unrelated class throws ClassCastException rather than the missing-view exception.
      ConstraintLayout activityForecastDetailsLayoutActivityCriteriaSection = ViewBindings.findChildViewById(rootView, id);
      if (activityForecastDetailsLayoutActivityCriteriaSection == null) {
        break missingId;
      }

      id = R.id.activityForecastDetailsLayout_activityCriteriaTitle;
      TextView activityForecastDetailsLayoutActivityCriteriaTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityForecastDetailsLayoutActivityCriteriaTitle == null) {
        break missingId;
      }

      id = R.id.activityForecastDetailsLayout_activityImage;
      ImageView activityForecastDetailsLayoutActivityImage = ViewBindings.findChildViewById(rootView, id);
      if (activityForecastDetailsLayoutActivityImage == null) {
        break missingId;
      }

      id = R.id.activityForecastDetailsLayout_activityStateDivider;
      View activityForecastDetailsLayoutActivityStateDivider = ViewBindings.findChildViewById(rootView, id);
      if (activityForecastDetailsLayoutActivityStateDivider == null) {
        break missingId;
      }

      id = R.id.activityForecastDetailsLayout_ad;
      // The project's own AdView is the type required here; the import above fixes which class
      // this means.
      AdView activityForecastDetailsLayoutAd = ViewBindings.findChildViewById(rootView, id);
      if (activityForecastDetailsLayoutAd == null) {
        break missingId;
      }

      id = R.id.activityForecastDetailsLayout_adBottomDivider;
      View activityForecastDetailsLayoutAdBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (activityForecastDetailsLayoutAdBottomDivider == null) {
        break missingId;
      }

      id = R.id.activityForecastDetailsLayout_adTopDivider;
      View activityForecastDetailsLayoutAdTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (activityForecastDetailsLayoutAdTopDivider == null) {
        break missingId;
      }

      id = R.id.activityForecastDetailsLayout_airQuality;
      AirQualityParameterView activityForecastDetailsLayoutAirQuality = ViewBindings.findChildViewById(rootView, id);
      if (activityForecastDetailsLayoutAirQuality == null) {
        break missingId;
      }

      id = R.id.activityForecastDetailsLayout_airQualityDetailsButton;
      FloatingActionButton activityForecastDetailsLayoutAirQualityDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (activityForecastDetailsLayoutAirQualityDetailsButton == null) {
        break missingId;
      }

      id = R.id.activityForecastDetailsLayout_airQualityDivider;
      View activityForecastDetailsLayoutAirQualityDivider = ViewBindings.findChildViewById(rootView, id);
      if (activityForecastDetailsLayoutAirQualityDivider == null) {
        break missingId;
      }

      id = R.id.activityForecastDetailsLayout_criterionDescription;
      TextView activityForecastDetailsLayoutCriterionDescription = ViewBindings.findChildViewById(rootView, id);
      if (activityForecastDetailsLayoutCriterionDescription == null) {
        break missingId;
      }

      id = R.id.activityForecastDetailsLayout_criterionList;
      // Twelfth lookup; if this id is absent, the eleven checks before it have passed and id holds
      // the criterionList id when the block is left.
      RecyclerView activityForecastDetailsLayoutCriterionList = ViewBindings.findChildViewById(rootView, id);
      if (activityForecastDetailsLayoutCriterionList == null) {
        break missingId;
      }

      id = R.id.activityForecastDetailsLayout_humidity;
      OldParameterView activityForecastDetailsLayoutHumidity = ViewBindings.findChildViewById(rootView, id);
      if (activityForecastDetailsLayoutHumidity == null) {
        break missingId;
      }

      id = R.id.activityForecastDetailsLayout_leftGuideline;
      Guideline activityForecastDetailsLayoutLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (activityForecastDetailsLayoutLeftGuideline == null) {
        break missingId;
      }

      id = R.id.activityForecastDetailsLayout_parametersFirstRowDivider;
      View activityForecastDetailsLayoutParametersFirstRowDivider = ViewBindings.findChildViewById(rootView, id);
      if (activityForecastDetailsLayoutParametersFirstRowDivider == null) {
        break missingId;
      }

      id = R.id.activityForecastDetailsLayout_precipitation;
      OldParameterView activityForecastDetailsLayoutPrecipitation = ViewBindings.findChildViewById(rootView, id);
      if (activityForecastDetailsLayoutPrecipitation == null) {
        break missingId;
      }

      id = R.id.activityForecastDetailsLayout_pressure;
      OldParameterView activityForecastDetailsLayoutPressure = ViewBindings.findChildViewById(rootView, id);
      if (activityForecastDetailsLayoutPressure == null) {
        break missingId;
      }

      id = R.id.activityForecastDetailsLayout_rightGuideline;
      Guideline activityForecastDetailsLayoutRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (activityForecastDetailsLayoutRightGuideline == null) {
        break missingId;
      }

      id = R.id.activityForecastDetailsLayout_share;
      // Same typed-assignment rule as the other lookups: the layout must declare LoadingImageView
      // or a subclass for the share id.
      LoadingImageView activityForecastDetailsLayoutShare = ViewBindings.findChildViewById(rootView, id);
      if (activityForecastDetailsLayoutShare == null) {
        break missingId;
      }

      id = R.id.activityForecastDetailsLayout_stateDateRange;
      TextView activityForecastDetailsLayoutStateDateRange = ViewBindings.findChildViewById(rootView, id);
      if (activityForecastDetailsLayoutStateDateRange == null) {
        break missingId;
      }

      id = R.id.activityForecastDetailsLayout_stateDescription;
      TextView activityForecastDetailsLayoutStateDescription = ViewBindings.findChildViewById(rootView, id);
      if (activityForecastDetailsLayoutStateDescription == null) {
        break missingId;
      }

      id = R.id.activityForecastDetailsLayout_stateDot;
      ImageView activityForecastDetailsLayoutStateDot = ViewBindings.findChildViewById(rootView, id);
      if (activityForecastDetailsLayoutStateDot == null) {
        break missingId;
      }

      id = R.id.activityForecastDetailsLayout_stateExtendedDescription;
      TextView activityForecastDetailsLayoutStateExtendedDescription = ViewBindings.findChildViewById(rootView, id);
      if (activityForecastDetailsLayoutStateExtendedDescription == null) {
        break missingId;
      }

      id = R.id.activityForecastDetailsLayout_stateExtendedDescriptionReadMore;
      TextView activityForecastDetailsLayoutStateExtendedDescriptionReadMore = ViewBindings.findChildViewById(rootView, id);
      if (activityForecastDetailsLayoutStateExtendedDescriptionReadMore == null) {
        break missingId;
      }

      id = R.id.activityForecastDetailsLayout_visibility;
      OldParameterView activityForecastDetailsLayoutVisibility = ViewBindings.findChildViewById(rootView, id);
      if (activityForecastDetailsLayoutVisibility == null) {
        break missingId;
      }

      id = R.id.activityForecastDetailsLayout_wind;
      // Last lookup; reaching the return below means all 26 ids were found with compatible
      // classes.
      OldParameterView activityForecastDetailsLayoutWind = ViewBindings.findChildViewById(rootView, id);
      if (activityForecastDetailsLayoutWind == null) {
        break missingId;
      }

      // The cast to ScrollView happens only after every lookup. A root of another type that
      // contains every id fails here with ClassCastException, while a root missing an id fails
      // earlier with the missing-view exception.
      return new LayoutActivityForecastDetailsBinding((ScrollView) rootView,
          activityForecastDetailsLayoutActivityCriteriaSection,
          activityForecastDetailsLayoutActivityCriteriaTitle,
          activityForecastDetailsLayoutActivityImage,
          activityForecastDetailsLayoutActivityStateDivider, activityForecastDetailsLayoutAd,
          activityForecastDetailsLayoutAdBottomDivider, activityForecastDetailsLayoutAdTopDivider,
          activityForecastDetailsLayoutAirQuality, activityForecastDetailsLayoutAirQualityDetailsButton,
          activityForecastDetailsLayoutAirQualityDivider, activityForecastDetailsLayoutCriterionDescription,
          activityForecastDetailsLayoutCriterionList, activityForecastDetailsLayoutHumidity,
          activityForecastDetailsLayoutLeftGuideline,
          activityForecastDetailsLayoutParametersFirstRowDivider,
          activityForecastDetailsLayoutPrecipitation, activityForecastDetailsLayoutPressure,
          activityForecastDetailsLayoutRightGuideline, activityForecastDetailsLayoutShare,
          activityForecastDetailsLayoutStateDateRange, activityForecastDetailsLayoutStateDescription,
          activityForecastDetailsLayoutStateDot, activityForecastDetailsLayoutStateExtendedDescription,
          activityForecastDetailsLayoutStateExtendedDescriptionReadMore,
          activityForecastDetailsLayoutVisibility, activityForecastDetailsLayoutWind);
    }
    // Reached only through a break, with id left as the first absent resource id; getResourceName
    // turns it into the package:type/entry form, e.g. an entry of
    // id/activityForecastDetailsLayout_criterionList.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding; the
    // message carries the full resource name so the absent view can be found in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
