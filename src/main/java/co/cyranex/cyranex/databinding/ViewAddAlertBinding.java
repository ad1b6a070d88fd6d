/*
 * Binds the view_add_alert layout, whose root is a single TextView that also serves as the message
 * field, so getRoot and addAlertViewMessage return the same object.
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

public final class ViewAddAlertBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView addAlertViewMessage;

  private ViewAddAlertBinding(@NonNull TextView rootView, @NonNull TextView addAlertViewMessage) {
    this.rootView = rootView;
    this.addAlertViewMessage = addAlertViewMessage;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAddAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view by hand, so bind receives the TextView itself; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_add_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddAlertBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit null test is the only check; a root that is not a
    // TextView fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView addAlertViewMessage = (TextView) rootView;
    return new ViewAddAlertBinding((TextView) rootView, addAlertViewMessage);
  }
}
