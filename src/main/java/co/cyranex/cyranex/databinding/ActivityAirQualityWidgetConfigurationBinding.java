/*
 * Turns the activity_air_quality_widget_configuration layout into a typed holder of its views:
 * inflate loads the layout, bind finds each required child by id, and the private constructor
 * stores them in public final fields beside the root ConstraintLayout. The two example areas are
 * not kept as plain views; bind passes each one to WidgetAirQualityBinding.bind or
 * WidgetAirQualityNightBinding.bind and keeps the nested binding. Lookups run in a fixed order and
 * stop at the first absent id, which is reported by resource name in a NullPointerException.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Every public field is final and marked non-null, and bind builds an instance only after all
 * thirteen child lookups have succeeded.
 */
public final class ActivityAirQualityWidgetConfigurationBinding implements ViewBinding {
  /**
   * The layout's top-level view; bind casts the view it receives to ConstraintLayout, so a tree
   * with some other root type fails with ClassCastException once the lookups have passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SeekBar activityWidgetAirQualityConfigurationBackgroundOpacity;

  @NonNull
  public final TextView activityWidgetAirQualityConfigurationBackgroundOpacityLabel;

  @NonNull
  public final ImageView activityWidgetAirQualityConfigurationExampleBackground;

  /**
   * Holds a nested binding made from the view with id
   * activityWidgetAirQualityConfiguration_exampleDay, so that view's own children are reached
   * through this object's fields.
   */
  @NonNull
  public final WidgetAirQualityBinding activityWidgetAirQualityConfigurationExampleDay;

  /**
   * Built the same way as the day example but with WidgetAirQualityNightBinding, so its fields
   * follow that class.
   */
  @NonNull
  public final WidgetAirQualityNightBinding activityWidgetAirQualityConfigurationExampleNight;

  @NonNull
  public final TextView activityWidgetAirQualityConfigurationLocationSelect;

  @NonNull
  public final ImageView activityWidgetAirQualityConfigurationLocationSelectChecked;

  @NonNull
  public final View activityWidgetAirQualityConfigurationLocationSelectDivider;

  @NonNull
  public final ImageView activityWidgetAirQualityConfigurationLocationSelectIcon;

  /**
   * Typed as ConstraintLayout, so the view with this id in the layout must be a ConstraintLayout
   * or a subclass for bind to succeed.
   */
  @NonNull
  public final ConstraintLayout activityWidgetAirQualityConfigurationLocationSelectView;

  @NonNull
  public final Button activityWidgetAirQualityConfigurationSave;

  @NonNull
  public final SwitchMaterial activityWidgetAirQualityConfigurationTheme;

  @NonNull
  public final View activityWidgetAirQualityConfigurationThemeDivider;

  /**
   * Private, so bind is the only place instances are made; it copies references and checks nothing
   * itself.
   */
  private ActivityAirQualityWidgetConfigurationBinding(@NonNull ConstraintLayout rootView,
      @NonNull SeekBar activityWidgetAirQualityConfigurationBackgroundOpacity,
      @NonNull TextView activityWidgetAirQualityConfigurationBackgroundOpacityLabel,
      @NonNull ImageView activityWidgetAirQualityConfigurationExampleBackground,
      @NonNull WidgetAirQualityBinding activityWidgetAirQualityConfigurationExampleDay,
      @NonNull WidgetAirQualityNightBinding activityWidgetAirQualityConfigurationExampleNight,
      @NonNull TextView activityWidgetAirQualityConfigurationLocationSelect,
      @NonNull ImageView activityWidgetAirQualityConfigurationLocationSelectChecked,
      @NonNull View activityWidgetAirQualityConfigurationLocationSelectDivider,
      @NonNull ImageView activityWidgetAirQualityConfigurationLocationSelectIcon,
      @NonNull ConstraintLayout activityWidgetAirQualityConfigurationLocationSelectView,
      @NonNull Button activityWidgetAirQualityConfigurationSave,
      @NonNull SwitchMaterial activityWidgetAirQualityConfigurationTheme,
      @NonNull View activityWidgetAirQualityConfigurationThemeDivider) {
    this.rootView = rootView;
    this.activityWidgetAirQualityConfigurationBackgroundOpacity = activityWidgetAirQualityConfigurationBackgroundOpacity;
    this.activityWidgetAirQualityConfigurationBackgroundOpacityLabel = activityWidgetAirQualityConfigurationBackgroundOpacityLabel;
    this.activityWidgetAirQualityConfigurationExampleBackground = activityWidgetAirQualityConfigurationExampleBackground;
    this.activityWidgetAirQualityConfigurationExampleDay = activityWidgetAirQualityConfigurationExampleDay;
    this.activityWidgetAirQualityConfigurationExampleNight = activityWidgetAirQualityConfigurationExampleNight;
    this.activityWidgetAirQualityConfigurationLocationSelect = activityWidgetAirQualityConfigurationLocationSelect;
    this.activityWidgetAirQualityConfigurationLocationSelectChecked = activityWidgetAirQualityConfigurationLocationSelectChecked;
    this.activityWidgetAirQualityConfigurationLocationSelectDivider = activityWidgetAirQualityConfigurationLocationSelectDivider;
    this.activityWidgetAirQualityConfigurationLocationSelectIcon = activityWidgetAirQualityConfigurationLocationSelectIcon;
    this.activityWidgetAirQualityConfigurationLocationSelectView = activityWidgetAirQualityConfigurationLocationSelectView;
    this.activityWidgetAirQualityConfigurationSave = activityWidgetAirQualityConfigurationSave;
    this.activityWidgetAirQualityConfigurationTheme = activityWidgetAirQualityConfigurationTheme;
    this.activityWidgetAirQualityConfigurationThemeDivider = activityWidgetAirQualityConfigurationThemeDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so XML layout params on the root are not resolved against a container and
   * nothing is attached; the caller places getRoot() itself, for example with setContentView.
   */
  @NonNull
  public static ActivityAirQualityWidgetConfigurationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAirQualityWidgetConfigurationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root rather than the
    // parent, while a non-null parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_air_quality_widget_configuration, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when every child is present; the first absent id jumps to the error
   * path below, so the later ids are never looked up.
   */
  @NonNull
  public static ActivityAirQualityWidgetConfigurationBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // returned null.
    int id;
    missingId: {
      id = R.id.activityWidgetAirQualityConfiguration_backgroundOpacity;
      // The result type is inferred from the variable; a view that has this id but is not a
      // SeekBar throws ClassCastException here instead of taking the missing-view path.
      SeekBar activityWidgetAirQualityConfigurationBackgroundOpacity = ViewBindings.findChildViewById(rootView, id);
      if (activityWidgetAirQualityConfigurationBackgroundOpacity == null) {
        break missingId;
      }

      id = R.id.activityWidgetAirQualityConfiguration_backgroundOpacityLabel;
      TextView activityWidgetAirQualityConfigurationBackgroundOpacityLabel = ViewBindings.findChildViewById(rootView, id);
      if (activityWidgetAirQualityConfigurationBackgroundOpacityLabel == null) {
        break missingId;
      }

      id = R.id.activityWidgetAirQualityConfiguration_exampleBackground;
      ImageView activityWidgetAirQualityConfigurationExampleBackground = ViewBindings.findChildViewById(rootView, id);
      if (activityWidgetAirQualityConfigurationExampleBackground == null) {
        break missingId;
      }

      id = R.id.activityWidgetAirQualityConfiguration_exampleDay;
      View activityWidgetAirQualityConfigurationExampleDay = ViewBindings.findChildViewById(rootView, id);
      if (activityWidgetAirQualityConfigurationExampleDay == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own children and throws its own
      // NullPointerException, naming the inner id, if one is absent; that exception is not caught
      // here.
      WidgetAirQualityBinding binding_activityWidgetAirQualityConfigurationExampleDay = WidgetAirQualityBinding.bind(activityWidgetAirQualityConfigurationExampleDay);

      id = R.id.activityWidgetAirQualityConfiguration_exampleNight;
      View activityWidgetAirQualityConfigurationExampleNight = ViewBindings.findChildViewById(rootView, id);
      if (activityWidgetAirQualityConfigurationExampleNight == null) {
        break missingId;
      }
      WidgetAirQualityNightBinding binding_activityWidgetAirQualityConfigurationExampleNight = WidgetAirQualityNightBinding.bind(activityWidgetAirQualityConfigurationExampleNight);

      id = R.id.activityWidgetAirQualityConfiguration_locationSelect;
      TextView activityWidgetAirQualityConfigurationLocationSelect = ViewBindings.findChildViewById(rootView, id);
      if (activityWidgetAirQualityConfigurationLocationSelect == null) {
        break missingId;
      }

      id = R.id.activityWidgetAirQualityConfiguration_locationSelectChecked;
      ImageView activityWidgetAirQualityConfigurationLocationSelectChecked = ViewBindings.findChildViewById(rootView, id);
      if (activityWidgetAirQualityConfigurationLocationSelectChecked == null) {
        break missingId;
      }

      id = R.id.activityWidgetAirQualityConfiguration_locationSelectDivider;
      View activityWidgetAirQualityConfigurationLocationSelectDivider = ViewBindings.findChildViewById(rootView, id);
      if (activityWidgetAirQualityConfigurationLocationSelectDivider == null) {
        break missingId;
      }

      id = R.id.activityWidgetAirQualityConfiguration_locationSelectIcon;
      ImageView activityWidgetAirQualityConfigurationLocationSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (activityWidgetAirQualityConfigurationLocationSelectIcon == null) {
        break missingId;
      }

      id = R.id.activityWidgetAirQualityConfiguration_locationSelectView;
      ConstraintLayout activityWidgetAirQualityConfigurationLocationSelectView = ViewBindings.findChildViewById(rootView, id);
      if (activityWidgetAirQualityConfigurationLocationSelectView == null) {
        break missingId;
      }

      id = R.id.activityWidgetAirQualityConfiguration_save;
      Button activityWidgetAirQualityConfigurationSave = ViewBindings.findChildViewById(rootView, id);
      if (activityWidgetAirQualityConfigurationSave == null) {
        break missingId;
      }

      id = R.id.activityWidgetAirQualityConfiguration_theme;
      SwitchMaterial activityWidgetAirQualityConfigurationTheme = ViewBindings.findChildViewById(rootView, id);
      if (activityWidgetAirQualityConfigurationTheme == null) {
        break missingId;
      }

      id = R.id.activityWidgetAirQualityConfiguration_themeDivider;
      View activityWidgetAirQualityConfigurationThemeDivider = ViewBindings.findChildViewById(rootView, id);
      if (activityWidgetAirQualityConfigurationThemeDivider == null) {
        break missingId;
      }

      return new ActivityAirQualityWidgetConfigurationBinding((ConstraintLayout) rootView,
          activityWidgetAirQualityConfigurationBackgroundOpacity,
          activityWidgetAirQualityConfigurationBackgroundOpacityLabel,
          activityWidgetAirQualityConfigurationExampleBackground,
          binding_activityWidgetAirQualityConfigurationExampleDay,
          binding_activityWidgetAirQualityConfigurationExampleNight,
          activityWidgetAirQualityConfigurationLocationSelect,
          activityWidgetAirQualityConfigurationLocationSelectChecked,
          activityWidgetAirQualityConfigurationLocationSelectDivider,
          activityWidgetAirQualityConfigurationLocationSelectIcon,
          activityWidgetAirQualityConfigurationLocationSelectView,
          activityWidgetAirQualityConfigurationSave, activityWidgetAirQualityConfigurationTheme,
          activityWidgetAirQualityConfigurationThemeDivider);
    }
    // getResourceName gives the package:type/entry form, so a missing save button is reported with
    // a name ending in id/activityWidgetAirQualityConfiguration_save.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of inflate and bind need not declare it; a layout lacking one of these
    // ids fails each time a binding is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
