/*
 * Holds the LinearLayout root of view_lightning_legend and nothing else. The inflate overloads
 * inflate the layout, add it to parent only on request, and finish through bind.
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

public final class ViewLightningLegendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewLightningLegendBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLightningLegendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLightningLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the addView below is the only attachment; a null parent at
    // that point throws NullPointerException.
    View root = inflater.inflate(R.layout.view_lightning_legend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLightningLegendBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the bound view is not a LinearLayout.
    return new ViewLightningLegendBinding((LinearLayout) rootView);
  }
}
