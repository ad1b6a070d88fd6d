/*
 * Wraps the activity_daily_widget_configuration layout in a typed view holder: inflate loads the
 * layout, bind resolves each required child by id, and the private constructor stores them as
 * public final fields next to the root ConstraintLayout. The views with ids
 * activityDailyWidgetConfiguration_exampleDay and activityDailyWidgetConfiguration_exampleNight
 * are handed on to WidgetDailyBinding.bind and WidgetDailyNightBinding.bind, and the resulting
 * nested bindings are what this class keeps. The first id that is not found stops the lookups, and
 * its resource name goes into a NullPointerException.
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
 * Instances exist only through bind, which creates one only when all thirteen children were found,
 * so no field is null.
 */
public final class ActivityDailyWidgetConfigurationBinding implements ViewBinding {
  /**
   * Top-level view of the layout; bind casts its argument to ConstraintLayout after the lookups,
   * so a root of another type ends in ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SeekBar activityDailyWidgetConfigurationBackgroundOpacity;

  @NonNull
  public final TextView activityDailyWidgetConfigurationBackgroundOpacityLabel;

  @NonNull
  public final ImageView activityDailyWidgetConfigurationExampleBackground;

  /**
   * A nested binding, not a View: the example's inner views are read through this object's fields.
   */
  @NonNull
  public final WidgetDailyBinding activityDailyWidgetConfigurationExampleDay;

  /**
   * Made by WidgetDailyNightBinding.bind, so its fields are those of that class rather than
   * WidgetDailyBinding.
   */
  @NonNull
  public final WidgetDailyNightBinding activityDailyWidgetConfigurationExampleNight;

  @NonNull
  public final TextView activityDailyWidgetConfigurationLocationSelect;

  @NonNull
  public final ImageView activityDailyWidgetConfigurationLocationSelectChecked;

  @NonNull
  public final View activityDailyWidgetConfigurationLocationSelectDivider;

  @NonNull
  public final ImageView activityDailyWidgetConfigurationLocationSelectIcon;

  /**
   * The view with this id must be a ConstraintLayout or subclass, because bind assigns it to a
   * variable of that type.
   */
  @NonNull
  public final ConstraintLayout activityDailyWidgetConfigurationLocationSelectView;

  @NonNull
  public final Button activityDailyWidgetConfigurationSave;

  @NonNull
  public final SwitchMaterial activityDailyWidgetConfigurationTheme;

  @NonNull
  public final View activityDailyWidgetConfigurationThemeDivider;

  /**
   * Only stores the references; the checks happen in bind, the sole caller.
   */
  private ActivityDailyWidgetConfigurationBinding(@NonNull ConstraintLayout rootView,
      @NonNull SeekBar activityDailyWidgetConfigurationBackgroundOpacity,
      @NonNull TextView activityDailyWidgetConfigurationBackgroundOpacityLabel,
      @NonNull ImageView activityDailyWidgetConfigurationExampleBackground,
      @NonNull WidgetDailyBinding activityDailyWidgetConfigurationExampleDay,
      @NonNull WidgetDailyNightBinding activityDailyWidgetConfigurationExampleNight,
      @NonNull TextView activityDailyWidgetConfigurationLocationSelect,
      @NonNull ImageView activityDailyWidgetConfigurationLocationSelectChecked,
      @NonNull View activityDailyWidgetConfigurationLocationSelectDivider,
      @NonNull ImageView activityDailyWidgetConfigurationLocationSelectIcon,
      @NonNull ConstraintLayout activityDailyWidgetConfigurationLocationSelectView,
      @NonNull Button activityDailyWidgetConfigurationSave,
      @NonNull SwitchMaterial activityDailyWidgetConfigurationTheme,
      @NonNull View activityDailyWidgetConfigurationThemeDivider) {
    this.rootView = rootView;
    this.activityDailyWidgetConfigurationBackgroundOpacity = activityDailyWidgetConfigurationBackgroundOpacity;
    this.activityDailyWidgetConfigurationBackgroundOpacityLabel = activityDailyWidgetConfigurationBackgroundOpacityLabel;
    this.activityDailyWidgetConfigurationExampleBackground = activityDailyWidgetConfigurationExampleBackground;
    this.activityDailyWidgetConfigurationExampleDay = activityDailyWidgetConfigurationExampleDay;
    this.activityDailyWidgetConfigurationExampleNight = activityDailyWidgetConfigurationExampleNight;
    this.activityDailyWidgetConfigurationLocationSelect = activityDailyWidgetConfigurationLocationSelect;
    this.activityDailyWidgetConfigurationLocationSelectChecked = activityDailyWidgetConfigurationLocationSelectChecked;
    this.activityDailyWidgetConfigurationLocationSelectDivider = activityDailyWidgetConfigurationLocationSelectDivider;
    this.activityDailyWidgetConfigurationLocationSelectIcon = activityDailyWidgetConfigurationLocationSelectIcon;
    this.activityDailyWidgetConfigurationLocationSelectView = activityDailyWidgetConfigurationLocationSelectView;
    this.activityDailyWidgetConfigurationSave = activityDailyWidgetConfigurationSave;
    this.activityDailyWidgetConfigurationTheme = activityDailyWidgetConfigurationTheme;
    this.activityDailyWidgetConfigurationThemeDivider = activityDailyWidgetConfigurationThemeDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Gives back the same root object bind received, so what the fields reference is what appears
    // when the root is shown.
    return rootView;
  }

  @NonNull
  public static ActivityDailyWidgetConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's XML layout params get no container
    // to resolve against and the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDailyWidgetConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the layout's own root instead of the parent,
    // which bind needs, while a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_daily_widget_configuration, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDailyWidgetConfigurationBinding bind(@NonNull View rootView) {
    // Kept outside the block so it still names the failed lookup once control leaves the block by
    // break.
    int id;
    missingId: {
      id = R.id.activityDailyWidgetConfiguration_backgroundOpacity;
      // The assignment inserts a cast to SeekBar, so a view with this id of another type throws
      // ClassCastException rather than counting as missing.
      SeekBar activityDailyWidgetConfigurationBackgroundOpacity = ViewBindings.findChildViewById(rootView, id);
      if (activityDailyWidgetConfigurationBackgroundOpacity == null) {
        break missingId;
      }

      id = R.id.activityDailyWidgetConfiguration_backgroundOpacityLabel;
      TextView activityDailyWidgetConfigurationBackgroundOpacityLabel = ViewBindings.findChildViewById(rootView, id);
      if (activityDailyWidgetConfigurationBackgroundOpacityLabel == null) {
        break missingId;
      }

      id = R.id.activityDailyWidgetConfiguration_exampleBackground;
      ImageView activityDailyWidgetConfigurationExampleBackground = ViewBindings.findChildViewById(rootView, id);
      if (activityDailyWidgetConfigurationExampleBackground == null) {
        break missingId;
      }

      id = R.id.activityDailyWidgetConfiguration_exampleDay;
      View activityDailyWidgetConfigurationExampleDay = ViewBindings.findChildViewById(rootView, id);
      if (activityDailyWidgetConfigurationExampleDay == null) {
        break missingId;
      }
      // WidgetDailyBinding.bind checks the children of the example view itself and throws its own
      // NullPointerException for an absent inner id; this method lets it propagate.
      WidgetDailyBinding binding_activityDailyWidgetConfigurationExampleDay = WidgetDailyBinding.bind(activityDailyWidgetConfigurationExampleDay);

      id = R.id.activityDailyWidgetConfiguration_exampleNight;
      View activityDailyWidgetConfigurationExampleNight = ViewBindings.findChildViewById(rootView, id);
      if (activityDailyWidgetConfigurationExampleNight == null) {
        break missingId;
      }
      WidgetDailyNightBinding binding_activityDailyWidgetConfigurationExampleNight = WidgetDailyNightBinding.bind(activityDailyWidgetConfigurationExampleNight);

      id = R.id.activityDailyWidgetConfiguration_locationSelect;
      TextView activityDailyWidgetConfigurationLocationSelect = ViewBindings.findChildViewById(rootView, id);
      if (activityDailyWidgetConfigurationLocationSelect == null) {
        break missingId;
      }

      id = R.id.activityDailyWidgetConfiguration_locationSelectChecked;
      ImageView activityDailyWidgetConfigurationLocationSelectChecked = ViewBindings.findChildViewById(rootView, id);
      if (activityDailyWidgetConfigurationLocationSelectChecked == null) {
        break missingId;
      }

      id = R.id.activityDailyWidgetConfiguration_locationSelectDivider;
      View activityDailyWidgetConfigurationLocationSelectDivider = ViewBindings.findChildViewById(rootView, id);
      if (activityDailyWidgetConfigurationLocationSelectDivider == null) {
        break missingId;
      }

      id = R.id.activityDailyWidgetConfiguration_locationSelectIcon;
      ImageView activityDailyWidgetConfigurationLocationSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (activityDailyWidgetConfigurationLocationSelectIcon == null) {
        break missingId;
      }

      id = R.id.activityDailyWidgetConfiguration_locationSelectView;
      ConstraintLayout activityDailyWidgetConfigurationLocationSelectView = ViewBindings.findChildViewById(rootView, id);
      if (activityDailyWidgetConfigurationLocationSelectView == null) {
        break missingId;
      }

      id = R.id.activityDailyWidgetConfiguration_save;
      Button activityDailyWidgetConfigurationSave = ViewBindings.findChildViewById(rootView, id);
      if (activityDailyWidgetConfigurationSave == null) {
        break missingId;
      }

      id = R.id.activityDailyWidgetConfiguration_theme;
      SwitchMaterial activityDailyWidgetConfigurationTheme = ViewBindings.findChildViewById(rootView, id);
      if (activityDailyWidgetConfigurationTheme == null) {
        break missingId;
      }

      id = R.id.activityDailyWidgetConfiguration_themeDivider;
      View activityDailyWidgetConfigurationThemeDivider = ViewBindings.findChildViewById(rootView, id);
      if (activityDailyWidgetConfigurationThemeDivider == null) {
        break missingId;
      }

      // Runs only after every lookup above returned non-null.
      return new ActivityDailyWidgetConfigurationBinding((ConstraintLayout) rootView,
          activityDailyWidgetConfigurationBackgroundOpacity,
          activityDailyWidgetConfigurationBackgroundOpacityLabel,
          activityDailyWidgetConfigurationExampleBackground,
          binding_activityDailyWidgetConfigurationExampleDay,
          binding_activityDailyWidgetConfigurationExampleNight,
          activityDailyWidgetConfigurationLocationSelect,
          activityDailyWidgetConfigurationLocationSelectChecked,
          activityDailyWidgetConfigurationLocationSelectDivider,
          activityDailyWidgetConfigurationLocationSelectIcon,
          activityDailyWidgetConfigurationLocationSelectView, activityDailyWidgetConfigurationSave,
          activityDailyWidgetConfigurationTheme, activityDailyWidgetConfigurationThemeDivider);
    }
    // Resolves the failing id to its package:type/entry name, such as one ending in
    // id/activityDailyWidgetConfiguration_theme when the theme switch is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of inflate and bind are not forced to catch it; a layout without one
    // of these ids fails every time a binding is made.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
