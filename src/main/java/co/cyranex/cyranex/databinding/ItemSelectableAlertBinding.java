/*
 * Binds the item_selectable_alert layout and exposes five children as final fields: a card,
 * checkmark and icon image views, and subtitle and title text views. Callers either use one of the
 * two inflate methods, which both end in bind, or call bind on an existing root. bind resolves the
 * five children by id, and the private constructor only stores the results.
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

import com.google.android.material.card.MaterialCardView;

public final class ItemSelectableAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView selectableAlertItemCard;

  @NonNull
  public final ImageView selectableAlertItemCheckmark;

  @NonNull
  public final ImageView selectableAlertItemIcon;

  @NonNull
  public final TextView selectableAlertItemSubtitle;

  @NonNull
  public final TextView selectableAlertItemTitle;

  private ItemSelectableAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView selectableAlertItemCard,
      @NonNull ImageView selectableAlertItemCheckmark, @NonNull ImageView selectableAlertItemIcon,
      @NonNull TextView selectableAlertItemSubtitle, @NonNull TextView selectableAlertItemTitle) {
    this.rootView = rootView;
    this.selectableAlertItemCard = selectableAlertItemCard;
    this.selectableAlertItemCheckmark = selectableAlertItemCheckmark;
    this.selectableAlertItemIcon = selectableAlertItemIcon;
    this.selectableAlertItemSubtitle = selectableAlertItemSubtitle;
    this.selectableAlertItemTitle = selectableAlertItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root receives no parent-generated layout params and stays
   * detached.
   */
  @NonNull
  public static ItemSelectableAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectableAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so that inflate returns the layout root itself rather than
    // the parent, which is the view bind must receive.
    View root = inflater.inflate(R.layout.item_selectable_alert, parent, false);
    if (attachToParent) {
      // Attaching is done by hand here; a null parent with attachToParent true throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectableAlertBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each lookup stores its id before searching, so after a break, id names exactly the view that
    // was missing. The lookup order (card, checkmark, icon, subtitle, title) decides which one is
    // reported when several are absent.
    missingId: {
      id = R.id.selectableAlertItem_card;
      MaterialCardView selectableAlertItemCard = ViewBindings.findChildViewById(rootView, id);
      if (selectableAlertItemCard == null) {
        break missingId;
      }

      id = R.id.selectableAlertItem_checkmark;
      ImageView selectableAlertItemCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (selectableAlertItemCheckmark == null) {
        break missingId;
      }

      id = R.id.selectableAlertItem_icon;
      ImageView selectableAlertItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectableAlertItemIcon == null) {
        break missingId;
      }

      id = R.id.selectableAlertItem_subtitle;
      TextView selectableAlertItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (selectableAlertItemSubtitle == null) {
        break missingId;
      }

      id = R.id.selectableAlertItem_title;
      TextView selectableAlertItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectableAlertItemTitle == null) {
        break missingId;
      }

      // All five views were found; a root that is not a ConstraintLayout fails on this cast with a
      // ClassCastException.
      return new ItemSelectableAlertBinding((ConstraintLayout) rootView, selectableAlertItemCard,
          selectableAlertItemCheckmark, selectableAlertItemIcon, selectableAlertItemSubtitle,
          selectableAlertItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with only the title missing, id equals R.id.selectableAlertItem_title, and its full
    // resource name is appended to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
