/*
 * Wraps a layout whose root is a ConstraintLayout with no child views exposed. The binding
 * therefore only holds that root, and both inflate overloads reduce to inflating the resource and
 * calling bind.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.cyranex.cyranex.R;

public final class LayoutNotSetLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutNotSetLocationBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotSetLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotSetLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; addView does the attaching and throws if
    // attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.layout_not_set_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotSetLocationBinding bind(@NonNull View rootView) {
    // Explicit check because the @NonNull annotation is not enforced at runtime and the cast below
    // would pass a null straight through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No children are looked up, so any ConstraintLayout root is accepted whatever it contains;
    // another root type throws ClassCastException.
    return new LayoutNotSetLocationBinding((ConstraintLayout) rootView);
  }
}
