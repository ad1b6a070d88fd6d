/*
 * Binds the fragment_agriculture layout's plot list and two included sub-layouts to typed fields.
 * The inflate methods inflate the layout and pass its root to bind. bind finds each child by id in
 * order and wraps each of the two sub-layouts in its own binding class before building the
 * instance. A missing child stops binding with a NullPointerException that names its resource.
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

public final class FragmentAgricultureBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind casts the incoming root to ConstraintLayout, so any other root
   * class fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutAgricultureEmptyStateBinding agricultureFragmentEmptyStateLayout;

  @NonNull
  public final LayoutLoadingBinding agricultureFragmentLoadingLayout;

  @NonNull
  public final RecyclerView agricultureFragmentPlotList;

  private FragmentAgricultureBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutAgricultureEmptyStateBinding agricultureFragmentEmptyStateLayout,
      @NonNull LayoutLoadingBinding agricultureFragmentLoadingLayout,
      @NonNull RecyclerView agricultureFragmentPlotList) {
    this.rootView = rootView;
    this.agricultureFragmentEmptyStateLayout = agricultureFragmentEmptyStateLayout;
    this.agricultureFragmentLoadingLayout = agricultureFragmentLoadingLayout;
    this.agricultureFragmentPlotList = agricultureFragmentPlotList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgricultureBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left unattached and gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgricultureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. parent only supplies layout parameters, and the root
    // is added by hand so that bind gets the root, not the parent.
    View root = inflater.inflate(R.layout.fragment_agriculture, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgricultureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so the message names the first view not found. Example: if the
    // loading layout is absent, the break skips the return and the message uses
    // R.id.agricultureFragment_loadingLayout.
    missingId: {
      id = R.id.agricultureFragment_emptyStateLayout;
      View agricultureFragmentEmptyStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (agricultureFragmentEmptyStateLayout == null) {
        break missingId;
      }
      // The view is found as a plain View and handed to LayoutAgricultureEmptyStateBinding.bind,
      // so the field stores that binding and not the view. This call runs before the next id is
      // searched.
      LayoutAgricultureEmptyStateBinding binding_agricultureFragmentEmptyStateLayout = LayoutAgricultureEmptyStateBinding.bind(agricultureFragmentEmptyStateLayout);

      id = R.id.agricultureFragment_loadingLayout;
      View agricultureFragmentLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (agricultureFragmentLoadingLayout == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_agricultureFragmentLoadingLayout = LayoutLoadingBinding.bind(agricultureFragmentLoadingLayout);

      id = R.id.agricultureFragment_plotList;
      RecyclerView agricultureFragmentPlotList = ViewBindings.findChildViewById(rootView, id);
      if (agricultureFragmentPlotList == null) {
        break missingId;
      }

      // Runs only after both nested bindings were built and the plot list was found.
      return new FragmentAgricultureBinding((ConstraintLayout) rootView,
          binding_agricultureFragmentEmptyStateLayout, binding_agricultureFragmentLoadingLayout,
          agricultureFragmentPlotList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
