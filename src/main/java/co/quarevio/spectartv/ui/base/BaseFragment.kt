package co.quarevio.spectartv.ui.base

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import co.quarevio.spectartv.R
import co.quarevio.spectartv.data.repository.ConfigRepository
import co.quarevio.spectartv.extensions.hide
import co.quarevio.spectartv.extensions.isTablet
import co.quarevio.spectartv.extensions.setOnSafeClickListener
import co.quarevio.spectartv.extensions.show
import co.quarevio.spectartv.ui.activities.BaseActivity
import co.quarevio.spectartv.utils.Config
import co.quarevio.spectartv.utils.KeyEvents
import co.quarevio.spectartv.utils.NavigationEvent
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Base of the app's screens. The host activity (MainActivity or PiPLivePlayerActivity) owns the
 * toolbar, the side menu drawer and the bottom bar; each screen tells through the open members
 * how they look while it is shown. Navigation that the view model requests arrives here.
 */
abstract class BaseFragment<VM : BaseViewModel>(@LayoutRes layoutId: Int = 0) :
    Fragment(layoutId), KoinComponent, KeyEvents {

    abstract val mViewModel: VM

    private val baseConfigRepository: ConfigRepository by inject()

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = onBackPress()
    }

    /** Called once the view exists, after the toolbar and the drawer are set for this screen. */
    open fun setupView() {}

    open fun hasToolbar(): Boolean = true

    /** The drawable of the toolbar's left icon, or null for none. */
    open fun getToolbarLeftIcon(): Int? = null

    /** The branding logo stands in the toolbar instead of a title. */
    open fun isImageAsToolbarTitle(): Boolean = false

    open fun isDrawerMenuLocked(): Boolean = false

    /** Phones keep the screen in portrait unless the screen allows landscape. */
    open fun isOnlyPortrait(): Boolean = true

    /** The left icon opens the side menu unless the screen handles it. */
    open fun onLeftToolbarIconClick() {
        drawer?.openDrawer(GravityCompat.START)
    }

    /** The default back: what the activity does without this screen (navigation pops, or it finishes). */
    open fun onBackPress() {
        backPressedCallback.isEnabled = false
        requireActivity().onBackPressedDispatcher.onBackPressed()
        backPressedCallback.isEnabled = true
    }

    override fun onVolumeUp() {}

    override fun onVolumeDown() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        setHasOptionsMenu(hasToolbar())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        mViewModel.navigationEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { navigate(it) }
        }
        setupToolbar()
        lockSideMenuDrawer(isDrawerMenuLocked())
        setupView()
    }

    override fun onResume() {
        super.onResume()
        requireActivity().requestedOrientation =
            if (isOnlyPortrait() && !requireContext().isTablet()) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            else ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    private fun navigate(event: NavigationEvent) {
        val navController = findNavController()
        when (event) {
            is NavigationEvent.To -> navController.navigate(event.directions)
            is NavigationEvent.ToWithPop -> {
                navController.popBackStack(event.popupDestination, false)
                navController.navigate(event.directions)
            }
            is NavigationEvent.BackTo -> navController.popBackStack(event.destinationId, false)
            NavigationEvent.Back -> navController.popBackStack()
            NavigationEvent.ToRoot -> navController.popBackStack(navController.graph.startDestination, false)
        }
    }

    private val drawer: DrawerLayout?
        get() = (activity as? BaseActivity)?.rootView as? DrawerLayout

    private fun setupToolbar() {
        if (!hasToolbar()) {
            hideToolbar()
            return
        }
        showToolbar()
        setToolbarDefaultColor()
        val activity = requireActivity()
        val leftIcon = activity.findViewById<ImageView>(R.id.toolbarLeftIcon) ?: return
        getToolbarLeftIcon()?.let {
            leftIcon.setImageResource(it)
            leftIcon.show()
            leftIcon.setOnSafeClickListener { onLeftToolbarIconClick() }
        } ?: leftIcon.hide()
        val logo = activity.findViewById<ImageView>(
            if (Config.isToolbarLogoCentered()) R.id.toolbarImageCentered else R.id.toolbarImageLeft
        )
        val title = activity.findViewById<TextView>(R.id.toolbarTitle)
        if (isImageAsToolbarTitle()) {
            logo?.show()
            title?.hide()
        } else {
            logo?.hide()
            title?.show()
        }
    }

    fun setToolbarTitle(title: String) {
        activity?.findViewById<TextView>(R.id.toolbarTitle)?.text = title
    }

    fun showToolbar() {
        activity?.findViewById<View>(R.id.appbar)?.show()
    }

    fun hideToolbar() {
        activity?.findViewById<View>(R.id.appbar)?.hide()
    }

    fun setToolbarDefaultColor() {
        activity?.findViewById<Toolbar>(R.id.toolbar)?.setBackgroundColor(baseConfigRepository.getMenuBackground())
    }

    fun setToolbarTransparent() {
        activity?.findViewById<Toolbar>(R.id.toolbar)?.setBackgroundColor(android.graphics.Color.TRANSPARENT)
    }

    /** Hides the left logo, for screens whose title takes its place. */
    fun setWithoutLeftLogo(withoutLogo: Boolean) {
        activity?.findViewById<View>(R.id.toolbarImageLeft)?.let { if (withoutLogo) it.hide() else it.show() }
    }

    fun lockSideMenuDrawer(isLocked: Boolean) {
        drawer?.setDrawerLockMode(
            if (isLocked) DrawerLayout.LOCK_MODE_LOCKED_CLOSED else DrawerLayout.LOCK_MODE_UNLOCKED
        )
    }

    fun closeSideMenu() {
        drawer?.closeDrawer(GravityCompat.START)
    }

    fun isTablet(): Boolean = requireContext().isTablet()

    fun setFullscreen() {
        @Suppress("DEPRECATION")
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    fun setOrientationLandscape() {
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }

    fun setOrientationUnspecified() {
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }
}
