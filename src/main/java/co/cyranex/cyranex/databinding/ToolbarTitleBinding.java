/*
 * Binds the toolbar_title layout: inflate turns the layout resource into a view tree and hands its
 * root to bind, which resolves eight descendants by id and exposes them as public final fields,
 * together with the root itself. bind either returns a complete object or throws an exception
 * naming the first id it failed to find, so no field is null on a constructed instance.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

/**
 * The root ConstraintLayout is held twice, as the private rootView returned by getRoot and as the
 * public titleToolbarRoot field; both refer to the same object.
 */
public final class ToolbarTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleToolbarActionButton;

  @NonNull
  public final ImageView titleToolbarActionImageButton;

  @NonNull
  public final ImageView titleToolbarBackButton;

  @NonNull
  public final View titleToolbarBottomDivider;

  @NonNull
  public final TextView titleToolbarCancelButton;

  @NonNull
  public final ImageView titleToolbarEndPlaceHolder;

  @NonNull
  public final ConstraintLayout titleToolbarRoot;

  @NonNull
  public final ImageView titleToolbarSettingsButton;

  @NonNull
  public final TextView titleToolbarTitle;

  /**
   * Private so that bind, which checks every child first, is the only way to get an instance.
   */
  private ToolbarTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleToolbarActionButton,
      @NonNull ImageView titleToolbarActionImageButton, @NonNull ImageView titleToolbarBackButton,
      @NonNull View titleToolbarBottomDivider, @NonNull TextView titleToolbarCancelButton,
      @NonNull ImageView titleToolbarEndPlaceHolder,
      @NonNull ConstraintLayout titleToolbarRoot, @NonNull ImageView titleToolbarSettingsButton,
      @NonNull TextView titleToolbarTitle) {
    this.rootView = rootView;
    this.titleToolbarActionButton = titleToolbarActionButton;
    this.titleToolbarActionImageButton = titleToolbarActionImageButton;
    this.titleToolbarBackButton = titleToolbarBackButton;
    this.titleToolbarBottomDivider = titleToolbarBottomDivider;
    this.titleToolbarCancelButton = titleToolbarCancelButton;
    this.titleToolbarEndPlaceHolder = titleToolbarEndPlaceHolder;
    this.titleToolbarRoot = titleToolbarRoot;
    this.titleToolbarSettingsButton = titleToolbarSettingsButton;
    this.titleToolbarTitle = titleToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout attributes with no container to resolve against;
    // prefer the three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed on to the inflater, because with true the inflater returns
    // the parent and bind would then look for children under the wrong view; the attach is done by
    // hand instead.
    View root = inflater.inflate(R.layout.toolbar_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // With attachToParent true, the root is already in the parent when bind runs, even if bind
    // then throws.
    return bind(root);
  }

  @NonNull
  public static ToolbarTitleBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it names the missing view, for
    // example the back button's id when that lookup alone returns null.
    missingId: {
      id = R.id.titleToolbar_actionButton;
      TextView titleToolbarActionButton = ViewBindings.findChildViewById(rootView, id);
      if (titleToolbarActionButton == null) {
        break missingId;
      }

      id = R.id.titleToolbar_actionImageButton;
      ImageView titleToolbarActionImageButton = ViewBindings.findChildViewById(rootView, id);
      if (titleToolbarActionImageButton == null) {
        break missingId;
      }

      id = R.id.titleToolbar_backButton;
      ImageView titleToolbarBackButton = ViewBindings.findChildViewById(rootView, id);
      if (titleToolbarBackButton == null) {
        break missingId;
      }

      id = R.id.titleToolbar_bottomDivider;
      View titleToolbarBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleToolbarBottomDivider == null) {
        break missingId;
      }

      id = R.id.titleToolbar_cancelButton;
      TextView titleToolbarCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (titleToolbarCancelButton == null) {
        break missingId;
      }

      id = R.id.titleToolbar_endPlaceHolder;
      ImageView titleToolbarEndPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (titleToolbarEndPlaceHolder == null) {
        break missingId;
      }

      // No lookup and no break here: the root itself becomes titleToolbarRoot, and the cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout titleToolbarRoot = (ConstraintLayout) rootView;

      id = R.id.titleToolbar_settingsButton;
      ImageView titleToolbarSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (titleToolbarSettingsButton == null) {
        break missingId;
      }

      id = R.id.titleToolbar_title;
      TextView titleToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (titleToolbarTitle == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once already cast as titleToolbarRoot.
      return new ToolbarTitleBinding((ConstraintLayout) rootView, titleToolbarActionButton,
          titleToolbarActionImageButton, titleToolbarBackButton, titleToolbarBottomDivider,
          titleToolbarCancelButton, titleToolbarEndPlaceHolder, titleToolbarRoot,
          titleToolbarSettingsButton, titleToolbarTitle);
    }
    // Only a break out of missingId leads here; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
