/*
 * Binds settings_item_layout by inflating it straight into a caller-supplied parent and then
 * binding the parent itself. There is only a two-argument inflate, and no overload without a
 * parent or an attach flag. The two TextViews are found among the parent's descendants, and
 * getRoot returns that parent, typed only as View.
 */
package co.quarevio.spectartv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarevio.spectartv.R;

public final class SettingsItemLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView settingsTitle;

  @NonNull
  public final TextView settingsValue;

  private SettingsItemLayoutBinding(@NonNull View rootView, @NonNull TextView settingsTitle,
      @NonNull TextView settingsValue) {
    this.rootView = rootView;
    this.settingsTitle = settingsTitle;
    this.settingsValue = settingsValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Parent is mandatory because the layout's views are added directly into it. A null parent
    // fails here with a message naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so its own root is not
    // used here.
    inflater.inflate(R.layout.settings_item_layout, parent);
    // Binding the parent makes rootView and getRoot() that parent, which may also hold children
    // other than this layout's.
    return bind(parent);
  }

  @NonNull
  public static SettingsItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.settingsTitle;
      TextView settingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsTitle == null) {
        break missingId;
      }

      id = R.id.settingsValue;
      TextView settingsValue = ViewBindings.findChildViewById(rootView, id);
      if (settingsValue == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View type is accepted as the root.
      return new SettingsItemLayoutBinding(rootView, settingsTitle, settingsValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
