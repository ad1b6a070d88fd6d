/*
 * Binds the dialog_edit_alert_name layout: a title, an EditText for the name, and cancel and set
 * actions. inflate or bind yields an immutable holder whose getRoot is the ConstraintLayout root.
 * bind fails with a NullPointerException naming the first of the four ids it cannot find.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class DialogEditAlertNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The cancel and set actions are plain TextViews rather than Buttons. A TextView becomes
   * clickable once an OnClickListener is set on it.
   */
  @NonNull
  public final TextView editAlertNameDialogCancelButton;

  /**
   * The name being edited. Its text is read or set through this view directly; the binding holds
   * no copy of it.
   */
  @NonNull
  public final EditText editAlertNameDialogEditText;

  @NonNull
  public final TextView editAlertNameDialogSetButton;

  @NonNull
  public final TextView editAlertNameDialogTitle;

  private DialogEditAlertNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView editAlertNameDialogCancelButton,
      @NonNull EditText editAlertNameDialogEditText,
      @NonNull TextView editAlertNameDialogSetButton, @NonNull TextView editAlertNameDialogTitle) {
    this.rootView = rootView;
    this.editAlertNameDialogCancelButton = editAlertNameDialogCancelButton;
    this.editAlertNameDialogEditText = editAlertNameDialogEditText;
    this.editAlertNameDialogSetButton = editAlertNameDialogSetButton;
    this.editAlertNameDialogTitle = editAlertNameDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditAlertNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because addView is called on it. A given parent
   * otherwise only supplies LayoutParams for the root.
   */
  @NonNull
  public static DialogEditAlertNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the inflater returns the dialog's root and not the parent. bind casts
    // that root to ConstraintLayout.
    View root = inflater.inflate(R.layout.dialog_edit_alert_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditAlertNameBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each of the four lookups. A null result breaks out with id still naming the
    // absent view, e.g. R.id.editAlertNameDialog_setButton if only that view is missing.
    missingId: {
      id = R.id.editAlertNameDialog_cancelButton;
      TextView editAlertNameDialogCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (editAlertNameDialogCancelButton == null) {
        break missingId;
      }

      id = R.id.editAlertNameDialog_editText;
      EditText editAlertNameDialogEditText = ViewBindings.findChildViewById(rootView, id);
      if (editAlertNameDialogEditText == null) {
        break missingId;
      }

      id = R.id.editAlertNameDialog_setButton;
      TextView editAlertNameDialogSetButton = ViewBindings.findChildViewById(rootView, id);
      if (editAlertNameDialogSetButton == null) {
        break missingId;
      }

      id = R.id.editAlertNameDialog_title;
      TextView editAlertNameDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (editAlertNameDialogTitle == null) {
        break missingId;
      }

      // Reached only when all four views were found under rootView, so the holder never carries a
      // null field.
      return new DialogEditAlertNameBinding((ConstraintLayout) rootView,
          editAlertNameDialogCancelButton, editAlertNameDialogEditText,
          editAlertNameDialogSetButton, editAlertNameDialogTitle);
    }
    // getResourceName gives the id's full resource name for the message. The NullPointerException
    // then tells which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
