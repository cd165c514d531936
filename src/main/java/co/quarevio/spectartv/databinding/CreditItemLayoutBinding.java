/*
 * Wraps credit_item_layout, a LinearLayout root with a content text view and a header text view,
 * in one object with a field for each view. inflate produces the tree and passes it to bind. bind
 * finds contentText and then headerText by id, and throws NullPointerException naming the first
 * one missing.
 */
package co.quarevio.spectartv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarevio.spectartv.R;

public final class CreditItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView headerText;

  private CreditItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView contentText,
      @NonNull TextView headerText) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params; attachment follows from the explicit check,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.credit_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditItemLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the failure path after the labeled block can name it.
    int id;
    missingId: {
      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // Both text views were found; the root is cast to LinearLayout only now.
      return new CreditItemLayoutBinding((LinearLayout) rootView, contentText, headerText);
    }
    // If contentText is missing, headerText is never checked and only contentText is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
