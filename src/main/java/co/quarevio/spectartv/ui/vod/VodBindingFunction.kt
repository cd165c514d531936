/*
 * Exposes FragmentVodBinding::bind as a reusable singleton function through delegation.
 */
package co.quarevio.spectartv.ui.vod

import android.view.View
import co.quarevio.spectartv.databinding.FragmentVodBinding

object VodBindingFunction : (View) -> FragmentVodBinding by FragmentVodBinding::bind
