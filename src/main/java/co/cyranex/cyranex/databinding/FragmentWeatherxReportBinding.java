/*
 * Binds the fragment_weatherx_report layout: a toolbar, an EnhancedWebView, a progress bar with
 * its container, a bad-URL message, a connectivity error view and load-error views. inflate
 * creates the views and passes the root to bind. bind looks up all eight ids in a fixed order and
 * wraps the load-error include in LayoutErrorBinding. The private constructor runs only when every
 * view is found; otherwise bind throws, naming the first missing id.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;
import co.cyranex.cyranex.features.connectivityError.ui.ConnectivityErrorView;
import co.cyranex.cyranex.features.toolbars.titleToolbar.ui.TitleToolbarView;
import co.cyranex.cyranex.views.enhancedWebView.EnhancedWebView;

public final class FragmentWeatherxReportBinding implements ViewBinding {
  /**
   * The root is a ConstraintLayout; bind casts the given view to that type, so any other root
   * throws a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Despite its name, this is held as a TextView, and bind requires a TextView under its id.
   */
  @NonNull
  public final TextView weatherxReportFragmentBadUrlErrorLayout;

  @NonNull
  public final ConnectivityErrorView weatherxReportFragmentConnectivityErrorLayout;

  /**
   * Holds the included error layout's binding. It is separate from
   * weatherxReportFragmentLoadErrorLayout, which is a FrameLayout looked up under its own id.
   */
  @NonNull
  public final LayoutErrorBinding weatherxReportFragmentLoadError;

  @NonNull
  public final FrameLayout weatherxReportFragmentLoadErrorLayout;

  /**
   * The bar and its FrameLayout container have separate ids, and both are required.
   */
  @NonNull
  public final ProgressBar weatherxReportFragmentProgress;

  @NonNull
  public final FrameLayout weatherxReportFragmentProgressRoot;

  @NonNull
  public final TitleToolbarView weatherxReportFragmentToolbar;

  @NonNull
  public final EnhancedWebView weatherxReportFragmentWebView;

  /**
   * Called only by bind once all eight views are found, so no field is ever null.
   */
  private FragmentWeatherxReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView weatherxReportFragmentBadUrlErrorLayout,
      @NonNull ConnectivityErrorView weatherxReportFragmentConnectivityErrorLayout,
      @NonNull LayoutErrorBinding weatherxReportFragmentLoadError,
      @NonNull FrameLayout weatherxReportFragmentLoadErrorLayout,
      @NonNull ProgressBar weatherxReportFragmentProgress,
      @NonNull FrameLayout weatherxReportFragmentProgressRoot,
      @NonNull TitleToolbarView weatherxReportFragmentToolbar,
      @NonNull EnhancedWebView weatherxReportFragmentWebView) {
    this.rootView = rootView;
    this.weatherxReportFragmentBadUrlErrorLayout = weatherxReportFragmentBadUrlErrorLayout;
    this.weatherxReportFragmentConnectivityErrorLayout = weatherxReportFragmentConnectivityErrorLayout;
    this.weatherxReportFragmentLoadError = weatherxReportFragmentLoadError;
    this.weatherxReportFragmentLoadErrorLayout = weatherxReportFragmentLoadErrorLayout;
    this.weatherxReportFragmentProgress = weatherxReportFragmentProgress;
    this.weatherxReportFragmentProgressRoot = weatherxReportFragmentProgressRoot;
    this.weatherxReportFragmentToolbar = weatherxReportFragmentToolbar;
    this.weatherxReportFragmentWebView = weatherxReportFragmentWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeatherxReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeatherxReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root that bind expects. The
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_weatherx_report, parent, false);
    // attachToParent set to true with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeatherxReportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ids are checked in this order: bad-URL text, connectivity error, load error, load-error
    // layout, progress, progress root, toolbar, web view. With, say, the progress bar and the web
    // view both missing, the message names the progress bar.
    missingId: {
      id = R.id.weatherxReportFragment_badUrlErrorLayout;
      // findChildViewById is generic, so a view of another type under this id throws a
      // ClassCastException here rather than breaking out.
      TextView weatherxReportFragmentBadUrlErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (weatherxReportFragmentBadUrlErrorLayout == null) {
        break missingId;
      }

      id = R.id.weatherxReportFragment_connectivityErrorLayout;
      ConnectivityErrorView weatherxReportFragmentConnectivityErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (weatherxReportFragmentConnectivityErrorLayout == null) {
        break missingId;
      }

      id = R.id.weatherxReportFragment_loadError;
      // Taken as a plain View, because only the binding made from it is stored.
      View weatherxReportFragmentLoadError = ViewBindings.findChildViewById(rootView, id);
      if (weatherxReportFragmentLoadError == null) {
        break missingId;
      }
      // The include's own bind runs here. A view missing inside the include throws from that call,
      // before the later ids are checked.
      LayoutErrorBinding binding_weatherxReportFragmentLoadError = LayoutErrorBinding.bind(weatherxReportFragmentLoadError);

      id = R.id.weatherxReportFragment_loadErrorLayout;
      FrameLayout weatherxReportFragmentLoadErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (weatherxReportFragmentLoadErrorLayout == null) {
        break missingId;
      }

      id = R.id.weatherxReportFragment_progress;
      ProgressBar weatherxReportFragmentProgress = ViewBindings.findChildViewById(rootView, id);
      if (weatherxReportFragmentProgress == null) {
        break missingId;
      }

      id = R.id.weatherxReportFragment_progressRoot;
      FrameLayout weatherxReportFragmentProgressRoot = ViewBindings.findChildViewById(rootView, id);
      if (weatherxReportFragmentProgressRoot == null) {
        break missingId;
      }

      id = R.id.weatherxReportFragment_toolbar;
      TitleToolbarView weatherxReportFragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (weatherxReportFragmentToolbar == null) {
        break missingId;
      }

      id = R.id.weatherxReportFragment_webView;
      EnhancedWebView weatherxReportFragmentWebView = ViewBindings.findChildViewById(rootView, id);
      if (weatherxReportFragmentWebView == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed.
      return new FragmentWeatherxReportBinding((ConstraintLayout) rootView,
          weatherxReportFragmentBadUrlErrorLayout, weatherxReportFragmentConnectivityErrorLayout,
          binding_weatherxReportFragmentLoadError, weatherxReportFragmentLoadErrorLayout,
          weatherxReportFragmentProgress, weatherxReportFragmentProgressRoot,
          weatherxReportFragmentToolbar, weatherxReportFragmentWebView);
    }
    // An unknown id makes getResourceName throw Resources.NotFoundException instead of the message
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
