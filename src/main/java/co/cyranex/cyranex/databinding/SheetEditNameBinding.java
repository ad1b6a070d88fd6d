/*
 * Binds the views of the sheet_edit_name layout, seven required children under a ConstraintLayout
 * root, to typed public fields. Both inflate overloads funnel into bind. bind checks the children
 * in a fixed order, cancel first and title last, and throws a NullPointerException naming the
 * first absent id. Only when every lookup succeeds does it call the private constructor, so a
 * binding never holds a null field.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class SheetEditNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView editNameSheetCancel;

  @NonNull
  public final View editNameSheetCancelDivider;

  @NonNull
  public final ConstraintLayout editNameSheetContent;

  /**
   * Typed with the Material TextInputLayout class, so the layout must use that class or a subclass
   * under this id or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextInputLayout editNameSheetNameInputLayout;

  /**
   * Field names drop the id's underscore and capitalise the next letter, so
   * editNameSheet_nameInputText becomes editNameSheetNameInputText. bind does not check that this
   * field sits inside the input layout above.
   */
  @NonNull
  public final TextInputEditText editNameSheetNameInputText;

  @NonNull
  public final TextView editNameSheetSave;

  @NonNull
  public final TextView editNameSheetTitle;

  private SheetEditNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView editNameSheetCancel, @NonNull View editNameSheetCancelDivider,
      @NonNull ConstraintLayout editNameSheetContent,
      @NonNull TextInputLayout editNameSheetNameInputLayout,
      @NonNull TextInputEditText editNameSheetNameInputText, @NonNull TextView editNameSheetSave,
      @NonNull TextView editNameSheetTitle) {
    this.rootView = rootView;
    this.editNameSheetCancel = editNameSheetCancel;
    this.editNameSheetCancelDivider = editNameSheetCancelDivider;
    this.editNameSheetContent = editNameSheetContent;
    this.editNameSheetNameInputLayout = editNameSheetNameInputLayout;
    this.editNameSheetNameInputText = editNameSheetNameInputText;
    this.editNameSheetSave = editNameSheetSave;
    this.editNameSheetTitle = editNameSheetTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetEditNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent and unattached, so the caller must place getRoot() in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetEditNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because inflate would otherwise return the parent
    // instead of the layout root that bind expects. Passing the parent still lets the inflater
    // derive LayoutParams.
    View root = inflater.inflate(R.layout.sheet_edit_name, parent, false);
    // Asking to attach with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetEditNameBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.editNameSheet_cancel;
      // The lookup returns null only when the id is absent. A present view of the wrong class
      // fails the cast instead.
      TextView editNameSheetCancel = ViewBindings.findChildViewById(rootView, id);
      if (editNameSheetCancel == null) {
        break missingId;
      }

      id = R.id.editNameSheet_cancelDivider;
      View editNameSheetCancelDivider = ViewBindings.findChildViewById(rootView, id);
      if (editNameSheetCancelDivider == null) {
        break missingId;
      }

      id = R.id.editNameSheet_content;
      ConstraintLayout editNameSheetContent = ViewBindings.findChildViewById(rootView, id);
      if (editNameSheetContent == null) {
        break missingId;
      }

      id = R.id.editNameSheet_nameInputLayout;
      TextInputLayout editNameSheetNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (editNameSheetNameInputLayout == null) {
        break missingId;
      }

      id = R.id.editNameSheet_nameInputText;
      TextInputEditText editNameSheetNameInputText = ViewBindings.findChildViewById(rootView, id);
      if (editNameSheetNameInputText == null) {
        break missingId;
      }

      id = R.id.editNameSheet_save;
      TextView editNameSheetSave = ViewBindings.findChildViewById(rootView, id);
      if (editNameSheetSave == null) {
        break missingId;
      }

      id = R.id.editNameSheet_title;
      TextView editNameSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (editNameSheetTitle == null) {
        break missingId;
      }

      // The root is narrowed to ConstraintLayout only here, after all seven children are found, so
      // a root of another class throws ClassCastException rather than a missing-view error.
      return new SheetEditNameBinding((ConstraintLayout) rootView, editNameSheetCancel,
          editNameSheetCancelDivider, editNameSheetContent, editNameSheetNameInputLayout,
          editNameSheetNameInputText, editNameSheetSave, editNameSheetTitle);
    }
    // A layout without the content container yields a message ending in id/editNameSheet_content,
    // because getResourceName returns the full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
