/*
 * Holds typed references to the views of the farm plot details layout, so callers reach each one
 * without doing their own id lookups. Both inflate overloads build the view tree from
 * R.layout.fragment_farm_plot_details and pass its root to bind, which is the only caller of the
 * private constructor. bind resolves nineteen ids in a fixed order and stops at the first one it
 * cannot find, throwing with that id's resource name. As a result, a returned binding always has
 * every field set. The root must be a LinearLayout, because bind casts it to that type.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;
import co.cyranex.cyranex.features.toolbars.titleToolbar.ui.TitleToolbarView;
import co.cyranex.cyranex.views.ActivitiesForecastCardView;
import co.cyranex.cyranex.views.irrigationView.IrrigationListView;
import co.cyranex.cyranex.views.nowcastView.NowcastViewNew;

/**
 * Every field is final and assigned once in the constructor, so a binding keeps pointing at the
 * same views for its whole life. Referencing a different view tree needs a fresh inflate or bind.
 */
public final class FragmentFarmPlotDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; its type matches the LinearLayout cast
   * performed in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field and all public fields below are filled from bind's lookups. None can be null on a
   * returned instance, because bind throws before construction if any lookup fails.
   */
  @NonNull
  public final ActivitiesForecastCardView farmPlotDetailsFragmentActivitiesCard;

  @NonNull
  public final RecyclerView farmPlotDetailsFragmentAlerts;

  @NonNull
  public final CardView farmPlotDetailsFragmentAlertsCard;

  @NonNull
  public final TextView farmPlotDetailsFragmentAlertsTitle;

  @NonNull
  public final ImageView farmPlotDetailsFragmentChevron;

  @NonNull
  public final CardView farmPlotDetailsFragmentForecastCard;

  @NonNull
  public final ImageView farmPlotDetailsFragmentForecastIcon;

  @NonNull
  public final TextView farmPlotDetailsFragmentForecastText;

  @NonNull
  public final ConstraintLayout farmPlotDetailsFragmentHeader;

  @NonNull
  public final ImageView farmPlotDetailsFragmentIcon;

  /**
   * The declared type is checked when bind assigns its lookup result, so the layout must hold an
   * IrrigationListView (or a subclass) under this id.
   */
  @NonNull
  public final IrrigationListView farmPlotDetailsFragmentIrrigation;

  @NonNull
  public final CardView farmPlotDetailsFragmentIrrigationCard;

  @NonNull
  public final TextView farmPlotDetailsFragmentName;

  @NonNull
  public final CardView farmPlotDetailsFragmentNowcastCard;

  @NonNull
  public final NowcastViewNew farmPlotDetailsFragmentNowcastView;

  @NonNull
  public final TextView farmPlotDetailsFragmentSummary;

  @NonNull
  public final CardView farmPlotDetailsFragmentTodayCard;

  @NonNull
  public final RecyclerView farmPlotDetailsFragmentTodayList;

  @NonNull
  public final TitleToolbarView farmPlotDetailsFragmentToolbar;

  /**
   * Private, so bind is the only way to construct an instance, which is what keeps null arguments
   * out of these fields.
   */
  private FragmentFarmPlotDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ActivitiesForecastCardView farmPlotDetailsFragmentActivitiesCard,
      @NonNull RecyclerView farmPlotDetailsFragmentAlerts,
      @NonNull CardView farmPlotDetailsFragmentAlertsCard,
      @NonNull TextView farmPlotDetailsFragmentAlertsTitle,
      @NonNull ImageView farmPlotDetailsFragmentChevron,
      @NonNull CardView farmPlotDetailsFragmentForecastCard,
      @NonNull ImageView farmPlotDetailsFragmentForecastIcon,
      @NonNull TextView farmPlotDetailsFragmentForecastText,
      @NonNull ConstraintLayout farmPlotDetailsFragmentHeader,
      @NonNull ImageView farmPlotDetailsFragmentIcon,
      @NonNull IrrigationListView farmPlotDetailsFragmentIrrigation,
      @NonNull CardView farmPlotDetailsFragmentIrrigationCard,
      @NonNull TextView farmPlotDetailsFragmentName,
      @NonNull CardView farmPlotDetailsFragmentNowcastCard,
      @NonNull NowcastViewNew farmPlotDetailsFragmentNowcastView,
      @NonNull TextView farmPlotDetailsFragmentSummary,
      @NonNull CardView farmPlotDetailsFragmentTodayCard,
      @NonNull RecyclerView farmPlotDetailsFragmentTodayList,
      @NonNull TitleToolbarView farmPlotDetailsFragmentToolbar) {
    this.rootView = rootView;
    this.farmPlotDetailsFragmentActivitiesCard = farmPlotDetailsFragmentActivitiesCard;
    this.farmPlotDetailsFragmentAlerts = farmPlotDetailsFragmentAlerts;
    this.farmPlotDetailsFragmentAlertsCard = farmPlotDetailsFragmentAlertsCard;
    this.farmPlotDetailsFragmentAlertsTitle = farmPlotDetailsFragmentAlertsTitle;
    this.farmPlotDetailsFragmentChevron = farmPlotDetailsFragmentChevron;
    this.farmPlotDetailsFragmentForecastCard = farmPlotDetailsFragmentForecastCard;
    this.farmPlotDetailsFragmentForecastIcon = farmPlotDetailsFragmentForecastIcon;
    this.farmPlotDetailsFragmentForecastText = farmPlotDetailsFragmentForecastText;
    this.farmPlotDetailsFragmentHeader = farmPlotDetailsFragmentHeader;
    this.farmPlotDetailsFragmentIcon = farmPlotDetailsFragmentIcon;
    this.farmPlotDetailsFragmentIrrigation = farmPlotDetailsFragmentIrrigation;
    this.farmPlotDetailsFragmentIrrigationCard = farmPlotDetailsFragmentIrrigationCard;
    this.farmPlotDetailsFragmentName = farmPlotDetailsFragmentName;
    this.farmPlotDetailsFragmentNowcastCard = farmPlotDetailsFragmentNowcastCard;
    this.farmPlotDetailsFragmentNowcastView = farmPlotDetailsFragmentNowcastView;
    this.farmPlotDetailsFragmentSummary = farmPlotDetailsFragmentSummary;
    this.farmPlotDetailsFragmentTodayCard = farmPlotDetailsFragmentTodayCard;
    this.farmPlotDetailsFragmentTodayList = farmPlotDetailsFragmentTodayList;
    this.farmPlotDetailsFragmentToolbar = farmPlotDetailsFragmentToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view bind received, already cast, so callers get the LinearLayout type without
    // casting it themselves.
    return rootView;
  }

  @NonNull
  public static FragmentFarmPlotDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is attached nowhere and gets no layout params from a
    // parent. The caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFarmPlotDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches manually below, so the inflater returns the
    // layout's own root rather than the parent. A non-null parent still supplies the LayoutParams
    // for that root.
    View root = inflater.inflate(R.layout.fragment_farm_plot_details, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a required view is missing, the root is already inside
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentFarmPlotDetailsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed; the code after the block turns that id into a name.
    int id;
    // Each step sets id, looks up the view and breaks out on null, so reaching the return means
    // all nineteen views were found. The order only decides which id is reported when several are
    // missing. For example, with both alerts and toolbar absent, the message names
    // farmPlotDetailsFragment_alerts, because it is checked first.
    missingId: {
      id = R.id.farmPlotDetailsFragment_activitiesCard;
      // The generic lookup result is cast to the declared local type here. A view of an unrelated
      // class under this id throws ClassCastException instead of taking the missing-id path.
      ActivitiesForecastCardView farmPlotDetailsFragmentActivitiesCard = ViewBindings.findChildViewById(rootView, id);
      if (farmPlotDetailsFragmentActivitiesCard == null) {
        break missingId;
      }

      id = R.id.farmPlotDetailsFragment_alerts;
      RecyclerView farmPlotDetailsFragmentAlerts = ViewBindings.findChildViewById(rootView, id);
      if (farmPlotDetailsFragmentAlerts == null) {
        break missingId;
      }

      id = R.id.farmPlotDetailsFragment_alertsCard;
      CardView farmPlotDetailsFragmentAlertsCard = ViewBindings.findChildViewById(rootView, id);
      if (farmPlotDetailsFragmentAlertsCard == null) {
        break missingId;
      }

      id = R.id.farmPlotDetailsFragment_alertsTitle;
      TextView farmPlotDetailsFragmentAlertsTitle = ViewBindings.findChildViewById(rootView, id);
      if (farmPlotDetailsFragmentAlertsTitle == null) {
        break missingId;
      }

      id = R.id.farmPlotDetailsFragment_chevron;
      ImageView farmPlotDetailsFragmentChevron = ViewBindings.findChildViewById(rootView, id);
      if (farmPlotDetailsFragmentChevron == null) {
        break missingId;
      }

      id = R.id.farmPlotDetailsFragment_forecastCard;
      CardView farmPlotDetailsFragmentForecastCard = ViewBindings.findChildViewById(rootView, id);
      if (farmPlotDetailsFragmentForecastCard == null) {
        break missingId;
      }

      id = R.id.farmPlotDetailsFragment_forecastIcon;
      ImageView farmPlotDetailsFragmentForecastIcon = ViewBindings.findChildViewById(rootView, id);
      if (farmPlotDetailsFragmentForecastIcon == null) {
        break missingId;
      }

      id = R.id.farmPlotDetailsFragment_forecastText;
      TextView farmPlotDetailsFragmentForecastText = ViewBindings.findChildViewById(rootView, id);
      if (farmPlotDetailsFragmentForecastText == null) {
        break missingId;
      }

      id = R.id.farmPlotDetailsFragment_header;
      ConstraintLayout farmPlotDetailsFragmentHeader = ViewBindings.findChildViewById(rootView, id);
      if (farmPlotDetailsFragmentHeader == null) {
        break missingId;
      }

      id = R.id.farmPlotDetailsFragment_icon;
      ImageView farmPlotDetailsFragmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (farmPlotDetailsFragmentIcon == null) {
        break missingId;
      }

      id = R.id.farmPlotDetailsFragment_irrigation;
      IrrigationListView farmPlotDetailsFragmentIrrigation = ViewBindings.findChildViewById(rootView, id);
      if (farmPlotDetailsFragmentIrrigation == null) {
        break missingId;
      }

      id = R.id.farmPlotDetailsFragment_irrigationCard;
      CardView farmPlotDetailsFragmentIrrigationCard = ViewBindings.findChildViewById(rootView, id);
      if (farmPlotDetailsFragmentIrrigationCard == null) {
        break missingId;
      }

      id = R.id.farmPlotDetailsFragment_name;
      TextView farmPlotDetailsFragmentName = ViewBindings.findChildViewById(rootView, id);
      if (farmPlotDetailsFragmentName == null) {
        break missingId;
      }

      id = R.id.farmPlotDetailsFragment_nowcastCard;
      CardView farmPlotDetailsFragmentNowcastCard = ViewBindings.findChildViewById(rootView, id);
      if (farmPlotDetailsFragmentNowcastCard == null) {
        break missingId;
      }

      id = R.id.farmPlotDetailsFragment_nowcastView;
      NowcastViewNew farmPlotDetailsFragmentNowcastView = ViewBindings.findChildViewById(rootView, id);
      if (farmPlotDetailsFragmentNowcastView == null) {
        break missingId;
      }

      id = R.id.farmPlotDetailsFragment_summary;
      TextView farmPlotDetailsFragmentSummary = ViewBindings.findChildViewById(rootView, id);
      if (farmPlotDetailsFragmentSummary == null) {
        break missingId;
      }

      id = R.id.farmPlotDetailsFragment_todayCard;
      CardView farmPlotDetailsFragmentTodayCard = ViewBindings.findChildViewById(rootView, id);
      if (farmPlotDetailsFragmentTodayCard == null) {
        break missingId;
      }

      id = R.id.farmPlotDetailsFragment_todayList;
      RecyclerView farmPlotDetailsFragmentTodayList = ViewBindings.findChildViewById(rootView, id);
      if (farmPlotDetailsFragmentTodayList == null) {
        break missingId;
      }

      id = R.id.farmPlotDetailsFragment_toolbar;
      TitleToolbarView farmPlotDetailsFragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (farmPlotDetailsFragmentToolbar == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here, even though every child view was found.
      return new FragmentFarmPlotDetailsBinding((LinearLayout) rootView,
          farmPlotDetailsFragmentActivitiesCard, farmPlotDetailsFragmentAlerts,
          farmPlotDetailsFragmentAlertsCard, farmPlotDetailsFragmentAlertsTitle,
          farmPlotDetailsFragmentChevron, farmPlotDetailsFragmentForecastCard,
          farmPlotDetailsFragmentForecastIcon, farmPlotDetailsFragmentForecastText,
          farmPlotDetailsFragmentHeader, farmPlotDetailsFragmentIcon,
          farmPlotDetailsFragmentIrrigation, farmPlotDetailsFragmentIrrigationCard,
          farmPlotDetailsFragmentName, farmPlotDetailsFragmentNowcastCard,
          farmPlotDetailsFragmentNowcastView, farmPlotDetailsFragmentSummary,
          farmPlotDetailsFragmentTodayCard, farmPlotDetailsFragmentTodayList,
          farmPlotDetailsFragmentToolbar);
    }
    // getResourceName yields the full package:type/entry form, so the message names the layout id
    // rather than a bare integer. For a missing summary view, it ends in
    // id/farmPlotDetailsFragment_summary.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown from bind and, through it, from both inflate overloads, so a layout lacking a
    // required view fails at binding time rather than on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
