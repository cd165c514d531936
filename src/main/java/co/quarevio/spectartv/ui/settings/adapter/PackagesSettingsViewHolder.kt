/*
 * Renders one settings row holding a child view per package navigation entry. Each child shows the
 * entry's title and reports a tap to SettingsListener.onPackageItemClicked with that entry. Every
 * bind rebuilds the children from scratch.
 */
package co.quarevio.spectartv.ui.settings.adapter

import android.view.LayoutInflater

import androidx.recyclerview.widget.RecyclerView

import co.quarevio.spectartv.data.model.UserProfile
import co.quarevio.spectartv.data.model.UserSideMenu
import co.quarevio.spectartv.databinding.PackageNavigationItemLayoutBinding
import co.quarevio.spectartv.databinding.PackagesSettingsLayoutBinding
import co.quarevio.spectartv.extensions.setOnSafeClickListener

import org.koin.core.component.KoinComponent

class PackagesSettingsViewHolder(val binding: PackagesSettingsLayoutBinding) : RecyclerView.ViewHolder(binding.root), KoinComponent {

    fun bindView(userProfile: UserProfile?, settingsListener: SettingsListener?, currentPackageNavigationList: List<UserSideMenu>?) {
        val layoutInflater = LayoutInflater.from(binding.root.context)
        // Clears the children from a previous bind so rebinding or recycling doesn't add
        // duplicates; a null list leaves the container empty.
        binding.packageListHolder.removeAllViews()
        currentPackageNavigationList?.forEach { userSideMenu ->
            val binding = PackageNavigationItemLayoutBinding.inflate(layoutInflater, this.binding.packageListHolder, false)
            binding.title.text = userSideMenu.title
            binding.root.setOnSafeClickListener {
                settingsListener?.onPackageItemClicked(userSideMenu)
            }
            this.binding.packageListHolder.addView(binding.root)
        }
    }
}
