/*
 * Binds the views of the dialog_tom_orrow_intro layout to typed fields, so callers reach the card,
 * video surface, message and buttons without their own lookups. Both inflate overloads build the
 * view tree and pass it to bind. Bind looks up all seven required ids once, in a fixed order, and
 * stops with an exception at the first one that is absent. The resulting object holds only these
 * references and keeps no other state.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

import com.google.android.material.button.MaterialButton;

public final class DialogTomOrrowIntroBinding implements ViewBinding {
  /**
   * Root of the inflated tree. Bind casts the view it receives to FrameLayout, so a layout with a
   * different root type fails there with a ClassCastException, not the missing-view error.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView tomOrrowIntroCard;

  @NonNull
  public final ImageButton tomOrrowIntroCloseButton;

  @NonNull
  public final Button tomOrrowIntroLearnMoreButton;

  @NonNull
  public final TextView tomOrrowIntroMessage;

  @NonNull
  public final ImageButton tomOrrowIntroMuteButton;

  @NonNull
  public final TextureView tomOrrowIntroVideo;

  @NonNull
  public final MaterialButton tomOrrowIntroWhatsAppButton;

  private DialogTomOrrowIntroBinding(@NonNull FrameLayout rootView,
      @NonNull CardView tomOrrowIntroCard, @NonNull ImageButton tomOrrowIntroCloseButton,
      @NonNull Button tomOrrowIntroLearnMoreButton, @NonNull TextView tomOrrowIntroMessage,
      @NonNull ImageButton tomOrrowIntroMuteButton, @NonNull TextureView tomOrrowIntroVideo,
      @NonNull MaterialButton tomOrrowIntroWhatsAppButton) {
    this.rootView = rootView;
    this.tomOrrowIntroCard = tomOrrowIntroCard;
    this.tomOrrowIntroCloseButton = tomOrrowIntroCloseButton;
    this.tomOrrowIntroLearnMoreButton = tomOrrowIntroLearnMoreButton;
    this.tomOrrowIntroMessage = tomOrrowIntroMessage;
    this.tomOrrowIntroMuteButton = tomOrrowIntroMuteButton;
    this.tomOrrowIntroVideo = tomOrrowIntroVideo;
    this.tomOrrowIntroWhatsAppButton = tomOrrowIntroWhatsAppButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTomOrrowIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes are not resolved against any container. Use
    // the three-argument form when the eventual parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTomOrrowIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and passes parent only so the root gets layout parameters suited
    // to it. Attaching separately below means bind receives the layout's own root, not the parent
    // that an attaching inflate would return.
    View root = inflater.inflate(R.layout.dialog_tom_orrow_intro, parent, false);
    // A true attachToParent needs a non-null parent, because addView on null throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTomOrrowIntroBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id in id before searching, so a break leaves id naming exactly the view
    // that was not found. Reaching the return means all seven were present.
    missingId: {
      id = R.id.tomOrrowIntro_card;
      CardView tomOrrowIntroCard = ViewBindings.findChildViewById(rootView, id);
      if (tomOrrowIntroCard == null) {
        break missingId;
      }

      id = R.id.tomOrrowIntro_closeButton;
      ImageButton tomOrrowIntroCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (tomOrrowIntroCloseButton == null) {
        break missingId;
      }

      id = R.id.tomOrrowIntro_learnMoreButton;
      Button tomOrrowIntroLearnMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (tomOrrowIntroLearnMoreButton == null) {
        break missingId;
      }

      id = R.id.tomOrrowIntro_message;
      TextView tomOrrowIntroMessage = ViewBindings.findChildViewById(rootView, id);
      if (tomOrrowIntroMessage == null) {
        break missingId;
      }

      id = R.id.tomOrrowIntro_muteButton;
      ImageButton tomOrrowIntroMuteButton = ViewBindings.findChildViewById(rootView, id);
      if (tomOrrowIntroMuteButton == null) {
        break missingId;
      }

      id = R.id.tomOrrowIntro_video;
      TextureView tomOrrowIntroVideo = ViewBindings.findChildViewById(rootView, id);
      if (tomOrrowIntroVideo == null) {
        break missingId;
      }

      id = R.id.tomOrrowIntro_whatsAppButton;
      MaterialButton tomOrrowIntroWhatsAppButton = ViewBindings.findChildViewById(rootView, id);
      if (tomOrrowIntroWhatsAppButton == null) {
        break missingId;
      }

      return new DialogTomOrrowIntroBinding((FrameLayout) rootView, tomOrrowIntroCard,
          tomOrrowIntroCloseButton, tomOrrowIntroLearnMoreButton, tomOrrowIntroMessage,
          tomOrrowIntroMuteButton, tomOrrowIntroVideo, tomOrrowIntroWhatsAppButton);
    }
    // Turns the numeric id into its resource name for the message. If the card is found but the
    // close button is not, the message ends in id/tomOrrowIntro_closeButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
