/*
 * Gives typed access to a settings card whose layout is inflated straight into a parent supplied
 * by the caller, exposing its learn-more text view and its WhatsApp LinearLayout. inflate attaches
 * the layout's views to that parent and then binds the parent itself, so getRoot returns the
 * parent and not a separate card view. bind throws a NullPointerException that names whichever of
 * the two ids it fails to find first.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class ViewTomOrrowSettingsCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tomOrrowSettingsCardLearnMoreButton;

  @NonNull
  public final LinearLayout tomOrrowSettingsCardWhatsAppButton;

  private ViewTomOrrowSettingsCardBinding(@NonNull View rootView,
      @NonNull TextView tomOrrowSettingsCardLearnMoreButton,
      @NonNull LinearLayout tomOrrowSettingsCardWhatsAppButton) {
    this.rootView = rootView;
    this.tomOrrowSettingsCardLearnMoreButton = tomOrrowSettingsCardLearnMoreButton;
    this.tomOrrowSettingsCardWhatsAppButton = tomOrrowSettingsCardWhatsAppButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTomOrrowSettingsCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent can't be used because the parent becomes the bound root, so the check fails
    // early with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_tom_orrow_settings_card, parent);
    // The view returned by inflate is not kept: with a parent and no attach flag, the layout's
    // views are already added to parent, and bind then searches parent for them.
    return bind(parent);
  }

  @NonNull
  public static ViewTomOrrowSettingsCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tomOrrowSettingsCard_learnMoreButton;
      TextView tomOrrowSettingsCardLearnMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (tomOrrowSettingsCardLearnMoreButton == null) {
        break missingId;
      }

      id = R.id.tomOrrowSettingsCard_whatsAppButton;
      LinearLayout tomOrrowSettingsCardWhatsAppButton = ViewBindings.findChildViewById(rootView, id);
      if (tomOrrowSettingsCardWhatsAppButton == null) {
        break missingId;
      }

      return new ViewTomOrrowSettingsCardBinding(rootView, tomOrrowSettingsCardLearnMoreButton,
          tomOrrowSettingsCardWhatsAppButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
