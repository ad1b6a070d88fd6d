/*
 * Gives typed access to the five views of the item_snow_accumulation card: amount, fill
 * background, icon, time and unit. Callers either call inflate, which creates the layout and hands
 * its root to bind, or call bind directly on an inflated root. bind resolves each child by id in a
 * fixed order and throws a NullPointerException carrying the resource name of the first missing
 * one. Every public field is set once in the private constructor and never reassigned, and getRoot
 * returns the card root with its concrete MaterialCardView type.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

import com.google.android.material.card.MaterialCardView;

public final class ItemSnowAccumulationBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * MaterialCardView so callers need no cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView snowAccumulationItemAmount;

  @NonNull
  public final ImageView snowAccumulationItemFillBackground;

  @NonNull
  public final ImageView snowAccumulationItemIcon;

  @NonNull
  public final TextView snowAccumulationItemTime;

  @NonNull
  public final TextView snowAccumulationItemUnit;

  private ItemSnowAccumulationBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView snowAccumulationItemAmount, @NonNull ImageView snowAccumulationItemFillBackground,
      @NonNull ImageView snowAccumulationItemIcon, @NonNull TextView snowAccumulationItemTime,
      @NonNull TextView snowAccumulationItemUnit) {
    this.rootView = rootView;
    this.snowAccumulationItemAmount = snowAccumulationItemAmount;
    this.snowAccumulationItemFillBackground = snowAccumulationItemFillBackground;
    this.snowAccumulationItemIcon = snowAccumulationItemIcon;
    this.snowAccumulationItemTime = snowAccumulationItemTime;
    this.snowAccumulationItemUnit = snowAccumulationItemUnit;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSnowAccumulationBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, so the returned root carries no parent layout params and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSnowAccumulationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned view is the card itself; attaching is done
    // by hand below. A true attachToParent with a null parent ends in a NullPointerException from
    // addView.
    View root = inflater.inflate(R.layout.item_snow_accumulation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSnowAccumulationBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first required view that is missing.
    int id;
    missingId: {
      // The order of these five checks decides which id the error reports when more than one is
      // missing, for example amount before unit.
      id = R.id.snowAccumulationItem_amount;
      TextView snowAccumulationItemAmount = ViewBindings.findChildViewById(rootView, id);
      if (snowAccumulationItemAmount == null) {
        break missingId;
      }

      id = R.id.snowAccumulationItem_fill_background;
      ImageView snowAccumulationItemFillBackground = ViewBindings.findChildViewById(rootView, id);
      if (snowAccumulationItemFillBackground == null) {
        break missingId;
      }

      id = R.id.snowAccumulationItem_icon;
      ImageView snowAccumulationItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (snowAccumulationItemIcon == null) {
        break missingId;
      }

      id = R.id.snowAccumulationItem_time;
      TextView snowAccumulationItemTime = ViewBindings.findChildViewById(rootView, id);
      if (snowAccumulationItemTime == null) {
        break missingId;
      }

      id = R.id.snowAccumulationItem_unit;
      TextView snowAccumulationItemUnit = ViewBindings.findChildViewById(rootView, id);
      if (snowAccumulationItemUnit == null) {
        break missingId;
      }

      // The root must be a MaterialCardView; any other root type makes this cast throw
      // ClassCastException even when all five children exist.
      return new ItemSnowAccumulationBinding((MaterialCardView) rootView,
          snowAccumulationItemAmount, snowAccumulationItemFillBackground, snowAccumulationItemIcon,
          snowAccumulationItemTime, snowAccumulationItemUnit);
    }
    // Reached only through a break, so id is always the one whose lookup just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
