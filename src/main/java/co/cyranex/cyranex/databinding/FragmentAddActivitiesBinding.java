/*
 * Binds the fragment_add_activities layout, rooted at a ConstraintLayout, to a RecyclerView list
 * and a custom toolbar view of type TitleWithBarToolbarView. Both inflate overloads run bind,
 * which checks the list first and then the toolbar, and builds the object only when both exist.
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
import co.cyranex.cyranex.features.toolbars.titleWithBarToolbar.ui.TitleWithBarToolbarView;

public final class FragmentAddActivitiesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView addActivitiesFragmentList;

  /**
   * Typed as the custom toolbar class, so the view under this id must be that class or a subclass,
   * or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final TitleWithBarToolbarView addActivitiesFragmentToolbar;

  private FragmentAddActivitiesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView addActivitiesFragmentList,
      @NonNull TitleWithBarToolbarView addActivitiesFragmentToolbar) {
    this.rootView = rootView;
    this.addActivitiesFragmentList = addActivitiesFragmentList;
    this.addActivitiesFragmentToolbar = addActivitiesFragmentToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attaching is done below by addView when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_activities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddActivitiesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first; a missing view breaks out and is reported by id below.
    int id;
    // If the list is missing, the toolbar is never searched, and the error names
    // addActivitiesFragment_list even when the toolbar is absent too.
    missingView: {
      id = R.id.addActivitiesFragment_list;
      RecyclerView addActivitiesFragmentList = ViewBindings.findChildViewById(rootView, id);
      if (addActivitiesFragmentList == null) {
        break missingView;
      }

      id = R.id.addActivitiesFragment_toolbar;
      TitleWithBarToolbarView addActivitiesFragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (addActivitiesFragmentToolbar == null) {
        break missingView;
      }

      // Reached only after both lookups return views; the root must be a ConstraintLayout for this
      // cast to pass.
      return new FragmentAddActivitiesBinding((ConstraintLayout) rootView,
          addActivitiesFragmentList, addActivitiesFragmentToolbar);
    }
    // The id left from the failed lookup becomes its full resource name, which is added to the
    // fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
