/*
 * Shows an onboarding slider: a ViewPager2 of slides with a tab-style page indicator, a finish
 * button and a close button. The view model's state flow supplies the slide list and decides
 * whether the indicator or the finish button is visible. Page changes are forwarded back to it. A
 * separate event flow either shows an error toast or closes the slider. Both close buttons, and
 * the close event, tell the view model first and then pop the navigation back stack. On tablets
 * the screen is put in landscape while the view exists, and the orientation is released in
 * onDestroyView.
 */
package co.quarevio.spectartv.ui.welcome_slider

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2

import co.quarevio.spectartv.R
import co.quarevio.spectartv.data.repository.ConfigRepository
import co.quarevio.spectartv.databinding.FragmentWelcomeSliderBinding
import co.quarevio.spectartv.extensions.hide
import co.quarevio.spectartv.extensions.isScreenLandscape
import co.quarevio.spectartv.extensions.setOnSafeClickListener
import co.quarevio.spectartv.extensions.show
import co.quarevio.spectartv.ui.base.BaseFragment
import co.quarevio.spectartv.utils.Localization
import co.quarevio.spectartv.utils.viewBinding

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject

class WelcomeSliderFragment :
    BaseFragment<WelcomeSliderViewModel>(R.layout.fragment_welcome_slider) {

    override val mViewModel: WelcomeSliderViewModel by viewModel()
    private val configRepository: ConfigRepository by inject()

    private var sliderAdapter: WelcomeSliderAdapter? = null
    private val binding by viewBinding(FragmentWelcomeSliderBinding::bind)

    override fun hasToolbar(): Boolean {
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Landscape is requested before the layout is inflated, so the first layout pass already
        // uses the tablet orientation.
        if (this.isTablet()) {
            setOrientationLandscape()
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Left empty because the views are built in onViewCreated through setupViews.
     */
    override fun setupView() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is created here before the collectors start, so lists submitted by the state
        // collector are not dropped by the null-safe call on sliderAdapter.
        setupViews()
        observeState()
        observeEvents()
    }

    private fun setupViews() = with(binding) {
        sliderAdapter = WelcomeSliderAdapter()
        welcomePager.apply {
            adapter = sliderAdapter
            registerOnPageChangeCallback(pageChangedCallback)
        }
        // The mediator creates one tab per adapter item and keeps tab selection in step with the
        // pager. The per-tab callback goes to setupTab, which does nothing, so the tabs get no
        // text or icon.
        TabLayoutMediator(pageIndicator, welcomePager) { p, _ ->
            setupTab(p)
        }.attach()

        // ColorStateList uses the first state set that matches. Unselected tabs therefore get
        // grey, and the empty set catches every other case, which means selected tabs get the
        // configured color. The empty set must stay last.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_selected),
            intArrayOf()
        )
        val colors = intArrayOf(
            Color.parseColor("#aaaaaa"), configRepository.getSelectedColor()
        )
        val buttonStates = ColorStateList(states, colors)

        // The tinted selector background is applied only when a tab becomes selected. A tab that
        // has never been selected keeps its default background.
        pageIndicator.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(p0: TabLayout.Tab?) {
                val drawable = ResourcesCompat.getDrawable(
                    requireContext().resources,
                    R.drawable.selector_welcome_slider_page_indicator,
                    null
                )
                drawable?.setTintList(buttonStates)
                p0?.view?.background = drawable
            }

            override fun onTabReselected(p0: TabLayout.Tab?) {}
            override fun onTabUnselected(p0: TabLayout.Tab?) {}
        })

        finishButton.apply {
            // The button tint comes from the view model's selected color, while the indicator
            // above reads it from configRepository.
            backgroundTintList = ColorStateList.valueOf(mViewModel.getSelectedColor())

            setupFinishButtonWidth()

            // closeButton resolves to the binding's view, not to finishButton. Both buttons end in
            // the same closeSlider path.
            closeButton.setOnSafeClickListener {
                closeSlider()
            }

            finishButton.setOnSafeClickListener {
                closeSlider()
            }
        }
    }

    /**
     * Builds a background that shows the given color only while pressed. The alpha is 45 out of
     * 255, and it fades out over 400 ms. Every other state is transparent.
     */
    fun makeSelector(color: Int): StateListDrawable? {
        val res = StateListDrawable()
        res.setExitFadeDuration(400)
        res.setAlpha(45)
        res.addState(
            intArrayOf(android.R.attr.state_pressed), ColorDrawable(color)
        )
        res.addState(
            intArrayOf(), ColorDrawable(Color.TRANSPARENT)
        )
        return res
    }

    private fun setupTab(p: TabLayout.Tab) {

    }

    /**
     * This property is initialized with the fragment, so it already exists when setupViews
     * registers it.
     */
    private val pageChangedCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            mViewModel.onPageIndexChanged(position)
        }
    }

    /**
     * The view model is notified before navigation leaves, while the fragment is still attached.
     */
    private fun closeSlider() {
        mViewModel.finishSlider()
        findNavController().popBackStack()
    }

    /**
     * repeatOnLifecycle cancels both collectors when the fragment drops below STARTED and restarts
     * them on the next start. The two child launches let the flows collect at the same time, and
     * collectLatest drops any unfinished handling of an outdated value.
     */
    private fun observeState() = lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch {
                mViewModel.state.collectLatest { state ->
                    sliderAdapter?.submitList(state.slides)
                    handleBottomActionView(bottomActionView = state.bottomActionView)
                }
            }
            launch {
                mViewModel.finishButtonText.collectLatest {
                    binding.finishButton.text = it
                }
            }
        }
    }

    /**
     * Any other enum value leaves both views' visibility as it is.
     */
    private fun handleBottomActionView(bottomActionView: BottomActionView) {
        with(binding) {
            when (bottomActionView) {
                BottomActionView.PAGE_INDICATOR -> {
                    pageIndicator.show()
                    finishButton.hide()
                }

                BottomActionView.FINISH_BUTTON -> {
                    pageIndicator.hide()
                    finishButton.show()
                }

                else -> {}
            }
        }
    }

    private fun observeEvents() = lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Uses collect rather than collectLatest, so each event is handled in full, in order.
            mViewModel.events.collect {
                onEvent(it)
            }
        }
    }

    private fun onEvent(event: WelcomeSliderEvent) {
        when (event) {
            WelcomeSliderEvent.ShowErrorMessage -> {
                Toast.makeText(
                    requireContext(),
                    Localization.getByResName("lbl_error"), Toast.LENGTH_SHORT
                ).show()
            }
            WelcomeSliderEvent.CloseSlider -> {
                closeSlider()
            }
            else -> {}
        }
    }

    /**
     * Rotation changes whether the landscape-tablet width applies, so the width is recomputed for
     * the new configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setupFinishButtonWidth()
    }

    // On landscape tablets the finish button is fixed to half the screen width; otherwise it fills its parent.
    private fun setupFinishButtonWidth() {
        if (this.isTablet() && this.isScreenLandscape()) {
            with(binding) {
                with(finishButton) {
                    val layoutParams = layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
                    // This uses the whole display's pixel width, not the window's. For example, a
                    // width of 2560 px gives 1280 px for both the min and max width.
                    val screenWidth = Resources.getSystem().displayMetrics.widthPixels / 2
                    finishButton.maxWidth = screenWidth
                    finishButton.minWidth = screenWidth
                    this.layoutParams = layoutParams
                }
            }
        } else {
            with(binding) {
                with(finishButton) {
                    val layoutParams = layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT
                    // Setting the extremes removes the earlier fixed bounds, so the MATCH_PARENT
                    // width decides the size again.
                    finishButton.maxWidth = Int.MAX_VALUE
                    finishButton.minWidth = Int.MIN_VALUE
                    this.layoutParams = layoutParams
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The orientation is released for every device, not only for tablets that set landscape in
        // onCreateView.
        setOrientationUnspecified()
    }
}
