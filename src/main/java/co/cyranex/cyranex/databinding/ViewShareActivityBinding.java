/*
 * Binds the view_share_activity layout: an icon, a name text and a RecyclerView under a
 * ConstraintLayout root, plus header and footer sections exposed as binding objects of their own.
 * bind finds each required child by id in order. For the footer and header, it first finds the
 * section's root view, then hands that view to the section's binding class, so callers get typed
 * access two levels deep. The first child not found ends the search and raises an exception naming
 * its resource.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class ViewShareActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView shareActivityViewActivityIcon;

  @NonNull
  public final TextView shareActivityViewActivityName;

  /**
   * Holds the footer section's binding, made by ViewShareFooterBinding.bind from the view with the
   * footer id; the footer's own children are reached through it.
   */
  @NonNull
  public final ViewShareFooterBinding shareActivityViewFooter;

  @NonNull
  public final ViewShareHeaderBinding shareActivityViewHeader;

  @NonNull
  public final RecyclerView shareActivityViewList;

  /**
   * Private; bind calls it only once every lookup and both section bindings have succeeded.
   */
  private ViewShareActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView shareActivityViewActivityIcon,
      @NonNull TextView shareActivityViewActivityName,
      @NonNull ViewShareFooterBinding shareActivityViewFooter,
      @NonNull ViewShareHeaderBinding shareActivityViewHeader,
      @NonNull RecyclerView shareActivityViewList) {
    this.rootView = rootView;
    this.shareActivityViewActivityIcon = shareActivityViewActivityIcon;
    this.shareActivityViewActivityName = shareActivityViewActivityName;
    this.shareActivityViewFooter = shareActivityViewFooter;
    this.shareActivityViewHeader = shareActivityViewHeader;
    this.shareActivityViewList = shareActivityViewList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach; the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; a true attachToParent requires a non-null parent for the add
    // below.
    View root = inflater.inflate(R.layout.view_share_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShareActivityBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id so the resource name can be reported.
    int id;
    // Order matters. If the icon and name are found but the footer is missing, id is
    // R.id.shareActivityView_footer at the break, and the header and list are never searched.
    missingId: {
      id = R.id.shareActivityView_activityIcon;
      ImageView shareActivityViewActivityIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareActivityViewActivityIcon == null) {
        break missingId;
      }

      id = R.id.shareActivityView_activityName;
      TextView shareActivityViewActivityName = ViewBindings.findChildViewById(rootView, id);
      if (shareActivityViewActivityName == null) {
        break missingId;
      }

      id = R.id.shareActivityView_footer;
      // Found as a plain View, since only its presence is checked here; the typed wrapping happens
      // next.
      View shareActivityViewFooter = ViewBindings.findChildViewById(rootView, id);
      if (shareActivityViewFooter == null) {
        break missingId;
      }
      // Runs before the header lookup, so the footer binding is built even when the header then
      // turns out to be missing.
      ViewShareFooterBinding binding_shareActivityViewFooter = ViewShareFooterBinding.bind(shareActivityViewFooter);

      id = R.id.shareActivityView_header;
      View shareActivityViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (shareActivityViewHeader == null) {
        break missingId;
      }
      // Same two steps as the footer: find the section root by id, then let its binding class wrap
      // it.
      ViewShareHeaderBinding binding_shareActivityViewHeader = ViewShareHeaderBinding.bind(shareActivityViewHeader);

      id = R.id.shareActivityView_list;
      RecyclerView shareActivityViewList = ViewBindings.findChildViewById(rootView, id);
      if (shareActivityViewList == null) {
        break missingId;
      }

      // The stored fields are the section bindings, not the views found by id; the root is cast to
      // ConstraintLayout last.
      return new ViewShareActivityBinding((ConstraintLayout) rootView, shareActivityViewActivityIcon,
          shareActivityViewActivityName, binding_shareActivityViewFooter,
          binding_shareActivityViewHeader, shareActivityViewList);
    }
    // id is the lookup in this method that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
