/*
 * Binds the fragment_personal_feed layout: a connectivity error view, a list, two frame
 * containers, a progress bar, and two included sections. Each included section is exposed as its
 * own nested binding rather than as a bare view. inflate builds the tree and delegates to bind.
 * bind resolves the seven ids in order, wraps the two included roots by calling the nested
 * bindings' bind, and passes everything to the private constructor. The first id that cannot be
 * found ends the process with an exception naming it.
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
import co.cyranex.cyranex.features.connectivityError.ui.ConnectivityErrorView;

public final class FragmentPersonalFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConnectivityErrorView personalFeedFragmentConnectivityErrorLayout;

  /**
   * Holds a nested binding built from the view found under personalFeedFragment_emptyState, not
   * that view itself.
   */
  @NonNull
  public final LayoutAlertCenterEmptyStateBinding personalFeedFragmentEmptyState;

  @NonNull
  public final RecyclerView personalFeedFragmentList;

  @NonNull
  public final FrameLayout personalFeedFragmentLoading;

  @NonNull
  public final ProgressBar personalFeedFragmentProgress;

  @NonNull
  public final FrameLayout personalFeedFragmentProgressRoot;

  /**
   * Like the empty-state field, this is a nested binding created from the view found under
   * personalFeedFragment_zeroState.
   */
  @NonNull
  public final LayoutAlertCenterZeroStateBinding personalFeedFragmentZeroState;

  private FragmentPersonalFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConnectivityErrorView personalFeedFragmentConnectivityErrorLayout,
      @NonNull LayoutAlertCenterEmptyStateBinding personalFeedFragmentEmptyState,
      @NonNull RecyclerView personalFeedFragmentList, @NonNull FrameLayout personalFeedFragmentLoading,
      @NonNull ProgressBar personalFeedFragmentProgress,
      @NonNull FrameLayout personalFeedFragmentProgressRoot,
      @NonNull LayoutAlertCenterZeroStateBinding personalFeedFragmentZeroState) {
    this.rootView = rootView;
    this.personalFeedFragmentConnectivityErrorLayout = personalFeedFragmentConnectivityErrorLayout;
    this.personalFeedFragmentEmptyState = personalFeedFragmentEmptyState;
    this.personalFeedFragmentList = personalFeedFragmentList;
    this.personalFeedFragmentLoading = personalFeedFragmentLoading;
    this.personalFeedFragmentProgress = personalFeedFragmentProgress;
    this.personalFeedFragmentProgressRoot = personalFeedFragmentProgressRoot;
    this.personalFeedFragmentZeroState = personalFeedFragmentZeroState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated unattached and added to parent only when attachToParent is true. That
   * case requires a non-null parent, since addView is called on it directly.
   */
  @NonNull
  public static FragmentPersonalFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_personal_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolution order is connectivity error view, empty state, list, loading, progress, progress
   * root, zero state. Only the first missing id reaches the error path.
   */
  @NonNull
  public static FragmentPersonalFeedBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is set ahead of every lookup so that a break reports the right view. Example: if the
      // list is missing, the connectivity view and empty state resolve and the empty-state binding
      // is already built, but id holds R.id.personalFeedFragment_list when control leaves the
      // block.
      id = R.id.personalFeedFragment_connectivityErrorLayout;
      ConnectivityErrorView personalFeedFragmentConnectivityErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (personalFeedFragmentConnectivityErrorLayout == null) {
        break missingId;
      }

      id = R.id.personalFeedFragment_emptyState;
      // Typed as plain View because this view is only handed on to the nested binding below.
      View personalFeedFragmentEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (personalFeedFragmentEmptyState == null) {
        break missingId;
      }
      // Runs before the remaining lookups. A nested binding built here is discarded if a later
      // child is missing. Any exception thrown by the nested bind propagates unchanged, bypassing
      // the missing-id message.
      LayoutAlertCenterEmptyStateBinding binding_personalFeedFragmentEmptyState = LayoutAlertCenterEmptyStateBinding.bind(personalFeedFragmentEmptyState);

      id = R.id.personalFeedFragment_list;
      RecyclerView personalFeedFragmentList = ViewBindings.findChildViewById(rootView, id);
      if (personalFeedFragmentList == null) {
        break missingId;
      }

      id = R.id.personalFeedFragment_loading;
      FrameLayout personalFeedFragmentLoading = ViewBindings.findChildViewById(rootView, id);
      if (personalFeedFragmentLoading == null) {
        break missingId;
      }

      id = R.id.personalFeedFragment_progress;
      ProgressBar personalFeedFragmentProgress = ViewBindings.findChildViewById(rootView, id);
      if (personalFeedFragmentProgress == null) {
        break missingId;
      }

      id = R.id.personalFeedFragment_progressRoot;
      FrameLayout personalFeedFragmentProgressRoot = ViewBindings.findChildViewById(rootView, id);
      if (personalFeedFragmentProgressRoot == null) {
        break missingId;
      }

      id = R.id.personalFeedFragment_zeroState;
      View personalFeedFragmentZeroState = ViewBindings.findChildViewById(rootView, id);
      if (personalFeedFragmentZeroState == null) {
        break missingId;
      }
      // The second nested binding is created only after every direct child has been found.
      LayoutAlertCenterZeroStateBinding binding_personalFeedFragmentZeroState = LayoutAlertCenterZeroStateBinding.bind(personalFeedFragmentZeroState);

      // The nested bindings are passed, not their root views, which keeps the field types above
      // consistent.
      return new FragmentPersonalFeedBinding((ConstraintLayout) rootView,
          personalFeedFragmentConnectivityErrorLayout, binding_personalFeedFragmentEmptyState,
          personalFeedFragmentList, personalFeedFragmentLoading, personalFeedFragmentProgress,
          personalFeedFragmentProgressRoot, binding_personalFeedFragmentZeroState);
    }
    // Turns the stored id into its resource name, so the exception message names the absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
