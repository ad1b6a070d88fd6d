/*
 * Wraps the dialog_missing_saved_location layout in an object that holds its root ConstraintLayout
 * and five child views: two text views, a frame layout, an image and a button. Callers either
 * inflate the layout, which then runs bind, or pass an already inflated root straight to bind.
 * bind finds every child before it calls the private constructor, so a built instance never holds
 * a missing view. The first child that cannot be found stops the build with a NullPointerException
 * that names its id.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class DialogMissingSavedLocationBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it as a ConstraintLayout instead
   * of a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView missingSavedLocationDialogBody;

  @NonNull
  public final FrameLayout missingSavedLocationDialogCloseButton;

  @NonNull
  public final ImageView missingSavedLocationDialogImage;

  @NonNull
  public final Button missingSavedLocationDialogSaveButton;

  @NonNull
  public final TextView missingSavedLocationDialogTitle;

  /**
   * Private, so instances come only from bind after all five lookups have succeeded; the
   * references are stored as given, without further checks.
   */
  private DialogMissingSavedLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView missingSavedLocationDialogBody,
      @NonNull FrameLayout missingSavedLocationDialogCloseButton,
      @NonNull ImageView missingSavedLocationDialogImage,
      @NonNull Button missingSavedLocationDialogSaveButton,
      @NonNull TextView missingSavedLocationDialogTitle) {
    this.rootView = rootView;
    this.missingSavedLocationDialogBody = missingSavedLocationDialogBody;
    this.missingSavedLocationDialogCloseButton = missingSavedLocationDialogCloseButton;
    this.missingSavedLocationDialogImage = missingSavedLocationDialogImage;
    this.missingSavedLocationDialogSaveButton = missingSavedLocationDialogSaveButton;
    this.missingSavedLocationDialogTitle = missingSavedLocationDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMissingSavedLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMissingSavedLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, while
    // attaching waits for the next step; with attachToParent true the parent must not be null,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_missing_saved_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMissingSavedLocationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first; a missing view breaks out and is reported by id below.
    int id;
    // Lookups run in the order listed and the first null ends the block: with the body present and
    // the close button absent, id still holds missingSavedLocationDialog_closeButton, the later
    // three are never searched, and only that view is named.
    missingView: {
      id = R.id.missingSavedLocationDialog_body;
      TextView missingSavedLocationDialogBody = ViewBindings.findChildViewById(rootView, id);
      if (missingSavedLocationDialogBody == null) {
        break missingView;
      }

      id = R.id.missingSavedLocationDialog_closeButton;
      FrameLayout missingSavedLocationDialogCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (missingSavedLocationDialogCloseButton == null) {
        break missingView;
      }

      id = R.id.missingSavedLocationDialog_image;
      ImageView missingSavedLocationDialogImage = ViewBindings.findChildViewById(rootView, id);
      if (missingSavedLocationDialogImage == null) {
        break missingView;
      }

      id = R.id.missingSavedLocationDialog_saveButton;
      Button missingSavedLocationDialogSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (missingSavedLocationDialogSaveButton == null) {
        break missingView;
      }

      id = R.id.missingSavedLocationDialog_title;
      TextView missingSavedLocationDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (missingSavedLocationDialogTitle == null) {
        break missingView;
      }

      // The root of the bound tree must be a ConstraintLayout, or this cast throws
      // ClassCastException even though every child was found.
      return new DialogMissingSavedLocationBinding((ConstraintLayout) rootView,
          missingSavedLocationDialogBody, missingSavedLocationDialogCloseButton,
          missingSavedLocationDialogImage, missingSavedLocationDialogSaveButton,
          missingSavedLocationDialogTitle);
    }
    // getResourceName turns the int id into its full name in the form package:id/entry, so the
    // message shows a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
