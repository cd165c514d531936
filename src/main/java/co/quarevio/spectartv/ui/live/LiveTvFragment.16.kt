package co.quarevio.spectartv.ui.live

import android.view.MenuItem
import androidx.navigation.fragment.findNavController
import co.quarevio.spectartv.HomeNavGraphDirections
import co.quarevio.spectartv.R
import co.quarevio.spectartv.player.ExoPlayerUtil
import co.quarevio.spectartv.ui.base.BaseFragment
import co.quarevio.spectartv.ui.live.adapter.EpgClickListener
import co.quarevio.spectartv.utils.Config
import org.koin.core.component.KoinComponent

class LiveTvFragment : BaseFragment<LiveTvViewModel>(), EpgClickListener, KoinComponent, ExoPlayerUtil.PlayerStateListener {

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // navigate returns Unit, so let maps it to true to report the search item as handled;
            // other items fall through to the default handling.
            R.id.searchIcon -> findNavController().navigate(HomeNavGraphDirections.toSearchFragment()).let { true }
            else -> super.onOptionsItemSelected(item)
        }
    }
    
    override fun getToolbarLeftIcon(): Int? {
        // The side-menu icon is offered only when the bottom menu is disabled.
        return if (Config.isBottomMenuEnabled()) {
            null
        } else {
            R.drawable.ic_side_menu
        }
    }

    /**
     * Returning false lets this screen rotate to landscape.
     */
    override fun isOnlyPortrait(): Boolean {
        return false
    }

    override fun hasToolbar(): Boolean {
        return true
    }
}
