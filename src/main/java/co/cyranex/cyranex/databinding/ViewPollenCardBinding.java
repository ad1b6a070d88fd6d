/*
 * Wraps the view_pollen_card layout and exposes its thirteen child views as typed fields. The
 * layout holds a title plus three parallel groups for grass, tree and weed, each with a text, a
 * description, an image and a HealthProgressBar. Both inflate methods feed their root into bind.
 * bind looks up every child by id in a fixed order and builds the binding only when all of them
 * exist, otherwise it throws a NullPointerException naming the first missing id. Callers then fill
 * the fields and place the view returned by getRoot.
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
import co.cyranex.cyranex.views.HealthProgressBar;

public final class ViewPollenCardBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; it is the same object passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView pollenCardViewPollenGrass;

  @NonNull
  public final TextView pollenCardViewPollenGrassDescription;

  @NonNull
  public final ImageView pollenCardViewPollenGrassImage;

  /**
   * Each of the three progress bar fields is declared as HealthProgressBar, so the view under its
   * id must be that class or a subclass, or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final HealthProgressBar pollenCardViewPollenGrassProgressBar;

  @NonNull
  public final TextView pollenCardViewPollenTitle;

  @NonNull
  public final TextView pollenCardViewPollenTree;

  @NonNull
  public final TextView pollenCardViewPollenTreeDescription;

  @NonNull
  public final ImageView pollenCardViewPollenTreeImage;

  @NonNull
  public final HealthProgressBar pollenCardViewPollenTreeProgressBar;

  @NonNull
  public final TextView pollenCardViewPollenWeed;

  @NonNull
  public final TextView pollenCardViewPollenWeedDescription;

  @NonNull
  public final ImageView pollenCardViewPollenWeedImage;

  @NonNull
  public final HealthProgressBar pollenCardViewPollenWeedProgressBar;

  /**
   * Private, so instances come only from bind. Nine of the thirteen parameters are TextView, so
   * swapping two of them here or in the call in bind would still compile but would wire the wrong
   * text to a field. Keep this parameter order, the assignments below and the argument order at
   * the call in bind aligned.
   */
  private ViewPollenCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView pollenCardViewPollenGrass,
      @NonNull TextView pollenCardViewPollenGrassDescription,
      @NonNull ImageView pollenCardViewPollenGrassImage,
      @NonNull HealthProgressBar pollenCardViewPollenGrassProgressBar,
      @NonNull TextView pollenCardViewPollenTitle, @NonNull TextView pollenCardViewPollenTree,
      @NonNull TextView pollenCardViewPollenTreeDescription,
      @NonNull ImageView pollenCardViewPollenTreeImage,
      @NonNull HealthProgressBar pollenCardViewPollenTreeProgressBar,
      @NonNull TextView pollenCardViewPollenWeed,
      @NonNull TextView pollenCardViewPollenWeedDescription,
      @NonNull ImageView pollenCardViewPollenWeedImage,
      @NonNull HealthProgressBar pollenCardViewPollenWeedProgressBar) {
    this.rootView = rootView;
    this.pollenCardViewPollenGrass = pollenCardViewPollenGrass;
    this.pollenCardViewPollenGrassDescription = pollenCardViewPollenGrassDescription;
    this.pollenCardViewPollenGrassImage = pollenCardViewPollenGrassImage;
    this.pollenCardViewPollenGrassProgressBar = pollenCardViewPollenGrassProgressBar;
    this.pollenCardViewPollenTitle = pollenCardViewPollenTitle;
    this.pollenCardViewPollenTree = pollenCardViewPollenTree;
    this.pollenCardViewPollenTreeDescription = pollenCardViewPollenTreeDescription;
    this.pollenCardViewPollenTreeImage = pollenCardViewPollenTreeImage;
    this.pollenCardViewPollenTreeProgressBar = pollenCardViewPollenTreeProgressBar;
    this.pollenCardViewPollenWeed = pollenCardViewPollenWeed;
    this.pollenCardViewPollenWeedDescription = pollenCardViewPollenWeedDescription;
    this.pollenCardViewPollenWeedImage = pollenCardViewPollenWeedImage;
    this.pollenCardViewPollenWeedProgressBar = pollenCardViewPollenWeedProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPollenCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and the caller must
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPollenCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, because false keeps the inflater from
    // attaching; the addView below does the attach when asked. attachToParent set to true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.view_pollen_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPollenCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.pollenCardView_pollenGrass;
      // findChildViewById yields null when this id is absent under rootView. A view of the wrong
      // class under the id throws ClassCastException on this assignment rather than taking the
      // missing-view path.
      TextView pollenCardViewPollenGrass = ViewBindings.findChildViewById(rootView, id);
      if (pollenCardViewPollenGrass == null) {
        break missingId;
      }

      id = R.id.pollenCardView_pollenGrassDescription;
      TextView pollenCardViewPollenGrassDescription = ViewBindings.findChildViewById(rootView, id);
      if (pollenCardViewPollenGrassDescription == null) {
        break missingId;
      }

      id = R.id.pollenCardView_pollenGrassImage;
      ImageView pollenCardViewPollenGrassImage = ViewBindings.findChildViewById(rootView, id);
      if (pollenCardViewPollenGrassImage == null) {
        break missingId;
      }

      id = R.id.pollenCardView_pollenGrassProgressBar;
      // The progress bars are looked up the same way as the plain widgets. The only extra
      // requirement is the HealthProgressBar type check on assignment.
      HealthProgressBar pollenCardViewPollenGrassProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (pollenCardViewPollenGrassProgressBar == null) {
        break missingId;
      }

      id = R.id.pollenCardView_pollenTitle;
      TextView pollenCardViewPollenTitle = ViewBindings.findChildViewById(rootView, id);
      if (pollenCardViewPollenTitle == null) {
        break missingId;
      }

      // The tree group is checked only after the whole grass group and the title have been found,
      // and the weed group only after that. Lookup order decides which id gets reported when
      // several are missing.
      id = R.id.pollenCardView_pollenTree;
      TextView pollenCardViewPollenTree = ViewBindings.findChildViewById(rootView, id);
      if (pollenCardViewPollenTree == null) {
        break missingId;
      }

      id = R.id.pollenCardView_pollenTreeDescription;
      TextView pollenCardViewPollenTreeDescription = ViewBindings.findChildViewById(rootView, id);
      if (pollenCardViewPollenTreeDescription == null) {
        break missingId;
      }

      id = R.id.pollenCardView_pollenTreeImage;
      ImageView pollenCardViewPollenTreeImage = ViewBindings.findChildViewById(rootView, id);
      if (pollenCardViewPollenTreeImage == null) {
        break missingId;
      }

      id = R.id.pollenCardView_pollenTreeProgressBar;
      HealthProgressBar pollenCardViewPollenTreeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (pollenCardViewPollenTreeProgressBar == null) {
        break missingId;
      }

      id = R.id.pollenCardView_pollenWeed;
      TextView pollenCardViewPollenWeed = ViewBindings.findChildViewById(rootView, id);
      if (pollenCardViewPollenWeed == null) {
        break missingId;
      }

      id = R.id.pollenCardView_pollenWeedDescription;
      TextView pollenCardViewPollenWeedDescription = ViewBindings.findChildViewById(rootView, id);
      if (pollenCardViewPollenWeedDescription == null) {
        break missingId;
      }

      id = R.id.pollenCardView_pollenWeedImage;
      ImageView pollenCardViewPollenWeedImage = ViewBindings.findChildViewById(rootView, id);
      if (pollenCardViewPollenWeedImage == null) {
        break missingId;
      }

      id = R.id.pollenCardView_pollenWeedProgressBar;
      HealthProgressBar pollenCardViewPollenWeedProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (pollenCardViewPollenWeedProgressBar == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ViewPollenCardBinding((ConstraintLayout) rootView, pollenCardViewPollenGrass,
          pollenCardViewPollenGrassDescription, pollenCardViewPollenGrassImage,
          pollenCardViewPollenGrassProgressBar, pollenCardViewPollenTitle, pollenCardViewPollenTree,
          pollenCardViewPollenTreeDescription, pollenCardViewPollenTreeImage,
          pollenCardViewPollenTreeProgressBar, pollenCardViewPollenWeed,
          pollenCardViewPollenWeedDescription, pollenCardViewPollenWeedImage,
          pollenCardViewPollenWeedProgressBar);
    }
    // id holds the last id assigned before the break. For example, if the grass views and the
    // title exist but pollenCardView_pollenTree does not, the break at the tree check leaves that
    // id in place, the message names it, and the seven later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
