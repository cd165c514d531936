/*
 * Collects typed references to the views of the fragment_live_tv layout, whose root is a
 * FrameLayout. The views include a PlayerView, channel and program lists in normal and fullscreen
 * forms, a day TabLayout, video info text and images, share images, left, right and bottom frames,
 * and brightness and volume indicator groups. Both inflate overloads inflate the layout and call
 * bind, the only caller of the private constructor. bind resolves each id in a fixed order and
 * wraps the player settings subtree in its own LiveTvPlayerLanguagePickerBinding. It then either
 * returns an instance with every field set or throws an exception naming the first id it could not
 * find.
 */
package co.quarevio.spectartv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import co.quarevio.spectartv.R;
import co.quarevio.spectartv.ui.widgets.RTSProgressBar;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.tabs.TabLayout;

public final class FragmentLiveTvBinding implements ViewBinding {
    /**
     * Returned by getRoot(). bind stores the same root FrameLayout here and in liveTvContent.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView arrowUp;

    @NonNull
    public final FrameLayout bottomSlideView;

    @NonNull
    public final ConstraintLayout brightnessAndVolumePlaceholderContainer;

    /**
     * Declared as plain View, so any view class under this id is accepted; only its absence can
     * make bind fail. The brightnessProgressView, volumeGesturePlayerPlaceholder and
     * volumeProgressView fields work the same way.
     */
    @NonNull
    public final View brightnessGesturePlayerPlaceholder;

    @NonNull
    public final ConstraintLayout brightnessHolder;

    @NonNull
    public final ImageView brightnessIcon;

    @NonNull
    public final LinearLayout brightnessProgressHolder;

    @NonNull
    public final TextView brightnessProgressText;

    @NonNull
    public final View brightnessProgressView;

    @NonNull
    public final RecyclerView channelList;

    @NonNull
    public final ConstraintLayout contentHolder;

    @NonNull
    public final TabLayout dayTab;

    @NonNull
    public final RecyclerView fullscreenChannelList;

    @NonNull
    public final RecyclerView fullscreenProgramList;

    @NonNull
    public final ImageView instaShare;

    @NonNull
    public final FrameLayout leftSlideView;

    /**
     * Not looked up by id: bind sets it to the root FrameLayout itself, so it is the same object
     * that getRoot() returns.
     */
    @NonNull
    public final FrameLayout liveTvContent;

    /**
     * Holds a nested binding object rather than a view. bind finds the view under
     * R.id.playerSettingsHolder and builds this object from it with
     * LiveTvPlayerLanguagePickerBinding.bind.
     */
    @NonNull
    public final LiveTvPlayerLanguagePickerBinding playerSettingsHolder;

    @NonNull
    public final PlayerView playerView;

    /**
     * Typed as ViewPager2, while fullscreenProgramList is a RecyclerView. Code that drives both
     * must use the ViewPager2 API here and the RecyclerView API there.
     */
    @NonNull
    public final ViewPager2 programList;

    @NonNull
    public final TextView programNotAvailableLabel;

    @NonNull
    public final RTSProgressBar progressView;

    @NonNull
    public final FrameLayout rightSlideView;

    @NonNull
    public final ImageView shareButton;

    @NonNull
    public final TextView videoDescription;

    @NonNull
    public final ImageView videoImage;

    @NonNull
    public final ConstraintLayout videoInfoHolder;

    /**
     * Typed as LinearLayoutCompat, not LinearLayout. A plain LinearLayout under this id is not
     * assignable and makes bind throw ClassCastException.
     */
    @NonNull
    public final LinearLayoutCompat videoInfoImageHolder;

    @NonNull
    public final LinearLayout videoInfoTagHolder;

    @NonNull
    public final TextView videoInfoTitle;

    @NonNull
    public final View volumeGesturePlayerPlaceholder;

    @NonNull
    public final ConstraintLayout volumeHolder;

    @NonNull
    public final ImageView volumeIcon;

    @NonNull
    public final LinearLayout volumeProgressHolder;

    @NonNull
    public final TextView volumeProgressText;

    @NonNull
    public final View volumeProgressView;

    private FragmentLiveTvBinding(@NonNull FrameLayout rootView, @NonNull ImageView arrowUp,
            @NonNull FrameLayout bottomSlideView,
            @NonNull ConstraintLayout brightnessAndVolumePlaceholderContainer,
            @NonNull View brightnessGesturePlayerPlaceholder,
            @NonNull ConstraintLayout brightnessHolder, @NonNull ImageView brightnessIcon,
            @NonNull LinearLayout brightnessProgressHolder, @NonNull TextView brightnessProgressText,
            @NonNull View brightnessProgressView, @NonNull RecyclerView channelList,
            @NonNull ConstraintLayout contentHolder, @NonNull TabLayout dayTab,
            @NonNull RecyclerView fullscreenChannelList,
            @NonNull RecyclerView fullscreenProgramList, @NonNull ImageView instaShare,
            @NonNull FrameLayout leftSlideView, @NonNull FrameLayout liveTvContent,
            @NonNull LiveTvPlayerLanguagePickerBinding playerSettingsHolder,
            @NonNull PlayerView playerView, @NonNull ViewPager2 programList,
            @NonNull TextView programNotAvailableLabel, @NonNull RTSProgressBar progressView,
            @NonNull FrameLayout rightSlideView, @NonNull ImageView shareButton,
            @NonNull TextView videoDescription, @NonNull ImageView videoImage,
            @NonNull ConstraintLayout videoInfoHolder,
            @NonNull LinearLayoutCompat videoInfoImageHolder,
            @NonNull LinearLayout videoInfoTagHolder, @NonNull TextView videoInfoTitle,
            @NonNull View volumeGesturePlayerPlaceholder,
            @NonNull ConstraintLayout volumeHolder, @NonNull ImageView volumeIcon,
            @NonNull LinearLayout volumeProgressHolder, @NonNull TextView volumeProgressText,
            @NonNull View volumeProgressView) {
        this.rootView = rootView;
        this.arrowUp = arrowUp;
        this.bottomSlideView = bottomSlideView;
        this.brightnessAndVolumePlaceholderContainer = brightnessAndVolumePlaceholderContainer;
        this.brightnessGesturePlayerPlaceholder = brightnessGesturePlayerPlaceholder;
        this.brightnessHolder = brightnessHolder;
        this.brightnessIcon = brightnessIcon;
        this.brightnessProgressHolder = brightnessProgressHolder;
        this.brightnessProgressText = brightnessProgressText;
        this.brightnessProgressView = brightnessProgressView;
        this.channelList = channelList;
        this.contentHolder = contentHolder;
        this.dayTab = dayTab;
        this.fullscreenChannelList = fullscreenChannelList;
        this.fullscreenProgramList = fullscreenProgramList;
        this.instaShare = instaShare;
        this.leftSlideView = leftSlideView;
        this.liveTvContent = liveTvContent;
        // Stores the nested binding built in bind, not the raw View found under that id.
        this.playerSettingsHolder = playerSettingsHolder;
        this.playerView = playerView;
        this.programList = programList;
        this.programNotAvailableLabel = programNotAvailableLabel;
        this.progressView = progressView;
        this.rightSlideView = rightSlideView;
        this.shareButton = shareButton;
        this.videoDescription = videoDescription;
        this.videoImage = videoImage;
        this.videoInfoHolder = videoInfoHolder;
        this.videoInfoImageHolder = videoInfoImageHolder;
        this.videoInfoTagHolder = videoInfoTagHolder;
        this.videoInfoTitle = videoInfoTitle;
        this.volumeGesturePlayerPlaceholder = volumeGesturePlayerPlaceholder;
        this.volumeHolder = volumeHolder;
        this.volumeIcon = volumeIcon;
        this.volumeProgressHolder = volumeProgressHolder;
        this.volumeProgressText = volumeProgressText;
        this.volumeProgressView = volumeProgressView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLiveTvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLiveTvBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if non-null, only supplies layout params for the root; attachment is done
        // separately below.
        View root = inflater.inflate(R.layout.fragment_live_tv, parent, false);
        if (attachToParent) {
            // This branch calls addView on parent, so attachToParent true with a null parent
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLiveTvBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name below.
        int id;
        // Each lookup sets id before searching, and the first null result breaks out of this
        // block, skipping every later lookup and the constructor. The lookups follow the field
        // order, so when several views are missing only the earliest one in that order is
        // reported.
        missingId: {
            id = R.id.arrowUp;
            // findChildViewById is generic, so this assignment casts the result to ImageView. A
            // view of another class under R.id.arrowUp throws ClassCastException here rather than
            // reaching the null check; every typed lookup below behaves the same way.
            ImageView arrowUp = ViewBindings.findChildViewById(rootView, R.id.arrowUp);
            if (arrowUp == null) {
                break missingId;
            }

            id = R.id.bottomSlideView;
            FrameLayout bottomSlideView = ViewBindings.findChildViewById(rootView, R.id.bottomSlideView);
            if (bottomSlideView == null) {
                break missingId;
            }

            id = R.id.brightnessAndVolumePlaceholderContainer;
            ConstraintLayout brightnessAndVolumePlaceholderContainer = ViewBindings.findChildViewById(rootView, R.id.brightnessAndVolumePlaceholderContainer);
            if (brightnessAndVolumePlaceholderContainer == null) {
                break missingId;
            }

            id = R.id.brightnessGesturePlayerPlaceholder;
            // Assigned to View, so this lookup cannot fail by class, only by absence.
            View brightnessGesturePlayerPlaceholder = ViewBindings.findChildViewById(rootView, R.id.brightnessGesturePlayerPlaceholder);
            if (brightnessGesturePlayerPlaceholder == null) {
                break missingId;
            }

            id = R.id.brightnessHolder;
            ConstraintLayout brightnessHolder = ViewBindings.findChildViewById(rootView, R.id.brightnessHolder);
            if (brightnessHolder == null) {
                break missingId;
            }

            id = R.id.brightnessIcon;
            ImageView brightnessIcon = ViewBindings.findChildViewById(rootView, R.id.brightnessIcon);
            if (brightnessIcon == null) {
                break missingId;
            }

            id = R.id.brightnessProgressHolder;
            LinearLayout brightnessProgressHolder = ViewBindings.findChildViewById(rootView, R.id.brightnessProgressHolder);
            if (brightnessProgressHolder == null) {
                break missingId;
            }

            id = R.id.brightnessProgressText;
            TextView brightnessProgressText = ViewBindings.findChildViewById(rootView, R.id.brightnessProgressText);
            if (brightnessProgressText == null) {
                break missingId;
            }

            id = R.id.brightnessProgressView;
            View brightnessProgressView = ViewBindings.findChildViewById(rootView, R.id.brightnessProgressView);
            if (brightnessProgressView == null) {
                break missingId;
            }

            id = R.id.channelList;
            // channelList and fullscreenChannelList are separate ids and both are required. A
            // layout that keeps only one of them fails at the lookup of the other.
            RecyclerView channelList = ViewBindings.findChildViewById(rootView, R.id.channelList);
            if (channelList == null) {
                break missingId;
            }

            id = R.id.contentHolder;
            ConstraintLayout contentHolder = ViewBindings.findChildViewById(rootView, R.id.contentHolder);
            if (contentHolder == null) {
                break missingId;
            }

            id = R.id.dayTab;
            // Must be a Material TabLayout, which is imported from
            // com.google.android.material.tabs.
            TabLayout dayTab = ViewBindings.findChildViewById(rootView, R.id.dayTab);
            if (dayTab == null) {
                break missingId;
            }

            id = R.id.fullscreenChannelList;
            RecyclerView fullscreenChannelList = ViewBindings.findChildViewById(rootView, R.id.fullscreenChannelList);
            if (fullscreenChannelList == null) {
                break missingId;
            }

            id = R.id.fullscreenProgramList;
            RecyclerView fullscreenProgramList = ViewBindings.findChildViewById(rootView, R.id.fullscreenProgramList);
            if (fullscreenProgramList == null) {
                break missingId;
            }

            id = R.id.instaShare;
            ImageView instaShare = ViewBindings.findChildViewById(rootView, R.id.instaShare);
            if (instaShare == null) {
                break missingId;
            }

            id = R.id.leftSlideView;
            FrameLayout leftSlideView = ViewBindings.findChildViewById(rootView, R.id.leftSlideView);
            if (leftSlideView == null) {
                break missingId;
            }

            // The root is cast without a lookup. A root that is not a FrameLayout throws
            // ClassCastException here, after all the lookups above have succeeded.
            FrameLayout liveTvContent = (FrameLayout) rootView;

            id = R.id.playerSettingsHolder;
            // Found as a plain View because it is only passed on to the nested binding's bind.
            View playerSettingsHolder = ViewBindings.findChildViewById(rootView, R.id.playerSettingsHolder);
            if (playerSettingsHolder == null) {
                break missingId;
            }
            // Runs only after the null check, so the nested bind always receives an existing view.
            // id still holds R.id.playerSettingsHolder while it runs.
            LiveTvPlayerLanguagePickerBinding binding_playerSettingsHolder = LiveTvPlayerLanguagePickerBinding.bind(playerSettingsHolder);

            id = R.id.playerView;
            // The result is cast to the exoplayer2 PlayerView class; a different player view class
            // under this id fails at this assignment.
            PlayerView playerView = ViewBindings.findChildViewById(rootView, R.id.playerView);
            if (playerView == null) {
                break missingId;
            }

            id = R.id.programList;
            ViewPager2 programList = ViewBindings.findChildViewById(rootView, R.id.programList);
            if (programList == null) {
                break missingId;
            }

            id = R.id.programNotAvailableLabel;
            TextView programNotAvailableLabel = ViewBindings.findChildViewById(rootView, R.id.programNotAvailableLabel);
            if (programNotAvailableLabel == null) {
                break missingId;
            }

            id = R.id.progressView;
            // progressView must be an RTSProgressBar, the same custom widget class used in the
            // channel list and EPG day layouts.
            RTSProgressBar progressView = ViewBindings.findChildViewById(rootView, R.id.progressView);
            if (progressView == null) {
                break missingId;
            }

            id = R.id.rightSlideView;
            FrameLayout rightSlideView = ViewBindings.findChildViewById(rootView, R.id.rightSlideView);
            if (rightSlideView == null) {
                break missingId;
            }

            id = R.id.shareButton;
            ImageView shareButton = ViewBindings.findChildViewById(rootView, R.id.shareButton);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.videoDescription;
            TextView videoDescription = ViewBindings.findChildViewById(rootView, R.id.videoDescription);
            if (videoDescription == null) {
                break missingId;
            }

            id = R.id.videoImage;
            ImageView videoImage = ViewBindings.findChildViewById(rootView, R.id.videoImage);
            if (videoImage == null) {
                break missingId;
            }

            id = R.id.videoInfoHolder;
            ConstraintLayout videoInfoHolder = ViewBindings.findChildViewById(rootView, R.id.videoInfoHolder);
            if (videoInfoHolder == null) {
                break missingId;
            }

            id = R.id.videoInfoImageHolder;
            // A plain LinearLayout under this id fails at this assignment, since it is not a
            // LinearLayoutCompat.
            LinearLayoutCompat videoInfoImageHolder = ViewBindings.findChildViewById(rootView, R.id.videoInfoImageHolder);
            if (videoInfoImageHolder == null) {
                break missingId;
            }

            id = R.id.videoInfoTagHolder;
            LinearLayout videoInfoTagHolder = ViewBindings.findChildViewById(rootView, R.id.videoInfoTagHolder);
            if (videoInfoTagHolder == null) {
                break missingId;
            }

            id = R.id.videoInfoTitle;
            TextView videoInfoTitle = ViewBindings.findChildViewById(rootView, R.id.videoInfoTitle);
            if (videoInfoTitle == null) {
                break missingId;
            }

            id = R.id.volumeGesturePlayerPlaceholder;
            View volumeGesturePlayerPlaceholder = ViewBindings.findChildViewById(rootView, R.id.volumeGesturePlayerPlaceholder);
            if (volumeGesturePlayerPlaceholder == null) {
                break missingId;
            }

            id = R.id.volumeHolder;
            ConstraintLayout volumeHolder = ViewBindings.findChildViewById(rootView, R.id.volumeHolder);
            if (volumeHolder == null) {
                break missingId;
            }

            id = R.id.volumeIcon;
            ImageView volumeIcon = ViewBindings.findChildViewById(rootView, R.id.volumeIcon);
            if (volumeIcon == null) {
                break missingId;
            }

            id = R.id.volumeProgressHolder;
            LinearLayout volumeProgressHolder = ViewBindings.findChildViewById(rootView, R.id.volumeProgressHolder);
            if (volumeProgressHolder == null) {
                break missingId;
            }

            id = R.id.volumeProgressText;
            TextView volumeProgressText = ViewBindings.findChildViewById(rootView, R.id.volumeProgressText);
            if (volumeProgressText == null) {
                break missingId;
            }

            id = R.id.volumeProgressView;
            // This is the last lookup. Passing its null check means every required view was found
            // and id is no longer needed.
            View volumeProgressView = ViewBindings.findChildViewById(rootView, R.id.volumeProgressView);
            if (volumeProgressView == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The root is cast again and passed
            // alongside liveTvContent, so both constructor slots receive the same FrameLayout. The
            // argument order must match the constructor's parameter list exactly.
            return new FragmentLiveTvBinding((FrameLayout) rootView, arrowUp, bottomSlideView,
                    brightnessAndVolumePlaceholderContainer, brightnessGesturePlayerPlaceholder,
                    brightnessHolder, brightnessIcon, brightnessProgressHolder,
                    brightnessProgressText, brightnessProgressView, channelList, contentHolder,
                    dayTab, fullscreenChannelList, fullscreenProgramList, instaShare,
                    leftSlideView, liveTvContent, binding_playerSettingsHolder, playerView,
                    programList, programNotAvailableLabel, progressView, rightSlideView,
                    shareButton, videoDescription, videoImage, videoInfoHolder,
                    videoInfoImageHolder, videoInfoTagHolder, videoInfoTitle,
                    volumeGesturePlayerPlaceholder, volumeHolder, volumeIcon, volumeProgressHolder,
                    volumeProgressText, volumeProgressView);
        }
        // getResourceName turns the recorded integer id into a name of the form
        // package:type/entry. For example, if dayTab is the first absent view, the message ends
        // with package:id/dayTab.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null means callers never receive a partly filled
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
