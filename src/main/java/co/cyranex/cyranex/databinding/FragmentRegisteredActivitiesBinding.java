/*
 * Binds the registered-activities layout to two typed fields: a RecyclerView list and an
 * empty-state section wrapped in its own nested binding object. Both inflate overloads end in
 * bind, which checks the empty-state id first and then the list id. bind throws with the name of
 * the first id it cannot find.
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

public final class FragmentRegisteredActivitiesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a View, so callers reach the empty-state section's children
   * through this object's own fields.
   */
  @NonNull
  public final LayoutRegisteredActivitiesEmptyStateBinding registeredActivitiesFragmentEmptyStateLayout;

  @NonNull
  public final RecyclerView registeredActivitiesFragmentRegisteredActivityList;

  private FragmentRegisteredActivitiesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutRegisteredActivitiesEmptyStateBinding registeredActivitiesFragmentEmptyStateLayout,
      @NonNull RecyclerView registeredActivitiesFragmentRegisteredActivityList) {
    this.rootView = rootView;
    this.registeredActivitiesFragmentEmptyStateLayout = registeredActivitiesFragmentEmptyStateLayout;
    this.registeredActivitiesFragmentRegisteredActivityList = registeredActivitiesFragmentRegisteredActivityList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisteredActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisteredActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the result is the layout root, not the parent. Attaching, if
    // requested, happens on the next line.
    View root = inflater.inflate(R.layout.fragment_registered_activities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisteredActivitiesBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.registeredActivitiesFragment_emptyStateLayout;
      // Found as a plain View because it is only passed on to the nested binding's bind.
      View registeredActivitiesFragmentEmptyStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (registeredActivitiesFragmentEmptyStateLayout == null) {
        break missingId;
      }
      // Built before the list lookup, so any exception from the nested bind propagates from this
      // line and the list id is never checked.
      LayoutRegisteredActivitiesEmptyStateBinding binding_registeredActivitiesFragmentEmptyStateLayout = LayoutRegisteredActivitiesEmptyStateBinding.bind(registeredActivitiesFragmentEmptyStateLayout);

      id = R.id.registeredActivitiesFragment_registeredActivityList;
      RecyclerView registeredActivitiesFragmentRegisteredActivityList = ViewBindings.findChildViewById(rootView, id);
      if (registeredActivitiesFragmentRegisteredActivityList == null) {
        break missingId;
      }

      // bind accepts only a root of class ConstraintLayout, because of this cast.
      return new FragmentRegisteredActivitiesBinding((ConstraintLayout) rootView,
          binding_registeredActivitiesFragmentEmptyStateLayout,
          registeredActivitiesFragmentRegisteredActivityList);
    }
    // id names whichever of the two lookups failed first. For example, when only the list is
    // absent, the message ends in
    // "<package>:id/registeredActivitiesFragment_registeredActivityList".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
