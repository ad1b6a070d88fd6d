/*
 * Binds the value slider layout, rooted in a ConstraintLayout, to typed references for its labels
 * container, selected-value text, the card around that text, and a Material slider. Callers either
 * inflate through one of the inflate overloads, both of which end in bind, or pass an already
 * inflated view straight to bind. Every field is final, so a binding keeps pointing at the one
 * view tree it was built from.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

import com.google.android.material.slider.Slider;

public final class ViewValueSliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A container that holds the value slider's labels.
   */
  @NonNull
  public final LinearLayout valueSliderLabelsContainer;

  /**
   * A text view that displays the currently selected value.
   */
  @NonNull
  public final TextView valueSliderSelectedLabel;

  /**
   * A card view that contains the currently selected text view.
   */
  @NonNull
  public final CardView valueSliderSelectedLabelContainer;

  /**
   * The slider.
   */
  @NonNull
  public final Slider valueSliderSlider;

  private ViewValueSliderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout valueSliderLabelsContainer, @NonNull TextView valueSliderSelectedLabel,
      @NonNull CardView valueSliderSelectedLabelContainer, @NonNull Slider valueSliderSlider) {
    this.rootView = rootView;
    this.valueSliderLabelsContainer = valueSliderLabelsContainer;
    this.valueSliderSelectedLabel = valueSliderSelectedLabel;
    this.valueSliderSelectedLabelContainer = valueSliderSelectedLabelContainer;
    this.valueSliderSlider = valueSliderSlider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewValueSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's layout_ attributes have no container to build layout
    // params from, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewValueSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_value_slider, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so in that case parent must be non-null despite
      // its Nullable mark.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewValueSliderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The four lookups run in this order and stop at the first failure; for example, if the labels
    // container and selected label exist but the card is absent, id holds
    // valueSlider_selectedLabelContainer at the break and the message names it.
    missingId: {
      id = R.id.valueSlider_labelsContainer;
      LinearLayout valueSliderLabelsContainer = ViewBindings.findChildViewById(rootView, id);
      if (valueSliderLabelsContainer == null) {
        break missingId;
      }

      id = R.id.valueSlider_selectedLabel;
      TextView valueSliderSelectedLabel = ViewBindings.findChildViewById(rootView, id);
      if (valueSliderSelectedLabel == null) {
        break missingId;
      }

      id = R.id.valueSlider_selectedLabelContainer;
      CardView valueSliderSelectedLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (valueSliderSelectedLabelContainer == null) {
        break missingId;
      }

      id = R.id.valueSlider_slider;
      Slider valueSliderSlider = ViewBindings.findChildViewById(rootView, id);
      if (valueSliderSlider == null) {
        break missingId;
      }

      // All four views were found; rootView must be a ConstraintLayout or the cast throws.
      return new ViewValueSliderBinding((ConstraintLayout) rootView, valueSliderLabelsContainer,
          valueSliderSelectedLabel, valueSliderSelectedLabelContainer, valueSliderSlider);
    }
    // Turns the numeric id into its resource name for the message; getResourceName throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
