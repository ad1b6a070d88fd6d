/*
 * Binds the item_custom_alert_template layout, whose root is a MaterialCardView, to three typed
 * child view fields. The inflate overloads build the layout and pass its root to bind, which looks
 * up the icon, tagline and title by ID in that order and only then calls the private constructor.
 * A missing child ends in a NullPointerException naming its ID.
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

public final class ItemCustomAlertTemplateBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which narrows the ViewBinding return type to
   * MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView customAlertTemplateItemIcon;

  @NonNull
  public final TextView customAlertTemplateItemTagline;

  @NonNull
  public final TextView customAlertTemplateItemTitle;

  private ItemCustomAlertTemplateBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView customAlertTemplateItemIcon,
      @NonNull TextView customAlertTemplateItemTagline,
      @NonNull TextView customAlertTemplateItemTitle) {
    this.rootView = rootView;
    this.customAlertTemplateItemIcon = customAlertTemplateItemIcon;
    this.customAlertTemplateItemTagline = customAlertTemplateItemTagline;
    this.customAlertTemplateItemTitle = customAlertTemplateItemTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomAlertTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomAlertTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is attached by hand below instead of by the inflater, so the View returned here
    // is always the inflated layout root rather than the parent.
    View root = inflater.inflate(R.layout.item_custom_alert_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomAlertTemplateBinding bind(@NonNull View rootView) {
    int id;
    // At the first null lookup, the break skips the constructor with id still set to the ID that
    // failed; if only the title is absent, the message names customAlertTemplateItem_title.
    missingId: {
      id = R.id.customAlertTemplateItem_icon;
      ImageView customAlertTemplateItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (customAlertTemplateItemIcon == null) {
        break missingId;
      }

      id = R.id.customAlertTemplateItem_tagline;
      TextView customAlertTemplateItemTagline = ViewBindings.findChildViewById(rootView, id);
      if (customAlertTemplateItemTagline == null) {
        break missingId;
      }

      id = R.id.customAlertTemplateItem_title;
      TextView customAlertTemplateItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (customAlertTemplateItemTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a MaterialCardView.
      return new ItemCustomAlertTemplateBinding((MaterialCardView) rootView,
          customAlertTemplateItemIcon, customAlertTemplateItemTagline, customAlertTemplateItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
