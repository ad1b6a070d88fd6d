/*
 * Wraps the widget_daily_place_holder layout, reached only through its LinearLayout root, with no
 * child views looked up. The inflate overloads inflate the layout, optionally add it to a parent,
 * and pass the result to bind.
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

public final class WidgetDailyPlaceHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private WidgetDailyPlaceHolderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDailyPlaceHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDailyPlaceHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_daily_place_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDailyPlaceHolderBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so a null rootView is rejected here
    // with a NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new WidgetDailyPlaceHolderBinding((LinearLayout) rootView);
  }
}
