/*
 * Binds view_wind_speed_mile_per_hour_legend and stores only its LinearLayout root, since the
 * binding resolves no child ids. inflate builds the tree, adds it to parent if asked, and
 * delegates to bind.
 */
package co.cyranex.hypmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.cyranex.hypmap.R;

public final class ViewWindSpeedMilePerHourLegendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewWindSpeedMilePerHourLegendBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWindSpeedMilePerHourLegendBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root is left unattached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWindSpeedMilePerHourLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_wind_speed_mile_per_hour_legend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWindSpeedMilePerHourLegendBinding bind(@NonNull View rootView) {
    // Null is rejected here with the message rootView before the cast; a non-LinearLayout root
    // then fails the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewWindSpeedMilePerHourLegendBinding((LinearLayout) rootView);
  }
}
