/*
 * Binds the fragment_weatherx_news layout, whose views hold a connectivity error view, an included
 * error layout, a RecyclerView list and a loading FrameLayout. inflate creates the views and
 * passes the root to bind. bind finds the children in a fixed order, wraps the error include in
 * LayoutErrorBinding, and builds the binding only when every view is present. Otherwise it throws,
 * naming the first missing id.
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
import co.cyranex.cyranex.features.connectivityError.ui.ConnectivityErrorView;

public final class FragmentWeatherxNewsBinding implements ViewBinding {
  /**
   * The root is a FrameLayout; bind casts the given view to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConnectivityErrorView weatherXNewsFragmentConnectivityErrorLayout;

  /**
   * The error layout is held as its own binding, so its children are reached through it, while the
   * loading layout is held as a plain FrameLayout.
   */
  @NonNull
  public final LayoutErrorBinding weatherXNewsFragmentErrorLayout;

  @NonNull
  public final RecyclerView weatherXNewsFragmentList;

  @NonNull
  public final FrameLayout weatherXNewsFragmentLoadingLayout;

  /**
   * Private so that instances come only from bind, with every view present.
   */
  private FragmentWeatherxNewsBinding(@NonNull FrameLayout rootView,
      @NonNull ConnectivityErrorView weatherXNewsFragmentConnectivityErrorLayout,
      @NonNull LayoutErrorBinding weatherXNewsFragmentErrorLayout,
      @NonNull RecyclerView weatherXNewsFragmentList,
      @NonNull FrameLayout weatherXNewsFragmentLoadingLayout) {
    this.rootView = rootView;
    this.weatherXNewsFragmentConnectivityErrorLayout = weatherXNewsFragmentConnectivityErrorLayout;
    this.weatherXNewsFragmentErrorLayout = weatherXNewsFragmentErrorLayout;
    this.weatherXNewsFragmentList = weatherXNewsFragmentList;
    this.weatherXNewsFragmentLoadingLayout = weatherXNewsFragmentLoadingLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeatherxNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeatherxNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Does not attach during inflation, so the layout's own root is returned and can be bound.
    View root = inflater.inflate(R.layout.fragment_weatherx_news, parent, false);
    // A null parent together with a true attachToParent makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeatherxNewsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run connectivity error, error layout, list, then loading layout. When more than one
    // is missing, the earliest one in that order is reported.
    missingId: {
      id = R.id.weatherXNewsFragment_connectivityErrorLayout;
      ConnectivityErrorView weatherXNewsFragmentConnectivityErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (weatherXNewsFragmentConnectivityErrorLayout == null) {
        break missingId;
      }

      id = R.id.weatherXNewsFragment_errorLayout;
      // Found as a plain View, because only its binding is stored.
      View weatherXNewsFragmentErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (weatherXNewsFragmentErrorLayout == null) {
        break missingId;
      }
      // The include's own bind checks the views inside the error layout and may throw for one
      // missing there, before the list is checked.
      LayoutErrorBinding binding_weatherXNewsFragmentErrorLayout = LayoutErrorBinding.bind(weatherXNewsFragmentErrorLayout);

      id = R.id.weatherXNewsFragment_list;
      RecyclerView weatherXNewsFragmentList = ViewBindings.findChildViewById(rootView, id);
      if (weatherXNewsFragmentList == null) {
        break missingId;
      }

      id = R.id.weatherXNewsFragment_loadingLayout;
      // A view with this id that is not a FrameLayout fails with a ClassCastException here.
      FrameLayout weatherXNewsFragmentLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (weatherXNewsFragmentLoadingLayout == null) {
        break missingId;
      }

      return new FragmentWeatherxNewsBinding((FrameLayout) rootView,
          weatherXNewsFragmentConnectivityErrorLayout, binding_weatherXNewsFragmentErrorLayout,
          weatherXNewsFragmentList, weatherXNewsFragmentLoadingLayout);
    }
    // getResourceName throws Resources.NotFoundException for an id it cannot resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
