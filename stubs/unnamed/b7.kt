// Stand-in for Compose's AndroidComposeView (a View that hosts composition), its Autofill and AutofillTree.
package unnamed

import android.content.Context
import android.view.View

/** AndroidComposeView. */
open class b7(context: Context) : View(context) {
    /** The scope children are placed in when their parent gives none. */
    val placementScope = PlacementScope()
}

/** Autofill. */
interface kg

/** AutofillTree. */
class pg
