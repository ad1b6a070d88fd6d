/*
 * Inflates or wraps the fragment_units_settings layout and exposes 36 of its child views as typed
 * final fields, so callers reach them directly instead of looking them up by id. Both inflate
 * methods build the tree and pass its top view to bind. bind searches that tree for each required
 * id in a fixed order and, only when every lookup succeeds, hands the views and the top view to
 * the private constructor. If any id has no matching view, bind throws a NullPointerException
 * naming that id, so a partly filled binding never exists. getRoot returns the ScrollView at the
 * top of the tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;
import co.cyranex.cyranex.features.toolbars.titleToolbar.ui.TitleToolbarView;

import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Holds one reference per required view plus the root, and implements ViewBinding so generic code
 * can get the top view through getRoot. Every field is final and set once by the constructor, so
 * the references stay tied to the tree that bind searched.
 */
public final class FragmentUnitsSettingsBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind casts the view it receives to ScrollView, so a layout whose top
   * view is of another type fails there with a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView unitsSettingsFragmentCustomArrow;

  @NonNull
  public final ImageView unitsSettingsFragmentCustomChecked;

  @NonNull
  public final ImageView unitsSettingsFragmentCustomIcon;

  @NonNull
  public final TextView unitsSettingsFragmentCustomLabel;

  /**
   * The five ConstraintLayout fields ending in View act as row containers, each one a separate
   * lookup from the images and labels that sit beside it in the field list.
   */
  @NonNull
  public final ConstraintLayout unitsSettingsFragmentCustomView;

  @NonNull
  public final ImageView unitsSettingsFragmentImperialChecked;

  @NonNull
  public final View unitsSettingsFragmentImperialDivider;

  @NonNull
  public final ImageView unitsSettingsFragmentImperialIcon;

  @NonNull
  public final TextView unitsSettingsFragmentImperialLabel;

  @NonNull
  public final TextView unitsSettingsFragmentImperialSubLabel;

  @NonNull
  public final ConstraintLayout unitsSettingsFragmentImperialView;

  /**
   * Typed as SwitchMaterial, unlike the other fields, so callers can read or set its checked state
   * without casting.
   */
  @NonNull
  public final SwitchMaterial unitsSettingsFragmentIs24hours;

  @NonNull
  public final TextView unitsSettingsFragmentLanguageAndTime;

  @NonNull
  public final View unitsSettingsFragmentLanguageAndTimeTopDivider;

  @NonNull
  public final ImageView unitsSettingsFragmentLanguageArrow;

  @NonNull
  public final View unitsSettingsFragmentLanguageBottomDivider;

  @NonNull
  public final View unitsSettingsFragmentLanguageDivider;

  @NonNull
  public final TextView unitsSettingsFragmentLanguageHint;

  @NonNull
  public final ImageView unitsSettingsFragmentLanguageIcon;

  @NonNull
  public final TextView unitsSettingsFragmentLanguageLabel;

  @NonNull
  public final ConstraintLayout unitsSettingsFragmentLanguageView;

  /**
   * The left and right Guideline fields are bound like any other view, and bind fails if either is
   * missing even when no caller uses them.
   */
  @NonNull
  public final Guideline unitsSettingsFragmentLeftGuideline;

  @NonNull
  public final ImageView unitsSettingsFragmentMetricChecked;

  @NonNull
  public final View unitsSettingsFragmentMetricDivider;

  @NonNull
  public final ImageView unitsSettingsFragmentMetricIcon;

  @NonNull
  public final TextView unitsSettingsFragmentMetricLabel;

  @NonNull
  public final TextView unitsSettingsFragmentMetricSubLabel;

  @NonNull
  public final ConstraintLayout unitsSettingsFragmentMetricView;

  @NonNull
  public final Guideline unitsSettingsFragmentRightGuideline;

  /**
   * Not the same view as rootView: this ConstraintLayout is found by its own id below the
   * ScrollView, while rootView is the ScrollView itself.
   */
  @NonNull
  public final ConstraintLayout unitsSettingsFragmentRoot;

  @NonNull
  public final ImageView unitsSettingsFragmentTimeIcon;

  @NonNull
  public final ConstraintLayout unitsSettingsFragmentTimeView;

  /**
   * Declared with the app's own TitleToolbarView class, so the view under this id must be that
   * class or a subclass, or the assignment in bind throws.
   */
  @NonNull
  public final TitleToolbarView unitsSettingsFragmentToolbar;

  @NonNull
  public final TextView unitsSettingsFragmentUnits;

  @NonNull
  public final View unitsSettingsFragmentUnitsBottomDivider;

  @NonNull
  public final View unitsSettingsFragmentUnitsTopDivider;

  /**
   * Private, so the only way to get an instance is through bind, directly or through inflate,
   * which checks every argument for null before calling it. Parameters follow the same order as
   * the fields and as the lookups in bind.
   */
  private FragmentUnitsSettingsBinding(@NonNull ScrollView rootView,
      @NonNull ImageView unitsSettingsFragmentCustomArrow,
      @NonNull ImageView unitsSettingsFragmentCustomChecked,
      @NonNull ImageView unitsSettingsFragmentCustomIcon,
      @NonNull TextView unitsSettingsFragmentCustomLabel,
      @NonNull ConstraintLayout unitsSettingsFragmentCustomView,
      @NonNull ImageView unitsSettingsFragmentImperialChecked,
      @NonNull View unitsSettingsFragmentImperialDivider,
      @NonNull ImageView unitsSettingsFragmentImperialIcon,
      @NonNull TextView unitsSettingsFragmentImperialLabel,
      @NonNull TextView unitsSettingsFragmentImperialSubLabel,
      @NonNull ConstraintLayout unitsSettingsFragmentImperialView,
      @NonNull SwitchMaterial unitsSettingsFragmentIs24hours,
      @NonNull TextView unitsSettingsFragmentLanguageAndTime,
      @NonNull View unitsSettingsFragmentLanguageAndTimeTopDivider,
      @NonNull ImageView unitsSettingsFragmentLanguageArrow,
      @NonNull View unitsSettingsFragmentLanguageBottomDivider,
      @NonNull View unitsSettingsFragmentLanguageDivider,
      @NonNull TextView unitsSettingsFragmentLanguageHint,
      @NonNull ImageView unitsSettingsFragmentLanguageIcon,
      @NonNull TextView unitsSettingsFragmentLanguageLabel,
      @NonNull ConstraintLayout unitsSettingsFragmentLanguageView,
      @NonNull Guideline unitsSettingsFragmentLeftGuideline,
      @NonNull ImageView unitsSettingsFragmentMetricChecked,
      @NonNull View unitsSettingsFragmentMetricDivider,
      @NonNull ImageView unitsSettingsFragmentMetricIcon,
      @NonNull TextView unitsSettingsFragmentMetricLabel,
      @NonNull TextView unitsSettingsFragmentMetricSubLabel,
      @NonNull ConstraintLayout unitsSettingsFragmentMetricView,
      @NonNull Guideline unitsSettingsFragmentRightGuideline,
      @NonNull ConstraintLayout unitsSettingsFragmentRoot,
      @NonNull ImageView unitsSettingsFragmentTimeIcon,
      @NonNull ConstraintLayout unitsSettingsFragmentTimeView,
      @NonNull TitleToolbarView unitsSettingsFragmentToolbar,
      @NonNull TextView unitsSettingsFragmentUnits,
      @NonNull View unitsSettingsFragmentUnitsBottomDivider,
      @NonNull View unitsSettingsFragmentUnitsTopDivider) {
    // Plain one-to-one assignments with no copying or checks, so each field refers to the exact
    // view object bind found.
    this.rootView = rootView;
    this.unitsSettingsFragmentCustomArrow = unitsSettingsFragmentCustomArrow;
    this.unitsSettingsFragmentCustomChecked = unitsSettingsFragmentCustomChecked;
    this.unitsSettingsFragmentCustomIcon = unitsSettingsFragmentCustomIcon;
    this.unitsSettingsFragmentCustomLabel = unitsSettingsFragmentCustomLabel;
    this.unitsSettingsFragmentCustomView = unitsSettingsFragmentCustomView;
    this.unitsSettingsFragmentImperialChecked = unitsSettingsFragmentImperialChecked;
    this.unitsSettingsFragmentImperialDivider = unitsSettingsFragmentImperialDivider;
    this.unitsSettingsFragmentImperialIcon = unitsSettingsFragmentImperialIcon;
    this.unitsSettingsFragmentImperialLabel = unitsSettingsFragmentImperialLabel;
    this.unitsSettingsFragmentImperialSubLabel = unitsSettingsFragmentImperialSubLabel;
    this.unitsSettingsFragmentImperialView = unitsSettingsFragmentImperialView;
    this.unitsSettingsFragmentIs24hours = unitsSettingsFragmentIs24hours;
    this.unitsSettingsFragmentLanguageAndTime = unitsSettingsFragmentLanguageAndTime;
    this.unitsSettingsFragmentLanguageAndTimeTopDivider = unitsSettingsFragmentLanguageAndTimeTopDivider;
    this.unitsSettingsFragmentLanguageArrow = unitsSettingsFragmentLanguageArrow;
    this.unitsSettingsFragmentLanguageBottomDivider = unitsSettingsFragmentLanguageBottomDivider;
    this.unitsSettingsFragmentLanguageDivider = unitsSettingsFragmentLanguageDivider;
    this.unitsSettingsFragmentLanguageHint = unitsSettingsFragmentLanguageHint;
    this.unitsSettingsFragmentLanguageIcon = unitsSettingsFragmentLanguageIcon;
    this.unitsSettingsFragmentLanguageLabel = unitsSettingsFragmentLanguageLabel;
    this.unitsSettingsFragmentLanguageView = unitsSettingsFragmentLanguageView;
    this.unitsSettingsFragmentLeftGuideline = unitsSettingsFragmentLeftGuideline;
    this.unitsSettingsFragmentMetricChecked = unitsSettingsFragmentMetricChecked;
    this.unitsSettingsFragmentMetricDivider = unitsSettingsFragmentMetricDivider;
    this.unitsSettingsFragmentMetricIcon = unitsSettingsFragmentMetricIcon;
    this.unitsSettingsFragmentMetricLabel = unitsSettingsFragmentMetricLabel;
    this.unitsSettingsFragmentMetricSubLabel = unitsSettingsFragmentMetricSubLabel;
    this.unitsSettingsFragmentMetricView = unitsSettingsFragmentMetricView;
    this.unitsSettingsFragmentRightGuideline = unitsSettingsFragmentRightGuideline;
    this.unitsSettingsFragmentRoot = unitsSettingsFragmentRoot;
    this.unitsSettingsFragmentTimeIcon = unitsSettingsFragmentTimeIcon;
    this.unitsSettingsFragmentTimeView = unitsSettingsFragmentTimeView;
    this.unitsSettingsFragmentToolbar = unitsSettingsFragmentToolbar;
    this.unitsSettingsFragmentUnits = unitsSettingsFragmentUnits;
    this.unitsSettingsFragmentUnitsBottomDivider = unitsSettingsFragmentUnitsBottomDivider;
    this.unitsSettingsFragmentUnitsTopDivider = unitsSettingsFragmentUnitsTopDivider;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnitsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnitsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false even when the caller asked to attach. With true,
    // LayoutInflater would return the parent instead of the new layout's top view, and bind would
    // then search and cast the wrong view. Passing parent still lets the inflater build layout
    // params suited to that container.
    View root = inflater.inflate(R.layout.fragment_units_settings, parent, false);
    // Attaching is done by hand after inflation, so the root of the new tree is known and the same
    // object is both added to parent and bound.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same lookups a caller would run with bind on an existing view, so inflate either
    // returns a complete binding or throws.
    return bind(root);
  }

  @NonNull
  public static FragmentUnitsSettingsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // The labeled block gives one shared exit for all 36 checks. A break skips the return and
    // lands on the error code after the block, and id still holds the last id that was tried,
    // which is the missing one.
    missingId: {
      // Lookups run in the same order as the fields, so when two views are missing, only the one
      // checked first is reported. If unitsSettingsFragment_customArrow and
      // unitsSettingsFragment_toolbar are both absent, the exception names customArrow.
      id = R.id.unitsSettingsFragment_customArrow;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself. It returns null when rootView is not a ViewGroup, so a lone non-group
      // view fails at this first check.
      ImageView unitsSettingsFragmentCustomArrow = ViewBindings.findChildViewById(rootView, id);
      if (unitsSettingsFragmentCustomArrow == null) {
        break missingId;
      }

      id = R.id.unitsSettingsFragment_customChecked;
      ImageView unitsSettingsFragmentCustomChecked = ViewBindings.findChildViewById(rootView, id);
      if (unitsSettingsFragmentCustomChecked == null) {
        break missingId;
      }

      id = R.id.unitsSettingsFragment_customIcon;
      ImageView unitsSettingsFragmentCustomIcon = ViewBindings.findChildViewById(rootView, id);
      if (unitsSettingsFragmentCustomIcon == null) {
        break missingId;
      }

      id = R.id.unitsSettingsFragment_customLabel;
      TextView unitsSettingsFragmentCustomLabel = ViewBindings.findChildViewById(rootView, id);
      if (unitsSettingsFragmentCustomLabel == null) {
        break missingId;
      }

      id = R.id.unitsSettingsFragment_customView;
      ConstraintLayout unitsSettingsFragmentCustomView = ViewBindings.findChildViewById(rootView, id);
      if (unitsSettingsFragmentCustomView == null) {
        break missingId;
      }

      id = R.id.unitsSettingsFragment_imperialChecked;
      ImageView unitsSettingsFragmentImperialChecked = ViewBindings.findChildViewById(rootView, id);
      if (unitsSettingsFragmentImperialChecked == null) {
        break missingId;
      }

      id = R.id.unitsSettingsFragment_imperialDivider;
      View unitsSettingsFragmentImperialDivider = ViewBindings.findChildViewById(rootView, id);
      if (unitsSettingsFragmentImperialDivider == null) {
        break missingId;
      }

      id = R.id.unitsSettingsFragment_imperialIcon;
      ImageView unitsSettingsFragmentImperialIcon = ViewBindings.findChildViewById(rootView, id);
      if (unitsSettingsFragmentImperialIcon == null) {
        break missingId;
      }

      id = R.id.unitsSettingsFragment_imperialLabel;
      TextView unitsSettingsFragmentImperialLabel = ViewBindings.findChildViewById(rootView, id);
      if (unitsSettingsFragmentImperialLabel == null) {
        break missingId;
      }

      id = R.id.unitsSettingsFragment_imperialSubLabel;
      TextView unitsSettingsFragmentImperialSubLabel = ViewBindings.findChildViewById(rootView, id);
      if (unitsSettingsFragmentImperialSubLabel == null) {
        break missingId;
      }

      id = R.id.unitsSettingsFragment_imperialView;
      ConstraintLayout unitsSettingsFragmentImperialView = ViewBindings.findChildViewById(rootView, id);
      if (unitsSettingsFragmentImperialView == null) {
        break missingId;
      }

      // findChildViewById is generic, so the cast to SwitchMaterial happens on this assignment. A
      // view that exists under this id but has a different class throws ClassCastException here
      // rather than taking the missing-id path.
      id = R.id.unitsSettingsFragment_is24hours;
      SwitchMaterial unitsSettingsFragmentIs24hours = ViewBindings.findChildViewById(rootView, id);
      if (unitsSettingsFragmentIs24hours == null) {
        break missingId;
      }

      id = R.id.unitsSettingsFragment_languageAndTime;
      TextView unitsSettingsFragmentLanguageAndTime = ViewBindings.findChildViewById(rootView, id);
      if (unitsSettingsFragmentLanguageAndTime == null) {
        break missingId;
      }

      id = R.id.unitsSettingsFragment_languageAndTimeTopDivider;
      View unitsSettingsFragmentLanguageAndTimeTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (unitsSettingsFragmentLanguageAndTimeTopDivider == null) {
        break missingId;
      }

      id = R.id.unitsSettingsFragment_languageArrow;
      ImageView unitsSettingsFragmentLanguageArrow = ViewBindings.findChildViewById(rootView, id);
      if (unitsSettingsFragmentLanguageArrow == null) {
        break missingId;
      }

      id = R.id.unitsSettingsFragment_languageBottomDivider;
      View unitsSettingsFragmentLanguageBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (unitsSettingsFragmentLanguageBottomDivider == null) {
        break missingId;
      }

      id = R.id.unitsSettingsFragment_languageDivider;
      View unitsSettingsFragmentLanguageDivider = ViewBindings.findChildViewById(rootView, id);
      if (unitsSettingsFragmentLanguageDivider == null) {
        break missingId;
      }

      id = R.id.unitsSettingsFragment_languageHint;
      TextView unitsSettingsFragmentLanguageHint = ViewBindings.findChildViewById(rootView, id);
      if (unitsSettingsFragmentLanguageHint == null) {
        break missingId;
      }

      id = R.id.unitsSettingsFragment_languageIcon;
      ImageView unitsSettingsFragmentLanguageIcon = ViewBindings.findChildViewById(rootView, id);
      if (unitsSettingsFragmentLanguageIcon == null) {
        break missingId;
      }

      id = R.id.unitsSettingsFragment_languageLabel;
      TextView unitsSettingsFragmentLanguageLabel = ViewBindings.findChildViewById(rootView, id);
      if (unitsSettingsFragmentLanguageLabel == null) {
        break missingId;
      }

      id = R.id.unitsSettingsFragment_languageView;
      ConstraintLayout unitsSettingsFragmentLanguageView = ViewBindings.findChildViewById(rootView, id);
      if (unitsSettingsFragmentLanguageView == null) {
        break missingId;
      }

      id = R.id.unitsSettingsFragment_leftGuideline;
      Guideline unitsSettingsFragmentLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (unitsSettingsFragmentLeftGuideline == null) {
        break missingId;
      }

      id = R.id.unitsSettingsFragment_metricChecked;
      ImageView unitsSettingsFragmentMetricChecked = ViewBindings.findChildViewById(rootView, id);
      if (unitsSettingsFragmentMetricChecked == null) {
        break missingId;
      }

      id = R.id.unitsSettingsFragment_metricDivider;
      View unitsSettingsFragmentMetricDivider = ViewBindings.findChildViewById(rootView, id);
      if (unitsSettingsFragmentMetricDivider == null) {
        break missingId;
      }

      id = R.id.unitsSettingsFragment_metricIcon;
      ImageView unitsSettingsFragmentMetricIcon = ViewBindings.findChildViewById(rootView, id);
      if (unitsSettingsFragmentMetricIcon == null) {
        break missingId;
      }

      id = R.id.unitsSettingsFragment_metricLabel;
      TextView unitsSettingsFragmentMetricLabel = ViewBindings.findChildViewById(rootView, id);
      if (unitsSettingsFragmentMetricLabel == null) {
        break missingId;
      }

      id = R.id.unitsSettingsFragment_metricSubLabel;
      TextView unitsSettingsFragmentMetricSubLabel = ViewBindings.findChildViewById(rootView, id);
      if (unitsSettingsFragmentMetricSubLabel == null) {
        break missingId;
      }

      id = R.id.unitsSettingsFragment_metricView;
      ConstraintLayout unitsSettingsFragmentMetricView = ViewBindings.findChildViewById(rootView, id);
      if (unitsSettingsFragmentMetricView == null) {
        break missingId;
      }

      id = R.id.unitsSettingsFragment_rightGuideline;
      Guideline unitsSettingsFragmentRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (unitsSettingsFragmentRightGuideline == null) {
        break missingId;
      }

      // Found by its own id inside the tree, so it has to be a descendant of rootView. If the
      // ConstraintLayout were rootView itself, the child search would not find it and bind would
      // fail.
      id = R.id.unitsSettingsFragment_root;
      ConstraintLayout unitsSettingsFragmentRoot = ViewBindings.findChildViewById(rootView, id);
      if (unitsSettingsFragmentRoot == null) {
        break missingId;
      }

      id = R.id.unitsSettingsFragment_timeIcon;
      ImageView unitsSettingsFragmentTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (unitsSettingsFragmentTimeIcon == null) {
        break missingId;
      }

      id = R.id.unitsSettingsFragment_timeView;
      ConstraintLayout unitsSettingsFragmentTimeView = ViewBindings.findChildViewById(rootView, id);
      if (unitsSettingsFragmentTimeView == null) {
        break missingId;
      }

      // Like the switch, this assignment casts the found view to TitleToolbarView, so a plain View
      // under this id fails here with a ClassCastException instead of a missing-id error.
      id = R.id.unitsSettingsFragment_toolbar;
      TitleToolbarView unitsSettingsFragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (unitsSettingsFragmentToolbar == null) {
        break missingId;
      }

      id = R.id.unitsSettingsFragment_units;
      TextView unitsSettingsFragmentUnits = ViewBindings.findChildViewById(rootView, id);
      if (unitsSettingsFragmentUnits == null) {
        break missingId;
      }

      id = R.id.unitsSettingsFragment_unitsBottomDivider;
      View unitsSettingsFragmentUnitsBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (unitsSettingsFragmentUnitsBottomDivider == null) {
        break missingId;
      }

      // Last check in the chain. Once it passes, all 36 locals are non-null, which matches the
      // @NonNull annotations on the constructor parameters and fields.
      id = R.id.unitsSettingsFragment_unitsTopDivider;
      View unitsSettingsFragmentUnitsTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (unitsSettingsFragmentUnitsTopDivider == null) {
        break missingId;
      }

      // Reached only when no break fired. The ScrollView cast is the last check, so a complete set
      // of child views under a top view of another type still throws, with ClassCastException
      // instead of NullPointerException.
      return new FragmentUnitsSettingsBinding((ScrollView) rootView,
          unitsSettingsFragmentCustomArrow, unitsSettingsFragmentCustomChecked,
          unitsSettingsFragmentCustomIcon, unitsSettingsFragmentCustomLabel,
          unitsSettingsFragmentCustomView, unitsSettingsFragmentImperialChecked,
          unitsSettingsFragmentImperialDivider, unitsSettingsFragmentImperialIcon,
          unitsSettingsFragmentImperialLabel, unitsSettingsFragmentImperialSubLabel,
          unitsSettingsFragmentImperialView, unitsSettingsFragmentIs24hours,
          unitsSettingsFragmentLanguageAndTime, unitsSettingsFragmentLanguageAndTimeTopDivider,
          unitsSettingsFragmentLanguageArrow, unitsSettingsFragmentLanguageBottomDivider,
          unitsSettingsFragmentLanguageDivider, unitsSettingsFragmentLanguageHint,
          unitsSettingsFragmentLanguageIcon, unitsSettingsFragmentLanguageLabel,
          unitsSettingsFragmentLanguageView, unitsSettingsFragmentLeftGuideline,
          unitsSettingsFragmentMetricChecked, unitsSettingsFragmentMetricDivider,
          unitsSettingsFragmentMetricIcon, unitsSettingsFragmentMetricLabel,
          unitsSettingsFragmentMetricSubLabel, unitsSettingsFragmentMetricView,
          unitsSettingsFragmentRightGuideline, unitsSettingsFragmentRoot,
          unitsSettingsFragmentTimeIcon, unitsSettingsFragmentTimeView, unitsSettingsFragmentToolbar,
          unitsSettingsFragmentUnits, unitsSettingsFragmentUnitsBottomDivider,
          unitsSettingsFragmentUnitsTopDivider);
    }
    // id comes from R, so it names a declared resource and getResourceName can resolve it. The
    // name uses the package:type/entry form, for example
    // co.cyranex.cyranex:id/unitsSettingsFragment_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break in the block above. It uses NullPointerException with the
    // resolved name, so a layout missing an id fails right away with a message like "Missing
    // required view with ID: co.cyranex.cyranex:id/unitsSettingsFragment_units" instead of failing
    // later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
