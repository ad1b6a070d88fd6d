/*
 * Gives typed access to the header_recent_search_results layout, a ConstraintLayout with two text
 * views. Both inflate overloads build the view tree and end in bind, and bind can also be called
 * on a root inflated elsewhere. bind finds each child by resource ID and hands them with the root
 * to the private constructor, so an instance only ever holds non-null views that never change.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class HeaderRecentSearchResultsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView recentSearchResultsHeaderClear;

  @NonNull
  public final TextView recentSearchResultsHeaderTitle;

  private HeaderRecentSearchResultsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView recentSearchResultsHeaderClear,
      @NonNull TextView recentSearchResultsHeaderTitle) {
    this.rootView = rootView;
    this.recentSearchResultsHeaderClear = recentSearchResultsHeaderClear;
    this.recentSearchResultsHeaderTitle = recentSearchResultsHeaderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderRecentSearchResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is left detached and gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderRecentSearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for it. Adding happens
    // below, and only on request, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.header_recent_search_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderRecentSearchResultsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.recentSearchResultsHeader_clear;
      TextView recentSearchResultsHeaderClear = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchResultsHeaderClear == null) {
        break missingId;
      }

      id = R.id.recentSearchResultsHeader_title;
      TextView recentSearchResultsHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchResultsHeaderTitle == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast throws ClassCastException if the layout
      // root is not a ConstraintLayout.
      return new HeaderRecentSearchResultsBinding((ConstraintLayout) rootView,
          recentSearchResultsHeaderClear, recentSearchResultsHeaderTitle);
    }
    // Reached only through a break, so id still holds the first ID whose lookup returned null.
    // With the title missing, the message ends in id/recentSearchResultsHeader_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
