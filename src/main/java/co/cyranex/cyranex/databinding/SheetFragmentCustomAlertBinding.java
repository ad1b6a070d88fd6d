/*
 * Gives callers typed, non-null references to the views of the sheet_fragment_custom_alert layout.
 * Both inflate overloads inflate that layout and pass its root to bind. bind looks up each of the
 * ten child views by id in a fixed order and builds the object through the private constructor
 * only when all ten are found. The first absent view ends the lookup with a NullPointerException
 * naming that id. After construction the references never change, and getRoot returns the
 * ConstraintLayout the lookups ran against.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;
import co.cyranex.cyranex.views.hourlyGraphView.HourlyGraphView;

/**
 * Implements ViewBinding, so code that accepts any binding can reach the layout root through
 * getRoot.
 */
public final class SheetFragmentCustomAlertBinding implements ViewBinding {
  /**
   * The layout's top-level view, exposed only through getRoot; it is the same view every lookup in
   * bind searched under.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView customAlertFragmentAlert;

  @NonNull
  public final FrameLayout customAlertFragmentCloseButton;

  @NonNull
  public final View customAlertFragmentHeaderDivider;

  @NonNull
  public final ConstraintLayout customAlertFragmentHeaderLayout;

  @NonNull
  public final HourlyGraphView customAlertFragmentHourlyGraphView;

  @NonNull
  public final Button customAlertFragmentOptionsButton;

  @NonNull
  public final ProgressBar customAlertFragmentProgress;

  @NonNull
  public final FrameLayout customAlertFragmentProgressRoot;

  @NonNull
  public final TextView customAlertFragmentTitle;

  @NonNull
  public final ImageView customAlertFragmentWeatherDataTypeIcon;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null; the constructor itself checks nothing.
   */
  private SheetFragmentCustomAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView customAlertFragmentAlert, @NonNull FrameLayout customAlertFragmentCloseButton,
      @NonNull View customAlertFragmentHeaderDivider,
      @NonNull ConstraintLayout customAlertFragmentHeaderLayout,
      @NonNull HourlyGraphView customAlertFragmentHourlyGraphView,
      @NonNull Button customAlertFragmentOptionsButton, @NonNull ProgressBar customAlertFragmentProgress,
      @NonNull FrameLayout customAlertFragmentProgressRoot, @NonNull TextView customAlertFragmentTitle,
      @NonNull ImageView customAlertFragmentWeatherDataTypeIcon) {
    this.rootView = rootView;
    this.customAlertFragmentAlert = customAlertFragmentAlert;
    this.customAlertFragmentCloseButton = customAlertFragmentCloseButton;
    this.customAlertFragmentHeaderDivider = customAlertFragmentHeaderDivider;
    this.customAlertFragmentHeaderLayout = customAlertFragmentHeaderLayout;
    this.customAlertFragmentHourlyGraphView = customAlertFragmentHourlyGraphView;
    this.customAlertFragmentOptionsButton = customAlertFragmentOptionsButton;
    this.customAlertFragmentProgress = customAlertFragmentProgress;
    this.customAlertFragmentProgressRoot = customAlertFragmentProgressRoot;
    this.customAlertFragmentTitle = customAlertFragmentTitle;
    this.customAlertFragmentWeatherDataTypeIcon = customAlertFragmentWeatherDataTypeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind received, so adding it to a hierarchy shows every view this
    // binding references.
    return rootView;
  }

  @NonNull
  public static SheetFragmentCustomAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is attached
    // nowhere; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetFragmentCustomAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false even when attaching, so parent only supplies layout params and
    // inflate returns the layout's own root rather than parent; attaching happens below.
    View root = inflater.inflate(R.layout.sheet_fragment_custom_alert, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both the attached and the detached path go through bind, so a layout that lacks a required
    // view fails here.
    return bind(root);
  }

  @NonNull
  public static SheetFragmentCustomAlertBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    // The labeled block is a single exit: any failed lookup breaks out to the throw after it,
    // while the success path returns from inside.
    missingId: {
      // Lookups run in this order and stop at the first null, so if both the alert and the title
      // were absent, the error would name customAlertFragment_alert.
      id = R.id.customAlertFragment_alert;
      TextView customAlertFragmentAlert = ViewBindings.findChildViewById(rootView, id);
      if (customAlertFragmentAlert == null) {
        break missingId;
      }

      id = R.id.customAlertFragment_closeButton;
      FrameLayout customAlertFragmentCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (customAlertFragmentCloseButton == null) {
        break missingId;
      }

      id = R.id.customAlertFragment_headerDivider;
      View customAlertFragmentHeaderDivider = ViewBindings.findChildViewById(rootView, id);
      if (customAlertFragmentHeaderDivider == null) {
        break missingId;
      }

      id = R.id.customAlertFragment_headerLayout;
      ConstraintLayout customAlertFragmentHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (customAlertFragmentHeaderLayout == null) {
        break missingId;
      }

      id = R.id.customAlertFragment_hourlyGraphView;
      HourlyGraphView customAlertFragmentHourlyGraphView = ViewBindings.findChildViewById(rootView, id);
      if (customAlertFragmentHourlyGraphView == null) {
        break missingId;
      }

      id = R.id.customAlertFragment_optionsButton;
      Button customAlertFragmentOptionsButton = ViewBindings.findChildViewById(rootView, id);
      if (customAlertFragmentOptionsButton == null) {
        break missingId;
      }

      id = R.id.customAlertFragment_progress;
      ProgressBar customAlertFragmentProgress = ViewBindings.findChildViewById(rootView, id);
      if (customAlertFragmentProgress == null) {
        break missingId;
      }

      id = R.id.customAlertFragment_progressRoot;
      FrameLayout customAlertFragmentProgressRoot = ViewBindings.findChildViewById(rootView, id);
      if (customAlertFragmentProgressRoot == null) {
        break missingId;
      }

      id = R.id.customAlertFragment_title;
      TextView customAlertFragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (customAlertFragmentTitle == null) {
        break missingId;
      }

      id = R.id.customAlertFragment_weatherDataTypeIcon;
      ImageView customAlertFragmentWeatherDataTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (customAlertFragmentWeatherDataTypeIcon == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view; the cast throws ClassCastException if the
      // view passed to bind is not a ConstraintLayout.
      return new SheetFragmentCustomAlertBinding((ConstraintLayout) rootView,
          customAlertFragmentAlert, customAlertFragmentCloseButton, customAlertFragmentHeaderDivider,
          customAlertFragmentHeaderLayout, customAlertFragmentHourlyGraphView,
          customAlertFragmentOptionsButton, customAlertFragmentProgress, customAlertFragmentProgressRoot,
          customAlertFragmentTitle, customAlertFragmentWeatherDataTypeIcon);
    }
    // Turns the id left by the failed lookup into its full resource name; a missing title gives a
    // name of the form package:id/customAlertFragment_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
