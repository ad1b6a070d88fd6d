/*
 * Holds typed references to the thirteen views of the dry parameters section layout, whose root is
 * a ConstraintLayout. Callers get an instance through inflate, which inflates the layout and can
 * attach it to a parent, or through bind, which wraps a view that is already inflated. bind looks
 * up each required child by id in a fixed order. It either builds the binding with all of them or
 * throws, naming the first id it could not find. Every field is final once set, so the object
 * stays a fixed handle on these views for as long as the caller keeps it.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;
import co.cyranex.cyranex.views.AirQualityParameterView;
import co.cyranex.cyranex.views.OldParameterView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The constructor is private, so instances come only from the static factories below, and the
 * checks in bind make every field non-null.
 */
public final class LayoutDryParametersSectionBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to ConstraintLayout. getRoot returns it so the caller
   * can place the section in a view hierarchy.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AirQualityParameterView dryParametersSectionLayoutAirQuality;

  @NonNull
  public final FloatingActionButton dryParametersSectionLayoutAirQualityDetailsButton;

  @NonNull
  public final View dryParametersSectionLayoutAirQualityDivider;

  @NonNull
  public final OldParameterView dryParametersSectionLayoutClouds;

  @NonNull
  public final OldParameterView dryParametersSectionLayoutDewPoint;

  @NonNull
  public final OldParameterView dryParametersSectionLayoutHumidity;

  /**
   * Guidelines are invisible ConstraintLayout helpers. They are exposed like the other ids, and a
   * missing one fails bind just as a missing content view does.
   */
  @NonNull
  public final Guideline dryParametersSectionLayoutLeftGuideline;

  @NonNull
  public final View dryParametersSectionLayoutParametersFirstRowDivider;

  @NonNull
  public final View dryParametersSectionLayoutParametersSecondRowDivider;

  @NonNull
  public final OldParameterView dryParametersSectionLayoutPressure;

  @NonNull
  public final Guideline dryParametersSectionLayoutRightGuideline;

  @NonNull
  public final OldParameterView dryParametersSectionLayoutVisibility;

  @NonNull
  public final OldParameterView dryParametersSectionLayoutWind;

  /**
   * Only bind calls this, after it has checked each argument for null. The argument order matches
   * the lookup order in bind.
   */
  private LayoutDryParametersSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AirQualityParameterView dryParametersSectionLayoutAirQuality,
      @NonNull FloatingActionButton dryParametersSectionLayoutAirQualityDetailsButton,
      @NonNull View dryParametersSectionLayoutAirQualityDivider,
      @NonNull OldParameterView dryParametersSectionLayoutClouds,
      @NonNull OldParameterView dryParametersSectionLayoutDewPoint,
      @NonNull OldParameterView dryParametersSectionLayoutHumidity,
      @NonNull Guideline dryParametersSectionLayoutLeftGuideline,
      @NonNull View dryParametersSectionLayoutParametersFirstRowDivider,
      @NonNull View dryParametersSectionLayoutParametersSecondRowDivider,
      @NonNull OldParameterView dryParametersSectionLayoutPressure,
      @NonNull Guideline dryParametersSectionLayoutRightGuideline,
      @NonNull OldParameterView dryParametersSectionLayoutVisibility,
      @NonNull OldParameterView dryParametersSectionLayoutWind) {
    this.rootView = rootView;
    this.dryParametersSectionLayoutAirQuality = dryParametersSectionLayoutAirQuality;
    this.dryParametersSectionLayoutAirQualityDetailsButton = dryParametersSectionLayoutAirQualityDetailsButton;
    this.dryParametersSectionLayoutAirQualityDivider = dryParametersSectionLayoutAirQualityDivider;
    this.dryParametersSectionLayoutClouds = dryParametersSectionLayoutClouds;
    this.dryParametersSectionLayoutDewPoint = dryParametersSectionLayoutDewPoint;
    this.dryParametersSectionLayoutHumidity = dryParametersSectionLayoutHumidity;
    this.dryParametersSectionLayoutLeftGuideline = dryParametersSectionLayoutLeftGuideline;
    this.dryParametersSectionLayoutParametersFirstRowDivider = dryParametersSectionLayoutParametersFirstRowDivider;
    this.dryParametersSectionLayoutParametersSecondRowDivider = dryParametersSectionLayoutParametersSecondRowDivider;
    this.dryParametersSectionLayoutPressure = dryParametersSectionLayoutPressure;
    this.dryParametersSectionLayoutRightGuideline = dryParametersSectionLayoutRightGuideline;
    this.dryParametersSectionLayoutVisibility = dryParametersSectionLayoutVisibility;
    this.dryParametersSectionLayoutWind = dryParametersSectionLayoutWind;
  }

  /**
   * Returns the same root on every call. The binding keeps no state beyond these references.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's layout parameters are not resolved against a
   * container and nothing is attached. The caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static LayoutDryParametersSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent with attachToParent false still lets the inflater build layout parameters
   * that suit that parent. When attachToParent is true, parent must not be null, because addView
   * is called on it.
   */
  @NonNull
  public static LayoutDryParametersSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the section's own root rather than the
    // parent. Attaching happens separately below, so bind always searches the section and not the
    // whole parent.
    View root = inflater.inflate(R.layout.layout_dry_parameters_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, or a view whose children carry all the ids below. If
   * every child is found but the root is not a ConstraintLayout, the cast at the end throws
   * ClassCastException.
   */
  @NonNull
  public static LayoutDryParametersSectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Breaking out of this labelled block skips the return, so control reaches the throw below
    // with id still set to the lookup that failed. The block ends only by return or by break.
    missingId: {
      id = R.id.dryParametersSectionLayout_airQuality;
      // findChildViewById searches the children of rootView and returns null when no child has the
      // id. The result type is inferred from the variable, so a view of the wrong class under this
      // id fails with ClassCastException, not null.
      AirQualityParameterView dryParametersSectionLayoutAirQuality = ViewBindings.findChildViewById(rootView, id);
      if (dryParametersSectionLayoutAirQuality == null) {
        break missingId;
      }

      id = R.id.dryParametersSectionLayout_airQualityDetailsButton;
      FloatingActionButton dryParametersSectionLayoutAirQualityDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (dryParametersSectionLayoutAirQualityDetailsButton == null) {
        break missingId;
      }

      id = R.id.dryParametersSectionLayout_airQualityDivider;
      View dryParametersSectionLayoutAirQualityDivider = ViewBindings.findChildViewById(rootView, id);
      if (dryParametersSectionLayoutAirQualityDivider == null) {
        break missingId;
      }

      id = R.id.dryParametersSectionLayout_clouds;
      OldParameterView dryParametersSectionLayoutClouds = ViewBindings.findChildViewById(rootView, id);
      if (dryParametersSectionLayoutClouds == null) {
        break missingId;
      }

      id = R.id.dryParametersSectionLayout_dewPoint;
      OldParameterView dryParametersSectionLayoutDewPoint = ViewBindings.findChildViewById(rootView, id);
      if (dryParametersSectionLayoutDewPoint == null) {
        break missingId;
      }

      // Lookups stop at the first null. If humidity were missing, id would hold
      // R.id.dryParametersSectionLayout_humidity and the seven lookups after it would never run.
      // The message would name humidity even if later views were also absent.
      id = R.id.dryParametersSectionLayout_humidity;
      OldParameterView dryParametersSectionLayoutHumidity = ViewBindings.findChildViewById(rootView, id);
      if (dryParametersSectionLayoutHumidity == null) {
        break missingId;
      }

      id = R.id.dryParametersSectionLayout_leftGuideline;
      Guideline dryParametersSectionLayoutLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (dryParametersSectionLayoutLeftGuideline == null) {
        break missingId;
      }

      id = R.id.dryParametersSectionLayout_parametersFirstRowDivider;
      View dryParametersSectionLayoutParametersFirstRowDivider = ViewBindings.findChildViewById(rootView, id);
      if (dryParametersSectionLayoutParametersFirstRowDivider == null) {
        break missingId;
      }

      id = R.id.dryParametersSectionLayout_parametersSecondRowDivider;
      View dryParametersSectionLayoutParametersSecondRowDivider = ViewBindings.findChildViewById(rootView, id);
      if (dryParametersSectionLayoutParametersSecondRowDivider == null) {
        break missingId;
      }

      id = R.id.dryParametersSectionLayout_pressure;
      OldParameterView dryParametersSectionLayoutPressure = ViewBindings.findChildViewById(rootView, id);
      if (dryParametersSectionLayoutPressure == null) {
        break missingId;
      }

      id = R.id.dryParametersSectionLayout_rightGuideline;
      Guideline dryParametersSectionLayoutRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (dryParametersSectionLayoutRightGuideline == null) {
        break missingId;
      }

      id = R.id.dryParametersSectionLayout_visibility;
      OldParameterView dryParametersSectionLayoutVisibility = ViewBindings.findChildViewById(rootView, id);
      if (dryParametersSectionLayoutVisibility == null) {
        break missingId;
      }

      id = R.id.dryParametersSectionLayout_wind;
      OldParameterView dryParametersSectionLayoutWind = ViewBindings.findChildViewById(rootView, id);
      if (dryParametersSectionLayoutWind == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups have succeeded. The cast assumes the root of the
      // inflated layout is a ConstraintLayout.
      return new LayoutDryParametersSectionBinding((ConstraintLayout) rootView,
          dryParametersSectionLayoutAirQuality, dryParametersSectionLayoutAirQualityDetailsButton,
          dryParametersSectionLayoutAirQualityDivider, dryParametersSectionLayoutClouds,
          dryParametersSectionLayoutDewPoint, dryParametersSectionLayoutHumidity,
          dryParametersSectionLayoutLeftGuideline, dryParametersSectionLayoutParametersFirstRowDivider,
          dryParametersSectionLayoutParametersSecondRowDivider, dryParametersSectionLayoutPressure,
          dryParametersSectionLayoutRightGuideline, dryParametersSectionLayoutVisibility,
          dryParametersSectionLayoutWind);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // the id as written in the layout instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // This NullPointerException reports a layout that does not match this binding, not a null
    // argument. The caller never gets a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
