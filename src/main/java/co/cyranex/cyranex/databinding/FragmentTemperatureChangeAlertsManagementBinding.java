/*
 * Gives typed access to fragment_temperature_change_alerts_management and its six required
 * children. Its root is a NestedScrollView rather than a ConstraintLayout. Inflation builds the
 * tree, can add it to a parent, and passes the root to bind. bind looks up the operator
 * SelectorControl, the delete button, the picker tagline, a constraint Group, the picker container
 * and a NumberPicker, in that order. If any is missing it throws with that id's resource name;
 * otherwise it returns an object whose final fields never change.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;
import co.cyranex.cyranex.views.SelectorControl;

public final class FragmentTemperatureChangeAlertsManagementBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final SelectorControl temperatureChangeAlertsManagementFragmentConditionOperatorSelector;

  @NonNull
  public final AppCompatButton temperatureChangeAlertsManagementFragmentDeleteAlert;

  @NonNull
  public final TextView temperatureChangeAlertsManagementFragmentPickerTagline;

  /**
   * A constraint Group is a view of its own, so it must be present under this id even though its
   * role is to control the visibility of the views it references.
   */
  @NonNull
  public final Group temperatureChangeAlertsManagementFragmentPropertiesGroup;

  @NonNull
  public final LinearLayout temperatureChangeAlertsManagementFragmentTemperaturePickerContainer;

  @NonNull
  public final NumberPicker temperatureChangeAlertsManagementFragmentValuePicker;

  /**
   * Stores the references unchecked. bind calls it only after every lookup has returned a view.
   */
  private FragmentTemperatureChangeAlertsManagementBinding(@NonNull NestedScrollView rootView,
      @NonNull SelectorControl temperatureChangeAlertsManagementFragmentConditionOperatorSelector,
      @NonNull AppCompatButton temperatureChangeAlertsManagementFragmentDeleteAlert,
      @NonNull TextView temperatureChangeAlertsManagementFragmentPickerTagline,
      @NonNull Group temperatureChangeAlertsManagementFragmentPropertiesGroup,
      @NonNull LinearLayout temperatureChangeAlertsManagementFragmentTemperaturePickerContainer,
      @NonNull NumberPicker temperatureChangeAlertsManagementFragmentValuePicker) {
    this.rootView = rootView;
    this.temperatureChangeAlertsManagementFragmentConditionOperatorSelector = temperatureChangeAlertsManagementFragmentConditionOperatorSelector;
    this.temperatureChangeAlertsManagementFragmentDeleteAlert = temperatureChangeAlertsManagementFragmentDeleteAlert;
    this.temperatureChangeAlertsManagementFragmentPickerTagline = temperatureChangeAlertsManagementFragmentPickerTagline;
    this.temperatureChangeAlertsManagementFragmentPropertiesGroup = temperatureChangeAlertsManagementFragmentPropertiesGroup;
    this.temperatureChangeAlertsManagementFragmentTemperaturePickerContainer = temperatureChangeAlertsManagementFragmentTemperaturePickerContainer;
    this.temperatureChangeAlertsManagementFragmentValuePicker = temperatureChangeAlertsManagementFragmentValuePicker;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTemperatureChangeAlertsManagementBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the caller to place the root wherever it
    // needs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTemperatureChangeAlertsManagementBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns this layout's root even when a parent is given.
    // That root is what bind expects.
    View root = inflater.inflate(R.layout.fragment_temperature_change_alerts_management, parent, false);
    // Attaching happens separately here. A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTemperatureChangeAlertsManagementBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // A null result from any lookup breaks out of this labeled block, skipping the return and
    // leading to the exception below.
    missingId: {
      id = R.id.temperatureChangeAlertsManagementFragment_conditionOperatorSelector;
      // The lookup only finds a view under this id. Assigning it to the SelectorControl local
      // casts it, so a view of another class fails there with a ClassCastException.
      SelectorControl temperatureChangeAlertsManagementFragmentConditionOperatorSelector = ViewBindings.findChildViewById(rootView, id);
      if (temperatureChangeAlertsManagementFragmentConditionOperatorSelector == null) {
        break missingId;
      }

      id = R.id.temperatureChangeAlertsManagementFragment_deleteAlert;
      AppCompatButton temperatureChangeAlertsManagementFragmentDeleteAlert = ViewBindings.findChildViewById(rootView, id);
      if (temperatureChangeAlertsManagementFragmentDeleteAlert == null) {
        break missingId;
      }

      id = R.id.temperatureChangeAlertsManagementFragment_pickerTagline;
      TextView temperatureChangeAlertsManagementFragmentPickerTagline = ViewBindings.findChildViewById(rootView, id);
      if (temperatureChangeAlertsManagementFragmentPickerTagline == null) {
        break missingId;
      }

      id = R.id.temperatureChangeAlertsManagementFragment_propertiesGroup;
      Group temperatureChangeAlertsManagementFragmentPropertiesGroup = ViewBindings.findChildViewById(rootView, id);
      if (temperatureChangeAlertsManagementFragmentPropertiesGroup == null) {
        break missingId;
      }

      id = R.id.temperatureChangeAlertsManagementFragment_temperaturePickerContainer;
      LinearLayout temperatureChangeAlertsManagementFragmentTemperaturePickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (temperatureChangeAlertsManagementFragmentTemperaturePickerContainer == null) {
        break missingId;
      }

      id = R.id.temperatureChangeAlertsManagementFragment_valuePicker;
      // This is the last lookup. Only if it also succeeds does control reach the return.
      NumberPicker temperatureChangeAlertsManagementFragmentValuePicker = ViewBindings.findChildViewById(rootView, id);
      if (temperatureChangeAlertsManagementFragmentValuePicker == null) {
        break missingId;
      }

      // This cast requires the view passed to bind to be this layout's NestedScrollView root. A
      // child view or another layout's root of a different type fails here.
      return new FragmentTemperatureChangeAlertsManagementBinding((NestedScrollView) rootView,
          temperatureChangeAlertsManagementFragmentConditionOperatorSelector,
          temperatureChangeAlertsManagementFragmentDeleteAlert,
          temperatureChangeAlertsManagementFragmentPickerTagline,
          temperatureChangeAlertsManagementFragmentPropertiesGroup,
          temperatureChangeAlertsManagementFragmentTemperaturePickerContainer,
          temperatureChangeAlertsManagementFragmentValuePicker);
    }
    // Reached only through a break, with id holding the lookup that returned null. That id is
    // turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps callers from ever holding a binding with an absent
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
