/*
 * Wraps the view_precipitation_probability layout, a ConstraintLayout with one ImageView and one
 * TextView, and exposes them as typed fields. Both inflate paths end in bind, which looks up the
 * icon and then the value by id. It returns a binding only when both are present, and otherwise
 * throws a NullPointerException naming the first missing id.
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

public final class ViewPrecipitationProbabilityBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as the ConstraintLayout that bind cast it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView precipitationProbabilityViewIcon;

  @NonNull
  public final TextView precipitationProbabilityViewValue;

  /**
   * Private, so only bind creates instances, and only after both children are found.
   */
  private ViewPrecipitationProbabilityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView precipitationProbabilityViewIcon,
      @NonNull TextView precipitationProbabilityViewValue) {
    this.rootView = rootView;
    this.precipitationProbabilityViewIcon = precipitationProbabilityViewIcon;
    this.precipitationProbabilityViewValue = precipitationProbabilityViewValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPrecipitationProbabilityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params and the caller must add it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPrecipitationProbabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here because of the false flag; the addView below
    // attaches the root when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_precipitation_probability, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPrecipitationProbabilityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.precipitationProbabilityView_icon;
      // Returns null if no view has this id under rootView. A non-ImageView under the id throws
      // ClassCastException on assignment.
      ImageView precipitationProbabilityViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (precipitationProbabilityViewIcon == null) {
        break missingId;
      }

      id = R.id.precipitationProbabilityView_value;
      TextView precipitationProbabilityViewValue = ViewBindings.findChildViewById(rootView, id);
      if (precipitationProbabilityViewValue == null) {
        break missingId;
      }

      return new ViewPrecipitationProbabilityBinding((ConstraintLayout) rootView,
          precipitationProbabilityViewIcon, precipitationProbabilityViewValue);
    }
    // id still holds the failed lookup's id. If the icon is found but the value text is not, the
    // message names precipitationProbabilityView_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
