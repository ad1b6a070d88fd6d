/*
 * Gives a typed handle on the widget_hourly_place_holder layout, whose root is a LinearLayout with
 * no child views bound by id. inflate builds and optionally attaches that root, and bind only
 * checks it and casts it.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.cyranex.cyranex.R;

public final class WidgetHourlyPlaceHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private WidgetHourlyPlaceHolderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetHourlyPlaceHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetHourlyPlaceHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_hourly_place_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetHourlyPlaceHolderBinding bind(@NonNull View rootView) {
    // A null root is rejected explicitly with the message rootView, because there are no child
    // lookups here that would fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the layout root is not a LinearLayout.
    return new WidgetHourlyPlaceHolderBinding((LinearLayout) rootView);
  }
}
