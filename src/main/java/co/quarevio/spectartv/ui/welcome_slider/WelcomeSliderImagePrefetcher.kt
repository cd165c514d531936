package co.quarevio.spectartv.ui.welcome_slider

import android.content.Context
import co.quarevio.spectartv.utils.ImageRequest
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * Előre letölti a slider képeit, hogy azok előtöltött állapotba kerüljenek
 */
class WelcomeSliderImagePrefetcher(private val context: Context) {

    /**
     * Előre lekéri a paraméterben kapott képeket és a lemezre menti a gyorsabb megjelenítés céljából
     * @param welcomeSliderImages a lekérni kívánt képek listája
     */
    fun prefetch(welcomeSliderImages: List<String>) {
        // Uses the same URL and centerCrop as the adapter so the cached result matches.
        // DiskCacheStrategy.ALL keeps both original and transformed images. An empty list starts
        // no request.
        welcomeSliderImages.forEach { image ->
            Glide.with(context)
                .load(ImageRequest().getUrl(image))
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .preload()
        }
    }
}
