/*
 * Gives typed access to the card_weekend layout, whose root is a LinearLayout holding five
 * required children. Both inflate overloads go through bind. bind finds each child by ID in field
 * order and constructs the binding only when all five exist; otherwise it throws with the first
 * missing ID's resource name.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class CardWeekendBinding implements ViewBinding {
  /**
   * The LinearLayout handed to bind; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a ConstraintLayout. The view with this ID must be one, or a subclass, for the generic
   * lookup in bind to assign it without a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout weekendCardDailyInformation;

  @NonNull
  public final Button weekendCardDetailsButton;

  @NonNull
  public final TextView weekendCardSummary;

  @NonNull
  public final LinearLayout weekendCardSummaryContainer;

  @NonNull
  public final TextView weekendCardTitle;

  private CardWeekendBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout weekendCardDailyInformation,
      @NonNull Button weekendCardDetailsButton, @NonNull TextView weekendCardSummary,
      @NonNull LinearLayout weekendCardSummaryContainer, @NonNull TextView weekendCardTitle) {
    this.rootView = rootView;
    this.weekendCardDailyInformation = weekendCardDailyInformation;
    this.weekendCardDetailsButton = weekendCardDetailsButton;
    this.weekendCardSummary = weekendCardSummary;
    this.weekendCardSummaryContainer = weekendCardSummaryContainer;
    this.weekendCardTitle = weekendCardTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardWeekendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving attaching and layout params to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardWeekendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens below, so bind gets the card root
    // rather than the parent.
    View root = inflater.inflate(R.layout.card_weekend, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so a true flag with a null parent fails at this
      // call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardWeekendBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    // Each failed lookup breaks out with id still set to the view just searched for. A full pass
    // through every lookup reaches the return instead.
    missingId: {
      id = R.id.weekendCard_dailyInformation;
      ConstraintLayout weekendCardDailyInformation = ViewBindings.findChildViewById(rootView, id);
      if (weekendCardDailyInformation == null) {
        break missingId;
      }

      id = R.id.weekendCard_detailsButton;
      Button weekendCardDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (weekendCardDetailsButton == null) {
        break missingId;
      }

      id = R.id.weekendCard_summary;
      TextView weekendCardSummary = ViewBindings.findChildViewById(rootView, id);
      if (weekendCardSummary == null) {
        break missingId;
      }

      id = R.id.weekendCard_summaryContainer;
      LinearLayout weekendCardSummaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (weekendCardSummaryContainer == null) {
        break missingId;
      }

      id = R.id.weekendCard_title;
      TextView weekendCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (weekendCardTitle == null) {
        break missingId;
      }

      // The cast assumes card_weekend's root is a LinearLayout.
      return new CardWeekendBinding((LinearLayout) rootView, weekendCardDailyInformation,
          weekendCardDetailsButton, weekendCardSummary, weekendCardSummaryContainer,
          weekendCardTitle);
    }
    // For example, if weekendCard_title is absent, the message ends in id/weekendCard_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
