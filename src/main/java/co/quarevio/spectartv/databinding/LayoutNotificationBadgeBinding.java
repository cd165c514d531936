/*
 * Wraps the notification badge layout, a ConstraintLayout holding an icon, a card container and a
 * count text, and exposes those three children as fields. Both inflate overloads create the view
 * tree and hand it to bind. bind finds each child by id and fails with a named error if any is
 * absent, so a constructed binding has every field set.
 */
package co.quarevio.spectartv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarevio.spectartv.R;

import com.google.android.material.card.MaterialCardView;

public final class LayoutNotificationBadgeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView notificationIcon;

    @NonNull
    public final MaterialCardView unreadContainer;

    @NonNull
    public final TextView unreadCount;

    private LayoutNotificationBadgeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView notificationIcon, @NonNull MaterialCardView unreadContainer,
            @NonNull TextView unreadCount) {
        this.rootView = rootView;
        this.notificationIcon = notificationIcon;
        this.unreadContainer = unreadContainer;
        this.unreadCount = unreadCount;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutNotificationBadgeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNotificationBadgeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here. When attachToParent is true the root is added afterwards,
        // and parent must then be non-null.
        View root = inflater.inflate(R.layout.layout_notification_badge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutNotificationBadgeBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view is reported by name.
        int id;
        // Breaking out of this labeled block skips the return and lands on the throw, with id
        // still holding the last id tried. For example, if unreadContainer is absent, the message
        // names R.id.unreadContainer and unreadCount is never searched.
        missingId: {
            id = R.id.notificationIcon;
            ImageView notificationIcon = ViewBindings.findChildViewById(rootView, id);
            if (notificationIcon == null) {
                break missingId;
            }

            id = R.id.unreadContainer;
            MaterialCardView unreadContainer = ViewBindings.findChildViewById(rootView, id);
            if (unreadContainer == null) {
                break missingId;
            }

            id = R.id.unreadCount;
            TextView unreadCount = ViewBindings.findChildViewById(rootView, id);
            if (unreadCount == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all three children are found, so a
            // wrong root type throws ClassCastException rather than the missing-view error.
            return new LayoutNotificationBadgeBinding((ConstraintLayout) rootView, notificationIcon,
                    unreadContainer, unreadCount);
        }
        // getResourceName turns the numeric id into its full resource name for the message. This
        // local may share the label's name because labels live in a separate namespace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
