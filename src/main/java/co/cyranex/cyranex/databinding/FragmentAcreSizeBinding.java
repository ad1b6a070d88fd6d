/*
 * Binds the fragment_acre_size layout, rooted at a ConstraintLayout, to a next button, a
 * NumberPicker and a title text view. Both inflate overloads end in bind, which looks up all three
 * children in turn and, when one is absent, throws a NullPointerException naming its id.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class FragmentAcreSizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button acreSizeFragmentNextButton;

  /**
   * Typed as a NumberPicker rather than a plain View, so callers can use its value and range
   * methods without a cast.
   */
  @NonNull
  public final NumberPicker acreSizeFragmentSizePicker;

  @NonNull
  public final TextView acreSizeFragmentTitle;

  private FragmentAcreSizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button acreSizeFragmentNextButton,
      @NonNull NumberPicker acreSizeFragmentSizePicker, @NonNull TextView acreSizeFragmentTitle) {
    this.rootView = rootView;
    this.acreSizeFragmentNextButton = acreSizeFragmentNextButton;
    this.acreSizeFragmentSizePicker = acreSizeFragmentSizePicker;
    this.acreSizeFragmentTitle = acreSizeFragmentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAcreSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAcreSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is attached below by addView, and only
    // when attachToParent is true, in which case the parent must not be null.
    View root = inflater.inflate(R.layout.fragment_acre_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAcreSizeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first; a missing view breaks out and is reported by id below.
    int id;
    // With the next button present but no acreSizeFragment_sizePicker, the second check breaks out
    // while id holds the picker's id, the title is never searched, and the exception names
    // acreSizeFragment_sizePicker.
    missingView: {
      id = R.id.acreSizeFragment_nextButton;
      Button acreSizeFragmentNextButton = ViewBindings.findChildViewById(rootView, id);
      if (acreSizeFragmentNextButton == null) {
        break missingView;
      }

      id = R.id.acreSizeFragment_sizePicker;
      NumberPicker acreSizeFragmentSizePicker = ViewBindings.findChildViewById(rootView, id);
      if (acreSizeFragmentSizePicker == null) {
        break missingView;
      }

      id = R.id.acreSizeFragment_title;
      TextView acreSizeFragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (acreSizeFragmentTitle == null) {
        break missingView;
      }

      // Reached only when all three lookups succeed; the root must be a ConstraintLayout for the
      // cast to pass.
      return new FragmentAcreSizeBinding((ConstraintLayout) rootView,
          acreSizeFragmentNextButton, acreSizeFragmentSizePicker, acreSizeFragmentTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
