/*
 * Binds the three views of the fragment_soil_type layout, a title, a next button and a
 * ValueSlider, under a ConstraintLayout root. inflate builds the tree and calls bind, which finds
 * each view by ID and returns a binding only when all three exist, otherwise throwing with the
 * missing ID's name.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;
import co.cyranex.cyranex.views.valueSlider.ValueSlider;

public final class FragmentSoilTypeBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout, so the layout's root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button soilTypeFragmentNextButton;

  @NonNull
  public final TextView soilTypeFragmentTitle;

  @NonNull
  public final ValueSlider soilTypeFragmentTypeSelector;

  private FragmentSoilTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button soilTypeFragmentNextButton, @NonNull TextView soilTypeFragmentTitle,
      @NonNull ValueSlider soilTypeFragmentTypeSelector) {
    this.rootView = rootView;
    this.soilTypeFragmentNextButton = soilTypeFragmentNextButton;
    this.soilTypeFragmentTitle = soilTypeFragmentTitle;
    this.soilTypeFragmentTypeSelector = soilTypeFragmentTypeSelector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSoilTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSoilTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; parent, when given, only supplies LayoutParams, and must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_soil_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSoilTypeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // Lookups run in a fixed order; if the title is missing, id holds R.id.soilTypeFragment_title
    // on exit and the type selector is never searched.
    missingId: {
      id = R.id.soilTypeFragment_nextButton;
      Button soilTypeFragmentNextButton = ViewBindings.findChildViewById(rootView, id);
      if (soilTypeFragmentNextButton == null) {
        break missingId;
      }

      id = R.id.soilTypeFragment_title;
      TextView soilTypeFragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (soilTypeFragmentTitle == null) {
        break missingId;
      }

      id = R.id.soilTypeFragment_typeSelector;
      ValueSlider soilTypeFragmentTypeSelector = ViewBindings.findChildViewById(rootView, id);
      if (soilTypeFragmentTypeSelector == null) {
        break missingId;
      }

      // Reached only when all three views were found.
      return new FragmentSoilTypeBinding((ConstraintLayout) rootView, soilTypeFragmentNextButton,
          soilTypeFragmentTitle, soilTypeFragmentTypeSelector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null; any missing view ends in this exception, naming its resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
