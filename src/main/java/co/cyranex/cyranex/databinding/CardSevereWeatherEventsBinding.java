/*
 * Binds the card_severe_weather_events layout to seven typed child views: three icon-and-text
 * pairs plus a title. inflate creates the view tree and passes its root to bind. bind looks up
 * each id in turn and builds the holder only if every view is present; getRoot then returns the
 * ConstraintLayout root for the caller to display. A missing id stops bind at the first absent
 * view in lookup order and throws a NullPointerException carrying that id's resource name.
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

/**
 * The holder is immutable: every view field is final and is set once by the private constructor
 * from views that bind has already found.
 */
public final class CardSevereWeatherEventsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView severeWeatherEventsCardAdditionalSevereIcon;

  @NonNull
  public final TextView severeWeatherEventsCardAdditionalSevereText;

  @NonNull
  public final ImageView severeWeatherEventsCardSevereIcon;

  @NonNull
  public final TextView severeWeatherEventsCardSevereText;

  @NonNull
  public final ImageView severeWeatherEventsCardStormIcon;

  @NonNull
  public final TextView severeWeatherEventsCardStormText;

  @NonNull
  public final TextView severeWeatherEventsCardTitle;

  private CardSevereWeatherEventsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView severeWeatherEventsCardAdditionalSevereIcon,
      @NonNull TextView severeWeatherEventsCardAdditionalSevereText,
      @NonNull ImageView severeWeatherEventsCardSevereIcon,
      @NonNull TextView severeWeatherEventsCardSevereText,
      @NonNull ImageView severeWeatherEventsCardStormIcon,
      @NonNull TextView severeWeatherEventsCardStormText,
      @NonNull TextView severeWeatherEventsCardTitle) {
    this.rootView = rootView;
    this.severeWeatherEventsCardAdditionalSevereIcon = severeWeatherEventsCardAdditionalSevereIcon;
    this.severeWeatherEventsCardAdditionalSevereText = severeWeatherEventsCardAdditionalSevereText;
    this.severeWeatherEventsCardSevereIcon = severeWeatherEventsCardSevereIcon;
    this.severeWeatherEventsCardSevereText = severeWeatherEventsCardSevereText;
    this.severeWeatherEventsCardStormIcon = severeWeatherEventsCardStormIcon;
    this.severeWeatherEventsCardStormText = severeWeatherEventsCardStormText;
    this.severeWeatherEventsCardTitle = severeWeatherEventsCardTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardSevereWeatherEventsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes yield no LayoutParams until a caller
    // adds the view to a container.
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it. Otherwise
   * it only supplies LayoutParams for the inflated root.
   */
  @NonNull
  public static CardSevereWeatherEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own root, which bind casts to
    // ConstraintLayout. Attaching happens separately below so that the returned value is never the
    // parent.
    View root = inflater.inflate(R.layout.card_severe_weather_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardSevereWeatherEventsBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup. After a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.severeWeatherEventsCard_additionalSevereIcon;
      // The search covers the views beneath rootView and yields null on no match. Assigning the
      // result to ImageView performs the cast, so a view of another class with this id would throw
      // a ClassCastException.
      ImageView severeWeatherEventsCardAdditionalSevereIcon = ViewBindings.findChildViewById(rootView, id);
      if (severeWeatherEventsCardAdditionalSevereIcon == null) {
        break missingId;
      }

      id = R.id.severeWeatherEventsCard_additionalSevereText;
      TextView severeWeatherEventsCardAdditionalSevereText = ViewBindings.findChildViewById(rootView, id);
      if (severeWeatherEventsCardAdditionalSevereText == null) {
        break missingId;
      }

      id = R.id.severeWeatherEventsCard_severeIcon;
      ImageView severeWeatherEventsCardSevereIcon = ViewBindings.findChildViewById(rootView, id);
      if (severeWeatherEventsCardSevereIcon == null) {
        break missingId;
      }

      id = R.id.severeWeatherEventsCard_severeText;
      TextView severeWeatherEventsCardSevereText = ViewBindings.findChildViewById(rootView, id);
      if (severeWeatherEventsCardSevereText == null) {
        break missingId;
      }

      id = R.id.severeWeatherEventsCard_stormIcon;
      ImageView severeWeatherEventsCardStormIcon = ViewBindings.findChildViewById(rootView, id);
      if (severeWeatherEventsCardStormIcon == null) {
        break missingId;
      }

      id = R.id.severeWeatherEventsCard_stormText;
      TextView severeWeatherEventsCardStormText = ViewBindings.findChildViewById(rootView, id);
      if (severeWeatherEventsCardStormText == null) {
        break missingId;
      }

      id = R.id.severeWeatherEventsCard_title;
      TextView severeWeatherEventsCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (severeWeatherEventsCardTitle == null) {
        break missingId;
      }

      // All seven lookups passed, so the holder is built from non-null views only. The cast
      // requires the bound view to be a ConstraintLayout.
      return new CardSevereWeatherEventsBinding((ConstraintLayout) rootView,
          severeWeatherEventsCardAdditionalSevereIcon, severeWeatherEventsCardAdditionalSevereText,
          severeWeatherEventsCardSevereIcon, severeWeatherEventsCardSevereText,
          severeWeatherEventsCardStormIcon, severeWeatherEventsCardStormText,
          severeWeatherEventsCardTitle);
    }
    // Converts the failing id to its full resource name for the exception message, e.g. the
    // package, the id type and the entry name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
