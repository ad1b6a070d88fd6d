/*
 * Gives typed access to the views of the air quality level info fragment layout: inflate builds
 * the view tree and hands it to bind, which finds the required RecyclerView by ID and wraps it
 * together with the root.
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

public final class FragmentAirQualityLevelInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView airQualityLevelInfoList;

  private FragmentAirQualityLevelInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView airQualityLevelInfoList) {
    this.rootView = rootView;
    this.airQualityLevelInfoList = airQualityLevelInfoList;
  }

  @NonNull
  public static FragmentAirQualityLevelInfoBinding bind(@NonNull View rootView) {
    RecyclerView airQualityLevelInfoList =
        (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.airQualityLevelInfo_list);
    if (airQualityLevelInfoList == null) {
      String missingId = rootView.getResources().getResourceName(R.id.airQualityLevelInfo_list);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast assumes the layout's root element is a ConstraintLayout; any other root type throws
    // ClassCastException.
    return new FragmentAirQualityLevelInfoBinding((ConstraintLayout) rootView, airQualityLevelInfoList);
  }

  @NonNull
  public static FragmentAirQualityLevelInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAirQualityLevelInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout parameters without attaching, so the view is
    // added explicitly only when requested.
    View root = inflater.inflate(R.layout.fragment_air_quality_level_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
