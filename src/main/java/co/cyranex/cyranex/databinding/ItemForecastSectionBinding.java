package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.cyranex.cyranex.R;

/**
 * Holds the views of item_forecast_section. The root is also the field forecastSectionItemTitle, so
 * that field is taken without a lookup.
 */
public final class ItemForecastSectionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView forecastSectionItemTitle;

  private ItemForecastSectionBinding(@NonNull TextView rootView,
      @NonNull TextView forecastSectionItemTitle) {
    this.rootView = rootView;
    this.forecastSectionItemTitle = forecastSectionItemTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForecastSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForecastSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root. A null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.item_forecast_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForecastSectionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is this field too, so a root of another class throws ClassCastException.
    TextView forecastSectionItemTitle = (TextView) rootView;
    return new ItemForecastSectionBinding((TextView) rootView, forecastSectionItemTitle);
  }
}
