/*
 * Holds the three child views of one creator-report row under a ConstraintLayout root: a
 * ShapeableImageView and two TextViews for time-and-location and title. Both inflate overloads end
 * in bind, which resolves each child by id in order and either returns a fully populated binding
 * or throws a NullPointerException naming the first id it could not find.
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

import com.google.android.material.imageview.ShapeableImageView;

public final class ItemWeatherxCreatorReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup in bind assigns straight to ShapeableImageView, so a view of another class under
   * this id throws ClassCastException there rather than the missing-view error.
   */
  @NonNull
  public final ShapeableImageView weatherXCreatorReportItemImage;

  @NonNull
  public final TextView weatherXCreatorReportItemTimeAndLocation;

  @NonNull
  public final TextView weatherXCreatorReportItemTitle;

  private ItemWeatherxCreatorReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView weatherXCreatorReportItemImage,
      @NonNull TextView weatherXCreatorReportItemTimeAndLocation,
      @NonNull TextView weatherXCreatorReportItemTitle) {
    this.rootView = rootView;
    this.weatherXCreatorReportItemImage = weatherXCreatorReportItemImage;
    this.weatherXCreatorReportItemTimeAndLocation = weatherXCreatorReportItemTimeAndLocation;
    this.weatherXCreatorReportItemTitle = weatherXCreatorReportItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeatherxCreatorReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the row is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeatherxCreatorReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the row, not the parent; addView attaches
    // it afterwards, and with attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.item_weatherx_creator_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeatherxCreatorReportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.weatherXCreatorReportItem_image;
      ShapeableImageView weatherXCreatorReportItemImage = ViewBindings.findChildViewById(rootView, id);
      if (weatherXCreatorReportItemImage == null) {
        break missingId;
      }

      id = R.id.weatherXCreatorReportItem_timeAndLocation;
      TextView weatherXCreatorReportItemTimeAndLocation = ViewBindings.findChildViewById(rootView, id);
      if (weatherXCreatorReportItemTimeAndLocation == null) {
        break missingId;
      }

      id = R.id.weatherXCreatorReportItem_title;
      TextView weatherXCreatorReportItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (weatherXCreatorReportItemTitle == null) {
        break missingId;
      }

      return new ItemWeatherxCreatorReportBinding((ConstraintLayout) rootView,
          weatherXCreatorReportItemImage, weatherXCreatorReportItemTimeAndLocation,
          weatherXCreatorReportItemTitle);
    }
    // getResourceName turns the numeric id of the first missing view into its resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
