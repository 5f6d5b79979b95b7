// Stand-in for Compose UI's text input service: the view it connects input to.
package unnamed;

import android.view.View;

public final class TextInputService {
    public final View view;

    public TextInputService(View view) {
        this.view = view;
    }
}
