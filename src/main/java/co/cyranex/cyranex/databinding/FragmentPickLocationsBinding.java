/*
 * Inflates or wraps a ConstraintLayout-rooted layout and binds three required children: the app's
 * toggleable location list, a TextView and the app's title toolbar view. It follows the same
 * inflate-then-bind path, returning an instance only when all three views are found.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;
import co.cyranex.cyranex.features.toolbars.titleToolbar.ui.TitleToolbarView;
import co.cyranex.cyranex.views.toggleableLocationListView.ToggleableLocationListView;

public final class FragmentPickLocationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's own list view, so the element with this id must be that class or a
   * subclass, or bind fails at the cast.
   */
  @NonNull
  public final ToggleableLocationListView pickLocationsFragmentList;

  @NonNull
  public final TextView pickLocationsFragmentTitle;

  @NonNull
  public final TitleToolbarView pickLocationsFragmentToolbar;

  private FragmentPickLocationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToggleableLocationListView pickLocationsFragmentList,
      @NonNull TextView pickLocationsFragmentTitle,
      @NonNull TitleToolbarView pickLocationsFragmentToolbar) {
    this.rootView = rootView;
    this.pickLocationsFragmentList = pickLocationsFragmentList;
    this.pickLocationsFragmentTitle = pickLocationsFragmentTitle;
    this.pickLocationsFragmentToolbar = pickLocationsFragmentToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickLocationsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent here, so the root's layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickLocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps root as the return value; attachment follows separately.
    View root = inflater.inflate(R.layout.fragment_pick_locations, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickLocationsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      // Lookup order decides the reported id: with the list found but both title and toolbar
      // missing, bind stops at the title and the toolbar is never looked up.
      id = R.id.pickLocationsFragment_list;
      ToggleableLocationListView pickLocationsFragmentList = ViewBindings.findChildViewById(rootView, id);
      if (pickLocationsFragmentList == null) {
        break missingId;
      }

      id = R.id.pickLocationsFragment_title;
      TextView pickLocationsFragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (pickLocationsFragmentTitle == null) {
        break missingId;
      }

      id = R.id.pickLocationsFragment_toolbar;
      TitleToolbarView pickLocationsFragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (pickLocationsFragmentToolbar == null) {
        break missingId;
      }

      // Only a ConstraintLayout root passes this cast; any other type throws ClassCastException.
      return new FragmentPickLocationsBinding((ConstraintLayout) rootView, pickLocationsFragmentList,
          pickLocationsFragmentTitle, pickLocationsFragmentToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
