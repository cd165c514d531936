/*
 * Holds the VOD menu's parent and current category and the category list; each stays null until
 * set.
 */
package co.quarevio.spectartv.ui.vod

import co.quarevio.spectartv.data.model.VodCategory

data class VodMenuState(
    var parentCategory: VodCategory? = null,
    var currentCategory: VodCategory? = null,
    var categoryList: List<VodCategory>? = null,
)
