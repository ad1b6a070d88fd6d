/*
 * Binds a push-alert example message row, whose root is a LinearLayout holding an icon and a text
 * view. inflate creates the row and passes it to bind, which finds the icon and then the text. If
 * either is missing, bind throws and names it.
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

public final class ItemPushAlertExampleMessageBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to LinearLayout, so a layout with another top
   * element fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView pushAlertExampleMessageItemIcon;

  @NonNull
  public final TextView pushAlertExampleMessageItemText;

  private ItemPushAlertExampleMessageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView pushAlertExampleMessageItemIcon,
      @NonNull TextView pushAlertExampleMessageItemText) {
    this.rootView = rootView;
    this.pushAlertExampleMessageItemIcon = pushAlertExampleMessageItemIcon;
    this.pushAlertExampleMessageItemText = pushAlertExampleMessageItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPushAlertExampleMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached row with no layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPushAlertExampleMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and the actual attach is the addView below.
    // attachToParent true needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.item_push_alert_example_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPushAlertExampleMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A break leaves id on the failed lookup and skips to the error path. For example, with the
    // text view missing, the icon passes and the message names pushAlertExampleMessageItem_text.
    missingId: {
      id = R.id.pushAlertExampleMessageItem_icon;
      ImageView pushAlertExampleMessageItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (pushAlertExampleMessageItemIcon == null) {
        break missingId;
      }

      id = R.id.pushAlertExampleMessageItem_text;
      TextView pushAlertExampleMessageItemText = ViewBindings.findChildViewById(rootView, id);
      if (pushAlertExampleMessageItemText == null) {
        break missingId;
      }

      return new ItemPushAlertExampleMessageBinding((LinearLayout) rootView,
          pushAlertExampleMessageItemIcon, pushAlertExampleMessageItemText);
    }
    // The full package:type/entry name goes into the message, so the missing id can be found in
    // the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
