// Stand-in for androidx.window's MulticastConsumer: keeps the last window layout and passes each one to its listeners.
package androidx.window.layout.adapter.extensions;

import androidx.window.extensions.layout.WindowLayoutInfo;

import java.util.ArrayList;
import java.util.function.Consumer;

public final class MulticastConsumer implements Consumer<WindowLayoutInfo> {
    private final ArrayList<Consumer<WindowLayoutInfo>> listeners = new ArrayList<>();
    private WindowLayoutInfo lastKnownValue;

    @Override
    public void accept(WindowLayoutInfo value) {
        lastKnownValue = value;
        for (Consumer<WindowLayoutInfo> listener : listeners) {
            listener.accept(value);
        }
    }

    /** Adds a listener, giving it the last layout at once if there is one. */
    public void addListener(Consumer<WindowLayoutInfo> listener) {
        listeners.add(listener);
        if (lastKnownValue != null) {
            listener.accept(lastKnownValue);
        }
    }
}
