/*
 * Replaces the {size} placeholder with a thumbnail_fix path, or removes it when both dimensions
 * are zero.
 */
package co.quarevio.spectartv.utils

fun String.applySize(height: Int = 0, width: Int = 0): String {
    val sizeStr = if (height == 0 && width == 0) {
        ""
    } else {
        // A missing dimension comes from the 1.77 ratio. Width 512 gives h 289 and keeps width
        // 512, and height 200 gives width 354.
        val h = if (height != 0) height else (width / 1.77).toInt()
        "/tasks/thumbnail_fix/height/$h/width/${if (width != 0) width else h.times(1.77).toInt()}"
    }
    return this.replace(ImageLoadHelper.SIZE_PLACEHOLDER, sizeStr)
}
