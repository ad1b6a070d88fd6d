/*
 * Wraps the card_today layout so callers reach each of its views through a typed final field
 * instead of repeated ID lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind finds eleven required children by ID in a fixed order and passes them, with the
 * root, to the private constructor. A binding exists only when every child was found; otherwise
 * bind throws, naming the first absent ID. The fields are set once in the constructor and never
 * reassigned.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class CardTodayBinding implements ViewBinding {
  /**
   * The same view object that was passed to bind. It is kept private and exposed only through
   * getRoot, which is what ViewBinding asks for.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView todayCardAdditionalSevereIcon;

  @NonNull
  public final TextView todayCardAdditionalSevereText;

  @NonNull
  public final ImageView todayCardAlertIcon;

  @NonNull
  public final TextView todayCardAlertText;

  @NonNull
  public final ImageView todayCardSevereIcon;

  @NonNull
  public final TextView todayCardSevereText;

  /**
   * A ConstraintLayout helper held like any other child so callers can reach it. bind requires it
   * just as strictly as the visible views.
   */
  @NonNull
  public final Barrier todayCardSevereWeatherAlertsBarrier;

  /**
   * Typed as plain View, so any view class carrying this ID satisfies the lookup in bind.
   */
  @NonNull
  public final View todayCardSevereWeatherAlertsSeparator;

  @NonNull
  public final TextView todayCardSummary;

  @NonNull
  public final Barrier todayCardSummaryBarrier;

  @NonNull
  public final ImageView todayCardSummaryIcon;

  /**
   * Private, so bind is the only way in, and bind has already checked every argument for null. The
   * constructor only stores the references.
   */
  private CardTodayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView todayCardAdditionalSevereIcon,
      @NonNull TextView todayCardAdditionalSevereText, @NonNull ImageView todayCardAlertIcon,
      @NonNull TextView todayCardAlertText, @NonNull ImageView todayCardSevereIcon,
      @NonNull TextView todayCardSevereText, @NonNull Barrier todayCardSevereWeatherAlertsBarrier,
      @NonNull View todayCardSevereWeatherAlertsSeparator, @NonNull TextView todayCardSummary,
      @NonNull Barrier todayCardSummaryBarrier, @NonNull ImageView todayCardSummaryIcon) {
    this.rootView = rootView;
    this.todayCardAdditionalSevereIcon = todayCardAdditionalSevereIcon;
    this.todayCardAdditionalSevereText = todayCardAdditionalSevereText;
    this.todayCardAlertIcon = todayCardAlertIcon;
    this.todayCardAlertText = todayCardAlertText;
    this.todayCardSevereIcon = todayCardSevereIcon;
    this.todayCardSevereText = todayCardSevereText;
    this.todayCardSevereWeatherAlertsBarrier = todayCardSevereWeatherAlertsBarrier;
    this.todayCardSevereWeatherAlertsSeparator = todayCardSevereWeatherAlertsSeparator;
    this.todayCardSummary = todayCardSummary;
    this.todayCardSummaryBarrier = todayCardSummaryBarrier;
    this.todayCardSummaryIcon = todayCardSummaryIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardTodayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when a parent is given. The parent is used only to
    // build the root's layout params, and attaching is done separately below. This way bind
    // receives the new card root, whereas attaching here would make inflate return the parent.
    View root = inflater.inflate(R.layout.card_today, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so that flag needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardTodayBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    // id is rewritten before every lookup, so on a break it holds exactly the ID that failed. Any
    // lookup added here must set id first, or the error would name the wrong view.
    missingId: {
      id = R.id.todayCard_additionalSevereIcon;
      // A null result means nothing under rootView carries this ID and triggers the break. Views
      // found before that point are simply dropped.
      ImageView todayCardAdditionalSevereIcon = ViewBindings.findChildViewById(rootView, id);
      if (todayCardAdditionalSevereIcon == null) {
        break missingId;
      }

      id = R.id.todayCard_additionalSevereText;
      TextView todayCardAdditionalSevereText = ViewBindings.findChildViewById(rootView, id);
      if (todayCardAdditionalSevereText == null) {
        break missingId;
      }

      id = R.id.todayCard_alertIcon;
      ImageView todayCardAlertIcon = ViewBindings.findChildViewById(rootView, id);
      if (todayCardAlertIcon == null) {
        break missingId;
      }

      id = R.id.todayCard_alertText;
      TextView todayCardAlertText = ViewBindings.findChildViewById(rootView, id);
      if (todayCardAlertText == null) {
        break missingId;
      }

      id = R.id.todayCard_severeIcon;
      ImageView todayCardSevereIcon = ViewBindings.findChildViewById(rootView, id);
      if (todayCardSevereIcon == null) {
        break missingId;
      }

      id = R.id.todayCard_severeText;
      TextView todayCardSevereText = ViewBindings.findChildViewById(rootView, id);
      if (todayCardSevereText == null) {
        break missingId;
      }

      id = R.id.todayCard_severeWeatherAlertsBarrier;
      Barrier todayCardSevereWeatherAlertsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (todayCardSevereWeatherAlertsBarrier == null) {
        break missingId;
      }

      id = R.id.todayCard_severeWeatherAlertsSeparator;
      View todayCardSevereWeatherAlertsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (todayCardSevereWeatherAlertsSeparator == null) {
        break missingId;
      }

      id = R.id.todayCard_summary;
      TextView todayCardSummary = ViewBindings.findChildViewById(rootView, id);
      if (todayCardSummary == null) {
        break missingId;
      }

      id = R.id.todayCard_summaryBarrier;
      Barrier todayCardSummaryBarrier = ViewBindings.findChildViewById(rootView, id);
      if (todayCardSummaryBarrier == null) {
        break missingId;
      }

      id = R.id.todayCard_summaryIcon;
      ImageView todayCardSummaryIcon = ViewBindings.findChildViewById(rootView, id);
      if (todayCardSummaryIcon == null) {
        break missingId;
      }

      // The cast requires the card's root to be a ConstraintLayout. Any other root type makes bind
      // throw ClassCastException instead of the missing-view error.
      return new CardTodayBinding((ConstraintLayout) rootView, todayCardAdditionalSevereIcon,
          todayCardAdditionalSevereText, todayCardAlertIcon, todayCardAlertText,
          todayCardSevereIcon, todayCardSevereText, todayCardSevereWeatherAlertsBarrier,
          todayCardSevereWeatherAlertsSeparator, todayCardSummary, todayCardSummaryBarrier,
          todayCardSummaryIcon);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry form, so a missing summary view gives a message ending in
    // id/todayCard_summary rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A failed bind surfaces as a NullPointerException carrying that name, never as a binding with
    // a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
