/*
 * Wraps the LinearLayout root of view_dbz_legend with no child references. bind is the one path to
 * the private constructor, reached directly or through either inflate overload.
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

public final class ViewDbzLegendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewDbzLegendBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDbzLegendBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment, so the root gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDbzLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_dbz_legend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDbzLegendBinding bind(@NonNull View rootView) {
    // Checked even though the parameter is marked @NonNull, so a null passed in fails here with a
    // NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewDbzLegendBinding((LinearLayout) rootView);
  }
}
