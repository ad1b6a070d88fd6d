/*
 * Binds the item_language layout. inflate builds the tree, and bind finds its checked image,
 * divider and label by ID under a ConstraintLayout root. bind returns a holder with all three or
 * throws for the first one that is missing.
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

public final class ItemLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView languageItemChecked;

  /**
   * Any view class works for the divider, since the field is a plain View.
   */
  @NonNull
  public final View languageItemDivider;

  @NonNull
  public final TextView languageItemLabel;

  private ItemLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView languageItemChecked, @NonNull View languageItemDivider,
      @NonNull TextView languageItemLabel) {
    this.rootView = rootView;
    this.languageItemChecked = languageItemChecked;
    this.languageItemDivider = languageItemDivider;
    this.languageItemLabel = languageItemLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent shape only the layout params. addView below
    // does the attaching, and a null parent with attachToParent true throws NullPointerException
    // there.
    View root = inflater.inflate(R.layout.item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull View rootView) {
    int id;
    // Checks run checked, divider, label; when several are absent, the message names only the
    // first of them in that order.
    missingId: {
      id = R.id.languageItem_checked;
      ImageView languageItemChecked = ViewBindings.findChildViewById(rootView, id);
      if (languageItemChecked == null) {
        break missingId;
      }

      id = R.id.languageItem_divider;
      View languageItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (languageItemDivider == null) {
        break missingId;
      }

      id = R.id.languageItem_label;
      TextView languageItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (languageItemLabel == null) {
        break missingId;
      }

      return new ItemLanguageBinding((ConstraintLayout) rootView, languageItemChecked,
          languageItemDivider, languageItemLabel);
    }
    // Produces a package:id/entry name for the message, for example one ending in
    // id/languageItem_divider if only the divider is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
