/*
 * Hosts the live TV player for picture-in-picture use, building a navigation graph that starts at
 * liveTvFragment with the channel, program, offset, filter and isFromPIP arguments. Menu data
 * reaches the side drawer and bottom bar from the MenuNavigationManager state flow, and a menu
 * click goes to the view model, whose SideMenuClick event opens MainActivity and finishes this
 * activity. Play Billing connects in onCreate, queries two products once ready, launches a
 * purchase flow on request and reports completed purchases to the view model. Local broadcasts
 * close the activity or route notification actions while it runs.
 */
package co.quarevio.spectartv.ui.activities

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavArgument
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import co.quarevio.spectartv.R
import co.quarevio.spectartv.data.model.PurchaseOffer
import co.quarevio.spectartv.data.model.UserSideMenu
import co.quarevio.spectartv.data.repository.ConfigRepository
import co.quarevio.spectartv.data.repository.UserRepository
import co.quarevio.spectartv.databinding.ActivityPipLivePlayerBinding
import co.quarevio.spectartv.extensions.hide
import co.quarevio.spectartv.extensions.isTablet
import co.quarevio.spectartv.extensions.show
import co.quarevio.spectartv.notifications.RTSFirebaseService
import co.quarevio.spectartv.ui.NavSharedDataViewModel
import co.quarevio.spectartv.ui.live.LiveTvFragmentArgs
import co.quarevio.spectartv.ui.menu.MenuAdapter
import co.quarevio.spectartv.ui.menu.MenuNavigationManager
import co.quarevio.spectartv.ui.menu.MenuNavigationUiState
import co.quarevio.spectartv.ui.menu.RTSMenuDrawer
import co.quarevio.spectartv.ui.notifications.NotificationBroadcastReceiver
import co.quarevio.spectartv.ui.pip.PiPBroadcastReceiver
import co.quarevio.spectartv.utils.ImageRequest
import co.quarevio.spectartv.utils.KeyEvents
import co.quarevio.spectartv.utils.LoggerUtil
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.bumptech.glide.Glide
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PiPLivePlayerActivity : BaseActivity() {
    /**
     * Inflated without locking on first access, which is setContentView in onCreate, so it must
     * only be touched from the main thread.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityPipLivePlayerBinding.inflate(layoutInflater)
    }

    /**
     * Holds the current channel, the purchase result event and the pending notification intent
     * that this activity writes.
     */
    val sharedViewModel: NavSharedDataViewModel by inject()

    private val pipActivityViewModel: PiPLivePlayerViewModel by viewModel()
    private val userRepository: UserRepository by inject()
    private val configRepository: ConfigRepository by inject()

    /**
     * Parsed from the intent extras, so it is only read after checking that extras exist.
     */
    private val navArgs: LiveTvFragmentArgs by navArgs()
    /**
     * Set from the launch or new intent and used as the channelId default when the graph is
     * rebuilt.
     */
    private var currentChannelId: String? = null
    private var currentProgramId: String? = null
    private var billingClient: BillingClient? = null
    /**
     * Stays null until the product query returns, and startProductFlow returns early while it is
     * null.
     */
    private var productDetailsList: List<ProductDetails>? = null
    /**
     * Saved on each purchase request so handlePurchase can send the offer code once the billing
     * result arrives.
     */
    private var currentPurchaseOffer: PurchaseOffer? = null

    override val rootView: RTSMenuDrawer
        get() = binding.pipDrawerLayout

    /**
     * Set to true only by removeLauncherTask when a launcher task is hidden from recents.
     */
    var mBackstackLost = false

    private var keyEventListener: KeyEvents? = null

    var menuAdapter: MenuAdapter? = null
    /**
     * Last menu list received from MenuNavigationManager.
     */
    private var currentSideMenuList: MutableList<UserSideMenu>? = null

    /**
     * The order matters: the splash screen is installed before super.onCreate, the layout is set
     * before the NavHostFragment is looked up, and menuAdapter is created in setupSideMenuDrawer
     * before the menu flow starts, so updateMenu finds the adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        installSplashScreen()
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        calculateScreenSize()
        setWindowInset()
        setupNavigationGraph()
        setSupportActionBar(binding.toolbar)
        setupToolbarImage()
        setupSideMenuDrawer()
        initObservable()
        setupGooglePay()
        listenNavigationMenuState()
        setupDestinationChangedListener()
    }

    /**
     * Graph argument defaults become the start destination's arguments. The channel comes from the
     * intent, or else from sharedViewModel.currentChannel. For example, an intent with no
     * channelId while the shared value holds "42" gives liveTvFragment a channelId of "42".
     */
    private fun setupNavigationGraph() {
        val navHostFragment = supportFragmentManager.findFragmentById(
            binding.pipFragmentHolder.id
        ) as NavHostFragment
        val navController = navHostFragment.navController
        val navGraph = navController.navInflater.inflate(R.navigation.root_nav_graph)
        navGraph.setStartDestination(R.id.liveTvFragment)
        // Guards navArgs, which needs the intent extras to build the arguments.
        if (intent.extras != null) {
            navArgs.channelId?.let {
                currentChannelId = it
                sharedViewModel.currentChannel = it
            }

            navArgs.programId?.let {
                currentProgramId = it
            }
        }
        // The default may be null when neither the intent nor the shared view model holds a
        // channel.
        navGraph.addArgument(
            "channelId",
            NavArgument.Builder().setDefaultValue(currentChannelId ?: sharedViewModel.currentChannel).build()
        )
        // Added only when the intent carried a program, so the fragment otherwise sees no
        // programId default.
        currentProgramId?.let {
            navGraph.addArgument(
                "programId",
                NavArgument.Builder().setDefaultValue(it).build()
            )
        }
        if (intent.extras != null) {
            navArgs.epgProgramOffset?.let {
                navGraph.addArgument(
                    "epgProgramOffset",
                    NavArgument.Builder().setDefaultValue(it).build()
                )
            }
            navArgs.groupIdFilter?.let {
                navGraph.addArgument(
                    "groupIdFilter",
                    NavArgument.Builder().setDefaultValue(it).build()
                )
            }
        }

        navGraph.addArgument("isFromPIP", NavArgument.Builder().setDefaultValue(true).build())
        // Setting the graph creates the start destination with the defaults added above.
        navController.setGraph(navGraph)
    }

    /**
     * The collection restarts each time the activity reaches STARTED and is cancelled when it
     * stops, and collectLatest drops an unfinished update when a newer state arrives.
     */
    private fun listenNavigationMenuState() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                MenuNavigationManager.state.collectLatest { uiState ->
                    updateMenu(uiState)
                }
            }
        }
    }

    /**
     * Copies the menu items into the drawer adapter, configures the bottom bar through
     * handleBottomNavigationBar with callbacks that keep the drawer selection and the view model
     * in step, and then tints the bar items.
     */
    internal fun updateMenu(uiState: MenuNavigationUiState) {
        val menuItems = uiState.menuItems.toMutableList()
        currentSideMenuList = menuItems
        menuAdapter?.notifyDataChanged(menuItems)
        binding.apply {
            handleBottomNavigationBar(
                state = uiState,
                navigationBar = navigationBar,
                drawerLayout = pipDrawerLayout,
                bottomBarAction = object : BottomBarAction {
                    override fun setCurrentClickedItem(clickedId: Int) {
                        menuAdapter?.setCurrentClickedItem(clickedId)
                    }

                    override fun onMenuItemClick(userSideMenu: UserSideMenu, clickedIndex: Int) {
                        pipActivityViewModel.onMenuItemSelect(sideMenu = userSideMenu, position = clickedIndex)
                        lifecycleScope.launch {
                            // The bottom bar selection is updated one second after the click is
                            // passed to the view model. The coroutine is bound to the activity, so
                            // the update is cancelled if the activity is destroyed first.
                            delay(1000)
                            MenuNavigationManager.updateSelectedBottomBarItem(position = clickedIndex)
                        }
                    }
                },
            )
        }

        // ColorStateList uses the first state set that matches. Checked items get the configured
        // selected colour, and the empty set matches every other item, giving it the inactive
        // colour, so this order must be kept.
        val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf())
        val colors =
            intArrayOf(
                configRepository.getSelectedColor(),
                ContextCompat.getColor(baseContext, R.color.navigation_view_inactive),
            )
        binding.navigationBar.setItemIconTintList(ColorStateList(states, colors))
        binding.navigationBar.setItemTextColor(ColorStateList(states, colors))
    }

    /**
     * Each destination change passes its id and a forceHideBottomBar flag to
     * MenuNavigationManager. The flag is false when the arguments are null or lack the key.
     */
    private fun setupDestinationChangedListener() {
        val navHostFragment =
            supportFragmentManager.findFragmentById(
                binding.pipFragmentHolder.id,
            ) as NavHostFragment
        val navController = navHostFragment.navController
        navController.addOnDestinationChangedListener { _, destination, argument ->
            val forceHideBottomBar = argument?.getBoolean("forceHideBottomBar", false) ?: false
            MenuNavigationManager.showHideBottomBarBasedOnDestination(destination.id, forceHideBottomBar)
        }
    }

    fun isBottomBarVisible(isVisible: Boolean = true) {
        if (isVisible) {
            binding.navigationBar.show()
        } else {
            binding.navigationBar.hide()
        }
    }

    /**
     * startConnection is asynchronous, and only an OK setup result triggers the product query. A
     * disconnection only logs, so productDetailsList keeps whatever it last held.
     */
    private fun setupGooglePay() {
        Log.d("GoogleBilling", "setupGooglePay")
        billingClient =
            BillingClient.newBuilder(baseContext)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build()
        billingClient?.startConnection(
            object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    Log.d("GoogleBilling", "onBillingSetupFinished")
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        onBillingReady()
                    }
                }

                override fun onBillingServiceDisconnected() {
                    Log.d("GoogleBilling", "onBillingServiceDisconnected")
                }
            },
        )
    }

    /**
     * Requests the one-time product "touch_vod" and the subscription "touch_subscription_free" in
     * that order. The returned list is stored as it is, and startProductFlow picks from it by
     * position.
     */
    private fun onBillingReady() {
        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder()
                .setProductList(
                    listOf(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId("touch_vod")
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build(),
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId("touch_subscription_free")
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build(),
                    ),
                )
                .build()

        billingClient?.queryProductDetailsAsync(queryProductDetailsParams) { _, productDetailsList ->
            Log.d("GoogleBilling", "queryProductDetailsAsync onTrigger")
            this.productDetailsList = productDetailsList
        }
    }

    /**
     * A one-time payment uses index 0 and a subscription uses index 1, both for the product and
     * for its subscription offer details. The offer is recorded before the null check, so it is
     * updated even when no product details are available.
     */
    fun startProductFlow(clickedOffer: PurchaseOffer, isOneTimePayment: Boolean) {
        val orderIndex = if (isOneTimePayment) 0 else 1
        val productDetail = productDetailsList?.getOrNull(orderIndex)
        currentPurchaseOffer = clickedOffer
        productDetail ?: return
        // For a one-time product subscriptionOfferDetails is null, so the token falls back to an
        // empty string.
        val offerToken = productDetail.subscriptionOfferDetails?.get(orderIndex)?.offerToken ?: ""
        val productDetailsParams =
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetail)
                .setOfferToken(offerToken)
                .build()
        val billingFlowParams =
            BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(listOf(productDetailsParams))
                .build()
        // Opens the Play purchase screen, and its outcome arrives through
        // purchasesUpdatedListener.
        billingClient?.launchBillingFlow(this, billingFlowParams)
    }

    /**
     * Handles a result only when it is OK and carries a purchase list. User cancellations and
     * errors only log.
     */
    private val purchasesUpdatedListener =
        PurchasesUpdatedListener { billingResult, purchases ->
            Log.d("GoogleBilling", "purchasesUpdatedListener onTrigger")
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK &&
                purchases != null
            ) {
                for (purchase in purchases) {
                    handlePurchase(purchase)
                }
            }
        }

    /**
     * Only purchases in the PURCHASED state are reported, so pending ones are ignored here. The
     * offer code, which is empty when no offer was recorded, and the order id go to the view
     * model, and its callback result is published as purchaseDoneEvent.
     */
    private fun handlePurchase(purchase: Purchase) {
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            return
        }
        pipActivityViewModel.createPurchase(
            currentPurchaseOffer?.code ?: "",
            purchase.orderId,
        ) {
            sharedViewModel.purchaseDoneEvent.value = it
        }
    }

    /**
     * When a running instance gets a new intent with a channelId extra, the player graph is
     * rebuilt for that channel. Other intents leave the player as it is.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Log.d("TestPipIssue", "onNewIntent")
        intent ?: return
        intent.getStringExtra("channelId")?.let {
            updateChannelView(it)
        }
        Log.d("TestPipIssue", "onNewIntent after")
    }

    /**
     * Rebuilds the graph like setupNavigationGraph, but carries only channelId and isFromPIP, so
     * any program, offset or group filter from the first launch is not passed again.
     */
    private fun updateChannelView(channelId: String) {
        val navHostFragment =
            supportFragmentManager.findFragmentById(
                R.id.pipFragmentHolder,
            ) as NavHostFragment
        val navController = navHostFragment.navController
        val navGraph = navController.navInflater.inflate(R.navigation.root_nav_graph)
        navGraph.setStartDestination(R.id.liveTvFragment)
        this.currentChannelId = channelId
        sharedViewModel.currentChannel = channelId
        val currentChannelId = this.currentChannelId ?: sharedViewModel.currentChannel
        if (currentChannelId != null) {
            navGraph.addArgument(
                "channelId",
                NavArgument.Builder().setDefaultValue(currentChannelId).build()
            )
        }
        navGraph.addArgument("isFromPIP", NavArgument.Builder().setDefaultValue(true).build())
        navController.setGraph(navGraph)
    }

    /**
     * A side menu selection leaves picture-in-picture playback: the drawer closes, MainActivity
     * starts with the chosen item and the adapter's clicked position (null if there is no
     * adapter), and this activity finishes.
     */
    private fun initObservable() {
        pipActivityViewModel.viewEvent.observe(this) { viewEvent ->
            when (viewEvent) {
                is PiPLivePlayerActivityViewEvent.SideMenuClick -> {
                    binding.pipDrawerLayout.closeDrawer(GravityCompat.START)
                    Intent(this, MainActivity::class.java).apply {
                        action = "pipNotification"
                        putExtra("user_side_menu_item", viewEvent.sideMenu)
                        putExtra("side_menu_clicked_position", menuAdapter?.getCurrentClickedPosition())
                    }.also {
                        startActivity(it)
                    }
                    finish()
                }
            }
        }
    }

    fun updateSideMenu(sideMenuList: List<UserSideMenu>) {
        var clickedIndex = 0
        sideMenuList.forEachIndexed { index, item ->
            if (item.uriid?.contains("services://tv") == true) {
                clickedIndex = index
            }
        }
        menuAdapter?.setCurrentClickedItem(clickedIndex)
        menuAdapter?.notifyDataChanged(sideMenuList)
    }

    /**
     * Adapter clicks go through the view model, whose SideMenuClick event is handled in
     * initObservable.
     */
    private fun setupSideMenuDrawer() {
        binding.mainDrawerLayout.sideMenuList.let {
            it.layoutManager = LinearLayoutManager(it.context)
            menuAdapter = MenuAdapter { sideMenu, position ->
                pipActivityViewModel.onMenuItemSelect(
                    sideMenu = sideMenu,
                    position = position
                )
            }
            it.adapter = menuAdapter
        }

        binding.pipDrawerLayout.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerStateChanged(newState: Int) {
                // Logs a menu screen view when the drawer starts settling while it is not fully
                // open, which covers a drawer being opened.
                if (newState == DrawerLayout.STATE_SETTLING && !binding.pipDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                    LoggerUtil().log(LoggerUtil.LOG.INFO, "Screen view: Menu")
                }
            }
        })
    }

    /**
     * Receivers are registered on every start, and notification handling is removed again in
     * onStop.
     */
    override fun onStart() {
        super.onStart()
        registerNotificationReceiver()
        registerPIPReceiver()
    }

    /**
     * Lets the base receiver process the broadcast, then finishes this activity.
     */
    private val pipBR = object : PiPBroadcastReceiver() {
        override fun onReceive(
            context: Context,
            intent: Intent,
        ) {
            super.onReceive(context, intent)

            this@PiPLivePlayerActivity.finish()
        }
    }

    /**
     * LocalBroadcastManager delivers only broadcasts sent inside this process with the
     * PIP_BROADCAST_CLOSE action.
     */
    private fun registerPIPReceiver() {
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(pipBR, IntentFilter(PIP_BROADCAST_CLOSE))
    }

    /**
     * Paired with registerNotificationReceiver in onStart, so notifications are handled only while
     * the activity is started.
     */
    override fun onStop() {
        super.onStop()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationBR)
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pipBR)
    }

    /**
     * Both toolbar image views load the same branding logo. post defers each load until the view's
     * queue runs it.
     */
    private fun setupToolbarImage() {
        binding.toolbarImageCentered.post {
            Glide.with(this)
                .load(
                    ImageRequest().getUrl(userRepository.appBrandingData?.appBrandingLogo),
                )
                .into(binding.toolbarImageCentered)
        }

        binding.toolbarImageLeft.post {
            Glide.with(this)
                .load(
                    ImageRequest().getUrl(userRepository.appBrandingData?.appBrandingLogo),
                )
                .into(binding.toolbarImageLeft)
        }
    }

    /**
     * When the window leaves picture-in-picture on a tablet, the app's launcher task is hidden
     * from recents.
     */
    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration,
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        if (isInPictureInPictureMode == false) {
            if (applicationContext.isTablet()) {
                removeLauncherTask(baseContext)
            }
        }
    }

    /**
     * Older form of the mode callback, with the same check as the Configuration variant.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        if (isInPictureInPictureMode == false) {
            if (applicationContext.isTablet()) {
                removeLauncherTask(baseContext)
            }
        }
    }

    /**
     * Scans the app's tasks, skipping those whose base intent has no categories. The first task
     * with a launcher category is marked, excluded from recents and reported as true. The result
     * is false when no task matches.
     */
    fun removeLauncherTask(appContext: Context): Boolean {
        val m = appContext.getSystemService(ACTIVITY_SERVICE) as ActivityManager
        for (task in m.appTasks) {
            val baseIntent = task.taskInfo.baseIntent
            val categories: Set<String?> = baseIntent.categories ?: continue
            if (categories.contains(Intent.CATEGORY_LAUNCHER)) {
                mBackstackLost = true
                task.setExcludeFromRecents(true)
                return true
            }
        }
        return false
    }

    /**
     * Uses the same task search as removeLauncherTask, but brings the matching task to the front.
     */
    fun navToLauncherTask(appContext: Context): Boolean {
        val m = appContext.getSystemService(ACTIVITY_SERVICE) as ActivityManager
        for (task in m.appTasks) {
            val baseIntent = task.taskInfo.baseIntent
            val categories: Set<String?> = baseIntent.categories ?: continue
            if (categories.contains(Intent.CATEGORY_LAUNCHER)) {
                task.moveToFront()
                return true
            }
        }
        return false
    }

    /**
     * Forces portrait, then after 1.5 seconds returns the orientation to unspecified so normal
     * rotation applies again. No reset is posted on a thread without a Looper.
     */
    internal fun setOrientationPortraitAndUnspecified() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        Looper.myLooper()?.let {
            Handler(it).postDelayed({
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }, 1500)
        }
    }

    /**
     * Assigning systemUiVisibility replaces the earlier flags, so any hide flags are cleared. The
     * remaining layout flags let content extend behind the status and navigation bars while both
     * stay visible.
     */
    @Suppress("DEPRECATION")
    internal fun disableFullscreen() {
        this.window.run {
            addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

    /**
     * Every notification broadcast is passed to RTSFirebaseService, which answers through the
     * listener callbacks below.
     */
    private val notificationBR = object : NotificationBroadcastReceiver() {
        override fun onReceive(
            context: Context,
            intent: Intent,
        ) {
            RTSFirebaseService().onNotificationReceive(intent, this@PiPLivePlayerActivity,
                listener = object : RTSFirebaseService.NotificationReceiveListener {
                    // Handles a notification tapped in landscape: the orientation goes to portrait
                    // and the insets are reapplied before fullscreen is turned off.
                    override fun onNotificationClickAndLandscape() {
                        setOrientationPortraitAndUnspecified()
                        setWindowInset()
                        disableFullscreen()
                    }
                    override fun onSendNotificationCallback(callbackUrl: String) {
                        pipActivityViewModel.sendNotificationCallBack(callbackUrl)
                    }

                    // The notification intent is stored in sharedViewModel, and MainActivity
                    // starts with the default menu item at position 0, flagged as coming from PiP.
                    // This activity then finishes.
                    override fun onPositiveButtonClick(intent: Intent?) {
                        sharedViewModel.currentPipNotificationIntent = intent
                        Intent(this@PiPLivePlayerActivity, MainActivity::class.java).apply {
                            action = "pipNotification"
                            putExtra("user_side_menu_item", menuAdapter?.getDefaultItem())
                            putExtra("side_menu_clicked_position", 0)
                            putExtra("on_notification_from_pip", true)
                        }.also {
                            startActivity(it)
                        }
                        finish()
                    }
                })
        }
    }

    /**
     * Accepts only in-process broadcasts with the "rts.notification.action" action.
     */
    private fun registerNotificationReceiver() {
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(notificationBR, IntentFilter("rts.notification.action"))
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Volume keys notify the registered listener and then fall through to default handling, so the
     * system volume still changes. Other keys get only the default handling.
     */
    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent?,
    ): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> {
                keyEventListener?.onVolumeUp()
                return super.onKeyDown(keyCode, event)
            }

            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                keyEventListener?.onVolumeDown()
                return super.onKeyDown(keyCode, event)
            }
        }

        return super.onKeyDown(keyCode, event)
    }

    /**
     * Only one listener is kept, and each call replaces the previous one.
     */
    fun setKeyDownListener(keyEventListener: KeyEvents) {
        this.keyEventListener = keyEventListener
    }

    override fun finish() {
        super.finish()
    }

    companion object {
        /**
         * Action matched by registerPIPReceiver, and a broadcast with it finishes this activity.
         */
        const val PIP_BROADCAST_CLOSE = "com.morescreens.rts.pip_broadcast_close"
    }
}
