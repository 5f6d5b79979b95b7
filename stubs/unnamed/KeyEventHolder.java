// Stand-in for Compose UI's KeyEvent: the Android key event it wraps.
package unnamed;

import android.view.KeyEvent;

public final class KeyEventHolder {
    public final KeyEvent keyEvent;

    public KeyEventHolder(KeyEvent keyEvent) {
        this.keyEvent = keyEvent;
    }
}
