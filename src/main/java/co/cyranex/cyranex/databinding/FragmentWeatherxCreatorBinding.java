/*
 * Binds the fragment_weatherx_creator layout: a RecyclerView list under a TitleToolbarView, with a
 * LinearLayout root. inflate creates the views and passes the root to bind, which finds both
 * children in order and builds the binding only when both are present. Otherwise it throws, naming
 * the first missing id.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;
import co.cyranex.cyranex.features.toolbars.titleToolbar.ui.TitleToolbarView;

public final class FragmentWeatherxCreatorBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout, so the layout's root must have that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView weatherxCreatorFragmentList;

  @NonNull
  public final TitleToolbarView weatherxCreatorFragmentToolbar;

  /**
   * Reached only from bind, after both lookups have succeeded.
   */
  private FragmentWeatherxCreatorBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView weatherxCreatorFragmentList,
      @NonNull TitleToolbarView weatherxCreatorFragmentToolbar) {
    this.rootView = rootView;
    this.weatherxCreatorFragmentList = weatherxCreatorFragmentList;
    this.weatherxCreatorFragmentToolbar = weatherxCreatorFragmentToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeatherxCreatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeatherxCreatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately so the returned
    // view is the layout root.
    View root = inflater.inflate(R.layout.fragment_weatherx_creator, parent, false);
    // addView on a null parent throws, so a true attachToParent needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeatherxCreatorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The list is looked up before the toolbar, so when both are missing the list's id is the one
    // reported.
    missingId: {
      id = R.id.weatherxCreatorFragment_list;
      RecyclerView weatherxCreatorFragmentList = ViewBindings.findChildViewById(rootView, id);
      if (weatherxCreatorFragmentList == null) {
        break missingId;
      }

      id = R.id.weatherxCreatorFragment_toolbar;
      // A view of a class other than TitleToolbarView under this id makes the assignment throw a
      // ClassCastException.
      TitleToolbarView weatherxCreatorFragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (weatherxCreatorFragmentToolbar == null) {
        break missingId;
      }

      return new FragmentWeatherxCreatorBinding((LinearLayout) rootView,
          weatherxCreatorFragmentList, weatherxCreatorFragmentToolbar);
    }
    // The resource name makes the message readable; an id without one throws
    // Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
