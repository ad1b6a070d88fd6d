/*
 * Gives typed access to the sign-in layout's title, description and AppCompatButton. The binding
 * is built either by inflate, which creates the tree from the layout resource, or by calling bind
 * on an existing tree. bind looks up the three children in order and throws on the first missing
 * one, naming its resource, and the root must be a ConstraintLayout.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class LayoutSignInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView signInLayoutDescription;

  @NonNull
  public final AppCompatButton signInLayoutSignInButton;

  @NonNull
  public final TextView signInLayoutTitle;

  private LayoutSignInBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView signInLayoutDescription,
      @NonNull AppCompatButton signInLayoutSignInButton, @NonNull TextView signInLayoutTitle) {
    this.rootView = rootView;
    this.signInLayoutDescription = signInLayoutDescription;
    this.signInLayoutSignInButton = signInLayoutSignInButton;
    this.signInLayoutTitle = signInLayoutTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached tree, and since no parent is given, layout attributes on the root are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. When attachToParent is true, addView attaches
    // the root, and parent must be non-null.
    View root = inflater.inflate(R.layout.layout_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSignInBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so the exception can name a missing one.
    int id;
    // If the description is missing, id stays at signInLayout_description and the button and title
    // are never looked up.
    missingId: {
      id = R.id.signInLayout_description;
      TextView signInLayoutDescription = ViewBindings.findChildViewById(rootView, id);
      if (signInLayoutDescription == null) {
        break missingId;
      }

      id = R.id.signInLayout_signInButton;
      AppCompatButton signInLayoutSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInLayoutSignInButton == null) {
        break missingId;
      }

      id = R.id.signInLayout_title;
      TextView signInLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (signInLayoutTitle == null) {
        break missingId;
      }

      // Built only when all three lookups returned non-null views, matching the @NonNull fields.
      return new LayoutSignInBinding((ConstraintLayout) rootView, signInLayoutDescription,
          signInLayoutSignInButton, signInLayoutTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
