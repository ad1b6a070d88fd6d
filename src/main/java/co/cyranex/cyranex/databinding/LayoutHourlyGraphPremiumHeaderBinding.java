/*
 * Wraps the inflated hourly-graph premium header layout. It holds typed references to its title,
 * description, icon, get-premium button, hours container and three nested hourly-weather item
 * bindings. Callers get an instance from inflate, which builds the view tree from the layout
 * resource and then calls bind, or from bind directly on a view that is already inflated. bind
 * resolves every required child in a fixed order. An instance therefore exists only when all eight
 * are present and the root is a ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

import com.google.android.material.button.MaterialButton;

public final class LayoutHourlyGraphPremiumHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView hourlyGraphPremiumHeaderDescription;

  @NonNull
  public final MaterialButton hourlyGraphPremiumHeaderGetPremium;

  @NonNull
  public final LinearLayout hourlyGraphPremiumHeaderHoursContainer;

  @NonNull
  public final ImageView hourlyGraphPremiumHeaderIcon;

  /**
   * Unlike the plain view fields, the three hour slots hold nested bindings built from included
   * item layouts, so their inner views are reached through these objects rather than directly.
   */
  @NonNull
  public final ItemHourlyGraphWeatherBinding hourlyGraphPremiumHeaderMinus1h;

  @NonNull
  public final ItemHourlyGraphWeatherBinding hourlyGraphPremiumHeaderMinus2h;

  @NonNull
  public final ItemHourlyGraphWeatherBinding hourlyGraphPremiumHeaderMinus3h;

  @NonNull
  public final TextView hourlyGraphPremiumHeaderTitle;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null;
   * all fields are final, so the references stay fixed for the binding's life.
   */
  private LayoutHourlyGraphPremiumHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView hourlyGraphPremiumHeaderDescription,
      @NonNull MaterialButton hourlyGraphPremiumHeaderGetPremium,
      @NonNull LinearLayout hourlyGraphPremiumHeaderHoursContainer,
      @NonNull ImageView hourlyGraphPremiumHeaderIcon,
      @NonNull ItemHourlyGraphWeatherBinding hourlyGraphPremiumHeaderMinus1h,
      @NonNull ItemHourlyGraphWeatherBinding hourlyGraphPremiumHeaderMinus2h,
      @NonNull ItemHourlyGraphWeatherBinding hourlyGraphPremiumHeaderMinus3h,
      @NonNull TextView hourlyGraphPremiumHeaderTitle) {
    this.rootView = rootView;
    this.hourlyGraphPremiumHeaderDescription = hourlyGraphPremiumHeaderDescription;
    this.hourlyGraphPremiumHeaderGetPremium = hourlyGraphPremiumHeaderGetPremium;
    this.hourlyGraphPremiumHeaderHoursContainer = hourlyGraphPremiumHeaderHoursContainer;
    this.hourlyGraphPremiumHeaderIcon = hourlyGraphPremiumHeaderIcon;
    this.hourlyGraphPremiumHeaderMinus1h = hourlyGraphPremiumHeaderMinus1h;
    this.hourlyGraphPremiumHeaderMinus2h = hourlyGraphPremiumHeaderMinus2h;
    this.hourlyGraphPremiumHeaderMinus3h = hourlyGraphPremiumHeaderMinus3h;
    this.hourlyGraphPremiumHeaderTitle = hourlyGraphPremiumHeaderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHourlyGraphPremiumHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHourlyGraphPremiumHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are generated from it, but attachment is
    // done by addView below, so the inflated layout itself, not the parent, is what bind receives;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_hourly_graph_premium_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHourlyGraphPremiumHeaderBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and reports its id below.
    int id;
    // id is reassigned before each lookup, so after a break it holds exactly the id that failed;
    // for example, if only the icon is absent, description, getPremium and hoursContainer succeed
    // and id is left as the icon's id.
    missingId: {
      id = R.id.hourlyGraphPremiumHeader_description;
      TextView hourlyGraphPremiumHeaderDescription = ViewBindings.findChildViewById(rootView, id);
      if (hourlyGraphPremiumHeaderDescription == null) {
        break missingId;
      }

      id = R.id.hourlyGraphPremiumHeader_getPremium;
      MaterialButton hourlyGraphPremiumHeaderGetPremium = ViewBindings.findChildViewById(rootView, id);
      if (hourlyGraphPremiumHeaderGetPremium == null) {
        break missingId;
      }

      id = R.id.hourlyGraphPremiumHeader_hoursContainer;
      LinearLayout hourlyGraphPremiumHeaderHoursContainer = ViewBindings.findChildViewById(rootView, id);
      if (hourlyGraphPremiumHeaderHoursContainer == null) {
        break missingId;
      }

      id = R.id.hourlyGraphPremiumHeader_icon;
      ImageView hourlyGraphPremiumHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (hourlyGraphPremiumHeaderIcon == null) {
        break missingId;
      }

      id = R.id.hourlyGraphPremiumHeader_minus1h;
      View hourlyGraphPremiumHeaderMinus1h = ViewBindings.findChildViewById(rootView, id);
      if (hourlyGraphPremiumHeaderMinus1h == null) {
        break missingId;
      }
      // The nested item binding is built right after its view is found, so anything it throws
      // propagates before minus2h and the later ids are even looked up.
      ItemHourlyGraphWeatherBinding binding_hourlyGraphPremiumHeaderMinus1h = ItemHourlyGraphWeatherBinding.bind(hourlyGraphPremiumHeaderMinus1h);

      id = R.id.hourlyGraphPremiumHeader_minus2h;
      View hourlyGraphPremiumHeaderMinus2h = ViewBindings.findChildViewById(rootView, id);
      if (hourlyGraphPremiumHeaderMinus2h == null) {
        break missingId;
      }
      ItemHourlyGraphWeatherBinding binding_hourlyGraphPremiumHeaderMinus2h = ItemHourlyGraphWeatherBinding.bind(hourlyGraphPremiumHeaderMinus2h);

      id = R.id.hourlyGraphPremiumHeader_minus3h;
      View hourlyGraphPremiumHeaderMinus3h = ViewBindings.findChildViewById(rootView, id);
      if (hourlyGraphPremiumHeaderMinus3h == null) {
        break missingId;
      }
      ItemHourlyGraphWeatherBinding binding_hourlyGraphPremiumHeaderMinus3h = ItemHourlyGraphWeatherBinding.bind(hourlyGraphPremiumHeaderMinus3h);

      id = R.id.hourlyGraphPremiumHeader_title;
      TextView hourlyGraphPremiumHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (hourlyGraphPremiumHeaderTitle == null) {
        break missingId;
      }

      // Reached only when every lookup passed; the ConstraintLayout cast throws ClassCastException
      // for a root of another type instead of the missing-view error.
      return new LayoutHourlyGraphPremiumHeaderBinding((ConstraintLayout) rootView, hourlyGraphPremiumHeaderDescription, hourlyGraphPremiumHeaderGetPremium, hourlyGraphPremiumHeaderHoursContainer, hourlyGraphPremiumHeaderIcon, binding_hourlyGraphPremiumHeaderMinus1h, binding_hourlyGraphPremiumHeaderMinus2h, binding_hourlyGraphPremiumHeaderMinus3h, hourlyGraphPremiumHeaderTitle);
    }
    // getResourceName turns the int id into its full package:type/entry name so the message
    // identifies the view; this runs only after a break, since a complete match returns inside the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
