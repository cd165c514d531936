/*
 * Inflates or binds the simple_clickable_item layout and keeps typed references to its clickable
 * view, icon and name label. inflate() inflates the layout directly into the given parent and then
 * binds against that parent, so getRoot() returns the parent itself rather than a separate item
 * view. bind() looks up each required child by id in a fixed order and throws a
 * NullPointerException naming the first one that is not found.
 */
package co.quarevio.spectartv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarevio.spectartv.R;

public final class SimpleClickableItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View itemClickedView;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView itemName;

  private SimpleClickableItemBinding(@NonNull View rootView, @NonNull View itemClickedView,
      @NonNull ImageView itemIcon, @NonNull TextView itemName) {
    this.rootView = rootView;
    this.itemClickedView = itemClickedView;
    this.itemIcon = itemIcon;
    this.itemName = itemName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleClickableItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is always attached into the parent, so a null parent is rejected with a message
    // naming it before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the new views to the parent and
    // returns the parent, so the result is ignored and bind() searches the parent's subtree
    // instead.
    inflater.inflate(R.layout.simple_clickable_item, parent);
    return bind(parent);
  }

  @NonNull
  public static SimpleClickableItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.itemClickedView;
      View itemClickedView = ViewBindings.findChildViewById(rootView, id);
      if (itemClickedView == null) {
        break missingId;
      }

      id = R.id.itemIcon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.itemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      return new SimpleClickableItemBinding(rootView, itemClickedView, itemIcon, itemName);
    }
    // Reached only through a break, with id still holding the missing view's id; getResourceName
    // turns it into readable text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
