// Stand-in for Compose UI's text input service: the view it connects input to.
package unnamed;

import android.view.View;

public final class t21 {
    public final View a;

    public t21(View a) {
        this.a = a;
    }
}
