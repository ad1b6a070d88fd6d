/*
 * Binds the view_chance_of_precipitation_type layout, a LinearLayout root holding a TextView for
 * the chance text and an ImageView icon. The inflate overloads create the tree and call bind. bind
 * looks up the text first and the icon second and constructs the binding only when both exist;
 * otherwise a NullPointerException names the first missing id.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class ViewChanceOfPrecipitationTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chanceOfPrecipitationTypeViewChanceText;

  @NonNull
  public final ImageView chanceOfPrecipitationTypeViewIcon;

  /**
   * Called only by bind, with both children already resolved.
   */
  private ViewChanceOfPrecipitationTypeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chanceOfPrecipitationTypeViewChanceText,
      @NonNull ImageView chanceOfPrecipitationTypeViewIcon) {
    this.rootView = rootView;
    this.chanceOfPrecipitationTypeViewChanceText = chanceOfPrecipitationTypeViewChanceText;
    this.chanceOfPrecipitationTypeViewIcon = chanceOfPrecipitationTypeViewIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChanceOfPrecipitationTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChanceOfPrecipitationTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added by hand, so bind gets the LinearLayout root; parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.view_chance_of_precipitation_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChanceOfPrecipitationTypeBinding bind(@NonNull View rootView) {
    // Because the text is looked up first, a layout missing both children reports
    // chanceOfPrecipitationTypeView_chanceText and never checks the icon.
    int id;
    missingId: {
      id = R.id.chanceOfPrecipitationTypeView_chanceText;
      TextView chanceOfPrecipitationTypeViewChanceText = ViewBindings.findChildViewById(rootView, id);
      if (chanceOfPrecipitationTypeViewChanceText == null) {
        break missingId;
      }

      id = R.id.chanceOfPrecipitationTypeView_icon;
      ImageView chanceOfPrecipitationTypeViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (chanceOfPrecipitationTypeViewIcon == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both lookups have
      // succeeded.
      return new ViewChanceOfPrecipitationTypeBinding((LinearLayout) rootView,
          chanceOfPrecipitationTypeViewChanceText, chanceOfPrecipitationTypeViewIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
