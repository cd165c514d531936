/*
 * Hosts the app's main screen. It builds the navigation graph, which starts at the splash screen
 * or at a side-menu route handed over by the picture-in-picture player, and keeps the side drawer
 * and bottom bar in step with the MenuNavigationManager state flow. Incoming intents are routed to
 * search, notifications, payment deep links or notification and share-link handling. Google Play
 * Billing runs in this order: startProductFlow consumes the purchase history, stores the offer
 * code and queries the product, and the billing flow's result then comes back through
 * purchasesUpdatedListener. preSelectedMenuPosition and lastSelectedMenuItemPositionList together
 * act as a stack of menu selections that back presses unwind.
 */
package co.quarevio.spectartv.ui.activities

import android.Manifest
import android.app.ActivityManager
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavArgument
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import co.quarevio.spectartv.R
import co.quarevio.spectartv.HomeNavGraphDirections
import co.quarevio.spectartv.data.model.SideMenuRoute
import co.quarevio.spectartv.data.model.UserSideMenu
import co.quarevio.spectartv.data.model.getSideMenuRoute
import co.quarevio.spectartv.data.repository.ConfigRepository
import co.quarevio.spectartv.databinding.ActivityMainBinding
import co.quarevio.spectartv.extensions.hide
import co.quarevio.spectartv.extensions.navigateSafe
import co.quarevio.spectartv.extensions.setOnSafeClickListener
import co.quarevio.spectartv.extensions.show
import co.quarevio.spectartv.extensions.showDialogWithBranding
import co.quarevio.spectartv.notifications.RTSFirebaseService
import co.quarevio.spectartv.player.ExoPlayerUtil
import co.quarevio.spectartv.player.VideoPlayerService
import co.quarevio.spectartv.ui.NavSharedDataViewModel
import co.quarevio.spectartv.ui.menu.MenuAdapter
import co.quarevio.spectartv.ui.menu.MenuNavigationManager
import co.quarevio.spectartv.ui.menu.MenuNavigationUiState
import co.quarevio.spectartv.ui.notifications.NotificationBroadcastReceiver
import co.quarevio.spectartv.utils.Config
import co.quarevio.spectartv.utils.ImageRequest
import co.quarevio.spectartv.utils.KeyEvents
import co.quarevio.spectartv.utils.Localization
import co.quarevio.spectartv.utils.LoggerUtil
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.bumptech.glide.Glide
import java.util.logging.Level
import java.util.logging.Logger
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Koin supplies the view models and helpers; most work happens in onCreate and in intent
 * callbacks, and fragments call the public and internal members to drive the menu, orientation,
 * purchases and bottom bar.
 */
class MainActivity : BaseActivity(), KoinComponent {
    /**
     * Created in setupMenuNavigation during bindView, so it is null until onCreate reaches that
     * point; every use goes through ?. for that reason.
     */
    internal var menuAdapter: MenuAdapter? = null
    /**
     * Inflated on first access and not synchronized, so it must only be touched from the main
     * thread; setContentView in onCreate is what attaches it.
     */
    val binding: ActivityMainBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityMainBinding.inflate(layoutInflater) }
    internal val mainActivityViewModel by viewModel<MainActivityViewModel>()
    private val navSharedDataViewModel: NavSharedDataViewModel by inject()
    private val exoPlayerUtil: ExoPlayerUtil by inject()
    private val configRepository: ConfigRepository by inject()
    private val navigationData: NavSharedDataViewModel by inject()
    /**
     * Set to false only when a PiP intent opens search or notifications; while false,
     * onBackPressed skips the menu-highlight stack and does a plain back.
     */
    var updateMenuOnBackEnabled = true

    /**
     * Set to true by the notification dialog's positive button callback in
     * notificationReceiveListener.
     */
    var lastVodIdClickedFromNotification: Boolean = false
    /**
     * Starts false on every new instance and becomes true through checkIntentAfterSplash, which
     * also replays the launching intent.
     */
    private var splashAlreadyLoaded: Boolean = false
    private var keyEventListener: KeyEvents? = null
    /**
     * Stack of earlier menu positions: the adapter callback pushes the old position when the
     * selection changes, and onBackPressed pops the last one to restore the highlight.
     */
    private val lastSelectedMenuItemPositionList: MutableList<Int> = mutableListOf()
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>
    override val rootView: View
        get() = binding.drawerLayout
    /**
     * dataString of the last intent handled by onNewNotificationIntent, kept so
     * checkIntentAfterLogin can open the same link once the user has logged in.
     */
    private var shareLoadedUrl: String? = null
    /**
     * Guards notificationBR against double registration, since onStart, onStop and
     * onNewNotificationIntent all register or unregister it.
     */
    private var isReceiverRegistered = false
    /**
     * Latest item list passed to updateMenu; getLiveMenuItemFromSideMenuList searches it by index,
     * so indices match the adapter's.
     */
    private var currentSideMenuList: List<UserSideMenu>? = null

    /**
     * Index of the currently highlighted menu item, read from the intent extra, then changed by
     * adapter clicks, back presses and PiP intents.
     */
    private var preSelectedMenuPosition = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // Handle the splash screen transition.
        installSplashScreen()

        // The splash screen library has to be installed before super.onCreate, which is why it
        // comes first.
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Called for its side effect only; it returns nothing.
        generateKeyHash()
        // The position has to be read before bindView, because setupMenuNavigation uses it for the
        // adapter's first highlight.
        intent?.let {
            preSelectedMenuPosition = it.getIntExtra("side_menu_clicked_position", 0)
        }
        // An item handed over from the PiP player's menu makes the graph start at that item's
        // route; without one, the graph starts at the splash screen.
        intent?.getParcelableExtra<UserSideMenu>("user_side_menu_item")?.let {
            ifFromPiPMenu(it)
        } ?: ifNotFromPiPMenu()
        // The pending notification intent is kept in the shared nav view model, so only the flag
        // travels in this intent.
        if (intent?.getBooleanExtra("on_notification_from_pip", false) == true) {
            navigationData.currentPipNotificationIntent?.let { onNotificationFromPip(it) }
        }

        // The cast context is set only when the view model reports that Chromecast is enabled.
        if (mainActivityViewModel.isChromeCastEnabled()) {
            exoPlayerUtil.setCastContext(this)
        }

        bindView()
        initObservable()
        setWindowInset()
        checkNotificationPermission()
        setupGooglePay()
        // Only true if checkIntentAfterSplash has already run on this instance; otherwise the
        // launching intent is replayed later from that method.
        if (splashAlreadyLoaded) checkForNewIntent()
        listenNavigationMenuState()
        setupDestinationChangedListener()
    }
    /**
     * Volume keys go to the registered listener, but the result of super is still returned, so the
     * system's own volume handling also runs.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> keyEventListener?.onVolumeUp()
            KeyEvent.KEYCODE_VOLUME_DOWN -> keyEventListener?.onVolumeDown()
        }
        return super.onKeyDown(keyCode, event)
    }
    /**
     * Only one listener is held at a time; each call replaces the previous one, and the reference
     * stays until replaced.
     */
    fun setKeyDownListener(keyEventListener: KeyEvents) {
        this.keyEventListener = keyEventListener
    }
    /**
     * Uses getIntent(), which is the launching intent, because onNewIntent never calls setIntent.
     */
    private fun checkForNewIntent() {
        onNewNotificationIntent(intent)
    }

    private fun generateKeyHash() {
    }

    /**
     * Google Pay
     * */
    private var billingClient: BillingClient? = null
    /**
     * Result of the latest product query; handlePurchase reads the type of its first entry to
     * decide between acknowledging and consuming.
     */
    private var productDetailsList: MutableList<ProductDetails>? = null
    /**
     * Builds the client with purchasesUpdatedListener as the purchase callback and connects
     * asynchronously; onBillingReady runs only when setup returns OK, and a disconnect is only
     * logged.
     */
    private fun setupGooglePay() {

        Log.d("GoogleBilling", "setupGooglePay")
        billingClient = BillingClient.newBuilder(baseContext)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()

        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                Log.d("GoogleBilling", "onBillingSetupFinished")
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready.
                    onBillingReady()
                }
            }

            override fun onBillingServiceDisconnected() {
                Log.d("GoogleBilling", "onBillingServiceDisconnected")
            }
        })
    }

    private fun onBillingReady() {

    }

    /**
     * Called by the billing library after launchBillingFlow. On OK with a non-null list, each
     * purchase goes through handlePurchase. A cancel, an error or a null list resets
     * purchaseDoneEvent to null so observers can leave their waiting state.
     */
    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        Log.d("GoogleBilling", "purchasesUpdatedListener onTrigger")
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
                Log.d("GoogleBilling", "onPurchase done - $purchase")
                val purchaseToken = purchase.purchaseToken
                Log.d("GoogleBilling", "onPurchase done Token - $purchaseToken")
            }
        } else {
            navSharedDataViewModel.purchaseDoneEvent.value = null
        }
    }
    /**
     * Queries details for a single product id, typed INAPP for one-time payments or SUBS
     * otherwise. The callback stores the list and starts the flow with its first entry; an empty
     * list launches nothing, and a null client skips the query.
     */
    private fun createProductForBilling(isOneTimePayment: Boolean, clickedProduct: String) {
        Logger.getLogger("GoogleBilling").log(Level.INFO, "createProductForBilling")
        val newProductType = if (isOneTimePayment) {BillingClient.ProductType.INAPP} else {BillingClient.ProductType.SUBS}
        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder()
                .setProductList(
                    listOf(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(clickedProduct)
                            .setProductType(newProductType)
                            .build()
                    )
                )
                .build()

        billingClient?.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, productDetailsList ->
            Log.d("GoogleBilling", "queryProductDetailsAsync - $productDetailsList")
            this.productDetailsList = productDetailsList
            productDetailsList.firstOrNull()?.let { onProductReadyForBilling(it) }
        }
    }

    /**
     * Uses the first subscription offer's token; one-time products have no subscription offers, so
     * the elvis fallback applies for them.
     */
    private fun onProductReadyForBilling(product: ProductDetails) {

        val offerToken = product.subscriptionOfferDetails?.get(0)?.offerToken ?: ""
        val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(product)
                .setOfferToken(offerToken)
                .build()
        )

        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()

        // The billing UI needs the Activity; the outcome arrives in purchasesUpdatedListener, not
        // here.
        billingClient?.launchBillingFlow(this, billingFlowParams)
    }

    /**
     * Kept between startProductFlow and the asynchronous purchase callback so handlePurchase can
     * send it with createPurchase, with a blank string when it is null.
     */
    private var currentPurchaseOfferCode: String? = null
    /**
     * The history check and the product query are both asynchronous and start one after the other.
     * A null identifier still runs the history check and stores the offer code, but opens no
     * purchase flow.
     */
    fun startProductFlow(offerCode: String, isOneTimePayment: Boolean, clickedProductIdentifier: String?) {
        checkPurchaseHistory()
        currentPurchaseOfferCode = offerCode
        if (clickedProductIdentifier != null) {
            createProductForBilling(isOneTimePayment, clickedProductIdentifier)
        }
    }


    /// CONSUME PURCHASES
    private fun checkPurchaseHistory() {
        val queryPurchaseHistoryParams =
            QueryPurchaseHistoryParams.newBuilder()
                .setProductType (BillingClient.ProductType.INAPP)
                .build()

        billingClient?.queryPurchaseHistoryAsync(queryPurchaseHistoryParams) { billingResult, purchaseHistory ->
            Log.d("GoogleBilling", "queryPurchaseHistoryAsync")
            purchaseHistory?.forEach {
                // A record with an empty product list is consumed with a blank product id.
                val productId = it.products.firstOrNull() ?: ""
                Log.d("GoogleBilling", "queryPurchaseHistoryAsync item $productId - $it")
                mainActivityViewModel.consumeProduct(it.purchaseToken, productId = productId, billingClient)
            }
        }
    }

    /**
     * Decides the product type from the first queried product, defaulting to INAPP if nothing was
     * queried. For a subscription with token "t1", it acknowledges and calls
     * createPurchase(offerCode, orderId, "t1"). For an INAPP purchase, it consumes and passes
     * null. createPurchase runs in both cases, and its success value is posted to
     * purchaseDoneEvent.
     */
    private fun handlePurchase(purchase: Purchase) {
        val newProductType = productDetailsList?.firstOrNull()?.productType ?: BillingClient.ProductType.INAPP
        val isSubscription = newProductType == BillingClient.ProductType.SUBS
        var consumedPurchase: String? = null
        if (isSubscription) {
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()

            // Only logs; the acknowledgement's billing result is not inspected.
            val acknowledgePurchaseResponseListener = AcknowledgePurchaseResponseListener {
                Log.d("GoogleBilling", "Purchase acknowledged")
            }

            billingClient?.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener)
            consumedPurchase = purchase.purchaseToken
        } else if (newProductType == BillingClient.ProductType.INAPP) {
            mainActivityViewModel.consumeProduct(purchase.purchaseToken, productId = purchase.products.firstOrNull() ?: "", billingClient)
        }
        mainActivityViewModel.createPurchase(currentPurchaseOfferCode ?: "", purchase.orderId, consumedPurchase) {
            Log.d("GoogleBilling", "createPurchase success")
            navSharedDataViewModel.purchaseDoneEvent.value = it
        }
    }

    /**
     * registerForActivityResult must run before the activity reaches STARTED, which holds because
     * this is called from onCreate; the result callback is empty, so granting or denying changes
     * nothing further here.
     */
    private fun checkNotificationPermission() {
        requestPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { }
        // Request the permission
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    /**
     * The new intent is not stored with setIntent, so later getIntent() calls still return the
     * launching intent. Known actions are handled and return; any other action falls through to
     * the deep-link handling below.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        when (intent?.action) {
            "pipNotification" -> {
                // The three branches exclude one another. Opening search or notifications also
                // turns off menu-aware back handling, so a back press from there returns plainly.
                if (intent.getBooleanExtra("open_search", false)) {
                    updateMenuOnBackEnabled = false
                    binding.fragment.findNavController().navigate(HomeNavGraphDirections.toSearchFragment())
                    return
                } else if (intent.getBooleanExtra("open_notification", false)) {
                    updateMenuOnBackEnabled = false
                    binding.fragment.findNavController().navigate(HomeNavGraphDirections.actionGlobalNotificationsFragment())
                    return
                } else {
                    // Same steps as in onCreate: rebuild the graph from the handed-over menu item
                    // or from splash, replay a pending PiP notification, then process the intent's
                    // extras.
                    preSelectedMenuPosition = (intent.getIntExtra("side_menu_clicked_position", 0))
                    intent.getParcelableExtra<UserSideMenu>("user_side_menu_item")?.let {
                        ifFromPiPMenu(it)
                    } ?: ifNotFromPiPMenu()

                    if (intent.getBooleanExtra("on_notification_from_pip", false)) {
                        navigationData.currentPipNotificationIntent?.let { onNotificationFromPip(it) }
                    }
                    onNewNotificationIntent(intent)
                    return
                }
            }

            "pushNotification" -> {
                onNewNotificationIntent(intent)
                return
            }

            "playerBackgroundNotification" -> return
        }


        // Without data, the only check is whether the last app task has the PiP player as its
        // base; in that case this activity finishes so the PiP task is what remains.
        val deepLinkData = intent?.data
        if (deepLinkData == null) {
            // Finish when the base activity of the last app task is the PiP player
            val manager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
            val tasks: List<ActivityManager.AppTask> = manager.appTasks
            val currentActivityName = tasks.last().taskInfo.baseActivity?.className
            if (currentActivityName == PiPLivePlayerActivity::class.java.name) {
                finish()
            }
            return
        } else if (deepLinkData.toString().contains(getString(R.string.depp_link_scheme) + "://" + "payment")) {
            onPaymentDeepLinkReceived(deepLinkData)
            return
        }
        onNewNotificationIntent(intent)
    }

    /**
     * Missing parameters count as "false", and String.toBoolean accepts only "true" in any letter
     * case. So ?purchaseSuccess=TRUE&autoplayVideo=1 gives true and false. The result goes out as
     * an "onDeepLinkUpdate" broadcast inside this process.
     */
    private fun onPaymentDeepLinkReceived(deepLinkUri: Uri?) {
        if (deepLinkUri == null) return
        val purchaseSuccess = deepLinkUri.getQueryParameter("purchaseSuccess") ?: "false"
        val autoplayVideo = deepLinkUri.getQueryParameter("autoplayVideo") ?: "false"
        val intent = Intent("onDeepLinkUpdate")
        intent.putExtra("purchaseSuccess", purchaseSuccess.toBoolean())
        intent.putExtra("autoplayVideo", autoplayVideo.toBoolean())
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    /**
     * Makes sure the notification receiver is registered even when this runs before onStart.
     * Notification fields are read from the extras that the Navigation library stores under its
     * deep-link key, or from the intent's own extras when that bundle is absent.
     */
    private fun onNewNotificationIntent(intent: Intent?) {
        if (!isReceiverRegistered) {
            registerNotificationReceiver()
        }
        if (intent != null) {
            val bundle = intent.extras?.getBundle("android-support-nav:controller:deepLinkExtras")
            if (bundle != null) {

                var messageId: String? = bundle.getString("message_id")
                // message_id may arrive as a string or as an int. Bundle.getInt returns 0 when the
                // key is missing, so an absent id becomes "0".
                if (messageId == null) {
                    try {
                        messageId = bundle.getInt("message_id").toString()
                    } catch (e: Exception) {
                    }
                }
                RTSFirebaseService().parseNotificationData(
                    messageId,
                    bundle.getString("title"),
                    bundle.getString("body"),
                    bundle.getString("custom_thumbnail_url"),
                    bundle.getString("uri"),
                    bundle.getString("linear_channel_id"),
                    bundle.getString("callback_url"),
                    bundle.getString("vid"),
                    bundle.getString("src"),
                    bundle.getBoolean("is_in_app_notification")
                )


            } else {

                // getIntExtra falls back to 0 for a missing or non-int extra, so an absent id
                // becomes "0" here too. This path always passes false for the in-app flag.
                var messageId: String? = intent.getStringExtra("message_id")
                if (messageId == null) {
                    try {
                        messageId = intent.getIntExtra("message_id", 0).toString()
                    } catch (e: Exception) {
                    }
                }
                intent.extras?.let {
                    RTSFirebaseService().parseNotificationData(
                        messageId,
                        intent.getStringExtra("title"),
                        intent.getStringExtra("body"),
                        intent.getStringExtra("custom_thumbnail_url"),
                        intent.getStringExtra("uri"),
                        intent.getStringExtra("linear_channel_id"),
                        intent.getStringExtra("callback_url"),
                        intent.getStringExtra("vid"),
                        intent.getStringExtra("src"),
                        false
                    )
                }
            }

            // The link is saved before the login check so checkIntentAfterLogin can replay it. It
            // is opened now only for a logged-in user, and the vodData reset clears any earlier
            // VOD selection first.
            shareLoadedUrl = intent.dataString
            navigationData.vodData.value = null
            if (!intent.dataString.isNullOrEmpty() && mainActivityViewModel.isUserLoggedIn()) {
                val rtsFirebaseService = RTSFirebaseService()
                rtsFirebaseService.onDeepLink(this, intent.dataString!!)
            }
        }
    }

    //----------------- Navigation TO fragments ----------------------------
    private fun navBuilder(value: Any?) = NavArgument.Builder().setDefaultValue(value).build()

    /**
     * Assigning the graph resets the back stack and navigates to its start destination, here
     * always the splash screen.
     */
    private fun ifNotFromPiPMenu() {
        val navHostFragment =
            supportFragmentManager.findFragmentById(binding.fragment.id) as NavHostFragment
        val inflater = navHostFragment.navController.navInflater
        val navController = navHostFragment.navController
        val graph = inflater.inflate(R.navigation.root_nav_graph)

        graph.setStartDestination(R.id.splashFragment)

        navController.graph = graph
    }

    /**
     * Stops casting and closes the PiP player, then builds a graph whose start destination matches
     * the handed-over item. sideMenuItemId, and categoryId or title where the route has one,
     * become graph default arguments.
     */
    private fun ifFromPiPMenu(userSideMenu: UserSideMenu) {
        // destroy cast session
        exoPlayerUtil.castDestroy()

        // Send close broadcast to the PiPActivity
        closePiPActivity()

        val navHostFragment =
            supportFragmentManager.findFragmentById(binding.fragment.id) as NavHostFragment
        val inflater = navHostFragment.navController.navInflater
        val graph = inflater.inflate(R.navigation.root_nav_graph)
        val navController = navHostFragment.navController

        userSideMenu.id?.let { actionId ->
            graph.addArgument(
                "sideMenuItemId", navBuilder(actionId)
            )
        }
        // A null uriid gives a null route, which lands in the else branch, so the inflated graph's
        // own start destination stays.
        when (val sideMenuRoute = userSideMenu.uriid?.getSideMenuRoute()) {
            is SideMenuRoute.Vod -> {
                graph.setStartDestination(R.id.vodFragment)
                graph.addArgument("categoryId", navBuilder(sideMenuRoute.categoryId))
            }

            is SideMenuRoute.PGP -> {
                graph.setStartDestination(R.id.pgpFragment)
                graph.addArgument("categoryId", navBuilder(sideMenuRoute.categoryId))
            }

            is SideMenuRoute.LiveTv -> {
                graph.setStartDestination(R.id.liveTvFragment)
            }

            is SideMenuRoute.ChannelList -> {
                graph.setStartDestination(R.id.channelListFragment)
            }

            is SideMenuRoute.Packages -> {
                // The same route opens a native subscription screen for the flavors named by these
                // Config checks, and a web view screen for all others.
                if (Config.isTouch() || Config.isZmones() || Config.isHajduk()) {
                    graph.setStartDestination(R.id.subscriptionStateFragment)
                } else {
                    graph.setStartDestination(R.id.subscriptionStateWebViewFragment)
                }
            }

            is SideMenuRoute.Reminders -> {
                graph.setStartDestination(R.id.reminderFragment)
                graph.addArgument("title", navBuilder(userSideMenu.title))
            }

            is SideMenuRoute.Settings -> {
                graph.setStartDestination(R.id.settingsFragment)
                graph.addArgument("title", navBuilder(userSideMenu.title))
            }

            is SideMenuRoute.Logout -> {
                // The graph starts at splash while the confirmation dialog shows. On OK the user
                // is logged out, the home VOD category is opened, and onboarding is pushed on top
                // of it.
                graph.setStartDestination(R.id.splashFragment)
                closePiPActivity()
                runOnUiThread {
                    val dialogBuilder = AlertDialog.Builder(this)
                    dialogBuilder.setMessage(Localization.getByResName("lbl_logoutbutton_desc"))
                        .setPositiveButton(
                            Localization.getByResName("lbl_popup_confirm_btn_ok")
                        ) { _, _ ->
                            mainActivityViewModel.logoutUser()
                            binding.fragment.findNavController()
                                .navigate(
                                    HomeNavGraphDirections.toVodFragment()
                                        .setCategoryId(mainActivityViewModel.getHomeCategoryId())
                                )
                            binding.fragment.findNavController()
                                .navigate(HomeNavGraphDirections.actionGlobalOnBoardingFragment())
                        }
                        .setNegativeButton(Localization.getByResName("lbl_push_notification_cancel")) { _, _ -> }
                    dialogBuilder.showDialogWithBranding(configRepository.getSelectedColor())
                }
            }

            is SideMenuRoute.Activation -> {
                closePiPActivity()
                graph.setStartDestination(R.id.activateDeviceFragment)
            }

            else -> {}
        }
        // Setting the graph is what actually navigates; the arguments and start destination chosen
        // above take effect only from here.
        navController.graph = graph

        updateToolbarImage(configRepository.appBrandingData?.appBrandingLogo)
    }

    /**
     * The coroutine is tied to the lifecycle and highlights menu index 1 after 300 ms. The Handler
     * is not lifecycle-bound and delivers the stored notification after 1500 ms on this thread's
     * looper.
     */
    private fun onNotificationFromPip(currentPipNotificationIntent : Intent) {
        lifecycleScope.launch {
            delay(300)
            menuAdapter?.setCurrentClickedItem(1)
        }

        Handler().postDelayed({
            RTSFirebaseService().onNotificationReceive(
                currentPipNotificationIntent, this@MainActivity, true
            )
        }, 1500)
    }

    /**
     * On every destination change the bottom bar is shown or hidden for that destination. A
     * destination can force it hidden with a forceHideBottomBar argument, which counts as false
     * when absent or when there are no arguments.
     */
    private fun setupDestinationChangedListener() {
        val navHostFragment =
            supportFragmentManager.findFragmentById(binding.fragment.id) as NavHostFragment
        val navController = navHostFragment.navController
        navController.addOnDestinationChangedListener { _, destination, arguments ->
            val forceHideAdditionals = arguments?.getBoolean("forceHideBottomBar", false) ?: false
            MenuNavigationManager.showHideBottomBarBasedOnDestination(
                destinationId = destination.id,
                forceHide = forceHideAdditionals
            )
        }
    }

    /**
     * Drops the fullscreen flag and lets content lay out behind the status and navigation bars
     * with a stable layout, so insets don't jump as system bars appear.
     */
    internal fun disableFullscreen() {
        val window = window
        window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    /**
     * Forces portrait at once, then returns control to the sensor after 1500 ms. On a thread
     * without a looper nothing is posted, and the orientation stays portrait.
     */
    internal fun setOrientationPortraitAndUnspecified() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // reset orientation to auto after 1.5 sec
        Looper.myLooper()?.let { looper ->
            Handler(looper).postDelayed({
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }, 1500)
        }
    }

    /**
     * Observed with this activity as the lifecycle owner, so events arrive only while it is at
     * least started. A menu load feeds MenuNavigationManager, and a click closes the drawer before
     * navigating.
     */
    private fun initObservable() {
        mainActivityViewModel.viewEvent.observe(this) {
            when (it) {
                is ActivityViewEvent.SideMenuLoad -> {
                    MenuNavigationManager.setSideMenuItems(it.sideMenu)
                }

                is ActivityViewEvent.SideMenuClick -> {
                    binding.drawerLayout.closeDrawer(GravityCompat.START)
                    openSelectedMenuItem(it.sideMenu)
                }
            }
        }
    }

    // Send close broadcast to the PiPActivity
    private fun closePiPActivity() {
        val intent = Intent().apply {
            action = "com.morescreens.rts.pip_broadcast_close"
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    /**
     * setupMenuNavigation must run here so menuAdapter exists before the menu state flow starts
     * delivering in listenNavigationMenuState.
     */
    private fun bindView() {
        setSupportActionBar(binding.toolbar)
        setupMenuNavigation()
        binding.frameLayout.setBackgroundColor(configRepository.getScreenBackground())
        setupToolbarLeftIcon()
    }

    /**
     * Both left-side icons start hidden; setSoundLink and setNonSoundLink are what set their image
     * and click action.
     */
    private fun setupToolbarLeftIcon() {
        binding.toolbarLeftIcon.hide()
        binding.mainDrawerLayout.menuLeftIcon?.hide()
    }

    /**
     * Each of the two link modes sets the icon and click target for the other. A click here
     * navigates to a VOD category and switches to setNonSoundLink, and that mode's click switches
     * back.
     */
    private fun setSoundLink() {
        mainActivityViewModel.setSoundMode(false)
        binding.toolbarLeftIcon.setImageDrawable(
            ContextCompat.getDrawable(
                baseContext, R.drawable.ic_music
            )
        )
        binding.mainDrawerLayout.menuLeftIcon?.setImageDrawable(
            ContextCompat.getDrawable(
                baseContext, R.drawable.ic_music
            )
        )

        // Both the toolbar icon and the drawer icon go to the same handler; the drawer version
        // closes the drawer first.
        binding.toolbarLeftIcon.setOnSafeClickListener {
            onSetNonSoundClick()
        }

        binding.mainDrawerLayout.menuLeftIcon?.setOnSafeClickListener {
            binding.drawerLayout.close()
            onSetNonSoundClick()
        }
    }

    /**
     * Navigates before switching the links, so the new icon matches the screen just opened.
     */
    private fun onSetNonSoundClick() {
        LoggerUtil().log(LoggerUtil.LOG.INFO, "STATE_CATALOG")
        binding.fragment.findNavController().navigate(
            HomeNavGraphDirections.toVodFragment().setCategoryId("597")
        )
        setNonSoundLink()
    }

    private fun setNonSoundLink() {
        mainActivityViewModel.setSoundMode(true)
        binding.toolbarLeftIcon.setImageDrawable(
            ContextCompat.getDrawable(
                baseContext, R.drawable.ic_tv
            )
        )
        binding.mainDrawerLayout.menuLeftIcon?.setImageDrawable(
            ContextCompat.getDrawable(
                baseContext, R.drawable.ic_tv
            )
        )

        binding.toolbarLeftIcon.setOnSafeClickListener {
            onsetSoundClick()
        }

        binding.mainDrawerLayout.menuLeftIcon?.setOnSafeClickListener {
            binding.drawerLayout.close()
            onsetSoundClick()
        }
    }

    /**
     * Counterpart of onSetNonSoundClick: opens the other fixed VOD category and restores the
     * music-icon link.
     */
    private fun onsetSoundClick() {
        LoggerUtil().log(LoggerUtil.LOG.INFO, "STATE_CATALOG")
        binding.fragment.findNavController().navigate(
            HomeNavGraphDirections.toVodFragment().setCategoryId("2")
        )
        setSoundLink()
    }

    /**
     * With the drawer open, back only closes it. Otherwise, two label checks finish the activity.
     * Current "Home" with previous "fragment_splash" finishes, as does any screen whose previous
     * is "Login". Current "Login" with previous "fragment_splash" does a normal back.
     */
    override fun onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.close()
        } else {
            val currentFragmentLabel = binding.fragment.findNavController().currentDestination?.label
            val previousFragmentLabel = binding.fragment.findNavController().previousBackStackEntry?.destination?.label
            if(!((currentFragmentLabel != "Login" && previousFragmentLabel == "fragment_splash") || previousFragmentLabel == "Login")){


                if (!updateMenuOnBackEnabled) {
                    super.onBackPressed()
                    return
                }

                // Pops the most recent earlier menu position and highlights it. With an empty
                // stack the first item is highlighted, for example after a deep link that skipped
                // the menu.
                if (lastSelectedMenuItemPositionList.isNotEmpty()) {
                    val pos = lastSelectedMenuItemPositionList.last()
                    lastSelectedMenuItemPositionList.removeLast()
                    preSelectedMenuPosition = pos
                    menuAdapter?.updateClickedItem(pos)
                }else {
                    menuAdapter?.updateClickedItem(0)
                }

                super.onBackPressed()

            }else{
              finish()
            }
        }
    }

    /**
     * Every route first stops casting and closes the PiP player. Each destination gets
     * sideMenuItemId so the screen knows which menu entry opened it. A null or unmatched route
     * does nothing.
     */
    private fun openSelectedMenuItem(sideMenu: UserSideMenu) {
        exoPlayerUtil.castDestroy() // destroy cast session
        closePiPActivity() // Send close broadcast to the PiPActivity

        when (val sideMenuRoute = sideMenu.uriid?.getSideMenuRoute()) {
            is SideMenuRoute.Vod -> {
                LoggerUtil().log(LoggerUtil.LOG.INFO, "STATE_CATALOG")
                binding.fragment.findNavController().navigate(
                    HomeNavGraphDirections.toVodFragment().setCategoryId(sideMenuRoute.categoryId)
                        .setSideMenuItemId(sideMenu.id)
                )
            }

            is SideMenuRoute.PGP -> {
                LoggerUtil().log(LoggerUtil.LOG.INFO, "STATE_PGP")
                binding.fragment.findNavController().navigate(
                    HomeNavGraphDirections.toPgpFragment()
                        .setCategoryId(sideMenuRoute.categoryId).setSideMenuItemId(sideMenu.id)
                )
            }

            is SideMenuRoute.LiveTv -> {
                LoggerUtil().log(LoggerUtil.LOG.INFO, "STATE_LIVE")
                binding.fragment.findNavController().navigateSafe(
                    HomeNavGraphDirections.toLiveTvFragment().setSideMenuItemId(sideMenu.id)
                )
            }

            is SideMenuRoute.ChannelList -> {
                binding.fragment.findNavController().navigateSafe(
                    HomeNavGraphDirections.toChannelListFragment().setSideMenuItemId(sideMenu.id)
                )
            }

            is SideMenuRoute.Packages -> {
                binding.fragment.findNavController().navigateSafe(
                    HomeNavGraphDirections.toSubscriptionFragment()
                        .setSideMenuItemId(sideMenu.id)
                )
            }

            is SideMenuRoute.Reminders -> {
                binding.fragment.findNavController().navigateSafe(
                    HomeNavGraphDirections.toReminderFragment(sideMenu.title)
                        .setSideMenuItemId(sideMenu.id)
                )
            }

            is SideMenuRoute.Settings -> {
                // Removes any existing settings entry, including itself, before opening settings
                // again, so the back stack holds at most one; when none exists, the pop does
                // nothing.
                binding.fragment.findNavController()
                    .popBackStack(R.id.settingsFragment, true)

                binding.fragment.findNavController().navigateSafe(
                    HomeNavGraphDirections.toSettingsFragment(sideMenu.title)
                        .setSideMenuItemId(sideMenu.id)
                )
            }

            is SideMenuRoute.Logout -> {
                closePiPActivity() // Close player on logout clicked
                runOnUiThread {
                    val dialogBuilder = AlertDialog.Builder(this)
                    dialogBuilder.setMessage(Localization.getByResName("lbl_logoutbutton_desc"))
                        .setPositiveButton(
                            Localization.getByResName("lbl_popup_confirm_btn_ok")
                        ) { _, _ ->
                            if ((menuAdapter?.getMenuSize() ?: 0) > 5) {
                                val posToUpdate = lastSelectedMenuItemPositionList.firstOrNull() ?: preSelectedMenuPosition
                                menuAdapter?.updateClickedItem(posToUpdate)
                            }
                            mainActivityViewModel.logoutUser()
                            binding.fragment.findNavController()
                                .navigate(
                                    HomeNavGraphDirections.toVodFragment()
                                        .setCategoryId(mainActivityViewModel.getHomeCategoryId())
                                        .setSideMenuItemId(sideMenu.id)
                                )

                            binding.fragment.findNavController()
                                .navigate(HomeNavGraphDirections.actionGlobalOnBoardingFragment())
                        }
                        .setNegativeButton(Localization.getByResName("lbl_push_notification_cancel")) { _, _ -> }
                    dialogBuilder.showDialogWithBranding(configRepository.getSelectedColor())
                }
            }

            is SideMenuRoute.Activation -> {
                closePiPActivity()
                binding.fragment.findNavController()
                    .navigate(HomeNavGraphDirections.toActivateDevice())
            }

            else -> {}
        }
    }

    /**
     * Resets the highlight before the request. A null or empty error means success: the home VOD
     * category opens and onboarding goes on top. Otherwise the error text is handed to the caller.
     */
    fun onDeleteAccount(errorMessage: (String) -> Unit) {
        val posToUpdate = lastSelectedMenuItemPositionList.firstOrNull() ?: preSelectedMenuPosition
        menuAdapter?.updateClickedItem(posToUpdate)
        mainActivityViewModel.deleteUser { errorResponse ->
            if (errorResponse.isNullOrEmpty()) {
                binding.fragment.findNavController()
                    .navigate(
                        HomeNavGraphDirections.toVodFragment()
                            .setCategoryId(mainActivityViewModel.getHomeCategoryId())
                    )
                binding.fragment.findNavController().navigate(
                    HomeNavGraphDirections.actionGlobalOnBoardingFragment()
                )
            } else {
                errorMessage.invoke(errorResponse)
            }
        }
    }

    /**
     * Delegates the toolbar up arrow to the nav controller, which returns false when there is
     * nothing to go up to.
     */
    override fun onSupportNavigateUp(): Boolean {
        return binding.fragment.findNavController().navigateUp()
    }

    /** Menu Navigation **/

    private fun setupMenuNavigation() {
        binding.mainDrawerLayout.sideMenuList.layoutManager =
            LinearLayoutManager(binding.mainDrawerLayout.sideMenuList.context)
        menuAdapter = MenuAdapter(
            selectedItem = { menuItem, index ->
                if (preSelectedMenuPosition != index) {
                    lastSelectedMenuItemPositionList.add(preSelectedMenuPosition)
                    preSelectedMenuPosition = index
                }
                mainActivityViewModel.onMenuItemSelect(menuItem)
                MenuNavigationManager.updateSelectedBottomBarItem(index)


            }
        ).apply {
            setCurrentClickedItem(preSelectedMenuPosition)
        }
        // Flavor-specific menu background; when the bottom menu is enabled, the transparent
        // drawable set next replaces it, because it runs afterwards.
        if (Config.isZmones() || Config.isHajduk() || Config.isMobinet() || Config.isTouch() || Config.isRTS()) {
            binding.mainDrawerLayout.navigationView.setBackgroundColor(configRepository.getMenuBackground())
        }
        if (Config.isBottomMenuEnabled()) {
            val transparentBackground = ResourcesCompat.getDrawable(
                binding.mainDrawerLayout.sideMenuList.context.resources,
                R.drawable.transparent_side_menu_bg,
                null
            )
            binding.mainDrawerLayout.navigationView.background = transparentBackground
        }
        binding.mainDrawerLayout.sideMenuList.adapter = menuAdapter
        binding.mainDrawerLayout.menuBackButton?.setOnSafeClickListener {
            binding.drawerLayout.close()
        }

        // Logs a menu screen view when the drawer starts settling while it is not yet reported
        // open.
        binding.drawerLayout.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerStateChanged(newState: Int) {
                if (newState == DrawerLayout.STATE_SETTLING && !binding.drawerLayout.isDrawerOpen(
                        GravityCompat.START
                    )
                ) {
                    LoggerUtil().log(LoggerUtil.LOG.INFO, "Screen view: Menu")
                }
            }
        })
    }

    /**
     * Highlights the first LiveTv or ChannelList item; nothing changes when no such item exists or
     * the menu has not loaded yet.
     */
    fun setMenuItemToLive() {
        val currentMenuPosition = lastSelectedMenuItemPositionList.lastOrNull().also {
            getLiveMenuItemFromSideMenuList()?.let { liveMenuItem ->
                menuAdapter?.updateClickedItem(liveMenuItem)
            }
        }
    }


    /**
     * forEachIndexed is inline, so the return exits this function with the first matching index;
     * null means no live route or no list.
     */
    private fun getLiveMenuItemFromSideMenuList(): Int? {
        currentSideMenuList?.forEachIndexed { index, menuItem ->
            when (menuItem.uriid?.getSideMenuRoute()) {
                is SideMenuRoute.ChannelList,
                is SideMenuRoute.LiveTv
                -> {
                    return index
                }

                else -> {

                }
            }
        }
        return null
    }


    /**
     * repeatOnLifecycle starts collecting each time the activity reaches STARTED and cancels on
     * stop. Each state first triggers fetchSideMenu and then redraws the menu.
     */
    private fun listenNavigationMenuState() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only the latest menu state is handled; a newer one cancels the previous update
                MenuNavigationManager.state.collectLatest { state ->
                    mainActivityViewModel.fetchSideMenu()
                    updateMenu(state)
                }
            }
        }
    }

    /**
     * post defers loading until the views are attached; Glide.with(this) ties both requests to the
     * activity's lifecycle. The same logo goes to the centered and the left toolbar image.
     */
    fun updateToolbarImage(appBrandingLogo: String?) {
        binding.toolbarImageCentered.post {
            Glide.with(this)
                .load(ImageRequest().getUrl(appBrandingLogo))
                .into(binding.toolbarImageCentered)

        }
        binding.toolbarImageLeft.post {
            Glide.with(this)
                .load(ImageRequest().getUrl(appBrandingLogo))
                .into(binding.toolbarImageLeft)
        }
    }

    /**
     * Stores the list for live-item lookups, refreshes the drawer adapter, then hands the bottom
     * bar its state and click callbacks.
     */
    internal fun updateMenu(state: MenuNavigationUiState) {
        val menuItems = state.menuItems.toMutableList()
        currentSideMenuList = menuItems
        menuAdapter?.notifyDataChanged(menuItems)

        handleBottomNavigationBar(
            state = state,
            navigationBar = binding.navigationBar,
            drawerLayout = binding.drawerLayout,
            bottomBarAction = object : BottomBarAction {
                override fun setCurrentClickedItem(clickedId: Int) {
                    menuAdapter?.setCurrentClickedItem(clickedId)
                }

                // The view model hears about the click at once, while the bottom bar highlight
                // moves only after updateMenuItemClick's delay.
                override fun onMenuItemClick(userSideMenu: UserSideMenu, clickedIndex: Int) {
                    mainActivityViewModel.onMenuItemSelect(userSideMenu)
                    lifecycleScope.launch {
                        updateMenuItemClick(clickedIndex)
                    }
                }
            }
        )

        // ColorStateList takes the first matching state set, so checked items get the branding
        // color and the empty set catches every other item with the inactive color.
        val textColorStateList = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf()
        )
        val iconColorTintList = intArrayOf(
            configRepository.getSelectedColor(),
            ContextCompat.getColor(baseContext, R.color.navigation_view_inactive),
        )
        binding.navigationBar.itemIconTintList = ColorStateList(textColorStateList, iconColorTintList)
        binding.navigationBar.itemTextColor = ColorStateList(textColorStateList, iconColorTintList)
    }

    // As in PiPLivePlayerActivity, the bottom bar selection moves one second after the click.
    private suspend fun updateMenuItemClick(clickedIndex: Int) {
        // Runs in lifecycleScope, so the delayed highlight is dropped if the activity is destroyed
        // within the second.
        delay(1000)
        MenuNavigationManager.updateSelectedBottomBarItem(clickedIndex)
    }

    /**
     * Registers on the in-process LocalBroadcastManager only, and records the registration so it
     * is not repeated.
     */
    private fun registerNotificationReceiver() {
        val intentFilter = IntentFilter("rts.notification.action")
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(notificationBR, intentFilter)
        isReceiverRegistered = true
    }

    /**
     * Together with onStop, this keeps the receiver active only while the activity is visible; an
     * earlier registration from onNewNotificationIntent is seen through the flag and not repeated.
     */
    override fun onStart() {
        super.onStart()
        if (!isReceiverRegistered) {
            registerNotificationReceiver()
        }
    }

    override fun onStop() {
        super.onStop()
        if (isReceiverRegistered) {
            LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(notificationBR)
            isReceiverRegistered = false
        }
    }

    /**
     * Each broadcast marks the UI for refresh, then passes the intent to RTSFirebaseService with
     * the negated in-app flag and a listener bound to this activity.
     */
    private val notificationBR: NotificationBroadcastReceiver = object : NotificationBroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val isInAppNotification =
                    intent.getBooleanExtra("isInAppNotification", false)
                navSharedDataViewModel.needRefreshUI.value = true
                val notificationDeliveryService = RTSFirebaseService()
                notificationDeliveryService.onNotificationReceive(
                    intent,
                    this@MainActivity,
                    !isInAppNotification,
                    notificationReceiveListener(this@MainActivity)
                )
            }
        }

    /**
     * Takes the activity explicitly so the callbacks reach its internal members. A notification
     * clicked in landscape returns the screen to portrait, restores insets and leaves fullscreen.
     */
    private fun notificationReceiveListener(activity: MainActivity) =
        object : RTSFirebaseService.NotificationReceiveListener {
            override fun onNotificationClickAndLandscape() {
                activity.setOrientationPortraitAndUnspecified()
                activity.setWindowInset()
                activity.disableFullscreen()
            }

            override fun onSendNotificationCallback(callbackUrl: String) {
                activity.mainActivityViewModel.sendNotificationCallBack(callbackUrl)
            }

            override fun onPositiveButtonClick(intent: Intent?) {
                activity.lastVodIdClickedFromNotification = true
            }
        }

    /**
     * Shuts down playback on destroy: the player service and cast session through ExoPlayerUtil,
     * then the video service directly.
     */
    override fun onDestroy() {
        super.onDestroy()
        exoPlayerUtil.stopPlayerService()
        exoPlayerUtil.castDestroy()
        stopRadioServiceIfNeeded()
    }

    // Locks the screen in its current orientation
    fun lockOrientation() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
    }

    /**
     * Delivers the stop action to the service's start handling before stopping it. startService
     * can throw, for example when the app is in the background, so any exception is logged and
     * ignored.
     */
    private fun stopRadioServiceIfNeeded() {
        val serviceIntent = Intent(this, VideoPlayerService::class.java).apply {
            action = "VIDEO_SERVICE_STOP"
        }
        try {
            startService(serviceIntent)
            stopService(serviceIntent)
        } catch (e: Exception) {
            Log.e("ExoService", "Exception: ${e.message}")
        }
    }

    /**
     * Marks the splash as done and processes the launching intent, which onCreate skips on a first
     * start.
     */
    fun checkIntentAfterSplash() {
        splashAlreadyLoaded = true
        checkForNewIntent()
    }

    /**
     * Clears the earlier VOD selection and reopens a link that onNewNotificationIntent saved while
     * the user was logged out; does nothing when no link was saved.
     */
    fun checkIntentAfterLogin() {
        navigationData.vodData.value = null
        if (!shareLoadedUrl.isNullOrEmpty()) {
            val rtsFirebaseService = RTSFirebaseService()
            rtsFirebaseService.onDeepLink(this, shareLoadedUrl!!)
        }
    }

    /**
     * Defaults to showing the bar; passing false hides it.
     */
    fun isBottomBarVisible(isVisible: Boolean = true) {
        if (isVisible) {
            binding.navigationBar.show()
        } else {
            binding.navigationBar.hide()
        }
    }
}
