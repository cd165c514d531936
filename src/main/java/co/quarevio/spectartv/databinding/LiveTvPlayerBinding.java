/*
 * Binds the live TV player layout's image views, frames, progress bar, text views and subtitle
 * view to sixteen typed fields. inflate adds the layout's views to the caller's parent and then
 * runs bind on that parent, so the parent itself becomes the root. bind fetches every child by id
 * in a fixed order. It either builds a binding with all sixteen fields set or throws, naming the
 * first id it could not find.
 */
package co.quarevio.spectartv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarevio.spectartv.R;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.SubtitleView;

/**
 * The layout is inflated straight into a given parent, which then serves as the root
 * {@link View} of this binding. Use {@link #inflate(LayoutInflater, ViewGroup)} to inflate it.
 */
public final class LiveTvPlayerBinding implements ViewBinding {
    /**
     * Typed as plain View, not a layout class, because it is whatever parent went to inflate or
     * whatever view went to bind. No cast is applied to it.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView castImage;

    /**
     * centerLine, exoShutter and exoControllerPlaceholder are held as plain View, so a view of any
     * class with the matching id is accepted for them.
     */
    @NonNull
    public final View centerLine;

    @NonNull
    public final FrameLayout exoAdOverlay;

    @NonNull
    public final ImageView exoArtwork;

    @NonNull
    public final ProgressBar exoBuffering;

    /**
     * AspectRatioFrameLayout and SubtitleView come from the ExoPlayer UI library. The views at
     * these ids must be those classes or their subclasses.
     */
    @NonNull
    public final AspectRatioFrameLayout exoContentFrame;

    @NonNull
    public final View exoControllerPlaceholder;

    @NonNull
    public final TextView exoErrorMessage;

    @NonNull
    public final FrameLayout exoOverlay;

    @NonNull
    public final View exoShutter;

    @NonNull
    public final SubtitleView exoSubtitles;

    @NonNull
    public final ImageView imageOverVideo;

    @NonNull
    public final ImageView lockedImage;

    @NonNull
    public final TextView nowPlayingText;

    @NonNull
    public final FrameLayout parentControlHolder;

    @NonNull
    public final TextView parentalControlText;

    private LiveTvPlayerBinding(@NonNull View rootView, @NonNull ImageView castImage,
            @NonNull View centerLine, @NonNull FrameLayout exoAdOverlay,
            @NonNull ImageView exoArtwork, @NonNull ProgressBar exoBuffering,
            @NonNull AspectRatioFrameLayout exoContentFrame,
            @NonNull View exoControllerPlaceholder, @NonNull TextView exoErrorMessage,
            @NonNull FrameLayout exoOverlay, @NonNull View exoShutter,
            @NonNull SubtitleView exoSubtitles, @NonNull ImageView imageOverVideo,
            @NonNull ImageView lockedImage, @NonNull TextView nowPlayingText,
            @NonNull FrameLayout parentControlHolder, @NonNull TextView parentalControlText) {
        this.rootView = rootView;
        this.castImage = castImage;
        this.centerLine = centerLine;
        this.exoAdOverlay = exoAdOverlay;
        this.exoArtwork = exoArtwork;
        this.exoBuffering = exoBuffering;
        this.exoContentFrame = exoContentFrame;
        this.exoControllerPlaceholder = exoControllerPlaceholder;
        this.exoErrorMessage = exoErrorMessage;
        this.exoOverlay = exoOverlay;
        this.exoShutter = exoShutter;
        this.exoSubtitles = exoSubtitles;
        this.imageOverVideo = imageOverVideo;
        this.lockedImage = lockedImage;
        this.nowPlayingText = nowPlayingText;
        this.parentControlHolder = parentControlHolder;
        this.parentalControlText = parentalControlText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveTvPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The explicit check makes a null parent fail here with the message parent, before any
        // inflation is attempted.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent during the call, so no
        // addView follows. bind then searches the parent, not the layout's own top view.
        inflater.inflate(R.layout.live_tv_player, parent);
        return bind(parent);
    }

    @NonNull
    public static LiveTvPlayerBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view is reported by name.
        int id;
        // A break from any check jumps past the return to the throw below, so lookups after the
        // first missing view are skipped. For example, if exo_buffering is absent, castImage
        // through exoArtwork were already found, id equals R.id.exo_buffering, and the error names
        // it.
        missingId: {
            id = R.id.castImage;
            // findChildViewById is generic, so the result is cast to the declared type at this
            // assignment. A view with the right id but a different class throws ClassCastException
            // rather than the missing-view error.
            ImageView castImage = ViewBindings.findChildViewById(rootView, id);
            if (castImage == null) {
                break missingId;
            }

            id = R.id.centerLine;
            View centerLine = ViewBindings.findChildViewById(rootView, id);
            if (centerLine == null) {
                break missingId;
            }

            id = R.id.exo_ad_overlay;
            FrameLayout exoAdOverlay = ViewBindings.findChildViewById(rootView, id);
            if (exoAdOverlay == null) {
                break missingId;
            }

            id = R.id.exo_artwork;
            ImageView exoArtwork = ViewBindings.findChildViewById(rootView, id);
            if (exoArtwork == null) {
                break missingId;
            }

            id = R.id.exo_buffering;
            ProgressBar exoBuffering = ViewBindings.findChildViewById(rootView, id);
            if (exoBuffering == null) {
                break missingId;
            }

            id = R.id.exo_content_frame;
            // A plain FrameLayout at this id would fail the cast to AspectRatioFrameLayout, even
            // though a lookup typed as FrameLayout would accept it.
            AspectRatioFrameLayout exoContentFrame = ViewBindings.findChildViewById(rootView, id);
            if (exoContentFrame == null) {
                break missingId;
            }

            id = R.id.exo_controller_placeholder;
            View exoControllerPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (exoControllerPlaceholder == null) {
                break missingId;
            }

            id = R.id.exo_error_message;
            TextView exoErrorMessage = ViewBindings.findChildViewById(rootView, id);
            if (exoErrorMessage == null) {
                break missingId;
            }

            id = R.id.exo_overlay;
            FrameLayout exoOverlay = ViewBindings.findChildViewById(rootView, id);
            if (exoOverlay == null) {
                break missingId;
            }

            id = R.id.exo_shutter;
            View exoShutter = ViewBindings.findChildViewById(rootView, id);
            if (exoShutter == null) {
                break missingId;
            }

            id = R.id.exo_subtitles;
            SubtitleView exoSubtitles = ViewBindings.findChildViewById(rootView, id);
            if (exoSubtitles == null) {
                break missingId;
            }

            id = R.id.imageOverVideo;
            ImageView imageOverVideo = ViewBindings.findChildViewById(rootView, id);
            if (imageOverVideo == null) {
                break missingId;
            }

            id = R.id.lockedImage;
            ImageView lockedImage = ViewBindings.findChildViewById(rootView, id);
            if (lockedImage == null) {
                break missingId;
            }

            id = R.id.nowPlayingText;
            TextView nowPlayingText = ViewBindings.findChildViewById(rootView, id);
            if (nowPlayingText == null) {
                break missingId;
            }

            id = R.id.parentControlHolder;
            FrameLayout parentControlHolder = ViewBindings.findChildViewById(rootView, id);
            if (parentControlHolder == null) {
                break missingId;
            }

            id = R.id.parentalControlText;
            TextView parentalControlText = ViewBindings.findChildViewById(rootView, id);
            if (parentalControlText == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups returned non-null. The argument order must
            // match the constructor's parameter order, because several neighbours share a type and
            // a swap would still compile.
            return new LiveTvPlayerBinding(rootView, castImage, centerLine, exoAdOverlay,
                    exoArtwork, exoBuffering, exoContentFrame, exoControllerPlaceholder,
                    exoErrorMessage, exoOverlay, exoShutter, exoSubtitles, imageOverVideo,
                    lockedImage, nowPlayingText, parentControlHolder, parentalControlText);
        }
        // getResourceName converts the failing id into its full resource name, so the exception
        // text carries a readable name instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
