/*
 * Gives typed access to three plain views in the two-colour gradient layout under a LinearLayout
 * root: a top gradient, a current colour view and a bottom gradient. inflate creates the layout
 * and passes it to bind. bind checks all three ids before constructing the instance and throws a
 * NullPointerException naming the first id it cannot find.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class ViewGradientTwoColorsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All three children are typed as View, so the lookups accept any view class. Callers that need
   * a subclass must cast the view themselves.
   */
  @NonNull
  public final View gradientTwoColorsViewBottomGradient;

  @NonNull
  public final View gradientTwoColorsViewCurrentColor;

  @NonNull
  public final View gradientTwoColorsViewTopGradient;

  private ViewGradientTwoColorsBinding(@NonNull LinearLayout rootView,
      @NonNull View gradientTwoColorsViewBottomGradient,
      @NonNull View gradientTwoColorsViewCurrentColor, @NonNull View gradientTwoColorsViewTopGradient) {
    this.rootView = rootView;
    this.gradientTwoColorsViewBottomGradient = gradientTwoColorsViewBottomGradient;
    this.gradientTwoColorsViewCurrentColor = gradientTwoColorsViewCurrentColor;
    this.gradientTwoColorsViewTopGradient = gradientTwoColorsViewTopGradient;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGradientTwoColorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation. Attaching happens through the
   * explicit addView, which requires a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ViewGradientTwoColorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_gradient_two_colors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run bottom, current, then top, which is not the field order. When several ids are
   * missing, the bottom gradient's id is the one reported.
   */
  @NonNull
  public static ViewGradientTwoColorsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.gradientTwoColorsView_bottomGradient;
      View gradientTwoColorsViewBottomGradient = ViewBindings.findChildViewById(rootView, id);
      if (gradientTwoColorsViewBottomGradient == null) {
        break missingId;
      }

      id = R.id.gradientTwoColorsView_currentColor;
      View gradientTwoColorsViewCurrentColor = ViewBindings.findChildViewById(rootView, id);
      if (gradientTwoColorsViewCurrentColor == null) {
        break missingId;
      }

      id = R.id.gradientTwoColorsView_topGradient;
      View gradientTwoColorsViewTopGradient = ViewBindings.findChildViewById(rootView, id);
      if (gradientTwoColorsViewTopGradient == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed. A root that is not a LinearLayout throws
      // a ClassCastException here rather than the missing-view exception.
      return new ViewGradientTwoColorsBinding((LinearLayout) rootView,
          gradientTwoColorsViewBottomGradient, gradientTwoColorsViewCurrentColor,
          gradientTwoColorsViewTopGradient);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
