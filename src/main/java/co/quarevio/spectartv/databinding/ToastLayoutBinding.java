/*
 * Inflates or binds the toast_layout, whose root must be a ConstraintLayout, and keeps a reference
 * to its message text. The container field and the root are the same object, so toastMessage is
 * the only view that needs a lookup. A missing toastMessage raises a NullPointerException naming
 * its id.
 */
package co.quarevio.spectartv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarevio.spectartv.R;

public final class ToastLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout toastLayoutContainer;

  @NonNull
  public final TextView toastMessage;

  private ToastLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout toastLayoutContainer, @NonNull TextView toastMessage) {
    this.rootView = rootView;
    this.toastLayoutContainer = toastLayoutContainer;
    this.toastMessage = toastMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root rather than the parent; if attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.toast_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The container is the root itself, so it cannot be missing. A root that is not a
      // ConstraintLayout throws a ClassCastException here, before any lookup.
      ConstraintLayout toastLayoutContainer = (ConstraintLayout) rootView;

      // This is the only lookup, so its id is the only one the exception message can name.
      id = R.id.toastMessage;
      TextView toastMessage = ViewBindings.findChildViewById(rootView, id);
      if (toastMessage == null) {
        break missingId;
      }

      return new ToastLayoutBinding((ConstraintLayout) rootView, toastLayoutContainer,
          toastMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
