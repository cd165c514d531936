/*
 * Binds a programme row built on a ConstraintLayout, with name, time, an icon inside a FrameLayout
 * holder, and a lock image and text under a parental-control holder. inflate builds the row and
 * passes it to bind. bind treats the root itself as the container field and then looks up seven
 * descendants by ID in order. The first missing descendant aborts binding with a
 * NullPointerException naming its ID.
 */
package co.quarevio.spectartv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarevio.spectartv.R;

public final class EpgProgramItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind assigns the cast root to it rather than searching for a child.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView lockedImage;

  /**
   * lockedImage and parentalControlText are looked up from the root on their own, not through this
   * holder.
   */
  @NonNull
  public final ConstraintLayout parentControlHolder;

  @NonNull
  public final TextView parentalControlText;

  @NonNull
  public final ImageView programIcon;

  @NonNull
  public final FrameLayout programIconHolder;

  @NonNull
  public final TextView programName;

  @NonNull
  public final TextView programTime;

  private EpgProgramItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView lockedImage,
      @NonNull ConstraintLayout parentControlHolder, @NonNull TextView parentalControlText,
      @NonNull ImageView programIcon, @NonNull FrameLayout programIconHolder,
      @NonNull TextView programName, @NonNull TextView programTime) {
    this.rootView = rootView;
    this.container = container;
    this.lockedImage = lockedImage;
    this.parentControlHolder = parentControlHolder;
    this.parentalControlText = parentalControlText;
    this.programIcon = programIcon;
    this.programIconHolder = programIconHolder;
    this.programName = programName;
    this.programTime = programTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpgProgramItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpgProgramItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the row rather than parent, which bind needs; addView then
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.epg_program_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpgProgramItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Needs no lookup and cannot be missing, so it comes before the first break; a
      // non-ConstraintLayout root throws ClassCastException here before any ID is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.lockedImage;
      ImageView lockedImage = ViewBindings.findChildViewById(rootView, id);
      if (lockedImage == null) {
        break missingId;
      }

      id = R.id.parentControlHolder;
      ConstraintLayout parentControlHolder = ViewBindings.findChildViewById(rootView, id);
      if (parentControlHolder == null) {
        break missingId;
      }

      id = R.id.parentalControlText;
      TextView parentalControlText = ViewBindings.findChildViewById(rootView, id);
      if (parentalControlText == null) {
        break missingId;
      }

      id = R.id.programIcon;
      ImageView programIcon = ViewBindings.findChildViewById(rootView, id);
      if (programIcon == null) {
        break missingId;
      }

      // Looked up independently of programIcon; both IDs only need to exist somewhere under the
      // root.
      id = R.id.programIconHolder;
      FrameLayout programIconHolder = ViewBindings.findChildViewById(rootView, id);
      if (programIconHolder == null) {
        break missingId;
      }

      id = R.id.programName;
      TextView programName = ViewBindings.findChildViewById(rootView, id);
      if (programName == null) {
        break missingId;
      }

      id = R.id.programTime;
      TextView programTime = ViewBindings.findChildViewById(rootView, id);
      if (programTime == null) {
        break missingId;
      }

      return new EpgProgramItemLayoutBinding((ConstraintLayout) rootView, container, lockedImage,
          parentControlHolder, parentalControlText, programIcon, programIconHolder, programName,
          programTime);
    }
    // Only reached by a break; id then holds the first missing view's ID, e.g. R.id.programName if
    // that is the first absent one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
