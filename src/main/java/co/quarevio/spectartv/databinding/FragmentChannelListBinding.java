/*
 * Holds typed references to the views of the fragment_channel_list layout: an RTSProgressBar, a
 * TabLayout and a ViewPager2 under a ConstraintLayout root. Both inflate overloads inflate the
 * layout and pass the result to bind. bind is the single place that looks views up and calls the
 * private constructor, so every public field is non-null once an instance exists. If any required
 * view is absent, bind throws an exception naming the first missing id.
 */
package co.quarevio.spectartv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import co.quarevio.spectartv.R;
import co.quarevio.spectartv.ui.widgets.RTSProgressBar;

import com.google.android.material.tabs.TabLayout;

public final class FragmentChannelListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView_;

    @NonNull
    public final RTSProgressBar progressView;

    /**
     * bind passes the same ConstraintLayout for both rootView_ and this field, so getRoot() and
     * rootView always return one object.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    private FragmentChannelListBinding(@NonNull ConstraintLayout rootView_,
            @NonNull RTSProgressBar progressView, @NonNull ConstraintLayout rootView,
            @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.rootView_ = rootView_;
        this.progressView = progressView;
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static FragmentChannelListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChannelListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing attachToRoot false still lets a non-null parent supply layout params for the
        // inflated root, while attaching is left to addView below. When attachToParent is true the
        // parent must not be null, or addView is called on null and throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_channel_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChannelListBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name below.
        int id;
        // Lookups run in a fixed order, and the first missing view breaks out of this block with
        // id still set to it. For example, if progressView exists but tabLayout does not, id holds
        // R.id.tabLayout and the message ends with a name of the form package:id/tabLayout.
        missingId: {
            id = R.id.progressView;
            RTSProgressBar progressView = ViewBindings.findChildViewById(rootView, R.id.progressView);
            if (progressView == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout; any other root class throws
            // ClassCastException here, before tabLayout and viewPager are looked up.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tabLayout);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, R.id.viewPager);
            if (viewPager == null) {
                break missingId;
            }

            return new FragmentChannelListBinding(rootLayout, progressView,
                    rootLayout, tabLayout, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
