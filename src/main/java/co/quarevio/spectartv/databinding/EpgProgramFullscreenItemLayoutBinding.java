/*
 * Binds a full-screen programme row laid out in a LinearLayoutCompat: an icon, a name, a time
 * label and a SeekBar. inflate builds the row and calls bind, which resolves the four children in
 * declaration order. The first child that cannot be found ends binding with a NullPointerException
 * naming its ID. Callers then write into the exposed fields directly.
 */
package co.quarevio.spectartv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarevio.spectartv.R;

public final class EpgProgramFullscreenItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView programIcon;

  @NonNull
  public final TextView programName;

  @NonNull
  public final SeekBar programProgressBar;

  @NonNull
  public final TextView programTime;

  private EpgProgramFullscreenItemLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView programIcon, @NonNull TextView programName,
      @NonNull SeekBar programProgressBar, @NonNull TextView programTime) {
    this.rootView = rootView;
    this.programIcon = programIcon;
    this.programName = programName;
    this.programProgressBar = programProgressBar;
    this.programTime = programTime;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static EpgProgramFullscreenItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpgProgramFullscreenItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate with attachToRoot false returns the row itself; addView then attaches it when
    // requested, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.epg_program_fullscreen_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpgProgramFullscreenItemLayoutBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the message after the block reports the view that failed.
    int id;
    missingId: {
      id = R.id.programIcon;
      ImageView programIcon = ViewBindings.findChildViewById(rootView, id);
      if (programIcon == null) {
        break missingId;
      }

      id = R.id.programName;
      TextView programName = ViewBindings.findChildViewById(rootView, id);
      if (programName == null) {
        break missingId;
      }

      id = R.id.programProgressBar;
      SeekBar programProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (programProgressBar == null) {
        break missingId;
      }

      id = R.id.programTime;
      TextView programTime = ViewBindings.findChildViewById(rootView, id);
      if (programTime == null) {
        break missingId;
      }

      // All four children were found; the root is cast to LinearLayoutCompat and
      // ClassCastException results if the layout uses another type.
      return new EpgProgramFullscreenItemLayoutBinding((LinearLayoutCompat) rootView, programIcon,
          programName, programProgressBar, programTime);
    }
    // Example: if programProgressBar is absent, id equals R.id.programProgressBar when the break
    // fires, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
