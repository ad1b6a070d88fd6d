/*
 * Binds the view_severe_weather_alert_info_window layout: a LinearLayout root with an arrow image,
 * a chevron button, an inner ConstraintLayout and an event text. inflate creates the tree and
 * passes it to bind. bind looks up each of the four children by id, in a fixed order, and either
 * builds the instance through the private constructor or throws naming the first absent id. Every
 * public field is final and set once.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class ViewSevereWeatherAlertInfoWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView severeWeatherAlertInfoWindowViewArrow;

  @NonNull
  public final AppCompatImageButton severeWeatherAlertInfoWindowViewChevron;

  /**
   * An inner child found by its own id, unlike the bindings whose ConstraintLayout field is the
   * root itself; here the root is a LinearLayout.
   */
  @NonNull
  public final ConstraintLayout severeWeatherAlertInfoWindowViewContent;

  @NonNull
  public final TextView severeWeatherAlertInfoWindowViewEvent;

  /**
   * Private; bind calls it only after all four lookups return non-null.
   */
  private ViewSevereWeatherAlertInfoWindowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView severeWeatherAlertInfoWindowViewArrow,
      @NonNull AppCompatImageButton severeWeatherAlertInfoWindowViewChevron,
      @NonNull ConstraintLayout severeWeatherAlertInfoWindowViewContent,
      @NonNull TextView severeWeatherAlertInfoWindowViewEvent) {
    this.rootView = rootView;
    this.severeWeatherAlertInfoWindowViewArrow = severeWeatherAlertInfoWindowViewArrow;
    this.severeWeatherAlertInfoWindowViewChevron = severeWeatherAlertInfoWindowViewChevron;
    this.severeWeatherAlertInfoWindowViewContent = severeWeatherAlertInfoWindowViewContent;
    this.severeWeatherAlertInfoWindowViewEvent = severeWeatherAlertInfoWindowViewEvent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSevereWeatherAlertInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root has no container layout params until added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSevereWeatherAlertInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; parent only shapes layout params, and the add below
    // happens only when requested.
    View root = inflater.inflate(R.layout.view_severe_weather_alert_info_window, parent, false);
    // parent.addView below needs a non-null parent whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSevereWeatherAlertInfoWindowBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id so the resource name can be reported.
    int id;
    // The arrow is checked first. If it is present but the chevron is missing, id is
    // R.id.severeWeatherAlertInfoWindowView_chevron at the break, and content and event are not
    // searched.
    missingId: {
      id = R.id.severeWeatherAlertInfoWindowView_arrow;
      ImageView severeWeatherAlertInfoWindowViewArrow = ViewBindings.findChildViewById(rootView, id);
      if (severeWeatherAlertInfoWindowViewArrow == null) {
        break missingId;
      }

      id = R.id.severeWeatherAlertInfoWindowView_chevron;
      // Cast to AppCompatImageButton on assignment, so a plain ImageButton or other view with this
      // id throws ClassCastException rather than the missing-view message.
      AppCompatImageButton severeWeatherAlertInfoWindowViewChevron = ViewBindings.findChildViewById(rootView, id);
      if (severeWeatherAlertInfoWindowViewChevron == null) {
        break missingId;
      }

      id = R.id.severeWeatherAlertInfoWindowView_content;
      ConstraintLayout severeWeatherAlertInfoWindowViewContent = ViewBindings.findChildViewById(rootView, id);
      if (severeWeatherAlertInfoWindowViewContent == null) {
        break missingId;
      }

      id = R.id.severeWeatherAlertInfoWindowView_event;
      TextView severeWeatherAlertInfoWindowViewEvent = ViewBindings.findChildViewById(rootView, id);
      if (severeWeatherAlertInfoWindowViewEvent == null) {
        break missingId;
      }

      // The root is cast only after every child is found; a root that is not a LinearLayout throws
      // ClassCastException.
      return new ViewSevereWeatherAlertInfoWindowBinding((LinearLayout) rootView,
          severeWeatherAlertInfoWindowViewArrow, severeWeatherAlertInfoWindowViewChevron,
          severeWeatherAlertInfoWindowViewContent, severeWeatherAlertInfoWindowViewEvent);
    }
    // id is the value from the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
