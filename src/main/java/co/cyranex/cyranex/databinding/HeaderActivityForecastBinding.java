/*
 * Binds the header_activity_forecast layout, whose only required child is a title TextView under a
 * LinearLayout root. inflate creates the views and passes the root to bind. bind returns a binding
 * when the title is found and otherwise throws, naming its id.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class HeaderActivityForecastBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout, so any other root type throws a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activityForecastHeaderTitle;

  private HeaderActivityForecastBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activityForecastHeaderTitle) {
    this.rootView = rootView;
    this.activityForecastHeaderTitle = activityForecastHeaderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderActivityForecastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderActivityForecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root, not the parent, is returned for bind.
    View root = inflater.inflate(R.layout.header_activity_forecast, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderActivityForecastBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Only the title is looked up, so it is the only id this block can report.
    missingId: {
      id = R.id.activityForecastHeader_title;
      // A view under this id that is not a TextView throws a ClassCastException here.
      TextView activityForecastHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityForecastHeaderTitle == null) {
        break missingId;
      }

      return new HeaderActivityForecastBinding((LinearLayout) rootView,
          activityForecastHeaderTitle);
    }
    // getResourceName throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
