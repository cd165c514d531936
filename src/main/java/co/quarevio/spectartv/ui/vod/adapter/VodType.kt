/*
 * Layout kinds whose integer ids serve as RecyclerView view types.
 */
package co.quarevio.spectartv.ui.vod.adapter

enum class VodType(val id: Int) {
    HEADER(1),
    CHANNEL(2),
    VOD(3),
    VOD_PORTRAIT(4),
    COMPACT_LAYOUT(5),
    LISTING(6),
    TITLE_LISTING(7),
    SPOTLIGHT_LISTING(8),
}
