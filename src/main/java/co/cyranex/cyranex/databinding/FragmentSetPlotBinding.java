/*
 * Binds the set-plot layout to eight typed fields: title and body texts, two buttons, a
 * location-name text, and a search area made of a CardView with its own icon and progress bar.
 * Both inflate overloads inflate the layout resource, attach it by hand if asked, and hand the
 * root to bind. bind checks each id in a fixed order and throws on the first missing one, so no
 * binding object is built from a partial layout.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class FragmentSetPlotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView setPlotFragmentBody;

  @NonNull
  public final Button setPlotFragmentCurrentLocationButton;

  @NonNull
  public final TextView setPlotFragmentLocationName;

  @NonNull
  public final Button setPlotFragmentNextButton;

  @NonNull
  public final ImageView setPlotFragmentSearchIcon;

  /**
   * The search area is held as its card plus separate icon and progress-bar fields. These are
   * found directly under the root, not looked up inside the card.
   */
  @NonNull
  public final CardView setPlotFragmentSearchLayout;

  @NonNull
  public final ProgressBar setPlotFragmentSearchProgressBar;

  @NonNull
  public final TextView setPlotFragmentTitle;

  /**
   * Assigns references only. Non-null fields depend on bind having rejected every null lookup
   * first.
   */
  private FragmentSetPlotBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView setPlotFragmentBody, @NonNull Button setPlotFragmentCurrentLocationButton,
      @NonNull TextView setPlotFragmentLocationName, @NonNull Button setPlotFragmentNextButton,
      @NonNull ImageView setPlotFragmentSearchIcon, @NonNull CardView setPlotFragmentSearchLayout,
      @NonNull ProgressBar setPlotFragmentSearchProgressBar,
      @NonNull TextView setPlotFragmentTitle) {
    this.rootView = rootView;
    this.setPlotFragmentBody = setPlotFragmentBody;
    this.setPlotFragmentCurrentLocationButton = setPlotFragmentCurrentLocationButton;
    this.setPlotFragmentLocationName = setPlotFragmentLocationName;
    this.setPlotFragmentNextButton = setPlotFragmentNextButton;
    this.setPlotFragmentSearchIcon = setPlotFragmentSearchIcon;
    this.setPlotFragmentSearchLayout = setPlotFragmentSearchLayout;
    this.setPlotFragmentSearchProgressBar = setPlotFragmentSearchProgressBar;
    this.setPlotFragmentTitle = setPlotFragmentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetPlotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetPlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true the inflater would return the parent, and bind
    // needs the layout root. Attaching is done on the next line instead.
    View root = inflater.inflate(R.layout.fragment_set_plot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetPlotBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Labeled block: a failed lookup breaks out with id naming the missing view, skips the return,
    // and reaches the throw after the block.
    missingId: {
      id = R.id.setPlotFragment_body;
      // findChildViewById searches below rootView and returns null on no match. The assignment
      // casts to TextView, so a view of another class here throws ClassCastException.
      TextView setPlotFragmentBody = ViewBindings.findChildViewById(rootView, id);
      if (setPlotFragmentBody == null) {
        break missingId;
      }

      id = R.id.setPlotFragment_currentLocationButton;
      Button setPlotFragmentCurrentLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (setPlotFragmentCurrentLocationButton == null) {
        break missingId;
      }

      id = R.id.setPlotFragment_locationName;
      TextView setPlotFragmentLocationName = ViewBindings.findChildViewById(rootView, id);
      if (setPlotFragmentLocationName == null) {
        break missingId;
      }

      id = R.id.setPlotFragment_nextButton;
      Button setPlotFragmentNextButton = ViewBindings.findChildViewById(rootView, id);
      if (setPlotFragmentNextButton == null) {
        break missingId;
      }

      id = R.id.setPlotFragment_searchIcon;
      ImageView setPlotFragmentSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (setPlotFragmentSearchIcon == null) {
        break missingId;
      }

      id = R.id.setPlotFragment_searchLayout;
      // The id must refer to a CardView or one of its subclasses, because the result is assigned
      // to that class.
      CardView setPlotFragmentSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (setPlotFragmentSearchLayout == null) {
        break missingId;
      }

      id = R.id.setPlotFragment_searchProgressBar;
      ProgressBar setPlotFragmentSearchProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (setPlotFragmentSearchProgressBar == null) {
        break missingId;
      }

      id = R.id.setPlotFragment_title;
      TextView setPlotFragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (setPlotFragmentTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null. The root must also be a
      // ConstraintLayout, or this cast throws.
      return new FragmentSetPlotBinding((ConstraintLayout) rootView, setPlotFragmentBody,
          setPlotFragmentCurrentLocationButton, setPlotFragmentLocationName,
          setPlotFragmentNextButton, setPlotFragmentSearchIcon, setPlotFragmentSearchLayout,
          setPlotFragmentSearchProgressBar, setPlotFragmentTitle);
    }
    // Resolves the failing id to package:type/entry form. For example, a missing next button
    // yields "Missing required view with ID: <package>:id/setPlotFragment_nextButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
