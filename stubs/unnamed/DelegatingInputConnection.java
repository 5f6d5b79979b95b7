// Stand-in for Compose UI's NullableInputConnectionWrapper: forwards to the wrapped connection, kept in delegate, for an IME session.
package unnamed;

import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

public class DelegatingInputConnection extends InputConnectionWrapper {
    protected InputConnection delegate;
    public final ImeSession session;

    public DelegatingInputConnection(InputConnection delegate, ImeSession session) {
        super(delegate, false);
        this.delegate = delegate;
        this.session = session;
    }
}
