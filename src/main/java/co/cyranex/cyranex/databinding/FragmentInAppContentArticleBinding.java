/*
 * Binds the fragment_in_app_content_article layout: two AppCompatImageButtons, a TextView, an
 * EnhancedWebView, a ProgressBar, two FrameLayouts and one included layout that is itself bound as
 * a LayoutErrorBinding. inflate builds the tree and calls bind. bind looks up eight children by ID
 * in field order, wraps the included one in its own binding, and only then constructs this object.
 * The first absent ID stops the lookups and is reported by resource name in a
 * NullPointerException.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;
import co.cyranex.cyranex.views.enhancedWebView.EnhancedWebView;

public final class FragmentInAppContentArticleBinding implements ViewBinding {
  /**
   * Root passed to bind, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton inAppContentArticleBack;

  @NonNull
  public final TextView inAppContentArticleBadUrlErrorLayout;

  /**
   * Holds the nested binding built from the view whose ID is inAppContentArticle_loadError, not
   * that view itself. Its children are reached through that binding's own fields.
   */
  @NonNull
  public final LayoutErrorBinding inAppContentArticleLoadError;

  @NonNull
  public final FrameLayout inAppContentArticleLoadErrorLayout;

  @NonNull
  public final ProgressBar inAppContentArticleProgress;

  @NonNull
  public final FrameLayout inAppContentArticleProgressRoot;

  @NonNull
  public final AppCompatImageButton inAppContentArticleShare;

  /**
   * The lookup in bind requires the view with this ID to be an EnhancedWebView, or a subclass of
   * it.
   */
  @NonNull
  public final EnhancedWebView inAppContentArticleWebView;

  /**
   * Private; only bind calls it, after every reference has been checked for null.
   */
  private FragmentInAppContentArticleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton inAppContentArticleBack,
      @NonNull TextView inAppContentArticleBadUrlErrorLayout,
      @NonNull LayoutErrorBinding inAppContentArticleLoadError,
      @NonNull FrameLayout inAppContentArticleLoadErrorLayout,
      @NonNull ProgressBar inAppContentArticleProgress,
      @NonNull FrameLayout inAppContentArticleProgressRoot,
      @NonNull AppCompatImageButton inAppContentArticleShare,
      @NonNull EnhancedWebView inAppContentArticleWebView) {
    this.rootView = rootView;
    this.inAppContentArticleBack = inAppContentArticleBack;
    this.inAppContentArticleBadUrlErrorLayout = inAppContentArticleBadUrlErrorLayout;
    this.inAppContentArticleLoadError = inAppContentArticleLoadError;
    this.inAppContentArticleLoadErrorLayout = inAppContentArticleLoadErrorLayout;
    this.inAppContentArticleProgress = inAppContentArticleProgress;
    this.inAppContentArticleProgressRoot = inAppContentArticleProgressRoot;
    this.inAppContentArticleShare = inAppContentArticleShare;
    this.inAppContentArticleWebView = inAppContentArticleWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInAppContentArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInAppContentArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes layout params. Attachment is done separately so bind
    // receives the fragment root and not the parent.
    View root = inflater.inflate(R.layout.fragment_in_app_content_article, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInAppContentArticleBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    // id is updated before each lookup so that a break leaves the failing ID in it for the message
    // below.
    missingId: {
      id = R.id.inAppContentArticle_back;
      AppCompatImageButton inAppContentArticleBack = ViewBindings.findChildViewById(rootView, id);
      if (inAppContentArticleBack == null) {
        break missingId;
      }

      id = R.id.inAppContentArticle_badUrlErrorLayout;
      TextView inAppContentArticleBadUrlErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (inAppContentArticleBadUrlErrorLayout == null) {
        break missingId;
      }

      id = R.id.inAppContentArticle_loadError;
      // Looked up as plain View because only its presence is checked here. Interpreting its
      // children is left to the nested bind.
      View inAppContentArticleLoadError = ViewBindings.findChildViewById(rootView, id);
      if (inAppContentArticleLoadError == null) {
        break missingId;
      }
      // The included layout is bound right after its null check and before the later lookups. If
      // this nested bind throws, nothing here catches it, so the exception leaves at once and the
      // remaining IDs are never checked.
      LayoutErrorBinding binding_inAppContentArticleLoadError = LayoutErrorBinding.bind(inAppContentArticleLoadError);

      id = R.id.inAppContentArticle_loadErrorLayout;
      FrameLayout inAppContentArticleLoadErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (inAppContentArticleLoadErrorLayout == null) {
        break missingId;
      }

      id = R.id.inAppContentArticle_progress;
      ProgressBar inAppContentArticleProgress = ViewBindings.findChildViewById(rootView, id);
      if (inAppContentArticleProgress == null) {
        break missingId;
      }

      id = R.id.inAppContentArticle_progressRoot;
      FrameLayout inAppContentArticleProgressRoot = ViewBindings.findChildViewById(rootView, id);
      if (inAppContentArticleProgressRoot == null) {
        break missingId;
      }

      id = R.id.inAppContentArticle_share;
      AppCompatImageButton inAppContentArticleShare = ViewBindings.findChildViewById(rootView, id);
      if (inAppContentArticleShare == null) {
        break missingId;
      }

      id = R.id.inAppContentArticle_webView;
      EnhancedWebView inAppContentArticleWebView = ViewBindings.findChildViewById(rootView, id);
      if (inAppContentArticleWebView == null) {
        break missingId;
      }

      // Requires the layout's root to be a ConstraintLayout; otherwise a ClassCastException
      // replaces the missing-view error.
      return new FragmentInAppContentArticleBinding((ConstraintLayout) rootView,
          inAppContentArticleBack, inAppContentArticleBadUrlErrorLayout,
          binding_inAppContentArticleLoadError, inAppContentArticleLoadErrorLayout,
          inAppContentArticleProgress, inAppContentArticleProgressRoot, inAppContentArticleShare,
          inAppContentArticleWebView);
    }
    // Only reached via a break. A missing web view, for instance, yields a message ending in
    // id/inAppContentArticle_webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
