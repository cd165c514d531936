/*
 * Wraps the fragment_default_caption layout, whose root is a NestedScrollView holding a
 * LinearLayout with the id languageContainer. Both inflate overloads go through bind, which checks
 * that the container exists and casts the root. A returned instance therefore always has both
 * references set, and a layout lacking the container produces an exception instead of an instance.
 */
package co.quarevio.spectartv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarevio.spectartv.R;

public final class FragmentDefaultCaptionBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final LinearLayout languageContainer;

    private FragmentDefaultCaptionBinding(@NonNull NestedScrollView rootView,
            @NonNull LinearLayout languageContainer) {
        this.rootView = rootView;
        this.languageContainer = languageContainer;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDefaultCaptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDefaultCaptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent only supplies layout params for the root at this point; it is attached
        // by addView below. attachToParent true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_default_caption, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDefaultCaptionBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name below.
        int id;
        // With a single required child there is one failure path. A missing languageContainer
        // leaves id at R.id.languageContainer, and the message ends with its resource name, such
        // as package:id/languageContainer.
        missingId: {
            id = R.id.languageContainer;
            LinearLayout languageContainer = ViewBindings.findChildViewById(rootView, R.id.languageContainer);
            if (languageContainer == null) {
                break missingId;
            }

            // A root that is not a NestedScrollView throws ClassCastException here rather than the
            // missing-view exception.
            return new FragmentDefaultCaptionBinding((NestedScrollView) rootView, languageContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
