/*
 * Holds direct references to the checkmark, divider, image and name views of the
 * item_sheet_weather_parameter layout. An instance comes from inflate, which builds the layout and
 * passes its root to bind, or from bind on a view that was already inflated. bind looks up each
 * required child by id and fails with a NullPointerException naming the first one that is absent.
 * The private constructor only stores what bind found, so all four public fields are non-null once
 * an instance exists.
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

public final class ItemSheetWeatherParameterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemSheetWeatherParameterCheckmark;

  @NonNull
  public final View itemSheetWeatherParameterDivider;

  @NonNull
  public final ImageView itemSheetWeatherParameterImage;

  @NonNull
  public final TextView itemSheetWeatherParameterName;

  private ItemSheetWeatherParameterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemSheetWeatherParameterCheckmark,
      @NonNull View itemSheetWeatherParameterDivider, @NonNull ImageView itemSheetWeatherParameterImage,
      @NonNull TextView itemSheetWeatherParameterName) {
    // Only bind reaches this constructor, and only after every lookup succeeded, which is what
    // keeps the @NonNull annotations true.
    this.rootView = rootView;
    this.itemSheetWeatherParameterCheckmark = itemSheetWeatherParameterCheckmark;
    this.itemSheetWeatherParameterDivider = itemSheetWeatherParameterDivider;
    this.itemSheetWeatherParameterImage = itemSheetWeatherParameterImage;
    this.itemSheetWeatherParameterName = itemSheetWeatherParameterName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSheetWeatherParameterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout params and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSheetWeatherParameterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, so bind
    // always gets the right view; parent only supplies layout params here. parent must be non-null
    // whenever attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.item_sheet_weather_parameter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSheetWeatherParameterBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, so if several ids are absent the exception names only the
      // first of them.
      id = R.id.itemSheetWeatherParameter_checkmark;
      ImageView itemSheetWeatherParameterCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (itemSheetWeatherParameterCheckmark == null) {
        break missingId;
      }

      id = R.id.itemSheetWeatherParameter_divider;
      View itemSheetWeatherParameterDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemSheetWeatherParameterDivider == null) {
        break missingId;
      }

      id = R.id.itemSheetWeatherParameter_image;
      ImageView itemSheetWeatherParameterImage = ViewBindings.findChildViewById(rootView, id);
      if (itemSheetWeatherParameterImage == null) {
        break missingId;
      }

      id = R.id.itemSheetWeatherParameter_name;
      TextView itemSheetWeatherParameterName = ViewBindings.findChildViewById(rootView, id);
      if (itemSheetWeatherParameterName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a view of another type passed to
      // bind throws ClassCastException here.
      return new ItemSheetWeatherParameterBinding((ConstraintLayout) rootView,
          itemSheetWeatherParameterCheckmark, itemSheetWeatherParameterDivider,
          itemSheetWeatherParameterImage, itemSheetWeatherParameterName);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
