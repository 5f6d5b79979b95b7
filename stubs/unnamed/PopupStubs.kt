// Stand-in for Compose UI's PopupLayout: the anchor view, the popup's last location on screen and its position update.
package unnamed

import android.view.View

interface PopupLayout {
    /** The anchor's location on screen when last read: x, y. */
    val locationOnScreen: IntArray
    val isAttachedToWindow: Boolean

    /** The view the popup is anchored to. */
    val composeView: View

    /** Moves the popup to follow its anchor. */
    fun updateParentBounds()
}
