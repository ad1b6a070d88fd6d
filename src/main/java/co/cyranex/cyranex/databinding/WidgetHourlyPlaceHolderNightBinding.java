/*
 * Gives a typed handle on the widget_hourly_place_holder_night layout, whose only bound view is
 * its LinearLayout root. inflate creates it and optionally attaches it, and bind checks for null
 * and casts.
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

public final class WidgetHourlyPlaceHolderNightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private WidgetHourlyPlaceHolderNightBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetHourlyPlaceHolderNightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetHourlyPlaceHolderNightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done with addView after inflating, so bind receives the layout root rather
    // than the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_hourly_place_holder_night, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetHourlyPlaceHolderNightBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the layout root is not a LinearLayout.
    return new WidgetHourlyPlaceHolderNightBinding((LinearLayout) rootView);
  }
}
