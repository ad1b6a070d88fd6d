/*
 * Wraps the item_alert_type_management_header layout, whose root is itself a single TextView, so
 * no child lookup is needed. The inflate overloads end in bind, which checks the root for null and
 * casts it. The title field and getRoot then return the same TextView object.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.cyranex.cyranex.R;

public final class ItemAlertTypeManagementHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView alertTypeManagementHeaderItemTitle;

  private ItemAlertTypeManagementHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView alertTypeManagementHeaderItemTitle) {
    this.rootView = rootView;
    this.alertTypeManagementHeaderItemTitle = alertTypeManagementHeaderItemTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlertTypeManagementHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlertTypeManagementHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_alert_type_management_header, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlertTypeManagementHeaderBinding bind(@NonNull View rootView) {
    // With no child lookups to fail first, this explicit check is the only guard, and its message
    // is just rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The title is the root itself, and if the layout's root is not a TextView this cast throws
    // ClassCastException.
    TextView alertTypeManagementHeaderItemTitle = (TextView) rootView;

    return new ItemAlertTypeManagementHeaderBinding((TextView) rootView,
        alertTypeManagementHeaderItemTitle);
  }
}
