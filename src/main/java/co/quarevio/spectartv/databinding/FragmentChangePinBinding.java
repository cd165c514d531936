/*
 * Binds a PIN change form on a ConstraintLayout: two EditTexts, two ImageViews, an error label and
 * a submit button. inflate builds the form and calls bind, which looks up six children by ID and
 * also stores the root a second time as the public rootView field. The private rootLayout field
 * backs getRoot, so both names refer to one view.
 */
package co.quarevio.spectartv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarevio.spectartv.R;

public final class FragmentChangePinBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds the same object as the public rootView field.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView confirmTogglePassword;

  @NonNull
  public final TextView errorLabel;

  @NonNull
  public final EditText pinInput;

  @NonNull
  public final EditText pinInputConfirm;

  /**
   * Not the private root field but a public alias of it; both hold the cast root view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView submitChangeButton;

  @NonNull
  public final ImageView togglePassword;

  private FragmentChangePinBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView confirmTogglePassword, @NonNull TextView errorLabel,
      @NonNull EditText pinInput, @NonNull EditText pinInputConfirm,
      @NonNull ConstraintLayout rootView, @NonNull TextView submitChangeButton,
      @NonNull ImageView togglePassword) {
    this.rootLayout = rootLayout;
    this.confirmTogglePassword = confirmTogglePassword;
    this.errorLabel = errorLabel;
    this.pinInput = pinInput;
    this.pinInputConfirm = pinInputConfirm;
    this.rootView = rootView;
    this.submitChangeButton = submitChangeButton;
    this.togglePassword = togglePassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentChangePinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the form itself comes back for bind; addView then requires parent
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_change_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.confirmTogglePassword;
      ImageView confirmTogglePassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmTogglePassword == null) {
        break missingId;
      }

      id = R.id.errorLabel;
      TextView errorLabel = ViewBindings.findChildViewById(rootView, id);
      if (errorLabel == null) {
        break missingId;
      }

      id = R.id.pinInput;
      EditText pinInput = ViewBindings.findChildViewById(rootView, id);
      if (pinInput == null) {
        break missingId;
      }

      id = R.id.pinInputConfirm;
      EditText pinInputConfirm = ViewBindings.findChildViewById(rootView, id);
      if (pinInputConfirm == null) {
        break missingId;
      }

      // Named rootView_ because the parameter already uses rootView; a ClassCastException here is
      // thrown directly rather than reported by ID.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.submitChangeButton;
      TextView submitChangeButton = ViewBindings.findChildViewById(rootView, id);
      if (submitChangeButton == null) {
        break missingId;
      }

      id = R.id.togglePassword;
      ImageView togglePassword = ViewBindings.findChildViewById(rootView, id);
      if (togglePassword == null) {
        break missingId;
      }

      // rootView and rootView_ are the same object, so rootLayout and the public rootView field
      // end up identical.
      return new FragmentChangePinBinding((ConstraintLayout) rootView, confirmTogglePassword,
          errorLabel, pinInput, pinInputConfirm, rootView_, submitChangeButton, togglePassword);
    }
    // Example: if togglePassword is absent, the five earlier lookups succeed, id becomes
    // R.id.togglePassword, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
