package co.quarevio.spectartv.ui.notifications.details

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.net.UrlQuerySanitizer
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import co.quarevio.spectartv.HomeNavGraphDirections
import co.quarevio.spectartv.R
import co.quarevio.spectartv.data.repository.ConfigRepository
import co.quarevio.spectartv.data.repository.UserRepository
import co.quarevio.spectartv.databinding.DialogNotificationDetailsBinding
import co.quarevio.spectartv.domain.model.Notification
import co.quarevio.spectartv.extensions.hide
import co.quarevio.spectartv.extensions.setOnSafeClickListener
import co.quarevio.spectartv.extensions.show
import co.quarevio.spectartv.notifications.onCatalogNotificationDialogClick
import co.quarevio.spectartv.notifications.onVodDetailsClick
import co.quarevio.spectartv.utils.Config
import co.quarevio.spectartv.utils.ImageLoadHelper
import co.quarevio.spectartv.utils.ImageRequest
import co.quarevio.spectartv.utils.Localization
import co.quarevio.spectartv.utils.viewBinding
import com.bumptech.glide.Glide
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent

class NotificationDetailsDialog : DialogFragment(R.layout.dialog_notification_details), KoinComponent {
    private val binding by viewBinding<DialogNotificationDetailsBinding>()
    private val viewModel by viewModel<NotificationDetailsViewModel>()
    val configRepository: ConfigRepository by inject()
    val userRepository: UserRepository by inject()

    private val args by navArgs<co.quarevio.spectartv.ui.notifications.details.NotificationDetailsDialogArgs>()

    /**
     * A plain Dialog with a transparent style replaces the default dialog, so the layout's own
     * background shows through.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.TransparentDialogStyle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClicks()
        setupViews()
        observeState()
    }

    private fun observeState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on return, so the
            // logo is reapplied each time. States without branding or a logo leave the current
            // icon unchanged.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collectLatest { state ->
                    state.appBranding?.let {
                        it.appBrandingLogo?.let { URL ->
                            Glide.with(requireContext()).load(ImageRequest().getUrl(URL))
                                .into(binding.notificationIcon)
                        }
                    }
                }
            }
        }
    }

    private fun setupClicks() {
        binding.closeNotificationButton.setOnSafeClickListener {
            dismiss()
        }
        binding.openNotificationButton.setOnSafeClickListener {
            onNotificationClick(args.notification)
        }
    }

    private fun setupViews() {
        args.notification.let {
            binding.notificationTitle.text = it.title
            binding.notificationBody.text = it.message
            binding.notificationName.text = getString(R.string.app_name)

            Glide.with(requireContext())
                .load(ImageRequest().getUrl(if (it.imageUrl.isNullOrEmpty()) getContentImage(it.uri) else it.imageUrl)).into(binding.notificationImage)

            binding.openNotificationButton.text = Localization.getByResName("lbl_preview_confirm")
            binding.closeNotificationButton.text = Localization.getByResName("lbl_preview_cancel")

            binding.openNotificationButton.background.setTint(configRepository.getSelectedColor())

            // The open button is shown only when the uri is not blank, because onNotificationClick
            // has nothing to act on without one.
            if (it.uri.isNullOrBlank()) {
                binding.openNotificationButton.hide()
            } else {
                binding.openNotificationButton.show()
            }
        }
    }

    /**
     * A null uri, or one matching none of the prefixes, yields the branding no-thumbnail url,
     * which is itself null if there is no branding data. Matching uses contains, so the first
     * listed prefix that appears anywhere in the uri wins. Series uris reuse the VOD image helper.
     */
    private fun getContentImage(uri: String?): String? {
        if (uri == null) return userRepository.appBrandingData?.noThumbnailUrl
        val id = UrlQuerySanitizer(uri).getValue("id")
        return when {
            uri.contains("content://vod") -> ImageLoadHelper.getVodImage(userRepository.baseRepo, id)
            uri.contains("content://serie") -> ImageLoadHelper.getVodImage(userRepository.baseRepo, id)
            uri.contains("content://catalog") -> ImageLoadHelper.getCatalogUrl(userRepository.baseRepo, id)
            uri.contains("content://linear") -> ImageLoadHelper.getChannelUrl(userRepository.baseRepo, id)
            uri.contains("content://epg") -> ImageLoadHelper.getEpgUrl(userRepository.baseRepo, id)
            else -> userRepository.appBrandingData?.noThumbnailUrl
        }
    }

    /**
     * A null uri does nothing. Matching follows the same prefix order as getContentImage, so a
     * notification's image and its click target always agree on type.
     */
    private fun onNotificationClick(notification: Notification) {
        val uri = notification.uri ?: return
        val id = UrlQuerySanitizer(uri).getValue("id")
        when {
            uri.contains("content://vod") -> requireActivity().onVodDetailsClick(id, false)
            // Series differs from VOD only by the true flag passed to the details handler.
            uri.contains("content://serie") -> requireActivity().onVodDetailsClick(id, true)
            uri.contains("content://catalog") -> requireActivity().onCatalogNotificationDialogClick(id)
            uri.contains("content://linear") -> onLinearNotificationClick(id)
            // EPG links carry two ids: linear_channel_id selects the channel and id selects the
            // program. If the channel fails, the live TV screen is told to go back.
            uri.contains("content://epg") ->
                findNavController().navigate(
                    HomeNavGraphDirections.toLiveTvFragment()
                        .setChannelId(UrlQuerySanitizer(uri).getValue("linear_channel_id"))
                        .setProgramId(id)
                        .setIfChannelErrorGoBack(true)
                )
            // Because a null uri already returned above, this excludes only blank uris, and a
            // blank one falls through with no action. Only this external-link branch dismisses the
            // dialog itself.
            !uri.isNullOrBlank() -> {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                activity?.startActivity(intent)
                dismiss()
            }
        }
    }

    /**
     * A Config flag chooses between opening the channel list first and going straight to live TV.
     * Either way the same channel id is passed.
     */
    private fun onLinearNotificationClick(id: String) {
        findNavController().navigate(
            if (Config.openChannelListFirstEnabled()) {
                HomeNavGraphDirections.toChannelListFragment()
                    .setChannelId(id)
            } else {
                HomeNavGraphDirections.toLiveTvFragment()
                    .setChannelId(id)
            }
        )
    }
}
