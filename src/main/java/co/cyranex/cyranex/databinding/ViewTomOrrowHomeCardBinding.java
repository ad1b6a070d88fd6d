/*
 * Binds the view_tom_orrow_home_card layout, whose views are inflated straight into a parent the
 * caller supplies; that parent then serves as the binding's root. Bind looks up the close button
 * and the WhatsApp container, in that order, and throws naming the first one it cannot find.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class ViewTomOrrowHomeCardBinding implements ViewBinding {
  /**
   * Typed as plain View and never cast, because it is the parent passed to inflate or whatever
   * view the caller hands to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton tomOrrowHomeCardCloseButton;

  @NonNull
  public final LinearLayout tomOrrowHomeCardWhatsAppButton;

  private ViewTomOrrowHomeCardBinding(@NonNull View rootView,
      @NonNull ImageButton tomOrrowHomeCardCloseButton,
      @NonNull LinearLayout tomOrrowHomeCardWhatsAppButton) {
    this.rootView = rootView;
    this.tomOrrowHomeCardCloseButton = tomOrrowHomeCardCloseButton;
    this.tomOrrowHomeCardWhatsAppButton = tomOrrowHomeCardWhatsAppButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTomOrrowHomeCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at runtime, so a null parent fails here with the
    // message "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate always attaches to parent, so the layout's views become children of
    // parent, and parent is what bind searches.
    inflater.inflate(R.layout.view_tom_orrow_home_card, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTomOrrowHomeCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id first, so a break leaves id at the first view not found. A missing
    // close button stops before the WhatsApp lookup.
    missingId: {
      id = R.id.tomOrrowHomeCard_closeButton;
      ImageButton tomOrrowHomeCardCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (tomOrrowHomeCardCloseButton == null) {
        break missingId;
      }

      id = R.id.tomOrrowHomeCard_whatsAppButton;
      LinearLayout tomOrrowHomeCardWhatsAppButton = ViewBindings.findChildViewById(rootView, id);
      if (tomOrrowHomeCardWhatsAppButton == null) {
        break missingId;
      }

      return new ViewTomOrrowHomeCardBinding(rootView, tomOrrowHomeCardCloseButton,
          tomOrrowHomeCardWhatsAppButton);
    }
    // Converts the recorded id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
