/*
 * Binds the item_share_activity layout and exposes seven child views. These are a plain divider
 * view, three text views (state name, date range and temperature) and three image views (a state
 * dot, its border and a weather code image). Both inflate overloads end in bind, which resolves
 * the children by id in declaration order and constructs the binding only after all seven are
 * found. bind may also be applied to a root inflated elsewhere.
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

public final class ItemShareActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class may carry this id in the layout.
   */
  @NonNull
  public final View shareActivityItemDivider;

  @NonNull
  public final TextView shareActivityItemStateDateRange;

  @NonNull
  public final ImageView shareActivityItemStateDot;

  @NonNull
  public final ImageView shareActivityItemStateDotBorder;

  @NonNull
  public final TextView shareActivityItemStateName;

  @NonNull
  public final TextView shareActivityItemTemp;

  @NonNull
  public final ImageView shareActivityItemWeatherCodeImage;

  private ItemShareActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull View shareActivityItemDivider,
      @NonNull TextView shareActivityItemStateDateRange,
      @NonNull ImageView shareActivityItemStateDot,
      @NonNull ImageView shareActivityItemStateDotBorder,
      @NonNull TextView shareActivityItemStateName, @NonNull TextView shareActivityItemTemp,
      @NonNull ImageView shareActivityItemWeatherCodeImage) {
    this.rootView = rootView;
    this.shareActivityItemDivider = shareActivityItemDivider;
    this.shareActivityItemStateDateRange = shareActivityItemStateDateRange;
    this.shareActivityItemStateDot = shareActivityItemStateDot;
    this.shareActivityItemStateDotBorder = shareActivityItemStateDotBorder;
    this.shareActivityItemStateName = shareActivityItemStateName;
    this.shareActivityItemTemp = shareActivityItemTemp;
    this.shareActivityItemWeatherCodeImage = shareActivityItemWeatherCodeImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment; the root then has no parent-derived
   * layout params.
   */
  @NonNull
  public static ItemShareActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by inflate itself, which keeps the returned view the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.item_share_activity, parent, false);
    // Needs a non-null parent when true; a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is reassigned before every lookup, so after a break it holds the id of the first missing
    // view. For example, a layout lacking both stateDot and temp reports stateDot, because it is
    // searched first.
    missingId: {
      id = R.id.shareActivityItem_divider;
      View shareActivityItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (shareActivityItemDivider == null) {
        break missingId;
      }

      id = R.id.shareActivityItem_stateDateRange;
      TextView shareActivityItemStateDateRange = ViewBindings.findChildViewById(rootView, id);
      if (shareActivityItemStateDateRange == null) {
        break missingId;
      }

      id = R.id.shareActivityItem_stateDot;
      ImageView shareActivityItemStateDot = ViewBindings.findChildViewById(rootView, id);
      if (shareActivityItemStateDot == null) {
        break missingId;
      }

      id = R.id.shareActivityItem_stateDotBorder;
      ImageView shareActivityItemStateDotBorder = ViewBindings.findChildViewById(rootView, id);
      if (shareActivityItemStateDotBorder == null) {
        break missingId;
      }

      id = R.id.shareActivityItem_stateName;
      TextView shareActivityItemStateName = ViewBindings.findChildViewById(rootView, id);
      if (shareActivityItemStateName == null) {
        break missingId;
      }

      id = R.id.shareActivityItem_temp;
      TextView shareActivityItemTemp = ViewBindings.findChildViewById(rootView, id);
      if (shareActivityItemTemp == null) {
        break missingId;
      }

      id = R.id.shareActivityItem_weatherCodeImage;
      ImageView shareActivityItemWeatherCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (shareActivityItemWeatherCodeImage == null) {
        break missingId;
      }

      // All seven lookups passed; casting to ConstraintLayout fails with a ClassCastException if
      // the layout root is another type.
      return new ItemShareActivityBinding((ConstraintLayout) rootView, shareActivityItemDivider,
          shareActivityItemStateDateRange, shareActivityItemStateDot,
          shareActivityItemStateDotBorder, shareActivityItemStateName, shareActivityItemTemp,
          shareActivityItemWeatherCodeImage);
    }
    // The reported name comes from the view's Resources, so it is the full package:type/entry name
    // of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
