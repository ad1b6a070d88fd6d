/*
 * Binds the fragment_in_app_content_main_feed layout: a nested error binding, two FrameLayouts,
 * two RecyclerViews and a SwipeRefreshLayout, all required. bind looks up the six children by ID
 * in field order. It converts the first one into a LayoutErrorBinding as soon as it is found, and
 * builds this object only after every lookup succeeds. The first missing ID is reported through a
 * NullPointerException. inflate creates the tree and then calls bind.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class FragmentInAppContentMainFeedBinding implements ViewBinding {
  /**
   * Root passed to bind; getRoot hands it back.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding created from the view with ID inAppContentMainFeedFragment_error rather than
   * that view itself.
   */
  @NonNull
  public final LayoutErrorBinding inAppContentMainFeedFragmentError;

  @NonNull
  public final FrameLayout inAppContentMainFeedFragmentErrorLayout;

  /**
   * One of two RecyclerView fields with the same type. Only their IDs tell them apart, so bind
   * would not notice if the layout swapped the two IDs.
   */
  @NonNull
  public final RecyclerView inAppContentMainFeedFragmentList;

  @NonNull
  public final FrameLayout inAppContentMainFeedFragmentLoadingLayout;

  /**
   * The lookup in bind requires this ID to resolve to a SwipeRefreshLayout or a subclass.
   */
  @NonNull
  public final SwipeRefreshLayout inAppContentMainFeedFragmentSwipeRefresh;

  @NonNull
  public final RecyclerView inAppContentMainFeedFragmentTagsBar;

  private FragmentInAppContentMainFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutErrorBinding inAppContentMainFeedFragmentError,
      @NonNull FrameLayout inAppContentMainFeedFragmentErrorLayout,
      @NonNull RecyclerView inAppContentMainFeedFragmentList,
      @NonNull FrameLayout inAppContentMainFeedFragmentLoadingLayout,
      @NonNull SwipeRefreshLayout inAppContentMainFeedFragmentSwipeRefresh,
      @NonNull RecyclerView inAppContentMainFeedFragmentTagsBar) {
    this.rootView = rootView;
    this.inAppContentMainFeedFragmentError = inAppContentMainFeedFragmentError;
    this.inAppContentMainFeedFragmentErrorLayout = inAppContentMainFeedFragmentErrorLayout;
    this.inAppContentMainFeedFragmentList = inAppContentMainFeedFragmentList;
    this.inAppContentMainFeedFragmentLoadingLayout = inAppContentMainFeedFragmentLoadingLayout;
    this.inAppContentMainFeedFragmentSwipeRefresh = inAppContentMainFeedFragmentSwipeRefresh;
    this.inAppContentMainFeedFragmentTagsBar = inAppContentMainFeedFragmentTagsBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInAppContentMainFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add the root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInAppContentMainFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching happens separately so bind gets the new
    // root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_in_app_content_main_feed, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which then requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInAppContentMainFeedBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    // Every lookup first stores its ID in id, so whichever lookup breaks leaves its own ID there
    // for the error message.
    missingId: {
      id = R.id.inAppContentMainFeedFragment_error;
      // Checked only for presence here; its contents are handled by the nested bind on the next
      // line.
      View inAppContentMainFeedFragmentError = ViewBindings.findChildViewById(rootView, id);
      if (inAppContentMainFeedFragmentError == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups. If it throws, the exception passes straight
      // out, since nothing here catches it, and the remaining five IDs are never checked.
      LayoutErrorBinding binding_inAppContentMainFeedFragmentError = LayoutErrorBinding.bind(inAppContentMainFeedFragmentError);

      id = R.id.inAppContentMainFeedFragment_errorLayout;
      FrameLayout inAppContentMainFeedFragmentErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (inAppContentMainFeedFragmentErrorLayout == null) {
        break missingId;
      }

      id = R.id.inAppContentMainFeedFragment_list;
      RecyclerView inAppContentMainFeedFragmentList = ViewBindings.findChildViewById(rootView, id);
      if (inAppContentMainFeedFragmentList == null) {
        break missingId;
      }

      id = R.id.inAppContentMainFeedFragment_loadingLayout;
      FrameLayout inAppContentMainFeedFragmentLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (inAppContentMainFeedFragmentLoadingLayout == null) {
        break missingId;
      }

      id = R.id.inAppContentMainFeedFragment_swipeRefresh;
      SwipeRefreshLayout inAppContentMainFeedFragmentSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (inAppContentMainFeedFragmentSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.inAppContentMainFeedFragment_tagsBar;
      RecyclerView inAppContentMainFeedFragmentTagsBar = ViewBindings.findChildViewById(rootView, id);
      if (inAppContentMainFeedFragmentTagsBar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; another root type throws
      // ClassCastException.
      return new FragmentInAppContentMainFeedBinding((ConstraintLayout) rootView,
          binding_inAppContentMainFeedFragmentError, inAppContentMainFeedFragmentErrorLayout,
          inAppContentMainFeedFragmentList, inAppContentMainFeedFragmentLoadingLayout,
          inAppContentMainFeedFragmentSwipeRefresh, inAppContentMainFeedFragmentTagsBar);
    }
    // Only reached via a break. A missing tags bar, for example, gives a message ending in
    // id/inAppContentMainFeedFragment_tagsBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
