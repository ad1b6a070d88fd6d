/*
 * Holds the six child views of one news-report row rooted in a ConstraintLayout: the creator's
 * image, name and verified mark, the report image, its time and its title. Both inflate overloads
 * build the view tree and pass it to bind, which resolves the children by id in that order, stops
 * at the first miss and throws, and otherwise passes all six to the private constructor. Fields
 * are final and set once.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

import com.google.android.material.imageview.ShapeableImageView;

public final class ItemWeatherxNewsReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields hold the views found under rootView; being final they are never reassigned, so callers
   * change content through these views rather than replacing them.
   */
  @NonNull
  public final ImageView weatherXNewsReportItemCreatorImage;

  @NonNull
  public final TextView weatherXNewsReportItemCreatorName;

  @NonNull
  public final ImageView weatherXNewsReportItemCreatorVerified;

  @NonNull
  public final ShapeableImageView weatherXNewsReportItemImage;

  @NonNull
  public final TextView weatherXNewsReportItemTime;

  @NonNull
  public final TextView weatherXNewsReportItemTitle;

  /**
   * Reached only from bind, after every argument passed its null check.
   */
  private ItemWeatherxNewsReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView weatherXNewsReportItemCreatorImage,
      @NonNull TextView weatherXNewsReportItemCreatorName,
      @NonNull ImageView weatherXNewsReportItemCreatorVerified,
      @NonNull ShapeableImageView weatherXNewsReportItemImage,
      @NonNull TextView weatherXNewsReportItemTime, @NonNull TextView weatherXNewsReportItemTitle) {
    this.rootView = rootView;
    this.weatherXNewsReportItemCreatorImage = weatherXNewsReportItemCreatorImage;
    this.weatherXNewsReportItemCreatorName = weatherXNewsReportItemCreatorName;
    this.weatherXNewsReportItemCreatorVerified = weatherXNewsReportItemCreatorVerified;
    this.weatherXNewsReportItemImage = weatherXNewsReportItemImage;
    this.weatherXNewsReportItemTime = weatherXNewsReportItemTime;
    this.weatherXNewsReportItemTitle = weatherXNewsReportItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root, narrowing the View type that ViewBinding declares.
    return rootView;
  }

  @NonNull
  public static ItemWeatherxNewsReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeatherxNewsReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so that it returns the row rather than parent; parent still
    // gives the row its layout params, and addView then attaches it when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_weatherx_news_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeatherxNewsReportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The order of these six lookups fixes which id the error reports: with the creator name and
      // time both missing, the name's id is reported and the time is never looked up.
      id = R.id.weatherXNewsReportItem_creatorImage;
      ImageView weatherXNewsReportItemCreatorImage = ViewBindings.findChildViewById(rootView, id);
      if (weatherXNewsReportItemCreatorImage == null) {
        break missingId;
      }

      id = R.id.weatherXNewsReportItem_creatorName;
      TextView weatherXNewsReportItemCreatorName = ViewBindings.findChildViewById(rootView, id);
      if (weatherXNewsReportItemCreatorName == null) {
        break missingId;
      }

      id = R.id.weatherXNewsReportItem_creatorVerified;
      ImageView weatherXNewsReportItemCreatorVerified = ViewBindings.findChildViewById(rootView, id);
      if (weatherXNewsReportItemCreatorVerified == null) {
        break missingId;
      }

      id = R.id.weatherXNewsReportItem_image;
      // Assigning to ShapeableImageView casts the found view, so a view of another class under
      // this id throws ClassCastException here.
      ShapeableImageView weatherXNewsReportItemImage = ViewBindings.findChildViewById(rootView, id);
      if (weatherXNewsReportItemImage == null) {
        break missingId;
      }

      id = R.id.weatherXNewsReportItem_time;
      TextView weatherXNewsReportItemTime = ViewBindings.findChildViewById(rootView, id);
      if (weatherXNewsReportItemTime == null) {
        break missingId;
      }

      id = R.id.weatherXNewsReportItem_title;
      TextView weatherXNewsReportItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (weatherXNewsReportItemTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout.
      return new ItemWeatherxNewsReportBinding((ConstraintLayout) rootView,
          weatherXNewsReportItemCreatorImage, weatherXNewsReportItemCreatorName,
          weatherXNewsReportItemCreatorVerified, weatherXNewsReportItemImage,
          weatherXNewsReportItemTime, weatherXNewsReportItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
