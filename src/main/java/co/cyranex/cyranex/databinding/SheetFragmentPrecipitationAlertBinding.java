/*
 * Binds a sheet layout whose root is a LinearLayout to typed fields for nine of its descendants,
 * so callers reach them without their own lookups. Both inflate overloads inflate the layout and
 * pass its root to bind, and bind also accepts a root the caller already has. bind looks the ids
 * up in a fixed order and either returns an instance with every field set or throws, naming the
 * first id it could not find.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;
import co.cyranex.cyranex.views.nowcastView.NowcastViewNew;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Instances never change after construction: every field is final and set once. A binding
 * therefore stays tied to the one view tree it was built from, and inflating again yields a new
 * instance over new views.
 */
public final class SheetFragmentPrecipitationAlertBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which the ViewBinding interface requires; it is the
   * same object passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView nowcastModalNowcastContainer;

  @NonNull
  public final FrameLayout precipitationAlertFragmentCloseButton;

  @NonNull
  public final View precipitationAlertFragmentHeaderDivider;

  @NonNull
  public final ConstraintLayout precipitationAlertFragmentHeaderLayout;

  @NonNull
  public final FrameLayout precipitationAlertFragmentLoading;

  /**
   * Typed as the app's own view class; a view with this id of another type makes the assignment in
   * bind throw ClassCastException.
   */
  @NonNull
  public final NowcastViewNew precipitationAlertFragmentNowcast;

  @NonNull
  public final MaterialButton precipitationAlertFragmentOpenMap;

  @NonNull
  public final Button precipitationAlertFragmentOptionsButton;

  @NonNull
  public final TextView precipitationAlertFragmentTitle;

  /**
   * Private, so bind is the only way to get an instance, and bind calls this only once every
   * lookup has succeeded; the constructor itself checks nothing.
   */
  private SheetFragmentPrecipitationAlertBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView nowcastModalNowcastContainer,
      @NonNull FrameLayout precipitationAlertFragmentCloseButton,
      @NonNull View precipitationAlertFragmentHeaderDivider,
      @NonNull ConstraintLayout precipitationAlertFragmentHeaderLayout,
      @NonNull FrameLayout precipitationAlertFragmentLoading,
      @NonNull NowcastViewNew precipitationAlertFragmentNowcast,
      @NonNull MaterialButton precipitationAlertFragmentOpenMap,
      @NonNull Button precipitationAlertFragmentOptionsButton,
      @NonNull TextView precipitationAlertFragmentTitle) {
    this.rootView = rootView;
    this.nowcastModalNowcastContainer = nowcastModalNowcastContainer;
    this.precipitationAlertFragmentCloseButton = precipitationAlertFragmentCloseButton;
    this.precipitationAlertFragmentHeaderDivider = precipitationAlertFragmentHeaderDivider;
    this.precipitationAlertFragmentHeaderLayout = precipitationAlertFragmentHeaderLayout;
    this.precipitationAlertFragmentLoading = precipitationAlertFragmentLoading;
    this.precipitationAlertFragmentNowcast = precipitationAlertFragmentNowcast;
    this.precipitationAlertFragmentOpenMap = precipitationAlertFragmentOpenMap;
    this.precipitationAlertFragmentOptionsButton = precipitationAlertFragmentOptionsButton;
    this.precipitationAlertFragmentTitle = precipitationAlertFragmentTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetFragmentPrecipitationAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, and nothing is
    // attached, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetFragmentPrecipitationAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than the
    // parent. Passing parent still lets the inflater give the root layout params suited to that
    // parent.
    View root = inflater.inflate(R.layout.sheet_fragment_precipitation_alert, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it. The
    // view is added before bind runs, so if bind throws, the view has already been added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetFragmentPrecipitationAlertBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each failed check breaks out of the block while id still holds the id just tried. For
    // example, if both the close button and the title are absent, the second check breaks first,
    // so the exception names the close button and the title is never looked up.
    missingId: {
      id = R.id.nowcastModal_nowcastContainer;
      MaterialCardView nowcastModalNowcastContainer = ViewBindings.findChildViewById(rootView, id);
      if (nowcastModalNowcastContainer == null) {
        break missingId;
      }

      id = R.id.precipitationAlertFragment_closeButton;
      FrameLayout precipitationAlertFragmentCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (precipitationAlertFragmentCloseButton == null) {
        break missingId;
      }

      id = R.id.precipitationAlertFragment_headerDivider;
      View precipitationAlertFragmentHeaderDivider = ViewBindings.findChildViewById(rootView, id);
      if (precipitationAlertFragmentHeaderDivider == null) {
        break missingId;
      }

      id = R.id.precipitationAlertFragment_headerLayout;
      ConstraintLayout precipitationAlertFragmentHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (precipitationAlertFragmentHeaderLayout == null) {
        break missingId;
      }

      id = R.id.precipitationAlertFragment_loading;
      FrameLayout precipitationAlertFragmentLoading = ViewBindings.findChildViewById(rootView, id);
      if (precipitationAlertFragmentLoading == null) {
        break missingId;
      }

      id = R.id.precipitationAlertFragment_nowcast;
      NowcastViewNew precipitationAlertFragmentNowcast = ViewBindings.findChildViewById(rootView, id);
      if (precipitationAlertFragmentNowcast == null) {
        break missingId;
      }

      id = R.id.precipitationAlertFragment_openMap;
      MaterialButton precipitationAlertFragmentOpenMap = ViewBindings.findChildViewById(rootView, id);
      if (precipitationAlertFragmentOpenMap == null) {
        break missingId;
      }

      id = R.id.precipitationAlertFragment_optionsButton;
      Button precipitationAlertFragmentOptionsButton = ViewBindings.findChildViewById(rootView, id);
      if (precipitationAlertFragmentOptionsButton == null) {
        break missingId;
      }

      id = R.id.precipitationAlertFragment_title;
      TextView precipitationAlertFragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (precipitationAlertFragmentTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null, which is what makes the @NonNull
      // annotations on the public fields hold.
      return new SheetFragmentPrecipitationAlertBinding((LinearLayout) rootView,
          nowcastModalNowcastContainer, precipitationAlertFragmentCloseButton,
          precipitationAlertFragmentHeaderDivider, precipitationAlertFragmentHeaderLayout,
          precipitationAlertFragmentLoading, precipitationAlertFragmentNowcast,
          precipitationAlertFragmentOpenMap, precipitationAlertFragmentOptionsButton,
          precipitationAlertFragmentTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry text for the message; it
    // throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null: the caller gets either a complete binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
