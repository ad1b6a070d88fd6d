/*
 * Binds the views of the sheet_confirmation layout to typed fields so callers reach them without
 * their own id lookups. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up six required children by id and throws a NullPointerException naming the first one not
 * found. Otherwise it hands them, with the root, to the private constructor, whose final fields
 * then fix the binding to that one tree.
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

public final class SheetConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout confirmationSheetHeaderContainer;

  @NonNull
  public final TextView confirmationSheetNegative;

  @NonNull
  public final View confirmationSheetNegativeDivider;

  @NonNull
  public final TextView confirmationSheetPositive;

  @NonNull
  public final TextView confirmationSheetSubtitle;

  @NonNull
  public final TextView confirmationSheetTitle;

  private SheetConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout confirmationSheetHeaderContainer,
      @NonNull TextView confirmationSheetNegative, @NonNull View confirmationSheetNegativeDivider,
      @NonNull TextView confirmationSheetPositive, @NonNull TextView confirmationSheetSubtitle,
      @NonNull TextView confirmationSheetTitle) {
    this.rootView = rootView;
    this.confirmationSheetHeaderContainer = confirmationSheetHeaderContainer;
    this.confirmationSheetNegative = confirmationSheetNegative;
    this.confirmationSheetNegativeDivider = confirmationSheetNegativeDivider;
    this.confirmationSheetPositive = confirmationSheetPositive;
    this.confirmationSheetSubtitle = confirmationSheetSubtitle;
    this.confirmationSheetTitle = confirmationSheetTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container and stays detached, so the
    // caller must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because inflate would then return the parent rather than the layout
    // root, which bind needs. The parent is still passed so the inflater can build LayoutParams
    // for the root.
    View root = inflater.inflate(R.layout.sheet_confirmation, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView, so
    // attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetConfirmationBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.confirmationSheet_headerContainer;
      // findChildViewById looks among the descendants of rootView and returns null when the id is
      // absent. Its result is cast on assignment, so a view of the wrong class here throws
      // ClassCastException instead of taking the break.
      ConstraintLayout confirmationSheetHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (confirmationSheetHeaderContainer == null) {
        break missingId;
      }

      id = R.id.confirmationSheet_negative;
      TextView confirmationSheetNegative = ViewBindings.findChildViewById(rootView, id);
      if (confirmationSheetNegative == null) {
        break missingId;
      }

      id = R.id.confirmationSheet_negativeDivider;
      View confirmationSheetNegativeDivider = ViewBindings.findChildViewById(rootView, id);
      if (confirmationSheetNegativeDivider == null) {
        break missingId;
      }

      id = R.id.confirmationSheet_positive;
      TextView confirmationSheetPositive = ViewBindings.findChildViewById(rootView, id);
      if (confirmationSheetPositive == null) {
        break missingId;
      }

      id = R.id.confirmationSheet_subtitle;
      TextView confirmationSheetSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (confirmationSheetSubtitle == null) {
        break missingId;
      }

      id = R.id.confirmationSheet_title;
      TextView confirmationSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (confirmationSheetTitle == null) {
        break missingId;
      }

      // The root is cast only after all six children are found, so a root that is not a
      // ConstraintLayout shows up as a ClassCastException, not as a missing view.
      return new SheetConfirmationBinding((ConstraintLayout) rootView,
          confirmationSheetHeaderContainer, confirmationSheetNegative,
          confirmationSheetNegativeDivider, confirmationSheetPositive, confirmationSheetSubtitle,
          confirmationSheetTitle);
    }
    // getResourceName gives the full package:type/entry name, so an absent title produces a
    // message ending in id/confirmationSheet_title. This String and the block label share a name
    // without clashing, because Java keeps labels apart from variables.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
