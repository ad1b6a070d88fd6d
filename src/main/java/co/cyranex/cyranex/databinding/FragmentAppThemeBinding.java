/*
 * Binds the app theme layout: a ConstraintLayout root with a title toolbar, two guidelines and
 * four theme rows for battery saver, dark, light and system default. Each row is bound as a
 * container, a label, a check image and a divider, and every row except system default also binds
 * an icon. The inflate overloads inflate the layout and pass its root to bind. bind checks
 * twenty-two ids in alphabetical order and either builds the binding with every field non-null or
 * throws a NullPointerException naming the first absent view. The fields are final, so a binding
 * always reflects one inflation.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;
import co.cyranex.cyranex.features.toolbars.titleToolbar.ui.TitleToolbarView;

public final class FragmentAppThemeBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; it is the same view bind was given, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The five battery saver fields are each found by searching the whole subtree under the root by
   * id, not by searching inside the row container, so each lookup is independent of where that
   * view sits in the tree.
   */
  @NonNull
  public final ImageView appThemeFragmentBatterySaverThemeChecked;

  @NonNull
  public final View appThemeFragmentBatterySaverThemeDivider;

  @NonNull
  public final ImageView appThemeFragmentBatterySaverThemeIcon;

  @NonNull
  public final TextView appThemeFragmentBatterySaverThemeLabel;

  @NonNull
  public final ConstraintLayout appThemeFragmentBatterySaverThemeView;

  @NonNull
  public final ImageView appThemeFragmentDarkThemeChecked;

  @NonNull
  public final View appThemeFragmentDarkThemeDivider;

  @NonNull
  public final ImageView appThemeFragmentDarkThemeIcon;

  @NonNull
  public final TextView appThemeFragmentDarkThemeLabel;

  @NonNull
  public final ConstraintLayout appThemeFragmentDarkThemeView;

  /**
   * Guidelines are bound like any other view, so removing either guideline from the layout makes
   * bind throw.
   */
  @NonNull
  public final Guideline appThemeFragmentLeftGuideline;

  @NonNull
  public final ImageView appThemeFragmentLightThemeChecked;

  @NonNull
  public final View appThemeFragmentLightThemeDivider;

  @NonNull
  public final ImageView appThemeFragmentLightThemeIcon;

  @NonNull
  public final TextView appThemeFragmentLightThemeLabel;

  @NonNull
  public final ConstraintLayout appThemeFragmentLightThemeView;

  @NonNull
  public final Guideline appThemeFragmentRightGuideline;

  /**
   * The system default row has no icon field, so bind checks four ids for it instead of five.
   */
  @NonNull
  public final ImageView appThemeFragmentSystemDefaultThemeChecked;

  @NonNull
  public final View appThemeFragmentSystemDefaultThemeDivider;

  @NonNull
  public final TextView appThemeFragmentSystemDefaultThemeLabel;

  @NonNull
  public final ConstraintLayout appThemeFragmentSystemDefaultThemeView;

  /**
   * The toolbar is a custom TitleToolbarView; bind checks its id last, so it is reported only when
   * every other view was found.
   */
  @NonNull
  public final TitleToolbarView appThemeFragmentToolbar;

  /**
   * Private, so only bind calls it, after all twenty-two lookups have succeeded. Several
   * parameters share a type, so swapping two arguments would still compile but attach fields to
   * the wrong views.
   */
  private FragmentAppThemeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView appThemeFragmentBatterySaverThemeChecked,
      @NonNull View appThemeFragmentBatterySaverThemeDivider,
      @NonNull ImageView appThemeFragmentBatterySaverThemeIcon,
      @NonNull TextView appThemeFragmentBatterySaverThemeLabel,
      @NonNull ConstraintLayout appThemeFragmentBatterySaverThemeView,
      @NonNull ImageView appThemeFragmentDarkThemeChecked,
      @NonNull View appThemeFragmentDarkThemeDivider,
      @NonNull ImageView appThemeFragmentDarkThemeIcon,
      @NonNull TextView appThemeFragmentDarkThemeLabel,
      @NonNull ConstraintLayout appThemeFragmentDarkThemeView,
      @NonNull Guideline appThemeFragmentLeftGuideline,
      @NonNull ImageView appThemeFragmentLightThemeChecked,
      @NonNull View appThemeFragmentLightThemeDivider,
      @NonNull ImageView appThemeFragmentLightThemeIcon,
      @NonNull TextView appThemeFragmentLightThemeLabel,
      @NonNull ConstraintLayout appThemeFragmentLightThemeView,
      @NonNull Guideline appThemeFragmentRightGuideline,
      @NonNull ImageView appThemeFragmentSystemDefaultThemeChecked,
      @NonNull View appThemeFragmentSystemDefaultThemeDivider,
      @NonNull TextView appThemeFragmentSystemDefaultThemeLabel,
      @NonNull ConstraintLayout appThemeFragmentSystemDefaultThemeView,
      @NonNull TitleToolbarView appThemeFragmentToolbar) {
    // Plain assignments; the constructor checks nothing itself and relies on bind having rejected
    // every null before calling it.
    this.rootView = rootView;
    this.appThemeFragmentBatterySaverThemeChecked = appThemeFragmentBatterySaverThemeChecked;
    this.appThemeFragmentBatterySaverThemeDivider = appThemeFragmentBatterySaverThemeDivider;
    this.appThemeFragmentBatterySaverThemeIcon = appThemeFragmentBatterySaverThemeIcon;
    this.appThemeFragmentBatterySaverThemeLabel = appThemeFragmentBatterySaverThemeLabel;
    this.appThemeFragmentBatterySaverThemeView = appThemeFragmentBatterySaverThemeView;
    this.appThemeFragmentDarkThemeChecked = appThemeFragmentDarkThemeChecked;
    this.appThemeFragmentDarkThemeDivider = appThemeFragmentDarkThemeDivider;
    this.appThemeFragmentDarkThemeIcon = appThemeFragmentDarkThemeIcon;
    this.appThemeFragmentDarkThemeLabel = appThemeFragmentDarkThemeLabel;
    this.appThemeFragmentDarkThemeView = appThemeFragmentDarkThemeView;
    this.appThemeFragmentLeftGuideline = appThemeFragmentLeftGuideline;
    this.appThemeFragmentLightThemeChecked = appThemeFragmentLightThemeChecked;
    this.appThemeFragmentLightThemeDivider = appThemeFragmentLightThemeDivider;
    this.appThemeFragmentLightThemeIcon = appThemeFragmentLightThemeIcon;
    this.appThemeFragmentLightThemeLabel = appThemeFragmentLightThemeLabel;
    this.appThemeFragmentLightThemeView = appThemeFragmentLightThemeView;
    this.appThemeFragmentRightGuideline = appThemeFragmentRightGuideline;
    this.appThemeFragmentSystemDefaultThemeChecked = appThemeFragmentSystemDefaultThemeChecked;
    this.appThemeFragmentSystemDefaultThemeDivider = appThemeFragmentSystemDefaultThemeDivider;
    this.appThemeFragmentSystemDefaultThemeLabel = appThemeFragmentSystemDefaultThemeLabel;
    this.appThemeFragmentSystemDefaultThemeView = appThemeFragmentSystemDefaultThemeView;
    this.appThemeFragmentToolbar = appThemeFragmentToolbar;
  }

  /**
   * Returns the ConstraintLayout type rather than a plain View, so callers can use it without a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  
  /**
   * Inflates without a parent, so the root gets no container layout params and is not attached
   * anywhere.
   */
  public static FragmentAppThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  
  public static FragmentAppThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so that the returned view is this layout's root rather than the parent,
    // which is what bind expects; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_app_theme, parent, false);
    // Manual attach; a true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  
  /**
   * Fills the binding from a view that already contains this layout's ids, whether it was inflated
   * here or elsewhere; it fails fast instead of returning a partly bound object.
   */
  public static FragmentAppThemeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the return and reaching the
    // throw with id set to the failed lookup. With twenty-two ids in alphabetical order, if both
    // the dark theme icon and the toolbar are missing, only the dark theme icon is reported
    // because its check comes first; fixing it reveals the missing toolbar on the next run.
    missingId: {
      id = R.id.appThemeFragment_batterySaverThemeChecked;
      ImageView appThemeFragmentBatterySaverThemeChecked = ViewBindings.findChildViewById(rootView, id);
      // A null from any lookup, including this first one, abandons all views found so far; nothing
      // is kept between attempts.
      if (appThemeFragmentBatterySaverThemeChecked == null) {
        break missingId;
      }

      id = R.id.appThemeFragment_batterySaverThemeDivider;
      View appThemeFragmentBatterySaverThemeDivider = ViewBindings.findChildViewById(rootView, id);
      if (appThemeFragmentBatterySaverThemeDivider == null) {
        break missingId;
      }

      id = R.id.appThemeFragment_batterySaverThemeIcon;
      ImageView appThemeFragmentBatterySaverThemeIcon = ViewBindings.findChildViewById(rootView, id);
      if (appThemeFragmentBatterySaverThemeIcon == null) {
        break missingId;
      }

      id = R.id.appThemeFragment_batterySaverThemeLabel;
      TextView appThemeFragmentBatterySaverThemeLabel = ViewBindings.findChildViewById(rootView, id);
      if (appThemeFragmentBatterySaverThemeLabel == null) {
        break missingId;
      }

      id = R.id.appThemeFragment_batterySaverThemeView;
      ConstraintLayout appThemeFragmentBatterySaverThemeView = ViewBindings.findChildViewById(rootView, id);
      if (appThemeFragmentBatterySaverThemeView == null) {
        break missingId;
      }

      // The dark row lookups follow the battery saver ones, and each of its five views is found by
      // a separate search from the root.
      id = R.id.appThemeFragment_darkThemeChecked;
      ImageView appThemeFragmentDarkThemeChecked = ViewBindings.findChildViewById(rootView, id);
      if (appThemeFragmentDarkThemeChecked == null) {
        break missingId;
      }

      id = R.id.appThemeFragment_darkThemeDivider;
      View appThemeFragmentDarkThemeDivider = ViewBindings.findChildViewById(rootView, id);
      if (appThemeFragmentDarkThemeDivider == null) {
        break missingId;
      }

      id = R.id.appThemeFragment_darkThemeIcon;
      ImageView appThemeFragmentDarkThemeIcon = ViewBindings.findChildViewById(rootView, id);
      if (appThemeFragmentDarkThemeIcon == null) {
        break missingId;
      }

      id = R.id.appThemeFragment_darkThemeLabel;
      TextView appThemeFragmentDarkThemeLabel = ViewBindings.findChildViewById(rootView, id);
      if (appThemeFragmentDarkThemeLabel == null) {
        break missingId;
      }

      id = R.id.appThemeFragment_darkThemeView;
      ConstraintLayout appThemeFragmentDarkThemeView = ViewBindings.findChildViewById(rootView, id);
      if (appThemeFragmentDarkThemeView == null) {
        break missingId;
      }

      // Because lookups are ordered by id name, the left guideline is checked between the dark and
      // light rows.
      id = R.id.appThemeFragment_leftGuideline;
      Guideline appThemeFragmentLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (appThemeFragmentLeftGuideline == null) {
        break missingId;
      }

      id = R.id.appThemeFragment_lightThemeChecked;
      ImageView appThemeFragmentLightThemeChecked = ViewBindings.findChildViewById(rootView, id);
      if (appThemeFragmentLightThemeChecked == null) {
        break missingId;
      }

      id = R.id.appThemeFragment_lightThemeDivider;
      View appThemeFragmentLightThemeDivider = ViewBindings.findChildViewById(rootView, id);
      if (appThemeFragmentLightThemeDivider == null) {
        break missingId;
      }

      id = R.id.appThemeFragment_lightThemeIcon;
      ImageView appThemeFragmentLightThemeIcon = ViewBindings.findChildViewById(rootView, id);
      if (appThemeFragmentLightThemeIcon == null) {
        break missingId;
      }

      id = R.id.appThemeFragment_lightThemeLabel;
      TextView appThemeFragmentLightThemeLabel = ViewBindings.findChildViewById(rootView, id);
      if (appThemeFragmentLightThemeLabel == null) {
        break missingId;
      }

      id = R.id.appThemeFragment_lightThemeView;
      ConstraintLayout appThemeFragmentLightThemeView = ViewBindings.findChildViewById(rootView, id);
      if (appThemeFragmentLightThemeView == null) {
        break missingId;
      }

      id = R.id.appThemeFragment_rightGuideline;
      Guideline appThemeFragmentRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (appThemeFragmentRightGuideline == null) {
        break missingId;
      }

      // The system default row starts here with its check image; its four lookups skip an icon id
      // entirely.
      id = R.id.appThemeFragment_systemDefaultThemeChecked;
      ImageView appThemeFragmentSystemDefaultThemeChecked = ViewBindings.findChildViewById(rootView, id);
      if (appThemeFragmentSystemDefaultThemeChecked == null) {
        break missingId;
      }

      id = R.id.appThemeFragment_systemDefaultThemeDivider;
      View appThemeFragmentSystemDefaultThemeDivider = ViewBindings.findChildViewById(rootView, id);
      if (appThemeFragmentSystemDefaultThemeDivider == null) {
        break missingId;
      }

      id = R.id.appThemeFragment_systemDefaultThemeLabel;
      TextView appThemeFragmentSystemDefaultThemeLabel = ViewBindings.findChildViewById(rootView, id);
      if (appThemeFragmentSystemDefaultThemeLabel == null) {
        break missingId;
      }

      // The last row view checked before the toolbar; reaching here means every battery saver,
      // dark, light and guideline view was present.
      id = R.id.appThemeFragment_systemDefaultThemeView;
      ConstraintLayout appThemeFragmentSystemDefaultThemeView = ViewBindings.findChildViewById(rootView, id);
      if (appThemeFragmentSystemDefaultThemeView == null) {
        break missingId;
      }

      id = R.id.appThemeFragment_toolbar;
      TitleToolbarView appThemeFragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appThemeFragmentToolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, even if every
      // child was found.
      return new FragmentAppThemeBinding((ConstraintLayout) rootView,
          appThemeFragmentBatterySaverThemeChecked, appThemeFragmentBatterySaverThemeDivider,
          appThemeFragmentBatterySaverThemeIcon, appThemeFragmentBatterySaverThemeLabel,
          appThemeFragmentBatterySaverThemeView, appThemeFragmentDarkThemeChecked,
          appThemeFragmentDarkThemeDivider, appThemeFragmentDarkThemeIcon,
          appThemeFragmentDarkThemeLabel, appThemeFragmentDarkThemeView,
          appThemeFragmentLeftGuideline, appThemeFragmentLightThemeChecked,
          appThemeFragmentLightThemeDivider, appThemeFragmentLightThemeIcon,
          appThemeFragmentLightThemeLabel, appThemeFragmentLightThemeView,
          appThemeFragmentRightGuideline, appThemeFragmentSystemDefaultThemeChecked,
          appThemeFragmentSystemDefaultThemeDivider, appThemeFragmentSystemDefaultThemeLabel,
          appThemeFragmentSystemDefaultThemeView, appThemeFragmentToolbar);
    }
    // getResourceName yields a package:type/entry string, so a missing toolbar gives a message
    // ending in id/appThemeFragment_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
