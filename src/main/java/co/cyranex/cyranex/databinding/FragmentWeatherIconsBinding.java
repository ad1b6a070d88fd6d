/*
 * Binds the fragment_weather_icons layout, whose only required child is the RecyclerView list.
 * inflate creates the views and calls bind, which returns a binding if the list is found and
 * otherwise throws, naming its id.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class FragmentWeatherIconsBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so any other root type throws a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView weatherIconsFragmentList;

  private FragmentWeatherIconsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView weatherIconsFragmentList) {
    this.rootView = rootView;
    this.weatherIconsFragmentList = weatherIconsFragmentList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeatherIconsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeatherIconsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root is returned; it is then added to the
    // parent by hand when asked.
    View root = inflater.inflate(R.layout.fragment_weather_icons, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeatherIconsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With a single lookup, the only id this block can report is the list's.
    missingId: {
      id = R.id.weatherIconsFragment_list;
      RecyclerView weatherIconsFragmentList = ViewBindings.findChildViewById(rootView, id);
      if (weatherIconsFragmentList == null) {
        break missingId;
      }

      return new FragmentWeatherIconsBinding((ConstraintLayout) rootView,
          weatherIconsFragmentList);
    }
    // Throws Resources.NotFoundException instead if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
