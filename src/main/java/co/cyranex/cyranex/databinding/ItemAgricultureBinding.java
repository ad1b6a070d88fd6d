/*
 * Binds the eleven views of a card item rooted in a CardView, among them a custom
 * IrrigationListView, a nested header ConstraintLayout, a LinearLayout container and a
 * ConstraintLayout Group. The inflate overloads inflate the layout without attaching it, add it to
 * the parent only on request, and pass the root to bind. bind finds each view by id in a fixed
 * order and stops at the first one missing. Only when all eleven are present does it call the
 * private constructor, so every public field of a returned binding is non-null and fixed for its
 * lifetime.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;
import co.cyranex.cyranex.views.irrigationView.IrrigationListView;

public final class ItemAgricultureBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button agricultureItemActionButton;

  @NonNull
  public final ImageView agricultureItemChevron;

  /**
   * The header is a ConstraintLayout found beneath the card, not the root itself, so only rootView
   * is cast in bind, and this view comes back already typed from the lookup.
   */
  @NonNull
  public final ConstraintLayout agricultureItemHeader;

  @NonNull
  public final ImageView agricultureItemIcon;

  /**
   * findChildViewById is generic and returns the found view under whatever type the variable asks
   * for. If the view with this id in the layout has a different class, assigning it here throws a
   * ClassCastException.
   */
  @NonNull
  public final IrrigationListView agricultureItemIrrigation;

  @NonNull
  public final TextView agricultureItemName;

  @NonNull
  public final LinearLayout agricultureItemParametersContainer;

  /**
   * A ConstraintLayout Group is a helper view. Setting its visibility sets that of every view it
   * references, so callers can switch the severe-weather views together through this one field.
   */
  @NonNull
  public final Group agricultureItemSevereWeatherGroup;

  @NonNull
  public final ImageView agricultureItemSevereWeatherIcon;

  @NonNull
  public final TextView agricultureItemSevereWeatherText;

  @NonNull
  public final TextView agricultureItemStage;

  /**
   * The parameters follow the same order as the lookups in bind, which is alphabetical by id.
   * Several share a type (three ImageViews, four TextViews), so arguments swapped at the call site
   * would still compile. A new view must be added in matching positions in both the constructor
   * and the call in bind.
   */
  private ItemAgricultureBinding(@NonNull CardView rootView,
      @NonNull Button agricultureItemActionButton, @NonNull ImageView agricultureItemChevron,
      @NonNull ConstraintLayout agricultureItemHeader, @NonNull ImageView agricultureItemIcon,
      @NonNull IrrigationListView agricultureItemIrrigation, @NonNull TextView agricultureItemName,
      @NonNull LinearLayout agricultureItemParametersContainer,
      @NonNull Group agricultureItemSevereWeatherGroup,
      @NonNull ImageView agricultureItemSevereWeatherIcon,
      @NonNull TextView agricultureItemSevereWeatherText, @NonNull TextView agricultureItemStage) {
    this.rootView = rootView;
    this.agricultureItemActionButton = agricultureItemActionButton;
    this.agricultureItemChevron = agricultureItemChevron;
    this.agricultureItemHeader = agricultureItemHeader;
    this.agricultureItemIcon = agricultureItemIcon;
    this.agricultureItemIrrigation = agricultureItemIrrigation;
    this.agricultureItemName = agricultureItemName;
    this.agricultureItemParametersContainer = agricultureItemParametersContainer;
    this.agricultureItemSevereWeatherGroup = agricultureItemSevereWeatherGroup;
    this.agricultureItemSevereWeatherIcon = agricultureItemSevereWeatherIcon;
    this.agricultureItemSevereWeatherText = agricultureItemSevereWeatherText;
    this.agricultureItemStage = agricultureItemStage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAgricultureBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no layout params are built for the card from its layout_ attributes
    // until some other code adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAgricultureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_agriculture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAgricultureBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id and throws below.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing only the earliest is
      // reported. Example: with both chevron and stage absent, the break happens at the chevron,
      // and the message names agricultureItem_chevron.
      id = R.id.agricultureItem_actionButton;
      Button agricultureItemActionButton = ViewBindings.findChildViewById(rootView, id);
      if (agricultureItemActionButton == null) {
        break missingId;
      }

      id = R.id.agricultureItem_chevron;
      ImageView agricultureItemChevron = ViewBindings.findChildViewById(rootView, id);
      if (agricultureItemChevron == null) {
        break missingId;
      }

      id = R.id.agricultureItem_header;
      ConstraintLayout agricultureItemHeader = ViewBindings.findChildViewById(rootView, id);
      if (agricultureItemHeader == null) {
        break missingId;
      }

      id = R.id.agricultureItem_icon;
      ImageView agricultureItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (agricultureItemIcon == null) {
        break missingId;
      }

      id = R.id.agricultureItem_irrigation;
      IrrigationListView agricultureItemIrrigation = ViewBindings.findChildViewById(rootView, id);
      if (agricultureItemIrrigation == null) {
        break missingId;
      }

      id = R.id.agricultureItem_name;
      TextView agricultureItemName = ViewBindings.findChildViewById(rootView, id);
      if (agricultureItemName == null) {
        break missingId;
      }

      id = R.id.agricultureItem_parametersContainer;
      LinearLayout agricultureItemParametersContainer = ViewBindings.findChildViewById(rootView, id);
      if (agricultureItemParametersContainer == null) {
        break missingId;
      }

      // The Group is found like any other view because it sits in the hierarchy under its own id.
      id = R.id.agricultureItem_severeWeatherGroup;
      Group agricultureItemSevereWeatherGroup = ViewBindings.findChildViewById(rootView, id);
      if (agricultureItemSevereWeatherGroup == null) {
        break missingId;
      }

      id = R.id.agricultureItem_severeWeatherIcon;
      ImageView agricultureItemSevereWeatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (agricultureItemSevereWeatherIcon == null) {
        break missingId;
      }

      id = R.id.agricultureItem_severeWeatherText;
      TextView agricultureItemSevereWeatherText = ViewBindings.findChildViewById(rootView, id);
      if (agricultureItemSevereWeatherText == null) {
        break missingId;
      }

      id = R.id.agricultureItem_stage;
      TextView agricultureItemStage = ViewBindings.findChildViewById(rootView, id);
      if (agricultureItemStage == null) {
        break missingId;
      }

      // Reached only after all eleven checks pass. The cast assumes the root given to bind is a
      // CardView; any other root type gives a ClassCastException.
      return new ItemAgricultureBinding((CardView) rootView, agricultureItemActionButton,
          agricultureItemChevron, agricultureItemHeader, agricultureItemIcon,
          agricultureItemIrrigation, agricultureItemName, agricultureItemParametersContainer,
          agricultureItemSevereWeatherGroup, agricultureItemSevereWeatherIcon,
          agricultureItemSevereWeatherText, agricultureItemStage);
    }
    // id still holds the value set just before the failed check, so the name looked up is that of
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
