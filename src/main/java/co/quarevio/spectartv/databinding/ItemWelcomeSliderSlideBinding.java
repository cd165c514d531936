/*
 * Binds a slide layout whose top-level view is itself the ImageView, so the binding holds that one
 * view twice, as the root and as sliderImage. Both inflate overloads build the view and end in
 * bind, and bind can also wrap a view the caller already has.
 */
package co.quarevio.spectartv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.quarevio.spectartv.R;

public final class ItemWelcomeSliderSlideBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    @NonNull
    public final ImageView sliderImage;

    private ItemWelcomeSliderSlideBinding(@NonNull ImageView rootView, @NonNull ImageView sliderImage) {
        this.rootView = rootView;
        this.sliderImage = sliderImage;
    }

    @NonNull
    @Override
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWelcomeSliderSlideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWelcomeSliderSlideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching the view, while a non-null parent still
        // supplies layout params. The view is added below only when attachToParent is true, and
        // then parent must be non-null.
        View root = inflater.inflate(R.layout.item_welcome_slider_slide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWelcomeSliderSlideBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root must be an ImageView or this cast throws ClassCastException. No child lookup is
        // done.
        ImageView sliderImage = (ImageView) rootView;

        return new ItemWelcomeSliderSlideBinding((ImageView) rootView, sliderImage);
    }
}
