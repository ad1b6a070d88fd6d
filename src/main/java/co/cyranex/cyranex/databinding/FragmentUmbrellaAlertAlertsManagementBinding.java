/*
 * Binds the fragment_umbrella_alert_alerts_management layout to typed fields, with a
 * NestedScrollView as its root. The inflate methods inflate the layout and pass it to bind. bind
 * looks up the five required ids in the order they are declared and builds the binding only when
 * all of them are present; otherwise it throws, naming the first id that is missing.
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

public final class FragmentUmbrellaAlertAlertsManagementBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView because bind casts the root to it, so a root of any other type fails
   * at that cast with a ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton umbrellaAlertAlertsManagementFragmentDeleteAlert;

  @NonNull
  public final TextView umbrellaAlertAlertsManagementFragmentPickerTagline;

  /**
   * A ConstraintLayout Group, so a visibility set on it applies to every view it references.
   */
  @NonNull
  public final Group umbrellaAlertAlertsManagementFragmentPropertiesGroup;

  @NonNull
  public final NumberPicker umbrellaAlertAlertsManagementFragmentValuePicker;

  @NonNull
  public final LinearLayout umbrellaAlertAlertsManagementFragmentValuePickerContainer;

  /**
   * Private and reached only from bind after every lookup returned non-null, so no field of an
   * instance is null.
   */
  private FragmentUmbrellaAlertAlertsManagementBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton umbrellaAlertAlertsManagementFragmentDeleteAlert,
      @NonNull TextView umbrellaAlertAlertsManagementFragmentPickerTagline,
      @NonNull Group umbrellaAlertAlertsManagementFragmentPropertiesGroup,
      @NonNull NumberPicker umbrellaAlertAlertsManagementFragmentValuePicker,
      @NonNull LinearLayout umbrellaAlertAlertsManagementFragmentValuePickerContainer) {
    this.rootView = rootView;
    this.umbrellaAlertAlertsManagementFragmentDeleteAlert = umbrellaAlertAlertsManagementFragmentDeleteAlert;
    this.umbrellaAlertAlertsManagementFragmentPickerTagline = umbrellaAlertAlertsManagementFragmentPickerTagline;
    this.umbrellaAlertAlertsManagementFragmentPropertiesGroup = umbrellaAlertAlertsManagementFragmentPropertiesGroup;
    this.umbrellaAlertAlertsManagementFragmentValuePicker = umbrellaAlertAlertsManagementFragmentValuePicker;
    this.umbrellaAlertAlertsManagementFragmentValuePickerContainer = umbrellaAlertAlertsManagementFragmentValuePickerContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUmbrellaAlertAlertsManagementBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUmbrellaAlertAlertsManagementBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the returned view is the layout root;
    // the parent only supplies layout params here and is attached below.
    View root = inflater.inflate(R.layout.fragment_umbrella_alert_alerts_management, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required id is missing, bind throws even though the root may already sit inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentUmbrellaAlertAlertsManagementBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.umbrellaAlertAlertsManagementFragment_deleteAlert;
      AppCompatButton umbrellaAlertAlertsManagementFragmentDeleteAlert = ViewBindings.findChildViewById(rootView, id);
      if (umbrellaAlertAlertsManagementFragmentDeleteAlert == null) {
        break missingId;
      }

      id = R.id.umbrellaAlertAlertsManagementFragment_pickerTagline;
      TextView umbrellaAlertAlertsManagementFragmentPickerTagline = ViewBindings.findChildViewById(rootView, id);
      if (umbrellaAlertAlertsManagementFragmentPickerTagline == null) {
        break missingId;
      }

      id = R.id.umbrellaAlertAlertsManagementFragment_propertiesGroup;
      Group umbrellaAlertAlertsManagementFragmentPropertiesGroup = ViewBindings.findChildViewById(rootView, id);
      if (umbrellaAlertAlertsManagementFragmentPropertiesGroup == null) {
        break missingId;
      }

      id = R.id.umbrellaAlertAlertsManagementFragment_valuePicker;
      NumberPicker umbrellaAlertAlertsManagementFragmentValuePicker = ViewBindings.findChildViewById(rootView, id);
      if (umbrellaAlertAlertsManagementFragmentValuePicker == null) {
        break missingId;
      }

      // Lookups run in this order, so when several ids are absent the message names the earliest;
      // if both the picker and its container are missing, id still holds the value picker's id
      // when the break happens.
      id = R.id.umbrellaAlertAlertsManagementFragment_valuePickerContainer;
      LinearLayout umbrellaAlertAlertsManagementFragmentValuePickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (umbrellaAlertAlertsManagementFragmentValuePickerContainer == null) {
        break missingId;
      }

      return new FragmentUmbrellaAlertAlertsManagementBinding((NestedScrollView) rootView,
          umbrellaAlertAlertsManagementFragmentDeleteAlert,
          umbrellaAlertAlertsManagementFragmentPickerTagline,
          umbrellaAlertAlertsManagementFragmentPropertiesGroup,
          umbrellaAlertAlertsManagementFragmentValuePicker,
          umbrellaAlertAlertsManagementFragmentValuePickerContainer);
    }
    // Converts the failing int id to its resource name for the message; the id always comes from
    // one of the assignments above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
