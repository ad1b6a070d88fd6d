/*
 * Binds the card_snow_accumulation layout, holding its list and title views under a
 * ConstraintLayout root. inflate produces the tree, and bind resolves both ids. bind returns the
 * holder only when each id is found and otherwise throws a NullPointerException naming the first
 * absent id.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class CardSnowAccumulationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A RecyclerView shows no rows until an adapter is set on it. This binding only locates the
   * view.
   */
  @NonNull
  public final RecyclerView snowAccumulationCardList;

  @NonNull
  public final TextView snowAccumulationCardTitle;

  private CardSnowAccumulationBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView snowAccumulationCardList,
      @NonNull TextView snowAccumulationCardTitle) {
    this.rootView = rootView;
    this.snowAccumulationCardList = snowAccumulationCardList;
    this.snowAccumulationCardTitle = snowAccumulationCardTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardSnowAccumulationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardSnowAccumulationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, which bind needs. The optional
    // addView above handles attaching, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.card_snow_accumulation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardSnowAccumulationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The list is looked up first, so if both views are missing, the exception names
      // snowAccumulationCard_list.
      id = R.id.snowAccumulationCard_list;
      RecyclerView snowAccumulationCardList = ViewBindings.findChildViewById(rootView, id);
      if (snowAccumulationCardList == null) {
        break missingId;
      }

      id = R.id.snowAccumulationCard_title;
      TextView snowAccumulationCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (snowAccumulationCardTitle == null) {
        break missingId;
      }

      return new CardSnowAccumulationBinding((ConstraintLayout) rootView, snowAccumulationCardList,
          snowAccumulationCardTitle);
    }
    // id still holds the last lookup attempted, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
