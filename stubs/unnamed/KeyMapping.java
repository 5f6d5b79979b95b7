// Stand-in for Compose foundation's KeyMapping: the command a key event means, or null.
package unnamed;

import android.view.KeyEvent;

public interface KeyMapping {
    /**
     * Only copy is mapped here, while Compose's mapping also covers paste, cut and more.
     */
    KeyCommand map(KeyEvent event);

    /** Ctrl+C and the copy key copy. */
    KeyMapping DEFAULT = event -> (event.isCtrlPressed() && event.getKeyCode() == KeyEvent.KEYCODE_C)
            || event.getKeyCode() == KeyEvent.KEYCODE_COPY ? KeyCommand.COPY : null;
}
