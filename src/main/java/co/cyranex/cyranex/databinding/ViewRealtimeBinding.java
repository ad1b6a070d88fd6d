/*
 * Gives typed access to eight required children of the view_realtime layout under a
 * ConstraintLayout root. inflate builds the tree and calls bind. bind looks the children up one by
 * one in a fixed order and passes them to the private constructor. The first child absent stops
 * the search and raises an exception naming its resource, so no instance ever holds a null view.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class ViewRealtimeBinding implements ViewBinding {
  /**
   * Returned by getRoot. Unlike the public fields, it is not found by id but is the view bind
   * received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView realtimeViewDailyMaxMinTemp;

  @NonNull
  public final TextView realtimeViewFeelsLike;

  @NonNull
  public final Button realtimeViewGetPremium;

  @NonNull
  public final TextView realtimeViewTemperature;

  @NonNull
  public final TextView realtimeViewTemperatureDegree;

  @NonNull
  public final LinearLayout realtimeViewTemperaturesContainer;

  @NonNull
  public final ImageView realtimeViewWeatherCode;

  @NonNull
  public final TextView realtimeViewWeatherDescription;

  private ViewRealtimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView realtimeViewDailyMaxMinTemp, @NonNull TextView realtimeViewFeelsLike,
      @NonNull Button realtimeViewGetPremium, @NonNull TextView realtimeViewTemperature,
      @NonNull TextView realtimeViewTemperatureDegree,
      @NonNull LinearLayout realtimeViewTemperaturesContainer,
      @NonNull ImageView realtimeViewWeatherCode, @NonNull TextView realtimeViewWeatherDescription) {
    this.rootView = rootView;
    this.realtimeViewDailyMaxMinTemp = realtimeViewDailyMaxMinTemp;
    this.realtimeViewFeelsLike = realtimeViewFeelsLike;
    this.realtimeViewGetPremium = realtimeViewGetPremium;
    this.realtimeViewTemperature = realtimeViewTemperature;
    this.realtimeViewTemperatureDegree = realtimeViewTemperatureDegree;
    this.realtimeViewTemperaturesContainer = realtimeViewTemperaturesContainer;
    this.realtimeViewWeatherCode = realtimeViewWeatherCode;
    this.realtimeViewWeatherDescription = realtimeViewWeatherDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRealtimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and no attach; the root then carries no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRealtimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so layout params come from parent when one is given,
    // and whether to add the view is decided only by the flag below.
    View root = inflater.inflate(R.layout.view_realtime, parent, false);
    // With attach true and a null parent, the next line throws NullPointerException, so callers
    // that attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRealtimeBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id so the resource name can be reported.
    int id;
    // Lookups go in the order below. A layout missing both the feelsLike and weatherCode children
    // reports only feelsLike, since the first failing lookup ends the block.
    missingId: {
      id = R.id.realtimeView_dailyMaxMinTemp;
      TextView realtimeViewDailyMaxMinTemp = ViewBindings.findChildViewById(rootView, id);
      if (realtimeViewDailyMaxMinTemp == null) {
        break missingId;
      }

      id = R.id.realtimeView_feelsLike;
      TextView realtimeViewFeelsLike = ViewBindings.findChildViewById(rootView, id);
      if (realtimeViewFeelsLike == null) {
        break missingId;
      }

      id = R.id.realtimeView_getPremium;
      // The found view is cast to the declared type on assignment, so a view with this id that is
      // not a Button fails with ClassCastException rather than the missing-view message.
      Button realtimeViewGetPremium = ViewBindings.findChildViewById(rootView, id);
      if (realtimeViewGetPremium == null) {
        break missingId;
      }

      id = R.id.realtimeView_temperature;
      TextView realtimeViewTemperature = ViewBindings.findChildViewById(rootView, id);
      if (realtimeViewTemperature == null) {
        break missingId;
      }

      id = R.id.realtimeView_temperatureDegree;
      TextView realtimeViewTemperatureDegree = ViewBindings.findChildViewById(rootView, id);
      if (realtimeViewTemperatureDegree == null) {
        break missingId;
      }

      id = R.id.realtimeView_temperaturesContainer;
      LinearLayout realtimeViewTemperaturesContainer = ViewBindings.findChildViewById(rootView, id);
      if (realtimeViewTemperaturesContainer == null) {
        break missingId;
      }

      id = R.id.realtimeView_weatherCode;
      ImageView realtimeViewWeatherCode = ViewBindings.findChildViewById(rootView, id);
      if (realtimeViewWeatherCode == null) {
        break missingId;
      }

      id = R.id.realtimeView_weatherDescription;
      TextView realtimeViewWeatherDescription = ViewBindings.findChildViewById(rootView, id);
      if (realtimeViewWeatherDescription == null) {
        break missingId;
      }

      // The root cast happens only after all eight children were found, so a root of another type
      // is reported only when nothing is missing.
      return new ViewRealtimeBinding((ConstraintLayout) rootView, realtimeViewDailyMaxMinTemp,
          realtimeViewFeelsLike, realtimeViewGetPremium, realtimeViewTemperature,
          realtimeViewTemperatureDegree, realtimeViewTemperaturesContainer, realtimeViewWeatherCode,
          realtimeViewWeatherDescription);
    }
    // id holds the value from the lookup that failed; getResourceName turns it into the
    // package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
