/*
 * Wraps the pin_check_dialog layout so callers reach its views through typed fields instead of
 * repeated findViewById calls. Either inflate overload builds the view tree and passes its root to
 * bind. bind looks up each required child by ID, casts it to its field's type and hands them all
 * to the private constructor. The first ID that cannot be found ends the lookup and throws a
 * NullPointerException naming that ID, so a binding object exists only when every listed view is
 * present. The root is held as a FrameLayout and returned by getRoot.
 */
package co.quarevio.spectartv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarevio.spectartv.R;

public final class PinCheckDialogBinding implements ViewBinding {
  /**
   * Same object as dialogRoot, since both come from the view passed to bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * Not looked up by ID: bind reuses the root view cast to FrameLayout, so this field and
   * getRoot() return the same instance.
   */
  @NonNull
  public final FrameLayout dialogRoot;

  @NonNull
  public final View firstChar;

  @NonNull
  public final ImageView firstCharBg;

  @NonNull
  public final View guideView;

  @NonNull
  public final View lastChar;

  @NonNull
  public final ImageView lastCharBg;

  @NonNull
  public final TextView pinDialogSubtitle;

  @NonNull
  public final TextView pinDialogTitle;

  @NonNull
  public final LinearLayout pinItemHolder;

  @NonNull
  public final View secondChar;

  @NonNull
  public final ImageView secondCharBg;

  @NonNull
  public final EditText textInput;

  @NonNull
  public final View thirdChar;

  @NonNull
  public final ImageView thirdCharBg;

  private PinCheckDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView backButton,
      @NonNull FrameLayout dialogRoot, @NonNull View firstChar, @NonNull ImageView firstCharBg,
      @NonNull View guideView, @NonNull View lastChar, @NonNull ImageView lastCharBg,
      @NonNull TextView pinDialogSubtitle, @NonNull TextView pinDialogTitle,
      @NonNull LinearLayout pinItemHolder, @NonNull View secondChar, @NonNull ImageView secondCharBg,
      @NonNull EditText textInput, @NonNull View thirdChar, @NonNull ImageView thirdCharBg) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.dialogRoot = dialogRoot;
    this.firstChar = firstChar;
    this.firstCharBg = firstCharBg;
    this.guideView = guideView;
    this.lastChar = lastChar;
    this.lastCharBg = lastCharBg;
    this.pinDialogSubtitle = pinDialogSubtitle;
    this.pinDialogTitle = pinDialogTitle;
    this.pinItemHolder = pinItemHolder;
    this.secondChar = secondChar;
    this.secondCharBg = secondCharBg;
    this.textInput = textInput;
    this.thirdChar = thirdChar;
    this.thirdCharBg = thirdCharBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinCheckDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinCheckDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. The parent still
    // supplies LayoutParams for the root, and attaching happens through addView below. This way
    // inflate returns the layout's own root and not the parent, and bind always receives that
    // root.
    View root = inflater.inflate(R.layout.pin_check_dialog, parent, false);
    // If attachToParent is true and parent is null, parent.addView throws a NullPointerException,
    // so a parent is required whenever attachment is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinCheckDialogBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up at each step. When a lookup fails, the break leaves it set to
    // that ID, and the code after the block turns it into the error message.
    int id;
    // Labeled block used as a forward jump: each failed lookup breaks past the return straight to
    // the throw, so lookups stop at the first missing view. Example: if firstChar is absent,
    // backButton is found and the root cast runs. Then the break fires with id equal to
    // R.id.firstChar, and the twelve later IDs are never searched.
    missingId: {
      id = R.id.backButton;
      // findChildViewById is generic, so the cast to ImageView happens at this assignment. A view
      // with this ID of another type throws ClassCastException and does not reach the missing-ID
      // path.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The cast runs after backButton is found and before the other lookups. A root that is not a
      // FrameLayout throws ClassCastException here, not the missing-view NullPointerException.
      FrameLayout dialogRoot = (FrameLayout) rootView;

      id = R.id.firstChar;
      View firstChar = ViewBindings.findChildViewById(rootView, id);
      if (firstChar == null) {
        break missingId;
      }

      id = R.id.firstCharBg;
      ImageView firstCharBg = ViewBindings.findChildViewById(rootView, id);
      if (firstCharBg == null) {
        break missingId;
      }

      id = R.id.guideView;
      View guideView = ViewBindings.findChildViewById(rootView, id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.lastChar;
      View lastChar = ViewBindings.findChildViewById(rootView, id);
      if (lastChar == null) {
        break missingId;
      }

      id = R.id.lastCharBg;
      ImageView lastCharBg = ViewBindings.findChildViewById(rootView, id);
      if (lastCharBg == null) {
        break missingId;
      }

      id = R.id.pinDialogSubtitle;
      TextView pinDialogSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (pinDialogSubtitle == null) {
        break missingId;
      }

      id = R.id.pinDialogTitle;
      TextView pinDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (pinDialogTitle == null) {
        break missingId;
      }

      id = R.id.pinItemHolder;
      LinearLayout pinItemHolder = ViewBindings.findChildViewById(rootView, id);
      if (pinItemHolder == null) {
        break missingId;
      }

      id = R.id.secondChar;
      View secondChar = ViewBindings.findChildViewById(rootView, id);
      if (secondChar == null) {
        break missingId;
      }

      id = R.id.secondCharBg;
      ImageView secondCharBg = ViewBindings.findChildViewById(rootView, id);
      if (secondCharBg == null) {
        break missingId;
      }

      id = R.id.textInput;
      EditText textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.thirdChar;
      View thirdChar = ViewBindings.findChildViewById(rootView, id);
      if (thirdChar == null) {
        break missingId;
      }

      id = R.id.thirdCharBg;
      ImageView thirdCharBg = ViewBindings.findChildViewById(rootView, id);
      if (thirdCharBg == null) {
        break missingId;
      }

      // The root is cast again for rootView. It is the same object already held as dialogRoot.
      return new PinCheckDialogBinding((FrameLayout) rootView, backButton, dialogRoot, firstChar,
          firstCharBg, guideView, lastChar, lastCharBg, pinDialogSubtitle, pinDialogTitle,
          pinItemHolder, secondChar, secondCharBg, textInput, thirdChar, thirdCharBg);
    }
    // Reached only through a break. getResourceName maps the integer ID back to its resource name
    // so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
