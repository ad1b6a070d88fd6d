/*
 * Binds the my-places layout, a ConstraintLayout with an add-place floating action button, a
 * RecyclerView of places and a title toolbar, to typed final fields. inflate builds the tree and
 * calls bind. bind finds the three children by id in order and constructs the binding, or throws
 * naming the first absent id.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;
import co.cyranex.cyranex.features.toolbars.titleToolbar.ui.TitleToolbarView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * ViewBinding for fragment_my_places.
 */
public final class FragmentMyPlacesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton myPlacesFragmentAddPlaceButton;

  /**
   * The RecyclerView is exposed as found; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView myPlacesFragmentPlacesList;

  @NonNull
  public final TitleToolbarView myPlacesFragmentToolbar;

  private FragmentMyPlacesBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton myPlacesFragmentAddPlaceButton,
      @NonNull RecyclerView myPlacesFragmentPlacesList,
      @NonNull TitleToolbarView myPlacesFragmentToolbar) {
    this.rootView = rootView;
    this.myPlacesFragmentAddPlaceButton = myPlacesFragmentAddPlaceButton;
    this.myPlacesFragmentPlacesList = myPlacesFragmentPlacesList;
    this.myPlacesFragmentToolbar = myPlacesFragmentToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyPlacesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyPlacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout parameters; it is attached below only when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_my_places, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyPlacesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // Each null lookup breaks to the code after this block with id set. The order here decides
    // which id is named when more than one is absent; for example, the add button is reported
    // before the list.
    missingId: {
      id = R.id.myPlacesFragment_addPlaceButton;
      FloatingActionButton myPlacesFragmentAddPlaceButton = ViewBindings.findChildViewById(rootView, id);
      if (myPlacesFragmentAddPlaceButton == null) {
        break missingId;
      }

      id = R.id.myPlacesFragment_placesList;
      RecyclerView myPlacesFragmentPlacesList = ViewBindings.findChildViewById(rootView, id);
      if (myPlacesFragmentPlacesList == null) {
        break missingId;
      }

      id = R.id.myPlacesFragment_toolbar;
      TitleToolbarView myPlacesFragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myPlacesFragmentToolbar == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout only once all three children exist, so a root of
      // another type fails here with a ClassCastException.
      return new FragmentMyPlacesBinding((ConstraintLayout) rootView,
          myPlacesFragmentAddPlaceButton, myPlacesFragmentPlacesList, myPlacesFragmentToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
