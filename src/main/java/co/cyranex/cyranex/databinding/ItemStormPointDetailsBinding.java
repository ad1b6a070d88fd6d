/*
 * Binds the five child views of the item_storm_point_details layout: category, category update,
 * icon, params container and update date. inflate creates the layout without attaching it,
 * optionally adds it to the given parent, then delegates to bind. bind finds each child by id and
 * stops at the first one absent, turning that id into a resource name for a NullPointerException
 * message. Because the constructor is private and reached only from bind, every public field is
 * guaranteed non-null and the root is a ConstraintLayout.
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

public final class ItemStormPointDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView stormPointDetailsCategory;

  @NonNull
  public final TextView stormPointDetailsCategoryUpdate;

  @NonNull
  public final ImageView stormPointDetailsIcon;

  /**
   * Typed as LinearLayout, so the view with this id in the layout must be a LinearLayout or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final LinearLayout stormPointDetailsParams;

  @NonNull
  public final TextView stormPointDetailsStormUpdateDate;

  private ItemStormPointDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView stormPointDetailsCategory,
      @NonNull TextView stormPointDetailsCategoryUpdate, @NonNull ImageView stormPointDetailsIcon,
      @NonNull LinearLayout stormPointDetailsParams,
      @NonNull TextView stormPointDetailsStormUpdateDate) {
    this.rootView = rootView;
    this.stormPointDetailsCategory = stormPointDetailsCategory;
    this.stormPointDetailsCategoryUpdate = stormPointDetailsCategoryUpdate;
    this.stormPointDetailsIcon = stormPointDetailsIcon;
    this.stormPointDetailsParams = stormPointDetailsParams;
    this.stormPointDetailsStormUpdateDate = stormPointDetailsStormUpdateDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStormPointDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment; the caller is responsible for
    // adding getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStormPointDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot keeps the return value the inflated root instead of parent,
    // which bind needs. If attachToParent is true, parent must not be null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.item_storm_point_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStormPointDetailsBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first required view that is missing.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path while sharing a
    // single throw statement.
    missingId: {
      id = R.id.stormPointDetails_category;
      TextView stormPointDetailsCategory = ViewBindings.findChildViewById(rootView, id);
      if (stormPointDetailsCategory == null) {
        break missingId;
      }

      id = R.id.stormPointDetails_categoryUpdate;
      TextView stormPointDetailsCategoryUpdate = ViewBindings.findChildViewById(rootView, id);
      if (stormPointDetailsCategoryUpdate == null) {
        break missingId;
      }

      id = R.id.stormPointDetails_icon;
      ImageView stormPointDetailsIcon = ViewBindings.findChildViewById(rootView, id);
      if (stormPointDetailsIcon == null) {
        break missingId;
      }

      id = R.id.stormPointDetails_params;
      // findChildViewById infers its return type from the assignment target, so a view of a
      // different class under this id would fail with ClassCastException rather than the
      // missing-view error.
      LinearLayout stormPointDetailsParams = ViewBindings.findChildViewById(rootView, id);
      if (stormPointDetailsParams == null) {
        break missingId;
      }

      id = R.id.stormPointDetails_stormUpdateDate;
      TextView stormPointDetailsStormUpdateDate = ViewBindings.findChildViewById(rootView, id);
      if (stormPointDetailsStormUpdateDate == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the root cast requires the layout
      // root to be a ConstraintLayout.
      return new ItemStormPointDetailsBinding((ConstraintLayout) rootView,
          stormPointDetailsCategory, stormPointDetailsCategoryUpdate, stormPointDetailsIcon,
          stormPointDetailsParams, stormPointDetailsStormUpdateDate);
    }
    // The message has the form "Missing required view with ID: " followed by the resource name of
    // the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
