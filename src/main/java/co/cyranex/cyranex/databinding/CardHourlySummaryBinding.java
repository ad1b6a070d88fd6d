/*
 * Wraps one inflated card_hourly_summary view tree and holds typed references to twelve of its
 * views, so callers reach them without repeated ID lookups. Both inflate overloads create the tree
 * and end in bind. bind finds each required view by ID in a fixed order and calls the private
 * constructor only after every lookup has succeeded. If any view is missing, bind throws instead
 * of building a partly filled object, so every public field is set once to a non-null view.
 * getRoot returns the top LinearLayout for the caller to place on screen.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

import com.google.android.material.tabs.TabLayout;

public final class CardHourlySummaryBinding implements ViewBinding {
  /**
   * Top view of the card. It stays private and is reached through getRoot, which narrows the
   * ViewBinding return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button hourlyDetailsPremiumHeaderGetPremium;

  @NonNull
  public final LinearLayout hourlySummaryCardBottomSection;

  @NonNull
  public final Button hourlySummaryCardDetailsButton;

  @NonNull
  public final ConstraintLayout hourlySummaryCardHourlyInformation;

  @NonNull
  public final RecyclerView hourlySummaryCardHourlyList;

  @NonNull
  public final LinearLayout hourlySummaryCardHourlyPremiumHintContainer;

  @NonNull
  public final TextView hourlySummaryCardHourlyPremiumHintDescription;

  @NonNull
  public final ImageView hourlySummaryCardHourlyPremiumHintImage;

  @NonNull
  public final TextView hourlySummaryCardSummary;

  @NonNull
  public final LinearLayout hourlySummaryCardSummaryContainer;

  @NonNull
  public final HorizontalScrollView hourlySummaryCardSummaryScrollView;

  @NonNull
  public final TabLayout hourlySummaryCardTabLayout;

  /**
   * Only bind calls this, after it has checked every argument for null; the constructor itself
   * checks nothing.
   */
  private CardHourlySummaryBinding(@NonNull LinearLayout rootView,
      @NonNull Button hourlyDetailsPremiumHeaderGetPremium,
      @NonNull LinearLayout hourlySummaryCardBottomSection,
      @NonNull Button hourlySummaryCardDetailsButton,
      @NonNull ConstraintLayout hourlySummaryCardHourlyInformation,
      @NonNull RecyclerView hourlySummaryCardHourlyList,
      @NonNull LinearLayout hourlySummaryCardHourlyPremiumHintContainer,
      @NonNull TextView hourlySummaryCardHourlyPremiumHintDescription,
      @NonNull ImageView hourlySummaryCardHourlyPremiumHintImage,
      @NonNull TextView hourlySummaryCardSummary,
      @NonNull LinearLayout hourlySummaryCardSummaryContainer,
      @NonNull HorizontalScrollView hourlySummaryCardSummaryScrollView,
      @NonNull TabLayout hourlySummaryCardTabLayout) {
    this.rootView = rootView;
    this.hourlyDetailsPremiumHeaderGetPremium = hourlyDetailsPremiumHeaderGetPremium;
    this.hourlySummaryCardBottomSection = hourlySummaryCardBottomSection;
    this.hourlySummaryCardDetailsButton = hourlySummaryCardDetailsButton;
    this.hourlySummaryCardHourlyInformation = hourlySummaryCardHourlyInformation;
    this.hourlySummaryCardHourlyList = hourlySummaryCardHourlyList;
    this.hourlySummaryCardHourlyPremiumHintContainer = hourlySummaryCardHourlyPremiumHintContainer;
    this.hourlySummaryCardHourlyPremiumHintDescription = hourlySummaryCardHourlyPremiumHintDescription;
    this.hourlySummaryCardHourlyPremiumHintImage = hourlySummaryCardHourlyPremiumHintImage;
    this.hourlySummaryCardSummary = hourlySummaryCardSummary;
    this.hourlySummaryCardSummaryContainer = hourlySummaryCardSummaryContainer;
    this.hourlySummaryCardSummaryScrollView = hourlySummaryCardSummaryScrollView;
    this.hourlySummaryCardTabLayout = hourlySummaryCardTabLayout;
  }

  /**
   * Returns the same view that was passed to bind, typed as the layout's top LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, for callers that place the root view
   * themselves.
   */
  @NonNull
  public static CardHourlySummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardHourlySummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent but attachToRoot false, so it can build layout parameters from
    // parent and still return the card's own root instead of parent; attaching is then done by
    // hand, and bind always receives the card root.
    View root = inflater.inflate(R.layout.card_hourly_summary, parent, false);
    // parent is dereferenced only on this branch, so the null parent from the one-argument
    // overload never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the binding from an already inflated tree. rootView must be the LinearLayout at the top
   * of this layout, or the cast before the constructor call fails.
   */
  @NonNull
  public static CardHourlySummaryBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // returned null.
    int id;
    // A break leaves this block, skips the return and lands on the throw below. The lookups run in
    // field order, so when several views are missing only the first one checked is reported.
    missingId: {
      id = R.id.hourlyDetailsPremiumHeader_getPremium;
      // findChildViewById searches the views under rootView. The declared type of the local sets
      // the cast, so a view of another class under this ID throws ClassCastException instead of
      // returning null.
      Button hourlyDetailsPremiumHeaderGetPremium = ViewBindings.findChildViewById(rootView, id);
      if (hourlyDetailsPremiumHeaderGetPremium == null) {
        break missingId;
      }

      id = R.id.hourlySummaryCard_bottomSection;
      LinearLayout hourlySummaryCardBottomSection = ViewBindings.findChildViewById(rootView, id);
      if (hourlySummaryCardBottomSection == null) {
        break missingId;
      }

      id = R.id.hourlySummaryCard_detailsButton;
      Button hourlySummaryCardDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (hourlySummaryCardDetailsButton == null) {
        break missingId;
      }

      id = R.id.hourly_summary_card_hourly_information;
      ConstraintLayout hourlySummaryCardHourlyInformation = ViewBindings.findChildViewById(rootView, id);
      if (hourlySummaryCardHourlyInformation == null) {
        break missingId;
      }

      id = R.id.hourlySummaryCard_hourlyList;
      RecyclerView hourlySummaryCardHourlyList = ViewBindings.findChildViewById(rootView, id);
      if (hourlySummaryCardHourlyList == null) {
        break missingId;
      }

      id = R.id.hourlySummaryCard_hourlyPremiumHintContainer;
      LinearLayout hourlySummaryCardHourlyPremiumHintContainer = ViewBindings.findChildViewById(rootView, id);
      if (hourlySummaryCardHourlyPremiumHintContainer == null) {
        break missingId;
      }

      id = R.id.hourlySummaryCard_hourlyPremiumHintDescription;
      TextView hourlySummaryCardHourlyPremiumHintDescription = ViewBindings.findChildViewById(rootView, id);
      if (hourlySummaryCardHourlyPremiumHintDescription == null) {
        break missingId;
      }

      id = R.id.hourlySummaryCard_hourlyPremiumHintImage;
      ImageView hourlySummaryCardHourlyPremiumHintImage = ViewBindings.findChildViewById(rootView, id);
      if (hourlySummaryCardHourlyPremiumHintImage == null) {
        break missingId;
      }

      id = R.id.hourlySummaryCard_summary;
      TextView hourlySummaryCardSummary = ViewBindings.findChildViewById(rootView, id);
      if (hourlySummaryCardSummary == null) {
        break missingId;
      }

      id = R.id.hourlySummaryCard_summaryContainer;
      LinearLayout hourlySummaryCardSummaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (hourlySummaryCardSummaryContainer == null) {
        break missingId;
      }

      id = R.id.hourlySummaryCard_summaryScrollView;
      HorizontalScrollView hourlySummaryCardSummaryScrollView = ViewBindings.findChildViewById(rootView, id);
      if (hourlySummaryCardSummaryScrollView == null) {
        break missingId;
      }

      id = R.id.hourlySummaryCard_tabLayout;
      TabLayout hourlySummaryCardTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (hourlySummaryCardTabLayout == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view, so the constructor's non-null contract
      // holds.
      return new CardHourlySummaryBinding((LinearLayout) rootView, hourlyDetailsPremiumHeaderGetPremium,
          hourlySummaryCardBottomSection, hourlySummaryCardDetailsButton,
          hourlySummaryCardHourlyInformation, hourlySummaryCardHourlyList,
          hourlySummaryCardHourlyPremiumHintContainer, hourlySummaryCardHourlyPremiumHintDescription,
          hourlySummaryCardHourlyPremiumHintImage, hourlySummaryCardSummary,
          hourlySummaryCardSummaryContainer, hourlySummaryCardSummaryScrollView,
          hourlySummaryCardTabLayout);
    }
    // getResourceName gives the full resource name. For example, if only the tab layout were
    // missing, this would be co.cyranex.cyranex:id/hourlySummaryCard_tabLayout, which the message
    // then appends.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a binding with an empty field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
