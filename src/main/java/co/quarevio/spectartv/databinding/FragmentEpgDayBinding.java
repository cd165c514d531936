/*
 * Binds the fragment_epg_day layout: a FrameLayout root holding a RecyclerView for the programme
 * list and an RTSProgressBar. Both inflate overloads funnel into bind, which resolves the two
 * children in a fixed order. bind either returns a fully populated instance or throws an exception
 * that names the first absent id.
 */
package co.quarevio.spectartv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarevio.spectartv.R;
import co.quarevio.spectartv.ui.widgets.RTSProgressBar;

public final class FragmentEpgDayBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView epgProgrammeList;

    @NonNull
    public final RTSProgressBar progressBar;

    private FragmentEpgDayBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView epgProgrammeList, @NonNull RTSProgressBar progressBar) {
        this.rootView = rootView;
        this.epgProgrammeList = epgProgrammeList;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEpgDayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEpgDayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only provides layout params here; attaching happens through
        // addView, so attachToParent true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_epg_day, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEpgDayBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name below.
        int id;
        // epgProgrammeList is checked before progressBar, so when both are absent the message
        // names only epgProgrammeList.
        missingId: {
            id = R.id.epgProgrammeList;
            RecyclerView epgProgrammeList = ViewBindings.findChildViewById(rootView, R.id.epgProgrammeList);
            if (epgProgrammeList == null) {
                break missingId;
            }

            id = R.id.progressBar;
            // The generic lookup is assigned to an RTSProgressBar variable. A view of an unrelated
            // class under this id therefore fails with ClassCastException at this assignment, not
            // at the null check.
            RTSProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
            if (progressBar == null) {
                break missingId;
            }

            // The root must be a FrameLayout; any other class throws ClassCastException after both
            // children were found.
            return new FragmentEpgDayBinding((FrameLayout) rootView, epgProgrammeList, progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
