/*
 * Rebuilds a bottom navigation bar from MenuNavigationUiState: it hides the bar, or clears and
 * refills its menu, optionally with a drawer-opening item first. It then checks the selected item
 * and installs a click listener. That first item shifts every menu position by one, so indexes are
 * translated using showMainBottomBarItem.
 */
package co.quarevio.spectartv.ui.activities

import androidx.core.content.ContextCompat

import co.quarevio.spectartv.data.model.getSideMenuRoute
import co.quarevio.spectartv.extensions.hide
import co.quarevio.spectartv.extensions.show
import co.quarevio.spectartv.ui.menu.MenuNavigationManager
import co.quarevio.spectartv.ui.menu.MenuNavigationUiState
import co.quarevio.spectartv.ui.menu.RTSMenuDrawer
import co.quarevio.spectartv.utils.IconHelper
import co.quarevio.spectartv.utils.Localization

import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Must run on an empty menu, since the icon is set on position 0.
 */
private fun setMainBottomBarItem(navigationBar: BottomNavigationView) {
    navigationBar.menu.add(Localization.getByResName("lbl_menu"))

    IconHelper().getIconRes(
        "menu"
    )?.let {
        navigationBar.menu.getItem(0).icon =
            ContextCompat.getDrawable(
                navigationBar.context,
                it
            )
    }
}

private fun addBottomBarItems(
    state: MenuNavigationUiState,
    navigationBar: BottomNavigationView
) {
    state.bottomBarItems.forEachIndexed { i, menu ->
        // Shift by one when the main menu item occupies the first slot
        val index = if (state.showMainBottomBarItem) i + 1 else i
        // There are at most five menu slots. With the main item, six entries fill positions 1 to
        // 4, and the fifth entry, at position 5, ends the loop.
        if (index <= 4) {
            navigationBar.menu.add(menu.title)

            IconHelper().getIconRes(
                menu.uriid?.getSideMenuRoute()?.icon ?: "",
            )?.let {
                // This is the item just added only if the menu held exactly index items, which
                // means the main item exists exactly when showMainBottomBarItem is true.
                navigationBar.menu.getItem(index).icon =
                    ContextCompat.getDrawable(
                        navigationBar.context,
                        it
                    )
            }
        } else {
            return
        }
    }
}

private fun setBottomBarItemSelected(
    state: MenuNavigationUiState,
    navigationBar: BottomNavigationView,
    bottomBarAction: BottomBarAction
) {
    // Excludes the main item so the range check uses state indexes; for example, menu size 5 gives
    // 4, and selected index 2 checks menu position 3.
    val itemsCount = if (state.showMainBottomBarItem) {
        navigationBar.menu.size() - 1
    } else {
        navigationBar.menu.size()
    }

    if (state.indexOfSelectedBottomBarItem in 0 until itemsCount) {
        val indexToSemantic = if (state.showMainBottomBarItem) {
            state.indexOfSelectedBottomBarItem + 1
        } else {
            state.indexOfSelectedBottomBarItem
        }

        navigationBar.menu.getItem(indexToSemantic).isChecked = true
        bottomBarAction.setCurrentClickedItem(state.indexOfSelectedBottomBarItem)
    }

}

private fun onBottomNavigationBarItemClick(
    navigationBar: BottomNavigationView,
    drawerLayout: RTSMenuDrawer, bottomBarAction: BottomBarAction
) {
    navigationBar.setOnItemSelectedListener { menuItem ->
        when (menuItem.title) {
            // Items are matched by title; returning false opens the drawer without leaving the
            // menu entry selected.
            Localization.getByResName("lbl_menu") -> {
                drawerLayout.open()
                false
            }
            else -> {
                if (menuItem.isChecked) {
                    return@setOnItemSelectedListener false
                }
                // Reads the manager's current state, not the passed one. The first equal title
                // wins, and an unknown title gives index -1, then null and no callback, though
                // returning true still selects the item.
                val items = MenuNavigationManager.state.value.bottomBarItems

                val index = items.indexOfFirst { it.title == menuItem.title.toString() }
                val item = items.getOrNull(index)

                item?.let {
                    bottomBarAction.onMenuItemClick(it, index)
                }
                true
            }
        }
    }
}

fun handleBottomNavigationBar(
    state: MenuNavigationUiState,
    navigationBar: BottomNavigationView,
    drawerLayout: RTSMenuDrawer,
    bottomBarAction: BottomBarAction
) {
    if (!state.showBottomNavigationBar) {
        navigationBar.hide()
        return
    }

    navigationBar.show()
    navigationBar.menu.clear()


    // Zero to three or exactly five items get no drawer entry; four, or six and more, get it
    // first.
    if (state.bottomBarItems.size <= 3 || state.bottomBarItems.size == 5) {
        addBottomBarItems(state, navigationBar)
    } else {
        setMainBottomBarItem(navigationBar)
        addBottomBarItems(state, navigationBar)
    }

    setBottomBarItemSelected(state, navigationBar, bottomBarAction)
    onBottomNavigationBarItemClick(navigationBar, drawerLayout, bottomBarAction)
}
