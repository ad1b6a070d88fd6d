/*
 * Binds the edit place layout, whose root is a LinearLayout, to typed fields for its nine child
 * views. Inflation passes through bind, which searches the root's descendants by id in order. It
 * stops at the first absent view and throws NullPointerException naming it; otherwise it passes
 * every found view to the private constructor. Container views such as the address section and
 * address view are bound alongside the views inside them, so either level can be reached.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;
import co.cyranex.cyranex.features.toolbars.titleToolbar.ui.TitleToolbarView;
import co.cyranex.cyranex.views.ClearableEditText;

public final class FragmentEditPlaceBinding implements ViewBinding {
  /**
   * The root is a LinearLayout here, so getRoot and the cast in bind use that type, not
   * ConstraintLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView editPlaceFragmentAddress;

  @NonNull
  public final ImageView editPlaceFragmentAddressArrow;

  @NonNull
  public final LinearLayout editPlaceFragmentAddressSection;

  @NonNull
  public final ConstraintLayout editPlaceFragmentAddressView;

  @NonNull
  public final Button editPlaceFragmentConfirm;

  /**
   * Typed as AppCompatButton, while the confirm button is a plain Button. Each is checked against
   * its declared class when bind assigns it.
   */
  @NonNull
  public final AppCompatButton editPlaceFragmentDelete;

  @NonNull
  public final ClearableEditText editPlaceFragmentName;

  @NonNull
  public final TitleToolbarView editPlaceFragmentToolbar;

  /**
   * Bound from an id with the settingsFragment prefix rather than editPlaceFragment. Renaming that
   * id in the layout requires changing the lookup in bind to match.
   */
  @NonNull
  public final LinearLayout settingsFragmentNameSection;

  /**
   * Called only from bind, after all nine lookups succeed.
   */
  private FragmentEditPlaceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView editPlaceFragmentAddress,
      @NonNull ImageView editPlaceFragmentAddressArrow,
      @NonNull LinearLayout editPlaceFragmentAddressSection,
      @NonNull ConstraintLayout editPlaceFragmentAddressView,
      @NonNull Button editPlaceFragmentConfirm, @NonNull AppCompatButton editPlaceFragmentDelete,
      @NonNull ClearableEditText editPlaceFragmentName,
      @NonNull TitleToolbarView editPlaceFragmentToolbar,
      @NonNull LinearLayout settingsFragmentNameSection) {
    this.rootView = rootView;
    this.editPlaceFragmentAddress = editPlaceFragmentAddress;
    this.editPlaceFragmentAddressArrow = editPlaceFragmentAddressArrow;
    this.editPlaceFragmentAddressSection = editPlaceFragmentAddressSection;
    this.editPlaceFragmentAddressView = editPlaceFragmentAddressView;
    this.editPlaceFragmentConfirm = editPlaceFragmentConfirm;
    this.editPlaceFragmentDelete = editPlaceFragmentDelete;
    this.editPlaceFragmentName = editPlaceFragmentName;
    this.editPlaceFragmentToolbar = editPlaceFragmentToolbar;
    this.settingsFragmentNameSection = settingsFragmentNameSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes cannot be turned into layout params during
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching is done by hand below, so the returned view is
    // the inflated root, not the parent.
    View root = inflater.inflate(R.layout.fragment_edit_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditPlaceBinding bind(@NonNull View rootView) {
    // Set to each id before its lookup, giving the error path the id of whichever view came back
    // null.
    int id;
    missingId: {
      id = R.id.editPlaceFragment_address;
      TextView editPlaceFragmentAddress = ViewBindings.findChildViewById(rootView, id);
      if (editPlaceFragmentAddress == null) {
        break missingId;
      }

      id = R.id.editPlaceFragment_addressArrow;
      ImageView editPlaceFragmentAddressArrow = ViewBindings.findChildViewById(rootView, id);
      if (editPlaceFragmentAddressArrow == null) {
        break missingId;
      }

      id = R.id.editPlaceFragment_addressSection;
      LinearLayout editPlaceFragmentAddressSection = ViewBindings.findChildViewById(rootView, id);
      if (editPlaceFragmentAddressSection == null) {
        break missingId;
      }

      id = R.id.editPlaceFragment_addressView;
      ConstraintLayout editPlaceFragmentAddressView = ViewBindings.findChildViewById(rootView, id);
      if (editPlaceFragmentAddressView == null) {
        break missingId;
      }

      id = R.id.editPlaceFragment_confirm;
      Button editPlaceFragmentConfirm = ViewBindings.findChildViewById(rootView, id);
      if (editPlaceFragmentConfirm == null) {
        break missingId;
      }

      id = R.id.editPlaceFragment_delete;
      AppCompatButton editPlaceFragmentDelete = ViewBindings.findChildViewById(rootView, id);
      if (editPlaceFragmentDelete == null) {
        break missingId;
      }

      id = R.id.editPlaceFragment_name;
      // The view at this id must be a ClearableEditText or a subclass of it; otherwise the
      // assignment throws ClassCastException.
      ClearableEditText editPlaceFragmentName = ViewBindings.findChildViewById(rootView, id);
      if (editPlaceFragmentName == null) {
        break missingId;
      }

      id = R.id.editPlaceFragment_toolbar;
      TitleToolbarView editPlaceFragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (editPlaceFragmentToolbar == null) {
        break missingId;
      }

      // Looked up last, so if this view and an earlier one are both missing, the earlier one is
      // reported.
      id = R.id.settingsFragment_nameSection;
      LinearLayout settingsFragmentNameSection = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentNameSection == null) {
        break missingId;
      }

      // Cast to LinearLayout; a root of another type throws ClassCastException here even though
      // every child was found.
      return new FragmentEditPlaceBinding((LinearLayout) rootView, editPlaceFragmentAddress,
          editPlaceFragmentAddressArrow, editPlaceFragmentAddressSection,
          editPlaceFragmentAddressView, editPlaceFragmentConfirm, editPlaceFragmentDelete,
          editPlaceFragmentName, editPlaceFragmentToolbar, settingsFragmentNameSection);
    }
    // getResourceName yields the full name, including package and type, so the thrown message
    // identifies the missing entry directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
