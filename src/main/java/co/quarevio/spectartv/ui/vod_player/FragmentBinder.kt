package co.quarevio.spectartv.ui.vod_player

import android.view.View
import co.quarevio.spectartv.databinding.FragmentVodPlayerBinding
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Acts as a one-argument reference to FragmentVodPlayerBinding.bind, so it can be passed as a
 * (View) -> binding function.
 */
internal object FragmentBinder :
    FunctionReferenceImpl(1, FragmentVodPlayerBinding::class.java, "bind", "bind(Landroid/view/View;)Lco/quarevio/spectartv/databinding/FragmentVodPlayerBinding;", 0),
    (View) -> FragmentVodPlayerBinding {
    override fun invoke(p1: View): FragmentVodPlayerBinding = FragmentVodPlayerBinding.bind(p1)
}
