/*
 * Wraps the widget_daily_place_holder_night layout through its LinearLayout root alone, with no
 * child views looked up. The inflate overloads inflate that layout, add it to a parent when asked,
 * and pass it to bind, which only checks for null and casts.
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

public final class WidgetDailyPlaceHolderNightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private WidgetDailyPlaceHolderNightBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDailyPlaceHolderNightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDailyPlaceHolderNightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_daily_place_holder_night, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDailyPlaceHolderNightBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at run time, so null is caught here and reported with the
    // parameter's name rather than failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails this cast with a ClassCastException.
    return new WidgetDailyPlaceHolderNightBinding((LinearLayout) rootView);
  }
}
