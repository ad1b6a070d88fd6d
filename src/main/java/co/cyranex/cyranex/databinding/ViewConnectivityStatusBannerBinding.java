/*
 * Holds typed references to the views of the connectivity status banner layout, so callers can
 * reach them without doing their own id lookups. Either inflate overload builds the layout and
 * hands its root to bind. bind looks up each required child by id, throws on the first one
 * missing, and only then constructs the instance. bind can also be called directly on a view tree
 * that already exists. Every reference is set once in the private constructor and never
 * reassigned, so a binding stays tied to the one tree it was built from.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class ViewConnectivityStatusBannerBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. The same object is also stored in
   * connectivityStatusViewRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView connectivityStatusViewLabel;

  @NonNull
  public final ConstraintLayout connectivityStatusViewOffline;

  @NonNull
  public final TextView connectivityStatusViewOfflineLabel;

  @NonNull
  public final FrameLayout connectivityStatusViewOnline;

  @NonNull
  public final TextView connectivityStatusViewOnlineText;

  @NonNull
  public final FrameLayout connectivityStatusViewProgress;

  @NonNull
  public final TextView connectivityStatusViewRefresh;

  /**
   * Not found by id: bind stores the root view itself here, so this field and getRoot return the
   * same instance.
   */
  @NonNull
  public final ConstraintLayout connectivityStatusViewRoot;

  @NonNull
  public final ConstraintLayout connectivityStatusViewUnstable;

  /**
   * Private so that instances come only from bind, which has already confirmed that every argument
   * was found.
   */
  private ViewConnectivityStatusBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView connectivityStatusViewLabel,
      @NonNull ConstraintLayout connectivityStatusViewOffline,
      @NonNull TextView connectivityStatusViewOfflineLabel,
      @NonNull FrameLayout connectivityStatusViewOnline,
      @NonNull TextView connectivityStatusViewOnlineText,
      @NonNull FrameLayout connectivityStatusViewProgress,
      @NonNull TextView connectivityStatusViewRefresh,
      @NonNull ConstraintLayout connectivityStatusViewRoot,
      @NonNull ConstraintLayout connectivityStatusViewUnstable) {
    this.rootView = rootView;
    this.connectivityStatusViewLabel = connectivityStatusViewLabel;
    this.connectivityStatusViewOffline = connectivityStatusViewOffline;
    this.connectivityStatusViewOfflineLabel = connectivityStatusViewOfflineLabel;
    this.connectivityStatusViewOnline = connectivityStatusViewOnline;
    this.connectivityStatusViewOnlineText = connectivityStatusViewOnlineText;
    this.connectivityStatusViewProgress = connectivityStatusViewProgress;
    this.connectivityStatusViewRefresh = connectivityStatusViewRefresh;
    this.connectivityStatusViewRoot = connectivityStatusViewRoot;
    this.connectivityStatusViewUnstable = connectivityStatusViewUnstable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root receives no layout params from a container and is not
   * attached. The caller must add getRoot to a view group itself.
   */
  @NonNull
  public static ViewConnectivityStatusBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater so the root gets layout params suited to that parent's
   * type. Attaching is always left to the explicit addView below. If attachToParent is true and
   * parent is null, that addView call throws a NullPointerException.
   */
  @NonNull
  public static ViewConnectivityStatusBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_connectivity_status_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order shown and stop at the first id not found, so the message names only
   * that id even when several are missing. Example: if the label is present but
   * connectivityStatusView_offline is absent, id holds the offline id when the block is left, and
   * the exception names it.
   */
  @NonNull
  public static ViewConnectivityStatusBannerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.connectivityStatusView_label;
      TextView connectivityStatusViewLabel = ViewBindings.findChildViewById(rootView, id);
      if (connectivityStatusViewLabel == null) {
        break missingId;
      }

      id = R.id.connectivityStatusView_offline;
      ConstraintLayout connectivityStatusViewOffline = ViewBindings.findChildViewById(rootView, id);
      if (connectivityStatusViewOffline == null) {
        break missingId;
      }

      id = R.id.connectivityStatusView_offlineLabel;
      TextView connectivityStatusViewOfflineLabel = ViewBindings.findChildViewById(rootView, id);
      if (connectivityStatusViewOfflineLabel == null) {
        break missingId;
      }

      id = R.id.connectivityStatusView_online;
      FrameLayout connectivityStatusViewOnline = ViewBindings.findChildViewById(rootView, id);
      if (connectivityStatusViewOnline == null) {
        break missingId;
      }

      id = R.id.connectivityStatusView_onlineText;
      TextView connectivityStatusViewOnlineText = ViewBindings.findChildViewById(rootView, id);
      if (connectivityStatusViewOnlineText == null) {
        break missingId;
      }

      id = R.id.connectivityStatusView_progress;
      FrameLayout connectivityStatusViewProgress = ViewBindings.findChildViewById(rootView, id);
      if (connectivityStatusViewProgress == null) {
        break missingId;
      }

      id = R.id.connectivityStatusView_refresh;
      TextView connectivityStatusViewRefresh = ViewBindings.findChildViewById(rootView, id);
      if (connectivityStatusViewRefresh == null) {
        break missingId;
      }

      // The cast happens before the unstable lookup. A root that is not a ConstraintLayout
      // therefore fails here with a ClassCastException, even if the unstable child is also
      // missing.
      ConstraintLayout connectivityStatusViewRoot = (ConstraintLayout) rootView;

      id = R.id.connectivityStatusView_unstable;
      ConstraintLayout connectivityStatusViewUnstable = ViewBindings.findChildViewById(rootView, id);
      if (connectivityStatusViewUnstable == null) {
        break missingId;
      }

      return new ViewConnectivityStatusBannerBinding((ConstraintLayout) rootView,
          connectivityStatusViewLabel, connectivityStatusViewOffline,
          connectivityStatusViewOfflineLabel, connectivityStatusViewOnline,
          connectivityStatusViewOnlineText, connectivityStatusViewProgress,
          connectivityStatusViewRefresh, connectivityStatusViewRoot,
          connectivityStatusViewUnstable);
    }
    // Reached only through a break. Turns the last id that was tried into its resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
