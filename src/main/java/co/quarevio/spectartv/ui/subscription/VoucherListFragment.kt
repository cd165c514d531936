/*
 * Lists the vouchers from the content buy option passed in the navigation arguments, together with
 * a logo and a localized title. BaseFragment's setupView hook calls bindView to build the screen.
 * A tap on a voucher asks the view model to create a purchase. When its callback returns, the
 * fragment publishes a result under "voucherListCallback" with the boolean "isCreated" and stays
 * on screen. A flag blocks repeated taps while a purchase is pending.
 */
package co.quarevio.spectartv.ui.subscription

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import co.quarevio.spectartv.R
import co.quarevio.spectartv.data.model.VoucherOffer
import co.quarevio.spectartv.databinding.FragmentVoucherListBinding
import co.quarevio.spectartv.extensions.setOnSafeClickListener
import co.quarevio.spectartv.ui.base.BaseFragment
import co.quarevio.spectartv.utils.ImageRequest
import co.quarevio.spectartv.utils.Localization
import co.quarevio.spectartv.utils.viewBinding
import com.bumptech.glide.Glide
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent

class VoucherListFragment :
    BaseFragment<VoucherViewModel>(R.layout.fragment_voucher_list),
    KoinComponent,
    VoucherListAdapter.VoucherListClickListener {

    private val binding: FragmentVoucherListBinding by viewBinding(
        FragmentVoucherListBinding::bind)

    override val mViewModel: VoucherViewModel by viewModel()
    private val args: VoucherListFragmentArgs by navArgs()

    /**
     * Created in bindView, and the voucher list from the arguments is submitted through it there.
     */
    private var voucherListAdapter: VoucherListAdapter? = null

    /**
     * Stays true from an accepted tap until the createPurchase callback runs.
     */
    var voucherCreatingInProgress = false

    override fun setupView() {
        bindView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    private fun bindView() {

        binding.voucherTitle.text = Localization.getByResName("lbl_available_vouchers")

        // Queued with post so the Glide load runs after the current message, once the view is
        // attached.
        binding.logoImage.post {
            Glide.with(this)
                .load(ImageRequest().getUrl(mViewModel.logoImage))
                .into(binding.logoImage)
        }

        binding.voucherList.apply {
            voucherListAdapter = VoucherListAdapter(this@VoucherListFragment)

            adapter = voucherListAdapter
            layoutManager = LinearLayoutManager(requireContext())

            // submitList diffs against the empty initial list on a background thread, so the rows
            // appear asynchronously.
            voucherListAdapter?.submitList(args.contentBuyOption.voucher)
        }

        binding.backButton.setOnSafeClickListener {
            findNavController().navigateUp()
        }
    }

    override fun hasToolbar(): Boolean {
        return false
    }

    override fun isImageAsToolbarTitle(): Boolean {
        return true
    }

    override fun onVoucherClick(voucher: VoucherOffer) {

        // Ignore further taps while a purchase is being created
        if (voucherCreatingInProgress)
            return

        // This is set before the view model call, so a second tap during creation returns early.
        voucherCreatingInProgress = true

        mViewModel.createPurchase(voucher) { isCreated ->

            voucherCreatingInProgress = false

            // Only a listener registered for this key on the same FragmentManager receives this
            // result.
            setFragmentResult("voucherListCallback", Bundle().apply {
                putSerializable("isCreated", isCreated)
            })
        }
    }
}
