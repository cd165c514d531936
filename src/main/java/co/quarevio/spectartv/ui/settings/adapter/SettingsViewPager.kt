/*
 * Supplies the pages of a settings pager: a user page at position 0, a system page at position 1
 * and, when the config allows it, a packages page at position 2. Each page is inflated from its
 * own view binding and bound with the shared user profile and listener. The user page also gets a
 * package list, and the packages page gets a side-menu list. The update methods store new data and
 * refresh only the page that shows it, while a new profile refreshes every page.
 */
package co.quarevio.spectartv.ui.settings.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.quarevio.spectartv.data.model.UserPackage
import co.quarevio.spectartv.data.model.UserProfile
import co.quarevio.spectartv.data.model.UserSideMenu
import co.quarevio.spectartv.databinding.PackagesSettingsLayoutBinding
import co.quarevio.spectartv.databinding.SystemSettingsLayoutBinding
import co.quarevio.spectartv.databinding.UserSettingsLayoutBinding
import co.quarevio.spectartv.utils.Config

/**
 * Both constructor values may be null and are passed unchanged into every page's bind call;
 * notifyDataChanged replaces the profile later.
 */
class SettingsViewPager(private var userProfile: UserProfile? = null,
                        private var settingsListener: SettingsListener? = null) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var currentUserPackageList:List<UserPackage>? = null
    private var currentPackageNavigationList: List<UserSideMenu>? = null

    companion object {
        const val USER_VIEW:Int = 1
        const val SYSTEM_VIEW:Int = 2
        const val PACKAGES_VIEW:Int = 3
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when(viewType){
            USER_VIEW ->{
                val binding = UserSettingsLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                UserSettingsViewHolder(binding)
            }
            PACKAGES_VIEW ->{
                val binding = PackagesSettingsLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                PackagesSettingsViewHolder(binding)
            }
            else ->{
                // Any view type other than user or packages, which in practice is SYSTEM_VIEW,
                // gets the system layout.
                val binding = SystemSettingsLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                SystemSettingsViewHolder(binding)
            }
        }
    }

    override fun getItemCount(): Int {
        // Balíčky zobrazujeme jen pro Mobinet nebo Touch
        return if(!Config.isMobinet() && !Config.isTouch()){
            // With two pages only positions 0 and 1 exist, so the packages page, which
            // getItemViewType places at position 2, is left out.
            2
        }else{
            3
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder){
            is UserSettingsViewHolder -> holder.bindView(userProfile, settingsListener, currentUserPackageList)
            is PackagesSettingsViewHolder -> holder.bindView(userProfile, settingsListener, currentPackageNavigationList)
            is SystemSettingsViewHolder -> holder.bindView(userProfile, settingsListener)
        }
    }

    fun notifyDataChanged(userProfile: UserProfile?) {
        this.userProfile = userProfile
        notifyDataSetChanged()
    }

    fun updateUserPackages(it: List<UserPackage>){
        currentUserPackageList = it
        notifyItemChanged(0)
    }

    fun updatePackageNavigationList(it:List<UserSideMenu>){
        currentPackageNavigationList = it
        // USER_VIEW + 1 is 2, the packages page's position, matching the check in getItemViewType.
        notifyItemChanged(USER_VIEW +1 )
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            USER_VIEW
        } else if(position == USER_VIEW +1){
            PACKAGES_VIEW
        }else{
            // Position 1 falls to this branch and becomes the system page.
            SYSTEM_VIEW
        }
    }
}
