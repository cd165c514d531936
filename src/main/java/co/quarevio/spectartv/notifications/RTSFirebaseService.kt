package co.quarevio.spectartv.notifications

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.media.RingtoneManager
import android.net.Uri
import android.net.UrlQuerySanitizer
import android.os.Build
import android.os.Bundle
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavDeepLinkBuilder
import androidx.navigation.findNavController

import co.quarevio.spectartv.HomeNavGraphDirections
import co.quarevio.spectartv.R
import co.quarevio.spectartv.RTSApp
import co.quarevio.spectartv.data.repository.UserRepository
import co.quarevio.spectartv.extensions.isScreenLandscape
import co.quarevio.spectartv.ui.activities.MainActivity
import co.quarevio.spectartv.ui.dialog.NotificationDialog
import co.quarevio.spectartv.utils.Config
import co.quarevio.spectartv.utils.ImageLoadHelper
import co.quarevio.spectartv.utils.ImageRequest
import co.quarevio.spectartv.utils.Localization
import co.quarevio.spectartv.utils.LoggerUtil

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import java.util.regex.Pattern

import kotlin.random.Random

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Runs as the messaging service for incoming pushes, and its public methods onNotificationReceive,
 * onDeepLink and startTestNotification also take an Activity to drive dialogs and navigation.
 */
class RTSFirebaseService: FirebaseMessagingService(), KoinComponent {

    /**
     * Set on every onNotificationReceive call, even to null, and read later when a dialog button
     * is tapped or landscape navigation happens, so a dialog reports to whichever listener the
     * most recent call supplied.
     */
    private var currentNotificationReceiveListener: NotificationReceiveListener? = null

    /**
     * Keys shared by the push data map, the intent extras and the bundle given to MainActivity.
     * CHANNEL_ID names the message's linear channel field; the Android notification channel used
     * for posting comes from the channel_name_push string instead.
     */
    companion object {
        const val TAG = "RTSFirebaseService"
        const val CHANNEL_ID = "linear_channel_id"
        const val MESSAGE_ID = "message_id"
        const val TITLE = "title"
        const val MESSAGE = "body"
        const val URI = "uri"
        const val ICON = "custom_thumbnail_url"
        const val CALLBACK_URL = "callback_url"
        const val NOTIFICATION_ID = 1
        const val VID = "vid"
        const val IMAGE_SRC = "src"

        const val IS_IN_APP_NOTIFICATION = "is_in_app_notification"
    }

    /**
     * Injected lazily by Koin on first use; onNewToken writes the push token here and handleIntent
     * reads it back to decide who handles received messages.
     */
    private val userRepository: UserRepository by inject()
    /**
     * Used for notifications, pending intents and the local broadcast; it is the Koin-supplied
     * Context, not the service, except where baseContext or this is used instead.
     */
    val context: Context by inject()

    /**
     * Saving the token is what switches handleIntent from the library's handling to this service's
     * own routing of received messages.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.e(TAG, "New Token received")
        userRepository.saveUserToken(token)
    }

    override fun handleIntentOnMainThread(intent: Intent): Boolean {
        Log.d(TAG, "handleIntentOnMainThread")
        return super.handleIntentOnMainThread(intent)
    }

    override fun handleIntent(intent: Intent) {
        Log.d(TAG, "handleIntent")
        Log.d(TAG, "handleIntent: intent - $intent")


        // The library's own handling runs while no push token is stored, and always for intents
        // other than received messages. Once a token is saved in onNewToken, the else branch never
        // calls super, so this service alone decides how each message is shown.
        if (userRepository.userPushNotificationToken == null || intent.action != "com.google.android.c2dm.intent.RECEIVE") {
            super.handleIntent(intent)

        } else {
            // In the background a system notification is posted at once and marked as not in-app;
            // in the foreground the data is broadcast for an activity to show. The id extra goes
            // through toString, so a missing id arrives as the text null and later parses to 0.
            if(RTSApp.isInBackground) {
                showNewNotification(
                    intent.getStringExtra(MESSAGE_ID).toString(),
                    intent.getStringExtra(TITLE),
                    intent.getStringExtra(MESSAGE),
                    intent.getStringExtra(ICON),
                    intent.getStringExtra(URI),
                    intent.getStringExtra(CHANNEL_ID),
                    intent.getStringExtra(CALLBACK_URL),
                    intent.getStringExtra(VID),
                    intent.getStringExtra(IMAGE_SRC),
                    false)
            } else {
                parseNotificationData(
                    intent.getStringExtra(MESSAGE_ID).toString(),
                    intent.getStringExtra(TITLE),
                    intent.getStringExtra(MESSAGE),
                    intent.getStringExtra(ICON),
                    intent.getStringExtra(URI),
                    intent.getStringExtra(CHANNEL_ID),
                    intent.getStringExtra(CALLBACK_URL),
                    intent.getStringExtra(VID),
                    intent.getStringExtra(IMAGE_SRC))
            }
        }
    }

    /**
     * Builds and posts the background notification synchronously, with an optional downloaded
     * picture and a tap target chosen from the uri.
     */
    private fun showNewNotification(id: String?, title: String?, message: String?,  iconUrl: String?, uri: String?,
                                    linearChannel: String?, callBackUrl: String?, vid: String?, imageSrc: String?, isInAppNotification: Boolean = false) {
        Log.e(TAG, "ID: $id")
        Log.e(TAG, "Title: $title")
        Log.e(TAG, "Message: $message")
        Log.e(TAG, "IconUrl: $iconUrl")
        Log.e(TAG, "uri: $uri")
        Log.e(TAG, "IconUrl: $iconUrl")
        val channelName = getString(R.string.channel_name_push)

        val notifBuilder = NotificationCompat.Builder(context, channelName)
        // Example: id "17" gives 17 for the bundle and the pending-intent request code; null,
        // "null" or "abc" all give 0.
        val intId = id?.toIntOrNull() ?: 0
        var pendingIntent: PendingIntent
        // Prefers the custom thumbnail and falls back to src; an empty thumbnail with src set
        // loads src.
        val thumbnailUrl = if (iconUrl.isNullOrEmpty()) imageSrc else iconUrl

        var iconBitmap: Bitmap? = null

        // Blocking load; this runs on the messaging worker thread
        if (!thumbnailUrl.isNullOrEmpty()) {
            try {
                iconBitmap = Glide.with(this).asBitmap().load(ImageRequest().getUrl(thumbnailUrl)).submit().get()
            } catch (e: Exception) {
                // A failed load leaves iconBitmap null, so the notification still posts with only
                // the drawable icon.
                Log.e(TAG, "Thumbnail load failed", e)
            }
        }


        // Extras handed to MainActivity on tap; the id goes in as the parsed Int, and the
        // thumbnail key holds the chosen URL, which may be the src value.
        val bundle = Bundle().apply {
            putInt(MESSAGE_ID, intId)
            putString(TITLE, title)
            putString(MESSAGE, message)
            putString(ICON, thumbnailUrl)
            putString(URI, uri)
            putString(CHANNEL_ID, linearChannel)
            putString(CALLBACK_URL, callBackUrl)
            putString(IMAGE_SRC, imageSrc)
            putBoolean(IS_IN_APP_NOTIFICATION, isInAppNotification)
        }

        // Any uri not starting with content opens through ACTION_VIEW; content uris and a missing
        // uri open MainActivity with the bundle instead.
        if(uri != null && !uri.startsWith("content")) {
            var browserIntent = Intent(Intent.ACTION_VIEW)
            val uriBrowserIntent = Uri.parse(uri)
            browserIntent.data = uriBrowserIntent

            // Android 12 and later require a mutability flag on each PendingIntent, hence
            // FLAG_IMMUTABLE there; the request code intId keeps notifications with different ids
            // from sharing one PendingIntent.
            pendingIntent =  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getActivity(context, intId, browserIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            } else {
                PendingIntent.getActivity( context, intId, browserIntent, PendingIntent.FLAG_UPDATE_CURRENT)
            }


        } else {

            var intent = Intent(this, MainActivity::class.java)
            intent.putExtras(bundle)
            // Every MainActivity intent here has the same action and component, so only the
            // request code separates their PendingIntents; two messages with id 0 share one, and
            // FLAG_UPDATE_CURRENT gives it the newer extras.
            intent.action = "pushNotification"


            pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getActivity(baseContext, intId , intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            } else {
                PendingIntent.getActivity(baseContext, intId , intent, PendingIntent.FLAG_UPDATE_CURRENT)
            }
        }


        // The drawable icon is the default large icon; a downloaded bitmap replaces it below.
        notifBuilder.apply {
            setContentTitle(title)
                .setContentText(message)
                .setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.ic_notification_icon))
                .setSmallIcon(R.drawable.ic_notification_icon)
                .setColor(ContextCompat.getColor(context, R.color.accent_color))
                .setOngoing(false)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
        }


        iconBitmap?.let {
            notifBuilder.setLargeIcon(it)
            // bigLargeIcon(null) hides the large icon while the notification is expanded, so only
            // the big picture shows.
            val bigPictureStyle = NotificationCompat.BigPictureStyle().bigPicture(it).bigLargeIcon(null as Bitmap?)
            notifBuilder.setStyle(bigPictureStyle)
        }

        val notificationManager = context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // The channel's id and visible name are both the channel_name_push string; recreating a
        // channel that already exists leaves its importance unchanged.
        val notificationChannel = NotificationChannel(channelName, channelName, NotificationManager.IMPORTANCE_HIGH)
        notificationManager.createNotificationChannel(notificationChannel)
        // A random id from 0 to 999, seeded by the current time, so notifications normally stack
        // rather than replace each other; two posts in the same millisecond get the same seed and
        // id, and the later one replaces the earlier.
        notificationManager.notify(Random(System.currentTimeMillis()).nextInt(1000), notifBuilder.build())
    }



    /**
     * Here every message takes the in-app path with isInAppNotification left true. A missing id
     * stays null rather than becoming text, and the VID entry is passed as the reminder channel.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Log.e(TAG, "New Message: $remoteMessage")

        parseNotificationData(remoteMessage.data[MESSAGE_ID],
            remoteMessage.data[TITLE],
            remoteMessage.data[MESSAGE],
            remoteMessage.data[ICON],
            remoteMessage.data[URI],
            remoteMessage.data[CHANNEL_ID],
            remoteMessage.data[CALLBACK_URL],
            remoteMessage.data[VID],
            remoteMessage.data[IMAGE_SRC])
    }

    fun parseNotificationData(id: String?, title: String?, message: String?,  iconUrl: String?, uri: String?,
                              linearChannel: String?, callBackUrl: String?, channelIdForReminder: String?, imageSrc: String?, isInAppNotification: Boolean = true) {
        Log.e(TAG, "ID: $id")
        Log.e(TAG, "Title: $title")
        Log.e(TAG, "Message: $message")
        Log.e(TAG, "IconUrl: $iconUrl")
        Log.e(TAG, "uri: $uri")
        Log.e(TAG, "IconUrl: $iconUrl")
        Log.e(TAG, "Image Src: $imageSrc")
        val imageUrl = if (iconUrl.isNullOrEmpty()) imageSrc else iconUrl

        if(uri != null && uri.contains("content://")) {
            if (uri.contains("content://vod")) {
                val urlQuerySanitizer = UrlQuerySanitizer(uri)
                val vodId = urlQuerySanitizer.getValue("id")
                // Each kind reads its id from the uri's query and builds a fallback image from
                // userRepository.baseRepo only when neither thumbnail nor src was given; series
                // use the VOD image helper as well.
                val vodImageUrl = if (imageUrl.isNullOrEmpty()) ImageLoadHelper.getVodImage(userRepository.baseRepo, vodId) else imageUrl
                sendNotificationBroadcast(id, title, message, vodId = vodId, imageUrl = vodImageUrl, callbackUrl = callBackUrl, isInAppNotification = isInAppNotification)

            } else if (uri.contains("content://serie")) {
                val urlQuerySanitizer = UrlQuerySanitizer(uri)
                val serieId = urlQuerySanitizer.getValue("id")
                val serieImageUrl = if (imageUrl.isNullOrEmpty()) ImageLoadHelper.getVodImage(userRepository.baseRepo, serieId) else imageUrl
                sendNotificationBroadcast(id, title, message, tvShowId = serieId, imageUrl = serieImageUrl, callbackUrl = callBackUrl, isInAppNotification = isInAppNotification)

            } else if (uri.contains("content://catalog")) {
                val urlQuerySanitizer = UrlQuerySanitizer(uri)
                val catalogId = urlQuerySanitizer.getValue("id")
                val catalogUrl = if (imageUrl.isNullOrEmpty()) ImageLoadHelper.getCatalogUrl(userRepository.baseRepo, catalogId) else imageUrl
                sendNotificationBroadcast(id, title, message, catalogId = catalogId, imageUrl = catalogUrl, callbackUrl = callBackUrl, isInAppNotification = isInAppNotification)

            } else if (uri.contains("content://linear")) {
                val urlQuerySanitizer = UrlQuerySanitizer(uri)
                val channel = urlQuerySanitizer.getValue("id")
                val channelUrl = if (imageUrl.isNullOrEmpty()) ImageLoadHelper.getChannelUrl(userRepository.baseRepo, channel) else imageUrl
                sendNotificationBroadcast(id, title, message, channelId = channel, imageUrl = channelUrl, callbackUrl = callBackUrl, isInAppNotification = isInAppNotification)

            } else if (uri.contains("content://epg")) {
                val urlQuerySanitizer = UrlQuerySanitizer(uri)
                val programId = urlQuerySanitizer.getValue("id")
                val epgUrl = if (imageUrl.isNullOrEmpty()) ImageLoadHelper.getEpgUrl(userRepository.baseRepo, programId) else imageUrl
                val channel = linearChannel ?: urlQuerySanitizer.getValue("linear_channel_id")
                sendNotificationBroadcast(id, title, message, channelId = channel, programId = programId, imageUrl = epgUrl, callbackUrl = callBackUrl, isInAppNotification = isInAppNotification)

            } else {
                val pendingIntent = NavDeepLinkBuilder(context)
                    .setComponentName(MainActivity::class.java)
                    .setGraph(R.navigation.root_nav_graph)
                    .setDestination(R.id.splashFragment)
                    .setArguments(Bundle())
                    .createPendingIntent()

                if (imageUrl.isNullOrBlank()) {
                    showNotification(id, title, message, null, pendingIntent)
                } else {
                    // The bitmap loads asynchronously on the application context and the
                    // notification is posted from onResourceReady, so it appears only once the
                    // picture is ready.
                    Glide.with(applicationContext).asBitmap()
                        .load(ImageRequest().getUrl(imageUrl))
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onLoadCleared(placeholder: Drawable?) {

                            }

                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                showNotification(id, title, message, resource, pendingIntent)
                            }
                        })
                }
            }
        } else if(channelIdForReminder != null) {
            sendNotificationBroadcast(id, title, message, channelIdForReminder = channelIdForReminder, isInAppNotification = isInAppNotification)

        } else {
            // A non-blank uri travels as actionUrl, which onNotificationReceive offers to open
            // with ACTION_VIEW; otherwise the broadcast carries only the texts, image and
            // callback.
            if (uri != null && !uri.isBlank()) {
                sendNotificationBroadcast(id, title, message, urlAction = uri, callbackUrl = callBackUrl, imageUrl = imageUrl, isInAppNotification = isInAppNotification)
            } else {
                sendNotificationBroadcast(id, title, message, callbackUrl = callBackUrl, imageUrl = imageUrl, isInAppNotification = isInAppNotification)
            }
        }
    }

    /**
     * Packs the routed fields under the extra names onNotificationReceive reads and sends them
     * through LocalBroadcastManager, so only receivers in this process registered for the same
     * action get them. Each id not passed stays null, which is how the receiving side tells the
     * kinds apart.
     */
    private fun sendNotificationBroadcast(
        messageId: String? = null,
        title: String? = null, message: String? = null, channelId: String? = null,
        vodId: String? = null, tvShowId: String? = null, programId: String? = null,
        catalogId: String? = null, urlAction: String? = null, callbackUrl: String? = null,
        imageUrl: String? = null, channelIdForReminder: String? = null, isInAppNotification: Boolean = true) {

        val intent = Intent("rts.notification.action")
        intent.putExtra("messageId", messageId)
        intent.putExtra("notificationTitle", title)
        intent.putExtra("notificationMessage", message)
        intent.putExtra("channelId", channelId)
        intent.putExtra("vodId", vodId)
        intent.putExtra("tvShowId", tvShowId)
        intent.putExtra("programId", programId)
        intent.putExtra("catalogId", catalogId)
        intent.putExtra("callBackUrl", callbackUrl)
        intent.putExtra("imageUrl", imageUrl)
        intent.putExtra("actionUrl", urlAction)
        intent.putExtra("channelIdForReminder", channelIdForReminder)
        intent.putExtra("isInAppNotification", isInAppNotification)
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    /**
     * Posts the notification for unrecognised content uris with default sound and high priority;
     * the priority matters before Android 8, where the channel's IMPORTANCE_HIGH takes its place.
     */
    fun showNotification(id: String?, title: String?, message: String?, resource: Bitmap?,
                         pendingIntent: PendingIntent?) {
        val channelName = context.getString(R.string.channel_name_push)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notifBuilder = NotificationCompat.Builder(context, channelName).apply {
            setColor(ContextCompat.getColor(context, R.color.red))
            setSmallIcon(R.drawable.ic_notification_icon)
            setContentTitle(title)
            setContentText(message)
            setAutoCancel(true)
            priority = NotificationCompat.PRIORITY_HIGH
            setSound(defaultSoundUri)
            setContentIntent(pendingIntent)
        }

        // The picture is used only in the expanded style; unlike showNewNotification, no large
        // icon is set from it.
        resource?.let {
            notifBuilder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(resource))
        }

        val notificationManager = context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val notificationChannel = NotificationChannel(channelName, channelName, NotificationManager.IMPORTANCE_HIGH)
        notificationManager.createNotificationChannel(notificationChannel)
        // The message id doubles as the notification id, so a repeated id replaces the earlier
        // notification; a null or non-numeric id uses 0.
        notificationManager.notify(id?.toIntOrNull() ?: 0, notifBuilder.build())
    }

    /**
     * Checks in order: reminder channel, program, catalog, VOD or series, linear channel, action
     * URL and finally a plain message; the first present value wins. Dialog callbacks navigate
     * only when activity is a MainActivity, while the direct paths navigate on any Activity.
     */
    fun onNotificationReceive(intent: Intent?, activity: Activity, withoutDialog: Boolean = false, listener: NotificationReceiveListener? = null) {
        currentNotificationReceiveListener = listener
        val notificationTitle = intent?.getStringExtra("notificationTitle")
        val notificationMessage = intent?.getStringExtra("notificationMessage")
        val channelId = intent?.getStringExtra("channelId")
        val vodId = intent?.getStringExtra("vodId")
        val tvShowId = intent?.getStringExtra("tvShowId")
        val programId = intent?.getStringExtra("programId")
        val catalogId = intent?.getStringExtra("catalogId")
        val callbackUrl = intent?.getStringExtra("callBackUrl")
        val urlImage = intent?.getStringExtra("imageUrl")
        val actionUrl = intent?.getStringExtra("actionUrl")
        val reminderType = intent?.getIntExtra("reminderId", 0)
        val reminderName = intent?.getStringExtra("channelName")
        val channelIdForReminder = intent?.getStringExtra("channelIdForReminder")
        // A null intent counts as not in-app, while an intent without the extra counts as in-app.
        val isInAppNotification = intent?.getBooleanExtra("isInAppNotification", true) ?: false

        val btnWatch = Localization.getByResName("lbl_push_notification_watch")
        val btnCancel = Localization.getByResName("lbl_push_notification_cancel")

        // Reminders navigate directly only when the message is not in-app and withoutDialog is
        // set, and ask first in every other case. The early return keeps the callback URL and the
        // other routes from running.
        if (channelIdForReminder != null) {
            if (!isInAppNotification && withoutDialog) {
                activity.onChannelNotificationDialogClick(channelIdForReminder, programId)
            } else {
                activity.showNotificationDialog(title = notificationTitle, message = notificationMessage, image = null, positiveButton = btnWatch, negativeButton = btnCancel) {
                    if (it) {
                        currentNotificationReceiveListener?.onPositiveButtonClick(intent)
                        if (activity is MainActivity) {
                            activity.onChannelNotificationDialogClick(channelIdForReminder, programId)
                        }
                    }
                }
            }
            return
        }

        // The callback URL goes to the listener before any dialog, whether or not the user later
        // accepts.
        if(callbackUrl != null) {
            currentNotificationReceiveListener?.onSendNotificationCallback(callbackUrl)
        }

        if (programId != null) {
            // For the id kinds, a dialog appears only for in-app messages when withoutDialog is
            // false, and every other case navigates at once. A positive tap first passes the
            // original intent to the listener.
            if (isInAppNotification && !withoutDialog) {
                activity.showNotificationDialog(title = notificationTitle, message = notificationMessage, image = urlImage, positiveButton = btnWatch, negativeButton = btnCancel) {
                if (it) {
                    currentNotificationReceiveListener?.onPositiveButtonClick(intent)
                    if (activity is MainActivity) {
                        activity.onEpgNotificationDialogClick(channelId, programId)
                    }
                }
            }

            } else {
                activity.onEpgNotificationDialogClick(channelId, programId)
            }

        } else if (catalogId != null) {
            if (isInAppNotification && !withoutDialog) {
                activity.showNotificationDialog(title = notificationTitle, message = notificationMessage, image = urlImage, positiveButton = btnWatch, negativeButton = btnCancel) {
                if (it) {
                    currentNotificationReceiveListener?.onPositiveButtonClick(intent)
                    if (activity is MainActivity) {
                        activity.onCatalogNotificationDialogClick(catalogId)
                    }
                }
            }

            } else {
                activity.onCatalogNotificationDialogClick(catalogId)
            }

        } else if (vodId != null || tvShowId != null) {
            // parseNotificationData sets at most one of vodId and tvShowId per message; isSerie is
            // true exactly when tvShowId is present.
            val idValue = vodId ?: tvShowId ?: ""
            val isSerie = tvShowId != null
            if (isInAppNotification && !withoutDialog) {
                activity.showNotificationDialog(title = notificationTitle, message = notificationMessage, image = urlImage, positiveButton = btnWatch, negativeButton = btnCancel) {
                if (it) {
                    currentNotificationReceiveListener?.onPositiveButtonClick(intent)
                    if (activity is MainActivity) {
                        activity.onVodDetailsClick(idValue, isSerie)
                    }
                }
            }

            } else {
                activity.onVodDetailsClick(idValue, isSerie)
            }

        } else if (channelId != null) {
            if (isInAppNotification && !withoutDialog) {
                activity.showNotificationDialog(title = notificationTitle, message = notificationMessage, image = urlImage, positiveButton = btnWatch, negativeButton = btnCancel) {
                if (it) {
                    currentNotificationReceiveListener?.onPositiveButtonClick(intent)
                    if (activity is MainActivity) {
                        activity.onLinearChannelNotificationDialogClick(channelId, programId)
                    }
                }
            }

            } else {
                activity.onLinearChannelNotificationDialogClick(channelId, programId)
            }

        }  else if (actionUrl != null) {
            // Links get a dialog unless the message is not in-app and withoutDialog is set, in
            // which case nothing happens; the positive button opens actionUrl with ACTION_VIEW.
            if (isInAppNotification || !withoutDialog) {
                activity.showNotificationDialog(title = notificationTitle, message = notificationMessage, image = urlImage, positiveButton = btnWatch, negativeButton = btnCancel) {
                    if (it) {
                        val myIntent = Intent(Intent.ACTION_VIEW, Uri.parse(actionUrl))
                        activity.startActivity(myIntent)
                    }
                }
            }
        } else if (notificationMessage != null && isInAppNotification) {
            // A message with none of the ids or links is shown only when in-app, as a dialog with
            // a single OK button whose tap does nothing further.
            activity.showNotificationDialog(title = notificationTitle, message = notificationMessage, image = urlImage, positiveButton = Localization.getByResName("lbl_popup_confirm_btn_ok")) { }
        }
    }

    /**
     * Tells the listener first when the screen is landscape, then
     * Config.openChannelListFirstEnabled picks the channel list or the live TV destination; the
     * program id is set only when present.
     */
    fun Activity.onLinearChannelNotificationDialogClick(channelId: String, programId: String?) {
        if (isScreenLandscape()) currentNotificationReceiveListener?.onNotificationClickAndLandscape()

        if (Config.openChannelListFirstEnabled()) {
            val action = HomeNavGraphDirections.toChannelListFragment().apply {
                setChannelId(channelId)
                programId?.let { setProgramId(programId) }
            }

            findNavController(R.id.fragment).navigate(action)
        } else {
            val action = HomeNavGraphDirections.toLiveTvFragment().apply {
                setChannelId(channelId)
                programId?.let { setProgramId(programId) }
            }

            findNavController(R.id.fragment).navigate(action)
        }
    }

    /**
     * Opens the VOD screen for one VOD id through the NavController at R.id.fragment.
     */
    private fun Activity.onVodNotificationDialogClick(vodId: String) {
        val navController = findNavController(R.id.fragment)

        val action = HomeNavGraphDirections.toVodFragment().setVodId(vodId)
        navController.navigate(action)
    }

    /**
     * Both ids go into the live TV arguments as given, null included, after the same landscape
     * notice as linear navigation.
     */
    private fun Activity.onEpgNotificationDialogClick(clickedChannelId: String?, clickedProgramId: String?) {
        if (isScreenLandscape()) currentNotificationReceiveListener?.onNotificationClickAndLandscape()
        val navController = findNavController(R.id.fragment)
        val action = HomeNavGraphDirections.toLiveTvFragment().setChannelId(clickedChannelId).setProgramId(clickedProgramId)
        navController.navigate(action)
    }

    /**
     * Reminder navigation always goes to live TV, without the landscape notice or the channel-list
     * choice that onLinearChannelNotificationDialogClick applies.
     */
    private fun Activity.onChannelNotificationDialogClick(channelIdForReminder: String, programId: String?) {
        val action = HomeNavGraphDirections.toLiveTvFragment().setChannelId(channelIdForReminder).setProgramId(programId)
        findNavController(R.id.fragment).navigate(action)
    }

    /**
     * Builds a NotificationDialog on this activity, setting only the parts provided; an empty
     * image string counts as none, and a button appears only when it has a label. Positive and
     * negative taps report true and false to actionCallback.
     */
    private fun Activity.showNotificationDialog(title: String? = null, message: String? = null, image: String? = null,
                              positiveButton: String? = null, negativeButton: String? = null, actionCallback: ((Boolean) -> Unit)? = null) {
        val notificationDialog = NotificationDialog(this)
        if (image != null && image != "") notificationDialog.setImage(image)
        if (title != null) notificationDialog.setTitle(title)
        if (message != null) notificationDialog.setMessage(message)
        if (positiveButton != null) {
            notificationDialog.setPositiveButton(positiveButton) {
                LoggerUtil().log(LoggerUtil.LOG.DEBUG, "Event: Notifications ok button tap")
                actionCallback?.invoke(true)
            }
        }
        if (negativeButton != null) {
            notificationDialog.setNegativeButton(negativeButton) {
                LoggerUtil().log(LoggerUtil.LOG.DEBUG, "Event: Notifications dismiss button tap")
                actionCallback?.invoke(false)
            }
        }
        notificationDialog.create().show()
        LoggerUtil().log(LoggerUtil.LOG.INFO, "Screen view: Notification")
    }

    /**
     * Callbacks supplied to onNotificationReceive: a confirmed dialog, a callback URL to send, and
     * navigation while the screen is landscape.
     */
    interface NotificationReceiveListener {
        fun onPositiveButtonClick(intent: Intent?)
        fun onSendNotificationCallback(callbackUrl: String)
        fun onNotificationClickAndLandscape()
    }

    /**
     * Runs three patterns over the string independently, so one string can trigger more than one
     * navigation, and both video patterns open details with isTvShow false. Example: /video/12/
     * opens VOD 12; /video/show/12/ fails the first pattern because show is not digits, then opens
     * 12 through the second; /linear/5?program_id=9 opens channel 5 at program 9, and /linear/5
     * alone leaves programId null.
     */
    fun onDeepLink(activity: Activity, dataString: String) {
        var pattern = Pattern.compile("/video/(\\d+)/")
        var matcher = pattern.matcher(dataString)
        if (matcher.find()) {
            val vodId = matcher.group(1)
            if (vodId.isNullOrEmpty().not()) {
                activity.openVodView(vodId)
            }
        }
        pattern = Pattern.compile("/video/show/(\\d+)/")
        matcher = pattern.matcher(dataString)
        if (matcher.find()) {
            val vodId = matcher.group(1)
            if (vodId.isNullOrEmpty().not()) {
                activity.openVodView(vodId)
            }
        }
        pattern = Pattern.compile("/linear/(\\d+)(?:\\?program_id=(\\d+))?")
        matcher = pattern.matcher(dataString)
        if (matcher.find()) {
            val channelId = matcher.group(1)
            val programId = matcher.group(2)
            if (channelId.isNullOrEmpty().not()) {
                activity.openLive(channelId, programId)
            }
        }
    }

    /**
     * Deep-link navigation happens only inside MainActivity; any other activity or a null channel
     * id is ignored.
     */
    private fun Activity.openLive(channelId: String?, programId: String?) {
        if (this is MainActivity) {
            channelId?.let {
                onLinearChannelNotificationDialogClick(channelId, programId)
            }
        }

    }

    /**
     * Same MainActivity-only rule as openLive, opening details as a plain VOD.
     */
    private fun Activity.openVodView(vodId: String?) {
        if (this is MainActivity) {
            vodId?.let {
                onVodDetailsClick(vodId, false)
            }
        }
    }

    /**
     * Shows a sample dialog with fixed texts and image and ignores which button is tapped.
     */
    fun startTestNotification(activity: Activity) {
        activity.showNotificationDialog(title = "Title", message = "Message",
            image = "https://media.example/image/351743/800x550/sample.jpg", positiveButton = "Ok", negativeButton = "No") {

        }
    }
}

/**
 * Navigate to VOD details
 */
internal fun Activity.onVodDetailsClick(vodId: String, isTvShow: Boolean) {
    // findNavController looks up the NavController of the view with id fragment in this activity's
    // layout and throws IllegalStateException when there is none; each navigation helper in this
    // class relies on that host.
    findNavController(R.id.fragment)
        .navigate(
            HomeNavGraphDirections.toVodDetailsFragment()
                .setVodId(vodId)
                .setIsTvShow(isTvShow)
        )
}

/**
 * Navigate to [VodFragment]
 */
internal fun Activity.onCatalogNotificationDialogClick(catalogId: String) {
    // The catalog id is passed as the VOD screen's category id, with the bottom bar forced hidden.
    findNavController(R.id.fragment)
        .navigate(
            HomeNavGraphDirections.toVodFragment()
                .setCategoryId(catalogId)
                .setForceHideBottomBar(true)
        )
}
