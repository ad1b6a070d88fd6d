/*
 * Binds the push-notification settings layout to typed, final view fields so callers reach each
 * widget directly instead of searching the view tree. Both inflate overloads inflate one layout
 * resource, optionally add it to a parent, and pass the root to bind, which is the only place the
 * fields get their values. bind looks up ten ids in a fixed order, stops at the first one that is
 * not found, and throws with that id's resource name. As a result, a binding object exists only
 * when every view was found. Instances share nothing, and each bind call builds a new object
 * around the given root.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;
import co.cyranex.cyranex.features.toolbars.titleToolbar.ui.TitleToolbarView;

import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * The constructor is private, so instances come only from bind, and every field is set exactly
 * once there.
 */
public final class FragmentPushNotificationsSettingsBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts it to LinearLayout, so a root of any other class fails
   * with ClassCastException rather than with the missing-view error.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout pushNotificationsSettingsFragmentAlertCenterShortcut;

  /**
   * The ongoing-notification row is held as its container plus its icon, title, description and
   * switch, each in its own field. Callers can therefore change one part without walking the
   * container's children.
   */
  @NonNull
  public final ConstraintLayout pushNotificationsSettingsFragmentAllowOngoingNotificationContainer;

  @NonNull
  public final TextView pushNotificationsSettingsFragmentAllowOngoingNotificationDescription;

  @NonNull
  public final ImageView pushNotificationsSettingsFragmentAllowOngoingNotificationIcon;

  @NonNull
  public final SwitchMaterial pushNotificationsSettingsFragmentAllowOngoingNotificationSwitch;

  @NonNull
  public final TextView pushNotificationsSettingsFragmentAllowOngoingNotificationTitle;

  /**
   * This switch has its own id and field, separate from the ongoing-notification switch, so the
   * two are found and checked independently.
   */
  @NonNull
  public final SwitchMaterial pushNotificationsSettingsFragmentAllowPushNotificationsSwitch;

  @NonNull
  public final ImageView pushNotificationsSettingsFragmentArrow;

  @NonNull
  public final TextView pushNotificationsSettingsFragmentText;

  /**
   * The view under this id must be a TitleToolbarView, because the lookup result is assigned
   * straight to that class.
   */
  @NonNull
  public final TitleToolbarView pushNotificationsSettingsFragmentToolbar;

  /**
   * Only stores references and checks nothing. The non-null promise on each field rests on bind
   * having rejected every null lookup before calling it.
   */
  private FragmentPushNotificationsSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout pushNotificationsSettingsFragmentAlertCenterShortcut,
      @NonNull ConstraintLayout pushNotificationsSettingsFragmentAllowOngoingNotificationContainer,
      @NonNull TextView pushNotificationsSettingsFragmentAllowOngoingNotificationDescription,
      @NonNull ImageView pushNotificationsSettingsFragmentAllowOngoingNotificationIcon,
      @NonNull SwitchMaterial pushNotificationsSettingsFragmentAllowOngoingNotificationSwitch,
      @NonNull TextView pushNotificationsSettingsFragmentAllowOngoingNotificationTitle,
      @NonNull SwitchMaterial pushNotificationsSettingsFragmentAllowPushNotificationsSwitch,
      @NonNull ImageView pushNotificationsSettingsFragmentArrow,
      @NonNull TextView pushNotificationsSettingsFragmentText,
      @NonNull TitleToolbarView pushNotificationsSettingsFragmentToolbar) {
    this.rootView = rootView;
    this.pushNotificationsSettingsFragmentAlertCenterShortcut = pushNotificationsSettingsFragmentAlertCenterShortcut;
    this.pushNotificationsSettingsFragmentAllowOngoingNotificationContainer = pushNotificationsSettingsFragmentAllowOngoingNotificationContainer;
    this.pushNotificationsSettingsFragmentAllowOngoingNotificationDescription = pushNotificationsSettingsFragmentAllowOngoingNotificationDescription;
    this.pushNotificationsSettingsFragmentAllowOngoingNotificationIcon = pushNotificationsSettingsFragmentAllowOngoingNotificationIcon;
    this.pushNotificationsSettingsFragmentAllowOngoingNotificationSwitch = pushNotificationsSettingsFragmentAllowOngoingNotificationSwitch;
    this.pushNotificationsSettingsFragmentAllowOngoingNotificationTitle = pushNotificationsSettingsFragmentAllowOngoingNotificationTitle;
    this.pushNotificationsSettingsFragmentAllowPushNotificationsSwitch = pushNotificationsSettingsFragmentAllowPushNotificationsSwitch;
    this.pushNotificationsSettingsFragmentArrow = pushNotificationsSettingsFragmentArrow;
    this.pushNotificationsSettingsFragmentText = pushNotificationsSettingsFragmentText;
    this.pushNotificationsSettingsFragmentToolbar = pushNotificationsSettingsFragmentToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPushNotificationsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root gets no parent layout params and is not attached. The
    // caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPushNotificationsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true, because with true LayoutInflater returns
    // the parent rather than the inflated view, and bind needs the layout's own root. The parent
    // is still used to build the root's layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_push_notifications_settings, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPushNotificationsSettingsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the id that was not found.
    // The break skips the return and falls through to the throw after the block. Only a run in
    // which all ten lookups succeed reaches the return.
    missingId: {
      id = R.id.pushNotificationsSettingsFragment_alertCenterShortcut;
      // findChildViewById searches below rootView for the id and yields null when nothing matches.
      // The result is cast to the declared class, so a view of another class under this id throws
      // ClassCastException instead.
      ConstraintLayout pushNotificationsSettingsFragmentAlertCenterShortcut = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationsSettingsFragmentAlertCenterShortcut == null) {
        break missingId;
      }

      // Lookups run in the order written, so when several views are missing, only the first is
      // named. For example, a layout lacking both this container and the arrow reports this
      // container.
      id = R.id.pushNotificationsSettingsFragment_allowOngoingNotificationContainer;
      ConstraintLayout pushNotificationsSettingsFragmentAllowOngoingNotificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationsSettingsFragmentAllowOngoingNotificationContainer == null) {
        break missingId;
      }

      id = R.id.pushNotificationsSettingsFragment_allowOngoingNotificationDescription;
      TextView pushNotificationsSettingsFragmentAllowOngoingNotificationDescription = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationsSettingsFragmentAllowOngoingNotificationDescription == null) {
        break missingId;
      }

      id = R.id.pushNotificationsSettingsFragment_allowOngoingNotificationIcon;
      ImageView pushNotificationsSettingsFragmentAllowOngoingNotificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationsSettingsFragmentAllowOngoingNotificationIcon == null) {
        break missingId;
      }

      id = R.id.pushNotificationsSettingsFragment_allowOngoingNotificationSwitch;
      SwitchMaterial pushNotificationsSettingsFragmentAllowOngoingNotificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationsSettingsFragmentAllowOngoingNotificationSwitch == null) {
        break missingId;
      }

      id = R.id.pushNotificationsSettingsFragment_allowOngoingNotificationTitle;
      TextView pushNotificationsSettingsFragmentAllowOngoingNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationsSettingsFragmentAllowOngoingNotificationTitle == null) {
        break missingId;
      }

      id = R.id.pushNotificationsSettingsFragment_allowPushNotificationsSwitch;
      SwitchMaterial pushNotificationsSettingsFragmentAllowPushNotificationsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationsSettingsFragmentAllowPushNotificationsSwitch == null) {
        break missingId;
      }

      id = R.id.pushNotificationsSettingsFragment_arrow;
      ImageView pushNotificationsSettingsFragmentArrow = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationsSettingsFragmentArrow == null) {
        break missingId;
      }

      id = R.id.pushNotificationsSettingsFragment_text;
      TextView pushNotificationsSettingsFragmentText = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationsSettingsFragmentText == null) {
        break missingId;
      }

      id = R.id.pushNotificationsSettingsFragment_toolbar;
      TitleToolbarView pushNotificationsSettingsFragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationsSettingsFragmentToolbar == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null, which is what lets every constructor
      // argument be non-null.
      return new FragmentPushNotificationsSettingsBinding((LinearLayout) rootView,
          pushNotificationsSettingsFragmentAlertCenterShortcut,
          pushNotificationsSettingsFragmentAllowOngoingNotificationContainer,
          pushNotificationsSettingsFragmentAllowOngoingNotificationDescription,
          pushNotificationsSettingsFragmentAllowOngoingNotificationIcon,
          pushNotificationsSettingsFragmentAllowOngoingNotificationSwitch,
          pushNotificationsSettingsFragmentAllowOngoingNotificationTitle,
          pushNotificationsSettingsFragmentAllowPushNotificationsSwitch,
          pushNotificationsSettingsFragmentArrow, pushNotificationsSettingsFragmentText,
          pushNotificationsSettingsFragmentToolbar);
    }
    // getResourceName returns the full package:type/entry form. A missing arrow, for example,
    // produces "Missing required view with ID:
    // <package>:id/pushNotificationsSettingsFragment_arrow".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException that nothing in this class catches, so it
    // reaches whoever called bind or either inflate overload.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
