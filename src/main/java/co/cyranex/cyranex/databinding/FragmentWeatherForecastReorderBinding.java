/*
 * Binds the fragment_weather_forecast_reorder layout: a done button, a RecyclerView list and a
 * TitleToolbarView. The inflate overloads create the views and hand the root to bind. bind looks
 * up the three children in order and builds the binding only if all are present; otherwise it
 * throws, naming the first missing id.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;
import co.cyranex.cyranex.features.toolbars.titleToolbar.ui.TitleToolbarView;

public final class FragmentWeatherForecastReorderBinding implements ViewBinding {
  /**
   * The root must be a ConstraintLayout, since bind casts the given view to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button weatherForecastReorderFragmentDone;

  @NonNull
  public final RecyclerView weatherForecastReorderFragmentList;

  @NonNull
  public final TitleToolbarView weatherForecastReorderFragmentToolbar;

  /**
   * Only bind calls this, so a constructed binding never holds a null view.
   */
  private FragmentWeatherForecastReorderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button weatherForecastReorderFragmentDone,
      @NonNull RecyclerView weatherForecastReorderFragmentList,
      @NonNull TitleToolbarView weatherForecastReorderFragmentToolbar) {
    this.rootView = rootView;
    this.weatherForecastReorderFragmentDone = weatherForecastReorderFragmentDone;
    this.weatherForecastReorderFragmentList = weatherForecastReorderFragmentList;
    this.weatherForecastReorderFragmentToolbar = weatherForecastReorderFragmentToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeatherForecastReorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeatherForecastReorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent for layout params but does not attach, so the layout's own root comes back
    // for bind.
    View root = inflater.inflate(R.layout.fragment_weather_forecast_reorder, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeatherForecastReorderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order of lookups decides which id is reported when several views are missing: the done
    // button is checked first, then the list, then the toolbar.
    missingId: {
      id = R.id.weatherForecastReorderFragment_done;
      // A view of another class under this id throws a ClassCastException here instead of leaving
      // the block.
      Button weatherForecastReorderFragmentDone = ViewBindings.findChildViewById(rootView, id);
      if (weatherForecastReorderFragmentDone == null) {
        break missingId;
      }

      id = R.id.weatherForecastReorderFragment_list;
      RecyclerView weatherForecastReorderFragmentList = ViewBindings.findChildViewById(rootView, id);
      if (weatherForecastReorderFragmentList == null) {
        break missingId;
      }

      id = R.id.weatherForecastReorderFragment_toolbar;
      TitleToolbarView weatherForecastReorderFragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (weatherForecastReorderFragmentToolbar == null) {
        break missingId;
      }

      return new FragmentWeatherForecastReorderBinding((ConstraintLayout) rootView,
          weatherForecastReorderFragmentDone, weatherForecastReorderFragmentList,
          weatherForecastReorderFragmentToolbar);
    }
    // Resolves the id to its resource name for the message; an unknown id makes getResourceName
    // throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
