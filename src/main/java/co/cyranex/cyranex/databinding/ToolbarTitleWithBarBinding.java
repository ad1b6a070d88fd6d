/*
 * Binds the toolbar_title_with_bar layout. inflate builds the view tree and passes its root to
 * bind, which resolves seven descendants by id, one of them a RecyclerView, and keeps them in
 * public final fields next to the private ConstraintLayout root. A missing view stops binding with
 * an exception that names its id, so any instance that is returned is complete.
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

/**
 * Gives typed, non-null access to each required child of the layout; getRoot exposes the
 * container.
 */
public final class ToolbarTitleWithBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleWithBarToolbarActionButton;

  @NonNull
  public final ImageView titleWithBarToolbarBackButton;

  /**
   * Only the RecyclerView itself is bound; nothing in this type sets an adapter or layout manager
   * on it.
   */
  @NonNull
  public final RecyclerView titleWithBarToolbarBar;

  @NonNull
  public final View titleWithBarToolbarBottomDivider;

  @NonNull
  public final ImageView titleWithBarToolbarEndPlaceHolder;

  @NonNull
  public final ImageView titleWithBarToolbarSettingsButton;

  @NonNull
  public final TextView titleWithBarToolbarTitle;

  /**
   * Reached only from bind once all seven lookups have succeeded.
   */
  private ToolbarTitleWithBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleWithBarToolbarActionButton,
      @NonNull ImageView titleWithBarToolbarBackButton,
      @NonNull RecyclerView titleWithBarToolbarBar,
      @NonNull View titleWithBarToolbarBottomDivider,
      @NonNull ImageView titleWithBarToolbarEndPlaceHolder,
      @NonNull ImageView titleWithBarToolbarSettingsButton,
      @NonNull TextView titleWithBarToolbarTitle) {
    this.rootView = rootView;
    this.titleWithBarToolbarActionButton = titleWithBarToolbarActionButton;
    this.titleWithBarToolbarBackButton = titleWithBarToolbarBackButton;
    this.titleWithBarToolbarBar = titleWithBarToolbarBar;
    this.titleWithBarToolbarBottomDivider = titleWithBarToolbarBottomDivider;
    this.titleWithBarToolbarEndPlaceHolder = titleWithBarToolbarEndPlaceHolder;
    this.titleWithBarToolbarSettingsButton = titleWithBarToolbarSettingsButton;
    this.titleWithBarToolbarTitle = titleWithBarToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarTitleWithBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarTitleWithBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root; the parent, when given, only shapes
    // its layout parameters.
    View root = inflater.inflate(R.layout.toolbar_title_with_bar, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarTitleWithBarBinding bind(@NonNull View rootView) {
    // Declared before the block so it survives a break and identifies the view that was not found.
    int id;
    missingId: {
      id = R.id.titleWithBarToolbar_actionButton;
      TextView titleWithBarToolbarActionButton = ViewBindings.findChildViewById(rootView, id);
      if (titleWithBarToolbarActionButton == null) {
        break missingId;
      }

      id = R.id.titleWithBarToolbar_backButton;
      ImageView titleWithBarToolbarBackButton = ViewBindings.findChildViewById(rootView, id);
      if (titleWithBarToolbarBackButton == null) {
        break missingId;
      }

      // The bar lookup comes third: if it fails, the action and back buttons have been found but
      // are discarded, and only the bar's id is reported.
      id = R.id.titleWithBarToolbar_bar;
      RecyclerView titleWithBarToolbarBar = ViewBindings.findChildViewById(rootView, id);
      if (titleWithBarToolbarBar == null) {
        break missingId;
      }

      id = R.id.titleWithBarToolbar_bottomDivider;
      View titleWithBarToolbarBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleWithBarToolbarBottomDivider == null) {
        break missingId;
      }

      id = R.id.titleWithBarToolbar_endPlaceHolder;
      ImageView titleWithBarToolbarEndPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (titleWithBarToolbarEndPlaceHolder == null) {
        break missingId;
      }

      id = R.id.titleWithBarToolbar_settingsButton;
      ImageView titleWithBarToolbarSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (titleWithBarToolbarSettingsButton == null) {
        break missingId;
      }

      id = R.id.titleWithBarToolbar_title;
      TextView titleWithBarToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (titleWithBarToolbarTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout, even when every
      // child was found.
      return new ToolbarTitleWithBarBinding((ConstraintLayout) rootView,
          titleWithBarToolbarActionButton, titleWithBarToolbarBackButton, titleWithBarToolbarBar,
          titleWithBarToolbarBottomDivider, titleWithBarToolbarEndPlaceHolder,
          titleWithBarToolbarSettingsButton, titleWithBarToolbarTitle);
    }
    // Only reached after a break; the resource name makes the message readable instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
