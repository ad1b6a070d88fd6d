/*
 * Binds the view_old_parameter layout, a ConstraintLayout root holding an image and two text
 * views, to final fields. Both inflate overloads end in bind, which looks the three children up by
 * id in order and fails on the first one that is absent, so a returned binding has every field
 * filled.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class ViewOldParameterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView oldParameterViewImage;

  @NonNull
  public final TextView oldParameterViewTitle;

  @NonNull
  public final TextView oldParameterViewValue;

  /**
   * Called only from bind after the null checks, so each field stays non-null for the binding's
   * whole life.
   */
  private ViewOldParameterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView oldParameterViewImage, @NonNull TextView oldParameterViewTitle,
      @NonNull TextView oldParameterViewValue) {
    this.rootView = rootView;
    this.oldParameterViewImage = oldParameterViewImage;
    this.oldParameterViewTitle = oldParameterViewTitle;
    this.oldParameterViewValue = oldParameterViewValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOldParameterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root stays detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOldParameterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step so that the inflater returns the layout's root itself,
    // which bind then casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.view_old_parameter, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOldParameterBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.oldParameterView_image;
      // Null means no child has this id, and the break leaves id pointing at it. For example, a
      // layout that has the image but lacks oldParameterView_title breaks on the second check and
      // reports the title id.
      ImageView oldParameterViewImage = ViewBindings.findChildViewById(rootView, id);
      if (oldParameterViewImage == null) {
        break missingId;
      }

      id = R.id.oldParameterView_title;
      TextView oldParameterViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (oldParameterViewTitle == null) {
        break missingId;
      }

      id = R.id.oldParameterView_value;
      TextView oldParameterViewValue = ViewBindings.findChildViewById(rootView, id);
      if (oldParameterViewValue == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast throws ClassCastException if the
      // inflated root is not a ConstraintLayout.
      return new ViewOldParameterBinding((ConstraintLayout) rootView, oldParameterViewImage,
          oldParameterViewTitle, oldParameterViewValue);
    }
    // Turns the numeric id into its full resource name, so the message names the absent view
    // rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
