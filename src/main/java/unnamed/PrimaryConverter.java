package unnamed;

import android.os.Build;

/**
 * The socket adapter of the platform's own TLS stack, from Android 10 on.
 */
public final class PrimaryConverter implements Converter {
    @Override
    public boolean isAvailable() {
        // API 29 is Android 10; earlier versions report the adapter unavailable.
        return Build.VERSION.SDK_INT >= 29;
    }
}
