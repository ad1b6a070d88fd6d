/*
 * Binds the fragment_custom_units layout, a ScrollView root with a toolbar and five
 * label-and-selector pairs for precipitation, pressure, speed, temperature and visibility, to
 * typed fields. inflate builds the tree from R.layout.fragment_custom_units and passes its root to
 * bind. bind resolves all fourteen IDs in a fixed order and either hands them to the private
 * constructor or throws, naming the first missing one. The two guidelines are bound as well, so a
 * layout without them fails to bind.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;
import co.cyranex.cyranex.features.toolbars.titleToolbar.ui.TitleToolbarView;
import co.cyranex.cyranex.views.SelectorControl;

public final class FragmentCustomUnitsBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed through getRoot as a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The left and right guidelines are required like every other field, even though callers may
   * never touch them; removing either from the layout makes bind throw.
   */
  @NonNull
  public final Guideline customUnitsFragmentCustomLeftGuideline;

  /**
   * Each TextView label here is paired with the SelectorControl declared after it; bind looks up
   * each label before its selector.
   */
  @NonNull
  public final TextView customUnitsFragmentCustomPrecipitationLabel;

  @NonNull
  public final SelectorControl customUnitsFragmentCustomPrecipitationSelector;

  @NonNull
  public final TextView customUnitsFragmentCustomPressureLabel;

  @NonNull
  public final SelectorControl customUnitsFragmentCustomPressureSelector;

  @NonNull
  public final Guideline customUnitsFragmentCustomRightGuideline;

  @NonNull
  public final TextView customUnitsFragmentCustomSpeedLabel;

  @NonNull
  public final SelectorControl customUnitsFragmentCustomSpeedSelector;

  @NonNull
  public final TextView customUnitsFragmentCustomTemperatureLabel;

  @NonNull
  public final SelectorControl customUnitsFragmentCustomTemperatureSelector;

  @NonNull
  public final TextView customUnitsFragmentCustomVisibilityLabel;

  @NonNull
  public final SelectorControl customUnitsFragmentCustomVisibilitySelector;

  /**
   * The toolbar is the last view bind looks up, so it is reported only when every other required
   * view is present.
   */
  @NonNull
  public final TitleToolbarView customUnitsFragmentToolbar;

  /**
   * Private, so the only way to get an instance is through bind, with every argument already found
   * non-null.
   */
  private FragmentCustomUnitsBinding(@NonNull ScrollView rootView,
      @NonNull Guideline customUnitsFragmentCustomLeftGuideline,
      @NonNull TextView customUnitsFragmentCustomPrecipitationLabel,
      @NonNull SelectorControl customUnitsFragmentCustomPrecipitationSelector,
      @NonNull TextView customUnitsFragmentCustomPressureLabel,
      @NonNull SelectorControl customUnitsFragmentCustomPressureSelector,
      @NonNull Guideline customUnitsFragmentCustomRightGuideline,
      @NonNull TextView customUnitsFragmentCustomSpeedLabel,
      @NonNull SelectorControl customUnitsFragmentCustomSpeedSelector,
      @NonNull TextView customUnitsFragmentCustomTemperatureLabel,
      @NonNull SelectorControl customUnitsFragmentCustomTemperatureSelector,
      @NonNull TextView customUnitsFragmentCustomVisibilityLabel,
      @NonNull SelectorControl customUnitsFragmentCustomVisibilitySelector,
      @NonNull TitleToolbarView customUnitsFragmentToolbar) {
    this.rootView = rootView;
    this.customUnitsFragmentCustomLeftGuideline = customUnitsFragmentCustomLeftGuideline;
    this.customUnitsFragmentCustomPrecipitationLabel = customUnitsFragmentCustomPrecipitationLabel;
    this.customUnitsFragmentCustomPrecipitationSelector = customUnitsFragmentCustomPrecipitationSelector;
    this.customUnitsFragmentCustomPressureLabel = customUnitsFragmentCustomPressureLabel;
    this.customUnitsFragmentCustomPressureSelector = customUnitsFragmentCustomPressureSelector;
    this.customUnitsFragmentCustomRightGuideline = customUnitsFragmentCustomRightGuideline;
    this.customUnitsFragmentCustomSpeedLabel = customUnitsFragmentCustomSpeedLabel;
    this.customUnitsFragmentCustomSpeedSelector = customUnitsFragmentCustomSpeedSelector;
    this.customUnitsFragmentCustomTemperatureLabel = customUnitsFragmentCustomTemperatureLabel;
    this.customUnitsFragmentCustomTemperatureSelector = customUnitsFragmentCustomTemperatureSelector;
    this.customUnitsFragmentCustomVisibilityLabel = customUnitsFragmentCustomVisibilityLabel;
    this.customUnitsFragmentCustomVisibilitySelector = customUnitsFragmentCustomVisibilitySelector;
    this.customUnitsFragmentToolbar = customUnitsFragmentToolbar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomUnitsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the ScrollView root is left detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomUnitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching happens in the addView
    // below, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_custom_units, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomUnitsBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so its value outlives a break and can be named in the
    // exception.
    int id;
    // The order of the steps below decides which ID is reported. If the whole pressure pair is
    // missing, the break happens at customUnitsFragment_customPressureLabel, so the selector's
    // absence goes unmentioned until the label is restored.
    missingId: {
      id = R.id.customUnitsFragment_customLeftGuideline;
      Guideline customUnitsFragmentCustomLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (customUnitsFragmentCustomLeftGuideline == null) {
        break missingId;
      }

      id = R.id.customUnitsFragment_customPrecipitationLabel;
      TextView customUnitsFragmentCustomPrecipitationLabel = ViewBindings.findChildViewById(rootView, id);
      if (customUnitsFragmentCustomPrecipitationLabel == null) {
        break missingId;
      }

      // The lookup only finds a view with this ID; it does not set up the selector's options or
      // state.
      id = R.id.customUnitsFragment_customPrecipitationSelector;
      SelectorControl customUnitsFragmentCustomPrecipitationSelector = ViewBindings.findChildViewById(rootView, id);
      if (customUnitsFragmentCustomPrecipitationSelector == null) {
        break missingId;
      }

      id = R.id.customUnitsFragment_customPressureLabel;
      TextView customUnitsFragmentCustomPressureLabel = ViewBindings.findChildViewById(rootView, id);
      if (customUnitsFragmentCustomPressureLabel == null) {
        break missingId;
      }

      id = R.id.customUnitsFragment_customPressureSelector;
      SelectorControl customUnitsFragmentCustomPressureSelector = ViewBindings.findChildViewById(rootView, id);
      if (customUnitsFragmentCustomPressureSelector == null) {
        break missingId;
      }

      // The right guideline is looked up between the pressure and speed pairs, after the left
      // guideline and the first two pairs.
      id = R.id.customUnitsFragment_customRightGuideline;
      Guideline customUnitsFragmentCustomRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (customUnitsFragmentCustomRightGuideline == null) {
        break missingId;
      }

      id = R.id.customUnitsFragment_customSpeedLabel;
      TextView customUnitsFragmentCustomSpeedLabel = ViewBindings.findChildViewById(rootView, id);
      if (customUnitsFragmentCustomSpeedLabel == null) {
        break missingId;
      }

      id = R.id.customUnitsFragment_customSpeedSelector;
      SelectorControl customUnitsFragmentCustomSpeedSelector = ViewBindings.findChildViewById(rootView, id);
      if (customUnitsFragmentCustomSpeedSelector == null) {
        break missingId;
      }

      id = R.id.customUnitsFragment_customTemperatureLabel;
      TextView customUnitsFragmentCustomTemperatureLabel = ViewBindings.findChildViewById(rootView, id);
      if (customUnitsFragmentCustomTemperatureLabel == null) {
        break missingId;
      }

      id = R.id.customUnitsFragment_customTemperatureSelector;
      SelectorControl customUnitsFragmentCustomTemperatureSelector = ViewBindings.findChildViewById(rootView, id);
      if (customUnitsFragmentCustomTemperatureSelector == null) {
        break missingId;
      }

      id = R.id.customUnitsFragment_customVisibilityLabel;
      TextView customUnitsFragmentCustomVisibilityLabel = ViewBindings.findChildViewById(rootView, id);
      if (customUnitsFragmentCustomVisibilityLabel == null) {
        break missingId;
      }

      id = R.id.customUnitsFragment_customVisibilitySelector;
      SelectorControl customUnitsFragmentCustomVisibilitySelector = ViewBindings.findChildViewById(rootView, id);
      if (customUnitsFragmentCustomVisibilitySelector == null) {
        break missingId;
      }

      // The toolbar's type is TitleToolbarView; the lookup must return that type, so the layout
      // has to declare the same view class under this ID.
      id = R.id.customUnitsFragment_toolbar;
      TitleToolbarView customUnitsFragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (customUnitsFragmentToolbar == null) {
        break missingId;
      }

      // The cast to ScrollView throws ClassCastException if the root passed to bind is some other
      // view type.
      return new FragmentCustomUnitsBinding((ScrollView) rootView,
          customUnitsFragmentCustomLeftGuideline, customUnitsFragmentCustomPrecipitationLabel,
          customUnitsFragmentCustomPrecipitationSelector, customUnitsFragmentCustomPressureLabel,
          customUnitsFragmentCustomPressureSelector, customUnitsFragmentCustomRightGuideline,
          customUnitsFragmentCustomSpeedLabel, customUnitsFragmentCustomSpeedSelector,
          customUnitsFragmentCustomTemperatureLabel, customUnitsFragmentCustomTemperatureSelector,
          customUnitsFragmentCustomVisibilityLabel, customUnitsFragmentCustomVisibilitySelector,
          customUnitsFragmentToolbar);
    }
    // getResourceName converts the failing numeric ID into a name of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception leaves the caller with no binding; nothing found before the failure is kept.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
