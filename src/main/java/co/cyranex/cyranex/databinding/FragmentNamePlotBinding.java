/*
 * Binds the fragment_name_plot layout to typed fields: inflate builds the view tree and hands its
 * root to bind, which looks up five required child views by id and keeps them next to the
 * ConstraintLayout root. A binding only exists once every view was found, so callers can use the
 * public fields without null checks, and a missing view makes bind throw instead.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class FragmentNamePlotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView namePlotFragmentBody;

  @NonNull
  public final EditText namePlotFragmentEditText;

  @NonNull
  public final CardView namePlotFragmentNameLayout;

  @NonNull
  public final Button namePlotFragmentNextButton;

  @NonNull
  public final TextView namePlotFragmentTitle;

  /**
   * Private, so bind is the only way to build an instance, and it passes only views it has already
   * null-checked.
   */
  private FragmentNamePlotBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView namePlotFragmentBody, @NonNull EditText namePlotFragmentEditText,
      @NonNull CardView namePlotFragmentNameLayout, @NonNull Button namePlotFragmentNextButton,
      @NonNull TextView namePlotFragmentTitle) {
    this.rootView = rootView;
    this.namePlotFragmentBody = namePlotFragmentBody;
    this.namePlotFragmentEditText = namePlotFragmentEditText;
    this.namePlotFragmentNameLayout = namePlotFragmentNameLayout;
    this.namePlotFragmentNextButton = namePlotFragmentNextButton;
    this.namePlotFragmentTitle = namePlotFragmentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNamePlotBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the inflater has no parent to build layout params from,
    // so the layout root's own layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNamePlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build matching layout params; attaching is
    // done by hand below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_name_plot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNamePlotBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // Any break skips the return below and falls through to the throw, with id still holding the
    // failed lookup. The checks run in a fixed order, so if both the edit text and the title are
    // missing, the message names the edit text, the second id checked.
    missingId: {
      id = R.id.namePlotFragment_body;
      TextView namePlotFragmentBody = ViewBindings.findChildViewById(rootView, id);
      if (namePlotFragmentBody == null) {
        break missingId;
      }

      id = R.id.namePlotFragment_editText;
      EditText namePlotFragmentEditText = ViewBindings.findChildViewById(rootView, id);
      if (namePlotFragmentEditText == null) {
        break missingId;
      }

      id = R.id.namePlotFragment_nameLayout;
      CardView namePlotFragmentNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (namePlotFragmentNameLayout == null) {
        break missingId;
      }

      id = R.id.namePlotFragment_nextButton;
      Button namePlotFragmentNextButton = ViewBindings.findChildViewById(rootView, id);
      if (namePlotFragmentNextButton == null) {
        break missingId;
      }

      id = R.id.namePlotFragment_title;
      TextView namePlotFragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (namePlotFragmentTitle == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; any other view type throws
      // ClassCastException here.
      return new FragmentNamePlotBinding((ConstraintLayout) rootView, namePlotFragmentBody,
          namePlotFragmentEditText, namePlotFragmentNameLayout, namePlotFragmentNextButton,
          namePlotFragmentTitle);
    }
    // getResourceName gives the id in its full package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
