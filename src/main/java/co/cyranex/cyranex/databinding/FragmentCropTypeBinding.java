/*
 * Binds the five required views of the fragment_crop_type layout (a title, a body text, two
 * RecyclerViews and a next button) to typed fields. inflate builds the tree and calls bind, which
 * looks up each ID in turn and stops at the first that is missing. Only bind calls the private
 * constructor, so every instance holds all five views.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class FragmentCropTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cropTypeFragmentBody;

  @NonNull
  public final RecyclerView cropTypeFragmentItemsList;

  @NonNull
  public final Button cropTypeFragmentNextButton;

  @NonNull
  public final RecyclerView cropTypeFragmentSelectedItemsList;

  @NonNull
  public final TextView cropTypeFragmentTitle;

  /**
   * Private, so instances come only from bind once every lookup has returned a view.
   */
  private FragmentCropTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cropTypeFragmentBody, @NonNull RecyclerView cropTypeFragmentItemsList,
      @NonNull Button cropTypeFragmentNextButton,
      @NonNull RecyclerView cropTypeFragmentSelectedItemsList,
      @NonNull TextView cropTypeFragmentTitle) {
    this.rootView = rootView;
    this.cropTypeFragmentBody = cropTypeFragmentBody;
    this.cropTypeFragmentItemsList = cropTypeFragmentItemsList;
    this.cropTypeFragmentNextButton = cropTypeFragmentNextButton;
    this.cropTypeFragmentSelectedItemsList = cropTypeFragmentSelectedItemsList;
    this.cropTypeFragmentTitle = cropTypeFragmentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCropTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCropTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the explicit addView below rather than by the inflater; a true
    // flag with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_crop_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCropTypeBinding bind(@NonNull View rootView) {
    // Kept outside the block so the ID of the failed lookup survives the break.
    int id;
    // The lookups run in a fixed order, and only the first missing ID is reported. If both lists
    // are missing, id holds R.id.cropTypeFragment_itemsList at the break, because that ID is tried
    // before the selected-items list.
    missingId: {
      id = R.id.cropTypeFragment_body;
      TextView cropTypeFragmentBody = ViewBindings.findChildViewById(rootView, id);
      if (cropTypeFragmentBody == null) {
        break missingId;
      }

      id = R.id.cropTypeFragment_itemsList;
      RecyclerView cropTypeFragmentItemsList = ViewBindings.findChildViewById(rootView, id);
      if (cropTypeFragmentItemsList == null) {
        break missingId;
      }

      id = R.id.cropTypeFragment_nextButton;
      Button cropTypeFragmentNextButton = ViewBindings.findChildViewById(rootView, id);
      if (cropTypeFragmentNextButton == null) {
        break missingId;
      }

      id = R.id.cropTypeFragment_selectedItemsList;
      RecyclerView cropTypeFragmentSelectedItemsList = ViewBindings.findChildViewById(rootView, id);
      if (cropTypeFragmentSelectedItemsList == null) {
        break missingId;
      }

      id = R.id.cropTypeFragment_title;
      TextView cropTypeFragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (cropTypeFragmentTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a ConstraintLayout.
      return new FragmentCropTypeBinding((ConstraintLayout) rootView, cropTypeFragmentBody,
          cropTypeFragmentItemsList, cropTypeFragmentNextButton, cropTypeFragmentSelectedItemsList,
          cropTypeFragmentTitle);
    }
    // getResourceName turns the numeric ID left by the break into a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
