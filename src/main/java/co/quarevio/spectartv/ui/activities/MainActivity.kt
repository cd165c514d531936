package co.quarevio.spectartv.ui.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import co.quarevio.spectartv.data.repository.ConfigRepository
import co.quarevio.spectartv.databinding.ActivityMainBinding
import co.quarevio.spectartv.notifications.RTSFirebaseService
import co.quarevio.spectartv.player.ExoPlayerUtil
import co.quarevio.spectartv.ui.NavSharedDataViewModel
import co.quarevio.spectartv.ui.menu.MenuNavigationManager
import co.quarevio.spectartv.ui.menu.MenuNavigationUiState
import co.quarevio.spectartv.ui.menu.OnMenuItemClickListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MainActivity : AppCompatActivity(), KoinComponent {

    private val exoPlayerUtil: ExoPlayerUtil by inject()
    private val configRepository: ConfigRepository by inject()
    private val navSharedDataViewModel: NavSharedDataViewModel by inject()

    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    private val binding: ActivityMainBinding by lazy { ActivityMainBinding.inflate(layoutInflater) }
    internal val mainActivityViewModel: MainActivityViewModel by viewModel()
    private val mNSharedDataViewModel: NavSharedDataViewModel by viewModel()

    private var lastVodIdClickedFromNotification: Boolean = false

    private val notificationBR = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The listener is only installed once this receiver gets a broadcast, and each
            // broadcast replaces it with a new one bound to this activity.
            RTSFirebaseService.notificationReceiveListener = object : RTSFirebaseService.NotificationReceiveListener {
                // Leaves landscape fullscreen: returns to portrait, then restores inset handling
                // and the system bars.
                override fun onNotificationClickAndLandscape() {
                    setOrientationPortraitAndUnspecified()
                    setWindowInset()
                    disableFullscreen()
                }

                override fun onSendNotificationCallback(callbackUrl: String) {
                    mainActivityViewModel.sendNotificationCallBack(callbackUrl)
                }

                override fun onPositiveButtonClick(intent: Intent) {
                    // The passed intent is not used; only the flag is recorded.
                    setLastVodIdClickedFromNotification(true)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        listenNavigationMenuState()
    }

    private fun listenNavigationMenuState() {
        lifecycleScope.launch {
            // Collection is cancelled when the activity stops and restarted when it starts again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only the latest menu state is handled; a newer one cancels the previous update
                MenuNavigationManager.state.collectLatest { state ->
                    mainActivityViewModel.fetchSideMenu()
                    updateMenu(state)
                }
            }
        }
    }

    fun updateMenu(state: MenuNavigationUiState) {
        binding.bottomMenu.setup(state, object : OnMenuItemClickListener {
            override fun onMenuItemClick(clickedIndex: Int) {
                // This runs in the activity's scope, so if the activity is destroyed within the
                // second the selection is never updated.
                lifecycleScope.launch {
                    // Selection is updated a second after the click
                    delay(1000L)
                    MenuNavigationManager.updateSelectedBottomBarItem(clickedIndex)
                }
            }
        })
    }

    fun setWindowInset() {
        // Content is laid out inside the system bars instead of behind them.
        WindowCompat.setDecorFitsSystemWindows(window, true)
    }

    fun disableFullscreen() {
        WindowInsetsControllerCompat(window, window.decorView).show(WindowInsetsCompat.Type.systemBars())
    }

    fun setLastVodIdClickedFromNotification(contains: Boolean) {
        lastVodIdClickedFromNotification = contains
    }

    fun setOrientationPortraitAndUnspecified() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // The portrait request turns the screen away from landscape, and the unspecified request
        // then lifts that lock so the device can rotate freely again.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }
}
