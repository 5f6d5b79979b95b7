package unnamed;

import android.os.Parcelable;

/**
 * The parcelable type read back from a saved bundle.
 */
public interface ParcelData extends Parcelable {
}
