/*
 * Binds a saved-location bar item: a ConstraintLayout root holding a MaterialButton and a badge
 * image. inflate creates the item and hands it to bind, which can also be called on an existing
 * view. bind finds the button and then the badge, and throws naming the first that is missing. The
 * final fields always refer to the views found in that single bind.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

import com.google.android.material.button.MaterialButton;

public final class ItemSavedLocationBarBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to ConstraintLayout, so a different top element
   * fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton savedLocationBarItemButton;

  @NonNull
  public final ImageView savedLocationScrollBadgeImage;

  private ItemSavedLocationBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton savedLocationBarItemButton,
      @NonNull ImageView savedLocationScrollBadgeImage) {
    this.rootView = rootView;
    this.savedLocationBarItemButton = savedLocationBarItemButton;
    this.savedLocationScrollBadgeImage = savedLocationScrollBadgeImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSavedLocationBarBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached item without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSavedLocationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params, and addView below does the attach. A null parent
    // with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_saved_location_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSavedLocationBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A break jumps to the error path with id on the failed lookup. For example, if the button is
    // present but the badge is not, the message names savedLocationScroll_badgeImage.
    missingId: {
      id = R.id.savedLocationBarItem_button;
      MaterialButton savedLocationBarItemButton = ViewBindings.findChildViewById(rootView, id);
      if (savedLocationBarItemButton == null) {
        break missingId;
      }

      // This id uses the savedLocationScroll_ prefix rather than savedLocationBarItem_ like the
      // button. The lookup matches only this exact name.
      id = R.id.savedLocationScroll_badgeImage;
      ImageView savedLocationScrollBadgeImage = ViewBindings.findChildViewById(rootView, id);
      if (savedLocationScrollBadgeImage == null) {
        break missingId;
      }

      return new ItemSavedLocationBarBinding((ConstraintLayout) rootView,
          savedLocationBarItemButton, savedLocationScrollBadgeImage);
    }
    // The exception text carries the full package:type/entry resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
