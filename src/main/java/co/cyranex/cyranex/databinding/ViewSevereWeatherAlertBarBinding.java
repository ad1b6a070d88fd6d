/*
 * Wraps the view_severe_weather_alert_bar layout, whose FrameLayout root holds one required
 * RecyclerView. inflate creates the tree and passes it to bind, which finds the list and builds
 * the instance, or throws naming the missing id.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class ViewSevereWeatherAlertBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView severeWeatherAlertBarViewList;

  /**
   * Private; reached only from bind once the list has been found.
   */
  private ViewSevereWeatherAlertBarBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView severeWeatherAlertBarViewList) {
    this.rootView = rootView;
    this.severeWeatherAlertBarViewList = severeWeatherAlertBarViewList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSevereWeatherAlertBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSevereWeatherAlertBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is never passed to the inflater; parent supplies only layout params, and must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.view_severe_weather_alert_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSevereWeatherAlertBarBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id so the resource name can be reported.
    int id;
    // With a single lookup, any failure reports R.id.severeWeatherAlertBarView_list.
    missingId: {
      id = R.id.severeWeatherAlertBarView_list;
      RecyclerView severeWeatherAlertBarViewList = ViewBindings.findChildViewById(rootView, id);
      if (severeWeatherAlertBarViewList == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException after the list
      // was found.
      return new ViewSevereWeatherAlertBarBinding((FrameLayout) rootView,
          severeWeatherAlertBarViewList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
