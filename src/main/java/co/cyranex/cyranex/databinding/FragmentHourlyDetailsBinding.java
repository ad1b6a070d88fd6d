/*
 * Binds the hourly details layout, rooted in a ConstraintLayout, to five typed fields: a graph
 * view, a parameter list, a progress bar, the progress bar's container and a date toolbar. inflate
 * creates the tree from R.layout.fragment_hourly_details and hands it to bind. bind resolves the
 * ids in order and throws with the resource name of the first one that is missing. Only bind calls
 * the constructor, so returned bindings carry no null fields.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;
import co.cyranex.cyranex.features.toolbars.browsableToolbar.ui.BrowsableDateToolbarView;
import co.cyranex.cyranex.views.hourlyGraphView.HourlyGraphView;

public final class FragmentHourlyDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HourlyGraphView hourlyDetailsFragmentHourlyGraphView;

  @NonNull
  public final RecyclerView hourlyDetailsFragmentParams;

  @NonNull
  public final ProgressBar hourlyDetailsFragmentProgress;

  /**
   * Bound separately from the progress bar it contains; both ids are required, so dropping either
   * from the layout makes bind throw.
   */
  @NonNull
  public final FrameLayout hourlyDetailsFragmentProgressRoot;

  @NonNull
  public final BrowsableDateToolbarView hourlyDetailsFragmentToolbar;

  private FragmentHourlyDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull HourlyGraphView hourlyDetailsFragmentHourlyGraphView,
      @NonNull RecyclerView hourlyDetailsFragmentParams,
      @NonNull ProgressBar hourlyDetailsFragmentProgress,
      @NonNull FrameLayout hourlyDetailsFragmentProgressRoot,
      @NonNull BrowsableDateToolbarView hourlyDetailsFragmentToolbar) {
    this.rootView = rootView;
    this.hourlyDetailsFragmentHourlyGraphView = hourlyDetailsFragmentHourlyGraphView;
    this.hourlyDetailsFragmentParams = hourlyDetailsFragmentParams;
    this.hourlyDetailsFragmentProgress = hourlyDetailsFragmentProgress;
    this.hourlyDetailsFragmentProgressRoot = hourlyDetailsFragmentProgressRoot;
    this.hourlyDetailsFragmentToolbar = hourlyDetailsFragmentToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHourlyDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the root gets no parent layout params and must be added to a
    // hierarchy by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHourlyDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_hourly_details, parent, false);
    // Requires a non-null parent whenever attachToParent is true; the inflater itself never
    // attaches, since false is always passed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHourlyDetailsBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id holds the first missing view. For example, if only the toolbar is absent, the
    // four earlier lookups succeed and id ends as hourlyDetailsFragment_toolbar.
    missingId: {
      id = R.id.hourlyDetailsFragment_hourlyGraphView;
      HourlyGraphView hourlyDetailsFragmentHourlyGraphView = ViewBindings.findChildViewById(rootView, id);
      if (hourlyDetailsFragmentHourlyGraphView == null) {
        break missingId;
      }

      id = R.id.hourlyDetailsFragment_params;
      RecyclerView hourlyDetailsFragmentParams = ViewBindings.findChildViewById(rootView, id);
      if (hourlyDetailsFragmentParams == null) {
        break missingId;
      }

      id = R.id.hourlyDetailsFragment_progress;
      ProgressBar hourlyDetailsFragmentProgress = ViewBindings.findChildViewById(rootView, id);
      if (hourlyDetailsFragmentProgress == null) {
        break missingId;
      }

      id = R.id.hourlyDetailsFragment_progressRoot;
      FrameLayout hourlyDetailsFragmentProgressRoot = ViewBindings.findChildViewById(rootView, id);
      if (hourlyDetailsFragmentProgressRoot == null) {
        break missingId;
      }

      id = R.id.hourlyDetailsFragment_toolbar;
      BrowsableDateToolbarView hourlyDetailsFragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (hourlyDetailsFragmentToolbar == null) {
        break missingId;
      }

      // Casting requires a ConstraintLayout root; any other root type throws ClassCastException
      // even when all five views exist.
      return new FragmentHourlyDetailsBinding((ConstraintLayout) rootView,
          hourlyDetailsFragmentHourlyGraphView, hourlyDetailsFragmentParams,
          hourlyDetailsFragmentProgress, hourlyDetailsFragmentProgressRoot,
          hourlyDetailsFragmentToolbar);
    }
    // The resource name, not the raw integer, goes into the message, so the failure names the
    // required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
