/*
 * Binds the view_parameter layout, a LinearLayout root holding an image, a label and two checkable
 * text views, to final fields. Inflating through either inflate overload leads to bind, which
 * checks the four children by id in a fixed order and throws on the first absent one. A binding is
 * therefore never built with only some of its fields filled.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class ViewParameterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView parameterViewImage;

  @NonNull
  public final TextView parameterViewLabel;

  /**
   * The name and value fields are typed as CheckedTextView rather than TextView, so their checked
   * state can be read and set through these fields without a cast.
   */
  @NonNull
  public final CheckedTextView parameterViewName;

  @NonNull
  public final CheckedTextView parameterViewValue;

  private ViewParameterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView parameterViewImage, @NonNull TextView parameterViewLabel,
      @NonNull CheckedTextView parameterViewName, @NonNull CheckedTextView parameterViewValue) {
    this.rootView = rootView;
    this.parameterViewImage = parameterViewImage;
    this.parameterViewLabel = parameterViewLabel;
    this.parameterViewName = parameterViewName;
    this.parameterViewValue = parameterViewValue;
  }

  /**
   * Narrows the root to LinearLayout, the root type of this layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewParameterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the root detached and without layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewParameterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's result as the LinearLayout root rather than the parent;
    // the parent only serves to build layout params.
    View root = inflater.inflate(R.layout.view_parameter, parent, false);
    // A parent must be given whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewParameterBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.parameterView_image;
      // Each lookup follows the same pattern: null means the id is absent, and the break leaves id
      // on it. If only parameterView_value is missing, three lookups pass, the fourth breaks, and
      // the message names the value id.
      ImageView parameterViewImage = ViewBindings.findChildViewById(rootView, id);
      if (parameterViewImage == null) {
        break missingId;
      }

      id = R.id.parameterView_label;
      TextView parameterViewLabel = ViewBindings.findChildViewById(rootView, id);
      if (parameterViewLabel == null) {
        break missingId;
      }

      id = R.id.parameterView_name;
      CheckedTextView parameterViewName = ViewBindings.findChildViewById(rootView, id);
      if (parameterViewName == null) {
        break missingId;
      }

      id = R.id.parameterView_value;
      CheckedTextView parameterViewValue = ViewBindings.findChildViewById(rootView, id);
      if (parameterViewValue == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if bind is given a root that is not a LinearLayout.
      return new ViewParameterBinding((LinearLayout) rootView, parameterViewImage,
          parameterViewLabel, parameterViewName, parameterViewValue);
    }
    // The message carries the full resource name of the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
