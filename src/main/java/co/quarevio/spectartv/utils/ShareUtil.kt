package co.quarevio.spectartv.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri

object ShareUtil {

    /**
     * Opens the system share sheet with the url as text and the title as subject. Nothing happens
     * without a url.
     */
    fun shareUrl(activity: Activity, url: String?, title: String?) {
        url ?: return
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, title)
            putExtra(Intent.EXTRA_TEXT, url)
        }
        activity.startActivity(Intent.createChooser(intent, title))
    }

    /**
     * Opens Instagram's "add to story" screen with the url as the story link and the image as
     * background. Without Instagram the url goes to the system share sheet instead.
     */
    fun shareInstaStory(activity: Activity, backgroundImage: String?, url: String) {
        val intent = Intent("com.instagram.share.ADD_TO_STORY").apply {
            setPackage("com.instagram.android")
            putExtra("source_application", activity.packageName)
            putExtra("content_url", url)
            backgroundImage?.let { setDataAndType(Uri.parse(it), "image/*") }
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        } else {
            shareUrl(activity, url, null)
        }
    }
}
