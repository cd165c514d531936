/*
 * Wraps the search badge layout, a ConstraintLayout with one required ImageView child, and exposes
 * that child as notificationIcon. The inflate overloads build the tree and pass it to bind. bind
 * either returns a complete binding or throws an error naming the missing id.
 */
package co.quarevio.spectartv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarevio.spectartv.R;

public final class LayoutSearchBadgeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView notificationIcon;

    private LayoutSearchBadgeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView notificationIcon) {
        this.rootView = rootView;
        this.notificationIcon = notificationIcon;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSearchBadgeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSearchBadgeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here. The root is added to parent only when attachToParent is
        // true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_search_badge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSearchBadgeBinding bind(@NonNull View rootView) {
        int id;
        // With only one lookup, a break here always reports R.id.notificationIcon. The root is
        // cast to ConstraintLayout only after that child is found, so a wrong root type throws
        // ClassCastException instead.
        missingId: {
            id = R.id.notificationIcon;
            ImageView notificationIcon = ViewBindings.findChildViewById(rootView, id);
            if (notificationIcon == null) {
                break missingId;
            }

            return new LayoutSearchBadgeBinding((ConstraintLayout) rootView, notificationIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
