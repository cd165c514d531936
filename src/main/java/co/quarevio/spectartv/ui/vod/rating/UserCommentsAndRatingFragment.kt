/*
 * Shows the comments-and-ratings screen for one video: a header entry holding the user's own
 * rating input, followed by the list of user ratings. setupView hands the navigation arguments to
 * the view model and asks it to fetch ratings. Each UserRatingListFetched event is rebuilt into an
 * adapter list whose first entry is a HeaderItem. The adapter calls back through the listener
 * methods. These either rewrite the header (and, for edit, the second entry) by copying and
 * resubmitting the current list, or pass submit, delete and show-all actions to the view model.
 */
package co.quarevio.spectartv.ui.vod.rating

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import co.quarevio.spectartv.R
import co.quarevio.spectartv.data.model.UserRating
import co.quarevio.spectartv.data.model.getMyRating
import co.quarevio.spectartv.data.repository.ConfigRepository
import co.quarevio.spectartv.databinding.FragmentUserCommentsAndRatingsBinding
import co.quarevio.spectartv.extensions.closeKeyboardIfNeeded
import co.quarevio.spectartv.extensions.setOnSafeClickListener
import co.quarevio.spectartv.extensions.showDialogWithBranding
import co.quarevio.spectartv.extensions.showSnackbar
import co.quarevio.spectartv.ui.base.BaseFragment
import co.quarevio.spectartv.utils.Localization
import co.quarevio.spectartv.utils.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UserCommentsAndRatingFragment :
    BaseFragment<UserCommentsAndRatingViewModel>(R.layout.fragment_user_comments_and_ratings),
    KoinComponent,
    UserCommentsAdapter.UserRatingListClickListener {
    private val binding by viewBinding(FragmentUserCommentsAndRatingsBinding::bind)

    /**
     * Created in bindView; until then every submitList call through the safe call does nothing.
     */
    private var userRatingAdapter: UserCommentsAdapter? = null

    override val mViewModel: UserCommentsAndRatingViewModel by viewModel()

    private val navArgs: UserCommentsAndRatingFragmentArgs by navArgs()
    /**
     * Set true once a delete is confirmed and cleared on any submit; together with isEditActive it
     * decides whether onDisabledRatingClicked shows its snackbar.
     */
    private var isDeleteActive = false
    /**
     * Toggled by onEditMyRatingClicked and cleared when a submit with a chosen star is sent.
     */
    private var isEditActive = false

    private val configRepository: ConfigRepository by inject()

    override fun setupView() {
        // Observers are attached and the fetch is requested before bindView creates the adapter.
        initObservers()
        mViewModel.setVideoInfo(
            videoId = navArgs.videoId,
            videoTitle = navArgs.videoTitle,
            videoRating = navArgs.videoRating,
            imageUrl = navArgs.imageUrl,
        )
        // The first fetch passes null for isShowAll; later fetches from onShowAllClicked pass an
        // explicit value.
        mViewModel.fetchUserRating(isShowAll = null)

        bindView()
    }

    private fun initObservers() {
        mViewModel.viewEvent.observe(viewLifecycleOwner) { viewEvent ->
            when (viewEvent) {
                is UserCommentsAndRatingViewEvent.UserRatingListFetched -> {
                    updateUserRatingList(
                        userRatingList = viewEvent.userRatingList,
                        afterDeleteFetch = viewEvent.isAfterDeleteFetch,
                        totalListCount = viewEvent.totalListCount,
                        isShowAll = viewEvent.isShowAll
                    )
                }

                else -> {

                }
            }
        }
    }

    private fun updateUserRatingList(
        userRatingList: List<UserRating>?,
        afterDeleteFetch: Boolean,
        totalListCount: Int,
        isShowAll: Boolean?
    ) {
        // A null list leaves the adapter showing its previous content.
        if (userRatingList == null) return
        val videoTitle = mViewModel.viewState.videoTitle ?: ""
        val videoImage = mViewModel.viewState.imageUrl ?: ""
        val ratingAllowed = mViewModel.isCommentAndRatingAllowed()
        val commentSize = mViewModel.getUserCommentMaxCharacterLimit()
        // Whether the user already has a rating drives the header. Example: rating allowed and no
        // own rating gives isRatingDisabled false, isInputAvailable true and editMode false. With
        // an own rating it gives rating disabled, input hidden and editMode true.
        val isEditButtonVisible = userRatingList.getMyRating() != null
        val myRating = userRatingList.getMyRating()?.rating
        val isAddRatingInput = userRatingList.getMyRating() == null && ratingAllowed
        val isCommentEditVisible = userRatingList.getMyRating() == null && ratingAllowed
        val headerItem = UserCommentsAdapter.RatingAdapterList.HeaderItem(
            title = videoTitle,
            imageUrl = videoImage,
            userRating = myRating,
            isRatingDisabled = !isAddRatingInput,
            isInputAvailable = isCommentEditVisible,
            isSubmitActive = ratingAllowed,
            editMode = isEditButtonVisible,
            isCommentAndRatingAllowed = ratingAllowed,
            hasRating = isEditButtonVisible,
            userCommentMaxCharacterLimit = commentSize,
            isMyRatingDelete = afterDeleteFetch
        )
        val adapterListData: MutableList<UserCommentsAdapter.RatingAdapterList> =
            mutableListOf(headerItem)
        // Rating rows are appended only when the first rating's isMyRating is non-null, so an
        // empty list yields a header-only screen.
        if (userRatingList.firstOrNull()?.isMyRating != null) {
            val userRatingItems =
                userRatingList.map {
                    // Every row carries the same total count and show-all flag; a null isShowAll
                    // becomes false here.
                    UserCommentsAdapter.RatingAdapterList.UserRatingItem(
                        userRating = it,
                        allOtherReviewCount = totalListCount,
                        isEditModeEnabled = ratingAllowed,
                        isShowAll = isShowAll == true
                    )
                }
            adapterListData.addAll(userRatingItems)
        }
        userRatingAdapter?.submitList(adapterListData)
    }

    private fun bindView() = with(binding) {

        // Item animations are off, so the header rewrites sent on each star change or keystroke
        // apply without change animations.
        userRatingList.itemAnimator = null
        userRatingAdapter = UserCommentsAdapter(this@UserCommentsAndRatingFragment)

        userRatingList.adapter = userRatingAdapter
        userRatingList.layoutManager = LinearLayoutManager(requireContext())
        backButton.setOnSafeClickListener {
            findNavController().navigateUp()
        }

        // The screen background comes from the configured colour, not from the layout.
        userRatingsRootView.setBackgroundColor(configRepository.getScreenBackground())
    }

    override fun hasToolbar(): Boolean = false

    override fun onBackPress() {
        // Hides keyboard on first back press
        val imm =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE)
                as InputMethodManager
        val view = requireActivity().currentFocus
        // The press is consumed only when some view has focus and the IME inset is visible;
        // otherwise the base back handling runs.
        if (view != null && binding.root.isKeyboardVisible()) {
            imm.hideSoftInputFromWindow(view.windowToken, 0)
            binding.root.requestLayout()
            return
        }
        super.onBackPress()
    }

    override fun onRatingClick(id: String) {

    }

    /**
     * Null root insets, as for a detached view, count as keyboard hidden.
     */
    fun View.isKeyboardVisible() = run {
        ViewCompat.getRootWindowInsets(this)
            ?.isVisible(WindowInsetsCompat.Type.ime()) == true
    }

    /**
     * Assumes index 0 is the HeaderItem, as built in updateUserRatingList; the cast throws
     * otherwise. A star change stores the rating as text, keeps the typed comment and leaves edit
     * mode.
     */
    override fun onRatingChanged(rating: Int, currentInputComment: String) {
        var currentList = userRatingAdapter?.currentList?.toMutableList()
        if (currentList?.isNotEmpty() == true) {
            val currentData = currentList[0] as UserCommentsAdapter.RatingAdapterList.HeaderItem
            currentList[0] = currentData.copy(
                userRating = rating.toString(),
                reviewText = currentInputComment,
                editMode = false
            )
            userRatingAdapter?.submitList(currentList)
        }
    }

    /**
     * Mirrors each text change into the header, so later list rebuilds from currentList keep what
     * the user typed.
     */
    override fun onInputText(inputText: String) {
        var currentList = userRatingAdapter?.currentList?.toMutableList()
        if (currentList?.isNotEmpty() == true) {
            val currentData = currentList[0] as UserCommentsAdapter.RatingAdapterList.HeaderItem
            currentList[0] = currentData.copy(reviewText = inputText)
            userRatingAdapter?.submitList(currentList)
        }
    }

    /**
     * isDeleteActive is reset on every submit attempt. isEditActive is reset only when a star was
     * chosen.
     */
    override fun onSubmitRatingButtonClicked(
        enteredReviewText: String,
        currentClickedStar: Int,
        isAlreadyRated: Boolean
    ) {
        closeKeyboardIfNeeded(requireActivity())
        isDeleteActive = false
        // Zero means no star was chosen, so only a warning is shown and nothing is sent.
        if (currentClickedStar == 0) {
            showNoRatingClickedWarning()
        } else {
            isEditActive = false
            mViewModel.createRating(enteredReviewText, currentClickedStar, isAlreadyRated)
        }
    }

    private fun showNoRatingClickedWarning() {
        binding.userRatingsRootView.showSnackbar(
            Localization.getByResName("lbl_rating_not_selected"),
            backgroundColor = configRepository.getSelectedColor(),
        )
    }

    /**
     * Toggles edit of the user's own rating. With isEditModeOn false, the header gets the saved
     * comment, an enabled rating, a visible input and editMode false, and isEditActive becomes
     * true. With true, it gets empty text, a disabled rating, a hidden input and editMode true,
     * and isEditActive becomes false.
     */
    override fun onEditMyRatingClicked(isEditModeOn: Boolean) {
        val myRating = mViewModel.viewState.userRatingList?.getMyRating()

        val resetReviewText = if (!isEditModeOn) myRating?.comment else ""
        val resetReviewInput = if (!isEditModeOn) true else false
        val showCommentEdit = if (!isEditModeOn) true else false
        val showEditMode = if (!isEditModeOn) false else true
        isEditActive = !isEditModeOn
        var currentList = userRatingAdapter?.currentList?.toMutableList()
        if (currentList?.isNotEmpty() == true) {
            val currentData = currentList[0] as UserCommentsAdapter.RatingAdapterList.HeaderItem
            currentList[0] = currentData.copy(
                reviewText = resetReviewText ?: "",
                isRatingDisabled = !resetReviewInput,
                isInputAvailable = showCommentEdit,
                editMode = showEditMode
            )
            // Expects the entry after the header to be a UserRatingItem and passes it the new edit
            // state.
            val currentData1 =
                currentList[1] as UserCommentsAdapter.RatingAdapterList.UserRatingItem
            currentList[1] =
                currentData1.copy(isEditModeOn = isEditActive)
            userRatingAdapter?.submitList(currentList)
        }
    }

    override fun onDeleteMyRatingClicked() {
        showConfirmDeleteMyRatingDialog()
    }

    fun showConfirmDeleteMyRatingDialog() {
        // Asks for confirmation before deleting the user's own rating
        val dialogBuilder = AlertDialog.Builder(requireContext())
        dialogBuilder.setTitle(Localization.getByResName("lbl_delete_review_header"))
        dialogBuilder.setMessage(Localization.getByResName("lbl_delete_review_message"))
        // Confirming starts the delete and marks it active, which silences the disabled-rating
        // snackbar until the next submit.
        dialogBuilder.setPositiveButton(
            Localization.getByResName("lbl_delete_submit"),
        ) { _, _ ->
            mViewModel.deleteRating()
            isDeleteActive = true
        }
        // Cancelling only closes the dialog and changes no state.
        dialogBuilder.setNegativeButton(
            Localization.getByResName("lbl_vod_packages_cancel"),
        ) { _, _ -> }
        dialogBuilder.showDialogWithBranding(configRepository.getSelectedColor())
    }

    override fun onDisabledRatingClicked() {
        // The "rating not empty" hint is suppressed while a delete or an edit is in progress.
        if (!isDeleteActive && !isEditActive) {
            binding.userRatingsRootView.showSnackbar(
                Localization.getByResName("lbl_rating_not_empty"),
                backgroundColor = configRepository.getSelectedColor(),
            )
        }
    }

    override fun showRatingNotAllowedMessage() {
        binding.userRatingsRootView.showSnackbar(
            Localization.getByResName("lbl_not_allowed"),
            backgroundColor = configRepository.getSelectedColor(),
        )
    }

    override fun onShowAllClicked(isShowAll: Boolean) {
        // Inverts the adapter's current state, so a true show-all flag requests a fetch with
        // false, and the reverse.
        mViewModel.fetchUserRating(isShowAll = !isShowAll)
    }
}
