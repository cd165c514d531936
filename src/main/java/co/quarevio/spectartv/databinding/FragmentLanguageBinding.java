/*
 * Wraps the fragment_language layout: a NestedScrollView root around a LinearLayout with the id
 * languageContainer. It has the same shape as FragmentDefaultCaptionBinding but inflates a
 * different layout resource. Both inflate overloads delegate to bind, which either returns an
 * instance with both references set or throws an exception naming the missing container.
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

public final class FragmentLanguageBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final LinearLayout languageContainer;

    private FragmentLanguageBinding(@NonNull NestedScrollView rootView,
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
    public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the parent only contributes layout params; the explicit
        // addView below needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLanguageBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name below.
        int id;
        // There is only one lookup, so any failure reports R.id.languageContainer, for example as
        // package:id/languageContainer.
        missingId: {
            id = R.id.languageContainer;
            LinearLayout languageContainer = ViewBindings.findChildViewById(rootView, R.id.languageContainer);
            if (languageContainer == null) {
                break missingId;
            }

            // Casting the root fails with ClassCastException if fragment_language's root is not a
            // NestedScrollView.
            return new FragmentLanguageBinding((NestedScrollView) rootView, languageContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
