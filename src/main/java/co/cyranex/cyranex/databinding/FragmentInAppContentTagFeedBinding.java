/*
 * Binds the fragment_in_app_content_tag_feed layout: a nested error binding, two FrameLayouts, a
 * RecyclerView, a SwipeRefreshLayout and a TitleToolbarView, all required. bind looks the six
 * children up by ID in field order. It wraps the first in a LayoutErrorBinding as soon as it is
 * found, and constructs this object only when every lookup has succeeded. The first missing ID is
 * reported through a NullPointerException. inflate creates the tree and passes its root to bind.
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
import co.cyranex.cyranex.features.toolbars.titleToolbar.ui.TitleToolbarView;

public final class FragmentInAppContentTagFeedBinding implements ViewBinding {
  /**
   * Root passed to bind; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding built from the view with ID inAppContentTagFeedFragment_error, not that view
   * itself.
   */
  @NonNull
  public final LayoutErrorBinding inAppContentTagFeedFragmentError;

  @NonNull
  public final FrameLayout inAppContentTagFeedFragmentErrorLayout;

  @NonNull
  public final RecyclerView inAppContentTagFeedFragmentList;

  @NonNull
  public final FrameLayout inAppContentTagFeedFragmentLoadingLayout;

  @NonNull
  public final SwipeRefreshLayout inAppContentTagFeedFragmentSwipeRefresh;

  /**
   * The lookup in bind requires the view with this ID to be a TitleToolbarView, the app's own view
   * type.
   */
  @NonNull
  public final TitleToolbarView inAppContentTagFeedFragmentToolbar;

  /**
   * Private; only bind reaches it, with every argument already checked for null.
   */
  private FragmentInAppContentTagFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutErrorBinding inAppContentTagFeedFragmentError,
      @NonNull FrameLayout inAppContentTagFeedFragmentErrorLayout,
      @NonNull RecyclerView inAppContentTagFeedFragmentList,
      @NonNull FrameLayout inAppContentTagFeedFragmentLoadingLayout,
      @NonNull SwipeRefreshLayout inAppContentTagFeedFragmentSwipeRefresh,
      @NonNull TitleToolbarView inAppContentTagFeedFragmentToolbar) {
    this.rootView = rootView;
    this.inAppContentTagFeedFragmentError = inAppContentTagFeedFragmentError;
    this.inAppContentTagFeedFragmentErrorLayout = inAppContentTagFeedFragmentErrorLayout;
    this.inAppContentTagFeedFragmentList = inAppContentTagFeedFragmentList;
    this.inAppContentTagFeedFragmentLoadingLayout = inAppContentTagFeedFragmentLoadingLayout;
    this.inAppContentTagFeedFragmentSwipeRefresh = inAppContentTagFeedFragmentSwipeRefresh;
    this.inAppContentTagFeedFragmentToolbar = inAppContentTagFeedFragmentToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInAppContentTagFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInAppContentTagFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Attaching is done separately so bind
    // receives the fragment root, not the parent.
    View root = inflater.inflate(R.layout.fragment_in_app_content_tag_feed, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInAppContentTagFeedBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    // id always holds the ID of the lookup in progress, so a break reports exactly the view that
    // was missing. New lookups must keep that order of steps.
    missingId: {
      id = R.id.inAppContentTagFeedFragment_error;
      // Fetched as plain View because only its presence matters here; the nested bind below reads
      // its children.
      View inAppContentTagFeedFragmentError = ViewBindings.findChildViewById(rootView, id);
      if (inAppContentTagFeedFragmentError == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. Any exception it throws leaves this
      // method directly, and the later IDs are never checked.
      LayoutErrorBinding binding_inAppContentTagFeedFragmentError = LayoutErrorBinding.bind(inAppContentTagFeedFragmentError);

      id = R.id.inAppContentTagFeedFragment_errorLayout;
      FrameLayout inAppContentTagFeedFragmentErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (inAppContentTagFeedFragmentErrorLayout == null) {
        break missingId;
      }

      id = R.id.inAppContentTagFeedFragment_list;
      RecyclerView inAppContentTagFeedFragmentList = ViewBindings.findChildViewById(rootView, id);
      if (inAppContentTagFeedFragmentList == null) {
        break missingId;
      }

      id = R.id.inAppContentTagFeedFragment_loadingLayout;
      FrameLayout inAppContentTagFeedFragmentLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (inAppContentTagFeedFragmentLoadingLayout == null) {
        break missingId;
      }

      id = R.id.inAppContentTagFeedFragment_swipeRefresh;
      SwipeRefreshLayout inAppContentTagFeedFragmentSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (inAppContentTagFeedFragmentSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.inAppContentTagFeedFragment_toolbar;
      TitleToolbarView inAppContentTagFeedFragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (inAppContentTagFeedFragmentToolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; another root type throws
      // ClassCastException.
      return new FragmentInAppContentTagFeedBinding((ConstraintLayout) rootView,
          binding_inAppContentTagFeedFragmentError, inAppContentTagFeedFragmentErrorLayout,
          inAppContentTagFeedFragmentList, inAppContentTagFeedFragmentLoadingLayout,
          inAppContentTagFeedFragmentSwipeRefresh, inAppContentTagFeedFragmentToolbar);
    }
    // Reached only after a break. A missing toolbar, for instance, produces a message ending in
    // id/inAppContentTagFeedFragment_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
