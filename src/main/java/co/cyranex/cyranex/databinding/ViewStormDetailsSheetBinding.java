/*
 * Binds the storm details sheet layout to a holder with typed references to six children: a
 * handle, an icon, a share button, a title, a title divider and a ViewPager2. The inflate
 * overloads both funnel into bind, which looks up each ID in a fixed order. On the first missing
 * child it throws a NullPointerException carrying that ID's resource name. Otherwise it returns a
 * holder whose fields are final and non-null. The handle and divider are typed as plain View, so
 * any view class may sit under those IDs, while the other four must match their declared types.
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
import androidx.viewpager2.widget.ViewPager2;

import co.cyranex.cyranex.R;

import com.google.android.material.button.MaterialButton;

/**
 * A view binding class for the layout file view_storm_details_sheet.
 */
@SuppressWarnings("all")
public final class ViewStormDetailsSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so the layout may use any view class under this ID without a cast
   * failing.
   */
  @NonNull
  public final View stormDetailsSheetViewHandle;

  @NonNull
  public final ImageView stormDetailsSheetViewIcon;

  /**
   * Declared as MaterialButton, so the view under this ID must be that class or a subclass for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final MaterialButton stormDetailsSheetViewShare;

  @NonNull
  public final TextView stormDetailsSheetViewTitle;

  @NonNull
  public final View stormDetailsSheetViewTitleDivider;

  /**
   * Exposed as ViewPager2 so callers can set its adapter and page directly through the binding.
   */
  @NonNull
  public final ViewPager2 stormDetailsSheetViewViewPager;

  /**
   * Private, so instances come only from bind after every child was found.
   */
  private ViewStormDetailsSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull View stormDetailsSheetViewHandle, @NonNull ImageView stormDetailsSheetViewIcon,
      @NonNull MaterialButton stormDetailsSheetViewShare,
      @NonNull TextView stormDetailsSheetViewTitle,
      @NonNull View stormDetailsSheetViewTitleDivider,
      @NonNull ViewPager2 stormDetailsSheetViewViewPager) {
    this.rootView = rootView;
    this.stormDetailsSheetViewHandle = stormDetailsSheetViewHandle;
    this.stormDetailsSheetViewIcon = stormDetailsSheetViewIcon;
    this.stormDetailsSheetViewShare = stormDetailsSheetViewShare;
    this.stormDetailsSheetViewTitle = stormDetailsSheetViewTitle;
    this.stormDetailsSheetViewTitleDivider = stormDetailsSheetViewTitleDivider;
    this.stormDetailsSheetViewViewPager = stormDetailsSheetViewViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStormDetailsSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent: no container layout params are applied and the
    // root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStormDetailsSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only shapes layout params during inflation; attaching is done by
    // the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_storm_details_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStormDetailsSheetBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID here first, so after a break this still names the first missing
    // child.
    int id;
    missingId: {
      id = R.id.stormDetailsSheetView_handle;
      // The handle is searched first, so if it and later views are all missing, the handle's ID is
      // the one reported.
      View stormDetailsSheetViewHandle = ViewBindings.findChildViewById(rootView, id);
      if (stormDetailsSheetViewHandle == null) {
        break missingId;
      }

      id = R.id.stormDetailsSheetView_icon;
      ImageView stormDetailsSheetViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (stormDetailsSheetViewIcon == null) {
        break missingId;
      }

      id = R.id.stormDetailsSheetView_share;
      MaterialButton stormDetailsSheetViewShare = ViewBindings.findChildViewById(rootView, id);
      if (stormDetailsSheetViewShare == null) {
        break missingId;
      }

      id = R.id.stormDetailsSheetView_title;
      TextView stormDetailsSheetViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (stormDetailsSheetViewTitle == null) {
        break missingId;
      }

      id = R.id.stormDetailsSheetView_titleDivider;
      View stormDetailsSheetViewTitleDivider = ViewBindings.findChildViewById(rootView, id);
      if (stormDetailsSheetViewTitleDivider == null) {
        break missingId;
      }

      id = R.id.stormDetailsSheetView_viewPager;
      ViewPager2 stormDetailsSheetViewViewPager = ViewBindings.findChildViewById(rootView, id);
      if (stormDetailsSheetViewViewPager == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new ViewStormDetailsSheetBinding((ConstraintLayout) rootView,
          stormDetailsSheetViewHandle, stormDetailsSheetViewIcon, stormDetailsSheetViewShare,
          stormDetailsSheetViewTitle, stormDetailsSheetViewTitleDivider,
          stormDetailsSheetViewViewPager);
    }
    // For example, with only the view pager missing, id holds stormDetailsSheetView_viewPager and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
