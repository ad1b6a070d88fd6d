/*
 * Binds the hourly-widget configuration screen's layout to typed fields. inflate builds the view
 * tree from R.layout.activity_hourly_widget_configuration, and bind resolves thirteen child
 * references and passes them with the root to the private constructor. Eleven are plain views
 * taken as found. The day and night examples are first found as plain views and then wrapped in
 * WidgetHourlyBinding and WidgetHourlyNightBinding through those classes' own bind methods, so
 * callers reach the example's inner views through nested bindings. Lookups follow a fixed order,
 * and the first view not found ends bind with a NullPointerException naming its resource, so no
 * partly filled binding is returned.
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

public final class ActivityHourlyWidgetConfigurationBinding implements ViewBinding {
  /**
   * Root of the inflated tree, cast to ConstraintLayout in bind; a root of another type fails
   * there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Seek bar for the background opacity; it and its label are both required by bind.
   */
  @NonNull
  public final SeekBar activityHourlyWidgetConfigurationBackgroundOpacity;

  @NonNull
  public final TextView activityHourlyWidgetConfigurationBackgroundOpacityLabel;

  @NonNull
  public final ImageView activityHourlyWidgetConfigurationExampleBackground;

  /**
   * A nested binding rather than a View; its own fields reach the children inside the example-day
   * sub-view.
   */
  @NonNull
  public final WidgetHourlyBinding activityHourlyWidgetConfigurationExampleDay;

  /**
   * Nested binding for the night example, built the same way as the day one but through
   * WidgetHourlyNightBinding.
   */
  @NonNull
  public final WidgetHourlyNightBinding activityHourlyWidgetConfigurationExampleNight;

  @NonNull
  public final TextView activityHourlyWidgetConfigurationLocationSelect;

  @NonNull
  public final ImageView activityHourlyWidgetConfigurationLocationSelectChecked;

  /**
   * Held as a plain View, so no widget-specific cast is applied, and any view type under this id
   * satisfies bind.
   */
  @NonNull
  public final View activityHourlyWidgetConfigurationLocationSelectDivider;

  @NonNull
  public final ImageView activityHourlyWidgetConfigurationLocationSelectIcon;

  /**
   * A ConstraintLayout child distinct from rootView. The location text, check mark, icon and
   * divider are looked up from the root, not from inside this container.
   */
  @NonNull
  public final ConstraintLayout activityHourlyWidgetConfigurationLocationSelectView;

  @NonNull
  public final Button activityHourlyWidgetConfigurationSave;

  /**
   * A SwitchMaterial from the Material library. A different view class under this id is found, but
   * the assignment then fails with ClassCastException.
   */
  @NonNull
  public final SwitchMaterial activityHourlyWidgetConfigurationTheme;

  @NonNull
  public final View activityHourlyWidgetConfigurationThemeDivider;

  /**
   * Only bind calls this, after every lookup and both nested binds have returned, so all fields
   * are non-null from the start.
   */
  private ActivityHourlyWidgetConfigurationBinding(@NonNull ConstraintLayout rootView,
      @NonNull SeekBar activityHourlyWidgetConfigurationBackgroundOpacity,
      @NonNull TextView activityHourlyWidgetConfigurationBackgroundOpacityLabel,
      @NonNull ImageView activityHourlyWidgetConfigurationExampleBackground,
      @NonNull WidgetHourlyBinding activityHourlyWidgetConfigurationExampleDay,
      @NonNull WidgetHourlyNightBinding activityHourlyWidgetConfigurationExampleNight,
      @NonNull TextView activityHourlyWidgetConfigurationLocationSelect,
      @NonNull ImageView activityHourlyWidgetConfigurationLocationSelectChecked,
      @NonNull View activityHourlyWidgetConfigurationLocationSelectDivider,
      @NonNull ImageView activityHourlyWidgetConfigurationLocationSelectIcon,
      @NonNull ConstraintLayout activityHourlyWidgetConfigurationLocationSelectView,
      @NonNull Button activityHourlyWidgetConfigurationSave,
      @NonNull SwitchMaterial activityHourlyWidgetConfigurationTheme,
      @NonNull View activityHourlyWidgetConfigurationThemeDivider) {
    this.rootView = rootView;
    this.activityHourlyWidgetConfigurationBackgroundOpacity = activityHourlyWidgetConfigurationBackgroundOpacity;
    this.activityHourlyWidgetConfigurationBackgroundOpacityLabel = activityHourlyWidgetConfigurationBackgroundOpacityLabel;
    this.activityHourlyWidgetConfigurationExampleBackground = activityHourlyWidgetConfigurationExampleBackground;
    this.activityHourlyWidgetConfigurationExampleDay = activityHourlyWidgetConfigurationExampleDay;
    this.activityHourlyWidgetConfigurationExampleNight = activityHourlyWidgetConfigurationExampleNight;
    this.activityHourlyWidgetConfigurationLocationSelect = activityHourlyWidgetConfigurationLocationSelect;
    this.activityHourlyWidgetConfigurationLocationSelectChecked = activityHourlyWidgetConfigurationLocationSelectChecked;
    this.activityHourlyWidgetConfigurationLocationSelectDivider = activityHourlyWidgetConfigurationLocationSelectDivider;
    this.activityHourlyWidgetConfigurationLocationSelectIcon = activityHourlyWidgetConfigurationLocationSelectIcon;
    this.activityHourlyWidgetConfigurationLocationSelectView = activityHourlyWidgetConfigurationLocationSelectView;
    this.activityHourlyWidgetConfigurationSave = activityHourlyWidgetConfigurationSave;
    this.activityHourlyWidgetConfigurationTheme = activityHourlyWidgetConfigurationTheme;
    this.activityHourlyWidgetConfigurationThemeDivider = activityHourlyWidgetConfigurationThemeDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHourlyWidgetConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHourlyWidgetConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params and attachToRoot is false; the optional addView
    // below does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_hourly_widget_configuration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHourlyWidgetConfigurationBinding bind(@NonNull View rootView) {
    // A missing view leaves its id in "id" and breaks out to the error below.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are absent the error names the earliest.
      // For example, with both the seek bar and the save button missing, it reports
      // activityHourlyWidgetConfiguration_backgroundOpacity.
      id = R.id.activityHourlyWidgetConfiguration_backgroundOpacity;
      SeekBar activityHourlyWidgetConfigurationBackgroundOpacity = ViewBindings.findChildViewById(rootView, id);
      if (activityHourlyWidgetConfigurationBackgroundOpacity == null) {
        break missingId;
      }

      id = R.id.activityHourlyWidgetConfiguration_backgroundOpacityLabel;
      TextView activityHourlyWidgetConfigurationBackgroundOpacityLabel = ViewBindings.findChildViewById(rootView, id);
      if (activityHourlyWidgetConfigurationBackgroundOpacityLabel == null) {
        break missingId;
      }

      id = R.id.activityHourlyWidgetConfiguration_exampleBackground;
      ImageView activityHourlyWidgetConfigurationExampleBackground = ViewBindings.findChildViewById(rootView, id);
      if (activityHourlyWidgetConfigurationExampleBackground == null) {
        break missingId;
      }

      id = R.id.activityHourlyWidgetConfiguration_exampleDay;
      // The example is found as a plain View first so the null check can still name this id; it is
      // wrapped only after that check passes.
      View viewactivityHourlyWidgetConfigurationExampleDay = ViewBindings.findChildViewById(rootView, id);
      if (viewactivityHourlyWidgetConfigurationExampleDay == null) {
        break missingId;
      }
      // WidgetHourlyBinding.bind resolves the views inside this sub-tree; its work runs outside
      // the missingId handling here, so anything it throws passes straight out of bind.
      WidgetHourlyBinding activityHourlyWidgetConfigurationExampleDay = WidgetHourlyBinding.bind(viewactivityHourlyWidgetConfigurationExampleDay);

      id = R.id.activityHourlyWidgetConfiguration_exampleNight;
      View viewactivityHourlyWidgetConfigurationExampleNight = ViewBindings.findChildViewById(rootView, id);
      if (viewactivityHourlyWidgetConfigurationExampleNight == null) {
        break missingId;
      }
      // Same pattern for the night example; the day and night sub-views are bound independently of
      // each other.
      WidgetHourlyNightBinding activityHourlyWidgetConfigurationExampleNight = WidgetHourlyNightBinding.bind(viewactivityHourlyWidgetConfigurationExampleNight);

      id = R.id.activityHourlyWidgetConfiguration_locationSelect;
      TextView activityHourlyWidgetConfigurationLocationSelect = ViewBindings.findChildViewById(rootView, id);
      if (activityHourlyWidgetConfigurationLocationSelect == null) {
        break missingId;
      }

      id = R.id.activityHourlyWidgetConfiguration_locationSelectChecked;
      ImageView activityHourlyWidgetConfigurationLocationSelectChecked = ViewBindings.findChildViewById(rootView, id);
      if (activityHourlyWidgetConfigurationLocationSelectChecked == null) {
        break missingId;
      }

      id = R.id.activityHourlyWidgetConfiguration_locationSelectDivider;
      View activityHourlyWidgetConfigurationLocationSelectDivider = ViewBindings.findChildViewById(rootView, id);
      if (activityHourlyWidgetConfigurationLocationSelectDivider == null) {
        break missingId;
      }

      id = R.id.activityHourlyWidgetConfiguration_locationSelectIcon;
      ImageView activityHourlyWidgetConfigurationLocationSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (activityHourlyWidgetConfigurationLocationSelectIcon == null) {
        break missingId;
      }

      // The container is looked up like any other child; its own children were already found above
      // directly from the root.
      id = R.id.activityHourlyWidgetConfiguration_locationSelectView;
      ConstraintLayout activityHourlyWidgetConfigurationLocationSelectView = ViewBindings.findChildViewById(rootView, id);
      if (activityHourlyWidgetConfigurationLocationSelectView == null) {
        break missingId;
      }

      id = R.id.activityHourlyWidgetConfiguration_save;
      Button activityHourlyWidgetConfigurationSave = ViewBindings.findChildViewById(rootView, id);
      if (activityHourlyWidgetConfigurationSave == null) {
        break missingId;
      }

      id = R.id.activityHourlyWidgetConfiguration_theme;
      SwitchMaterial activityHourlyWidgetConfigurationTheme = ViewBindings.findChildViewById(rootView, id);
      if (activityHourlyWidgetConfigurationTheme == null) {
        break missingId;
      }

      id = R.id.activityHourlyWidgetConfiguration_themeDivider;
      View activityHourlyWidgetConfigurationThemeDivider = ViewBindings.findChildViewById(rootView, id);
      if (activityHourlyWidgetConfigurationThemeDivider == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the root cast assumes the layout's top
      // element is a ConstraintLayout.
      return new ActivityHourlyWidgetConfigurationBinding((ConstraintLayout) rootView,
          activityHourlyWidgetConfigurationBackgroundOpacity,
          activityHourlyWidgetConfigurationBackgroundOpacityLabel,
          activityHourlyWidgetConfigurationExampleBackground,
          activityHourlyWidgetConfigurationExampleDay,
          activityHourlyWidgetConfigurationExampleNight,
          activityHourlyWidgetConfigurationLocationSelect,
          activityHourlyWidgetConfigurationLocationSelectChecked,
          activityHourlyWidgetConfigurationLocationSelectDivider,
          activityHourlyWidgetConfigurationLocationSelectIcon,
          activityHourlyWidgetConfigurationLocationSelectView,
          activityHourlyWidgetConfigurationSave, activityHourlyWidgetConfigurationTheme,
          activityHourlyWidgetConfigurationThemeDivider);
    }
    // id still holds the last value assigned before the break, which is the id of the view that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
