// Stand-in for Compose UI's animator-scale content observer, a ContentObserver the flow registers.
package unnamed

import android.database.ContentObserver
import android.os.Handler

class ContentObserverHolder(handler: Handler?) : ContentObserver(handler)
