/*
 * Binds the dialog_add_farm_plot_error layout, exposing its body, title, image, close control and
 * confirm button as typed fields. Callers either inflate the layout or bind an existing root view,
 * then use getRoot as the dialog's content. bind resolves the five ids in a fixed order and
 * constructs the holder only when all of them resolve. A view missing from the layout ends bind
 * with a NullPointerException naming its resource entry.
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

public final class DialogAddFarmPlotErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addFarmPlotErrorDialogBody;

  /**
   * The close control is a FrameLayout, not a Button, so any click listener is set on this
   * container itself.
   */
  @NonNull
  public final FrameLayout addFarmPlotErrorDialogCloseButton;

  @NonNull
  public final Button addFarmPlotErrorDialogConfirmButton;

  @NonNull
  public final ImageView addFarmPlotErrorDialogImage;

  @NonNull
  public final TextView addFarmPlotErrorDialogTitle;

  private DialogAddFarmPlotErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addFarmPlotErrorDialogBody,
      @NonNull FrameLayout addFarmPlotErrorDialogCloseButton,
      @NonNull Button addFarmPlotErrorDialogConfirmButton,
      @NonNull ImageView addFarmPlotErrorDialogImage,
      @NonNull TextView addFarmPlotErrorDialogTitle) {
    this.rootView = rootView;
    this.addFarmPlotErrorDialogBody = addFarmPlotErrorDialogBody;
    this.addFarmPlotErrorDialogCloseButton = addFarmPlotErrorDialogCloseButton;
    this.addFarmPlotErrorDialogConfirmButton = addFarmPlotErrorDialogConfirmButton;
    this.addFarmPlotErrorDialogImage = addFarmPlotErrorDialogImage;
    this.addFarmPlotErrorDialogTitle = addFarmPlotErrorDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddFarmPlotErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null if attachToParent is true, because addView is called on it. A null
   * parent with false is allowed and gives an unattached root.
   */
  @NonNull
  public static DialogAddFarmPlotErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root rather than parent. That keeps the
    // value handed to bind the view that is cast to ConstraintLayout.
    View root = inflater.inflate(R.layout.dialog_add_farm_plot_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddFarmPlotErrorBinding bind(@NonNull View rootView) {
    // Records the id being looked up, so that after a break the exception can name exactly the
    // view that was absent.
    int id;
    // Lookups go body, close, confirm, image, title. If the close button and title were both
    // missing, the error would name addFarmPlotErrorDialog_closeButton, since it is checked
    // earlier.
    missingId: {
      id = R.id.addFarmPlotErrorDialog_body;
      TextView addFarmPlotErrorDialogBody = ViewBindings.findChildViewById(rootView, id);
      if (addFarmPlotErrorDialogBody == null) {
        break missingId;
      }

      id = R.id.addFarmPlotErrorDialog_closeButton;
      FrameLayout addFarmPlotErrorDialogCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (addFarmPlotErrorDialogCloseButton == null) {
        break missingId;
      }

      id = R.id.addFarmPlotErrorDialog_confirmButton;
      Button addFarmPlotErrorDialogConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (addFarmPlotErrorDialogConfirmButton == null) {
        break missingId;
      }

      id = R.id.addFarmPlotErrorDialog_image;
      ImageView addFarmPlotErrorDialogImage = ViewBindings.findChildViewById(rootView, id);
      if (addFarmPlotErrorDialogImage == null) {
        break missingId;
      }

      id = R.id.addFarmPlotErrorDialog_title;
      TextView addFarmPlotErrorDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (addFarmPlotErrorDialogTitle == null) {
        break missingId;
      }

      // Every lookup succeeded here. The root must also be a ConstraintLayout or this cast throws
      // a ClassCastException.
      return new DialogAddFarmPlotErrorBinding((ConstraintLayout) rootView,
          addFarmPlotErrorDialogBody, addFarmPlotErrorDialogCloseButton,
          addFarmPlotErrorDialogConfirmButton, addFarmPlotErrorDialogImage,
          addFarmPlotErrorDialogTitle);
    }
    // Maps the numeric id to its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
