/*
 * Binds the view_agriculture_parameter layout, a LinearLayout root holding an icon ImageView and a
 * value TextView. The inflate overloads create the tree and pass it to bind, which looks up both
 * children in order and only then builds the instance. The first missing id ends binding with a
 * NullPointerException that names it.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class ViewAgricultureParameterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView agricultureParameterViewIcon;

  @NonNull
  public final TextView agricultureParameterViewValue;

  private ViewAgricultureParameterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView agricultureParameterViewIcon,
      @NonNull TextView agricultureParameterViewValue) {
    this.rootView = rootView;
    this.agricultureParameterViewIcon = agricultureParameterViewIcon;
    this.agricultureParameterViewValue = agricultureParameterViewValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAgricultureParameterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAgricultureParameterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root and not parent; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_agriculture_parameter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAgricultureParameterBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step, so after a break it names the view that was
    // absent.
    int id;
    missingId: {
      id = R.id.agricultureParameterView_icon;
      ImageView agricultureParameterViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (agricultureParameterViewIcon == null) {
        break missingId;
      }

      id = R.id.agricultureParameterView_value;
      TextView agricultureParameterViewValue = ViewBindings.findChildViewById(rootView, id);
      if (agricultureParameterViewValue == null) {
        break missingId;
      }

      // Both children were found at this point; the root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new ViewAgricultureParameterBinding((LinearLayout) rootView,
          agricultureParameterViewIcon, agricultureParameterViewValue);
    }
    // For example, with the icon present and the value missing, id still equals
    // agricultureParameterView_value here, so the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
