/*
 * Gives typed access to the item_activity_location layout, a ConstraintLayout root holding an
 * image and a Material switch. inflate creates the tree and hands its root to bind. bind finds
 * both children by ID, stores them with the root in final fields, and throws a
 * NullPointerException naming the first ID it cannot find.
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

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ItemActivityLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView activityLocationItemImage;

  @NonNull
  public final SwitchMaterial activityLocationItemSwitch;

  private ItemActivityLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView activityLocationItemImage,
      @NonNull SwitchMaterial activityLocationItemSwitch) {
    this.rootView = rootView;
    this.activityLocationItemImage = activityLocationItemImage;
    this.activityLocationItemSwitch = activityLocationItemSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated detached and gets no layout parameters from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters. The explicit add below runs only for
    // attachToParent true and then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_activity_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityLocationBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.activityLocationItem_image;
      ImageView activityLocationItemImage = ViewBindings.findChildViewById(rootView, id);
      if (activityLocationItemImage == null) {
        break missingId;
      }

      id = R.id.activityLocationItem_switch;
      // The result is assigned to SwitchMaterial, so a view of another class under this ID throws
      // ClassCastException rather than counting as missing.
      SwitchMaterial activityLocationItemSwitch = ViewBindings.findChildViewById(rootView, id);
      if (activityLocationItemSwitch == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; a root that is not a ConstraintLayout makes this
      // cast throw.
      return new ItemActivityLocationBinding((ConstraintLayout) rootView,
          activityLocationItemImage, activityLocationItemSwitch);
    }
    // id still names the lookup that broke out; the image is checked first, so it is the one
    // reported when both are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
