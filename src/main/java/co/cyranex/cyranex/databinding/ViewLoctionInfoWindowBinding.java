/*
 * Binds the location info window layout, a LinearLayout root holding an arrow image, a chevron
 * button, a content ConstraintLayout with a barrier, and two text views. inflate creates the tree
 * from R.layout.view_loction_info_window and hands it to bind. bind resolves the six ids one after
 * another and builds the binding only when all six are present. Callers reach the views through
 * the public final fields and the root through getRoot.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class ViewLoctionInfoWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView locationInfoWindowViewArrow;

  @NonNull
  public final AppCompatImageButton locationInfoWindowViewChevron;

  @NonNull
  public final ConstraintLayout locationInfoWindowViewContent;

  /**
   * The Barrier is a ConstraintLayout helper, but bind still looks it up and holds it like any
   * other view, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier locationInfoWindowViewContentBarrier;

  @NonNull
  public final TextView locationInfoWindowViewLocationName;

  @NonNull
  public final TextView locationInfoWindowViewTitle;

  private ViewLoctionInfoWindowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView locationInfoWindowViewArrow,
      @NonNull AppCompatImageButton locationInfoWindowViewChevron,
      @NonNull ConstraintLayout locationInfoWindowViewContent,
      @NonNull Barrier locationInfoWindowViewContentBarrier,
      @NonNull TextView locationInfoWindowViewLocationName,
      @NonNull TextView locationInfoWindowViewTitle) {
    this.rootView = rootView;
    this.locationInfoWindowViewArrow = locationInfoWindowViewArrow;
    this.locationInfoWindowViewChevron = locationInfoWindowViewChevron;
    this.locationInfoWindowViewContent = locationInfoWindowViewContent;
    this.locationInfoWindowViewContentBarrier = locationInfoWindowViewContentBarrier;
    this.locationInfoWindowViewLocationName = locationInfoWindowViewLocationName;
    this.locationInfoWindowViewTitle = locationInfoWindowViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoctionInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form; the view comes back detached, for the caller to add where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoctionInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the LinearLayout root itself, and the optional
    // addView below attaches it afterwards. A true attachToParent needs a non-null parent, since
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.view_loction_info_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoctionInfoWindowBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a missing one can be named in the exception.
    int id;
    // Each lookup either yields its view or breaks out of this block with id still set to the
    // failing one. Only the first absent view in this order is reported, and the views after it
    // are not searched.
    missingId: {
      id = R.id.locationInfoWindowView_arrow;
      ImageView locationInfoWindowViewArrow = ViewBindings.findChildViewById(rootView, id);
      if (locationInfoWindowViewArrow == null) {
        break missingId;
      }

      id = R.id.locationInfoWindowView_chevron;
      // The assignment casts to AppCompatImageButton, so a view of another class under this id
      // throws ClassCastException rather than returning null.
      AppCompatImageButton locationInfoWindowViewChevron = ViewBindings.findChildViewById(rootView, id);
      if (locationInfoWindowViewChevron == null) {
        break missingId;
      }

      id = R.id.locationInfoWindowView_content;
      ConstraintLayout locationInfoWindowViewContent = ViewBindings.findChildViewById(rootView, id);
      if (locationInfoWindowViewContent == null) {
        break missingId;
      }

      id = R.id.locationInfoWindowView_contentBarrier;
      Barrier locationInfoWindowViewContentBarrier = ViewBindings.findChildViewById(rootView, id);
      if (locationInfoWindowViewContentBarrier == null) {
        break missingId;
      }

      id = R.id.locationInfoWindowView_locationName;
      TextView locationInfoWindowViewLocationName = ViewBindings.findChildViewById(rootView, id);
      if (locationInfoWindowViewLocationName == null) {
        break missingId;
      }

      id = R.id.locationInfoWindowView_title;
      TextView locationInfoWindowViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (locationInfoWindowViewTitle == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; it runs only once every child
      // lookup has succeeded.
      return new ViewLoctionInfoWindowBinding((LinearLayout) rootView, locationInfoWindowViewArrow,
          locationInfoWindowViewChevron, locationInfoWindowViewContent,
          locationInfoWindowViewContentBarrier, locationInfoWindowViewLocationName,
          locationInfoWindowViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
