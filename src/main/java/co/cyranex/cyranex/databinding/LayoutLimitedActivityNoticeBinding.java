/*
 * Binds the limited-activity notice layout, whose root is a MaterialCardView holding an icon, a
 * text view and an inner ConstraintLayout. inflate creates the view tree from the layout resource
 * and passes the root to bind. bind finds the three children by id and constructs the binding only
 * when all are present; otherwise it throws, naming the first missing id.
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

import com.google.android.material.card.MaterialCardView;

public final class LayoutLimitedActivityNoticeBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView limitedActivityNoticeLayoutIcon;

  /**
   * A ConstraintLayout child inside the card, separate from the MaterialCardView returned by
   * getRoot; bind finds it by id like the other children.
   */
  @NonNull
  public final ConstraintLayout limitedActivityNoticeLayoutRootLayout;

  @NonNull
  public final TextView limitedActivityNoticeLayoutText;

  private LayoutLimitedActivityNoticeBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView limitedActivityNoticeLayoutIcon,
      @NonNull ConstraintLayout limitedActivityNoticeLayoutRootLayout,
      @NonNull TextView limitedActivityNoticeLayoutText) {
    this.rootView = rootView;
    this.limitedActivityNoticeLayoutIcon = limitedActivityNoticeLayoutIcon;
    this.limitedActivityNoticeLayoutRootLayout = limitedActivityNoticeLayoutRootLayout;
    this.limitedActivityNoticeLayoutText = limitedActivityNoticeLayoutText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLimitedActivityNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLimitedActivityNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens via addView below and throws if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.layout_limited_activity_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLimitedActivityNoticeBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and reports its id below.
    int id;
    // Order is icon, rootLayout, text; the first null result breaks out with id left on that
    // view's id.
    missingId: {
      id = R.id.limitedActivityNoticeLayout_icon;
      ImageView limitedActivityNoticeLayoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (limitedActivityNoticeLayoutIcon == null) {
        break missingId;
      }

      id = R.id.limitedActivityNoticeLayout_rootLayout;
      ConstraintLayout limitedActivityNoticeLayoutRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (limitedActivityNoticeLayoutRootLayout == null) {
        break missingId;
      }

      id = R.id.limitedActivityNoticeLayout_text;
      TextView limitedActivityNoticeLayoutText = ViewBindings.findChildViewById(rootView, id);
      if (limitedActivityNoticeLayoutText == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast throws ClassCastException unless the
      // layout's top view is a MaterialCardView.
      return new LayoutLimitedActivityNoticeBinding((MaterialCardView) rootView,
          limitedActivityNoticeLayoutIcon, limitedActivityNoticeLayoutRootLayout,
          limitedActivityNoticeLayoutText);
    }
    // The failing id is turned into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
