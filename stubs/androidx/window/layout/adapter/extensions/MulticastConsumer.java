// Stand-in for androidx.window's MulticastConsumer: takes each window layout; nothing here listens to it.
package androidx.window.layout.adapter.extensions;

import androidx.window.extensions.layout.WindowLayoutInfo;

import java.util.function.Consumer;

public final class MulticastConsumer implements Consumer<WindowLayoutInfo> {
    @Override
    public void accept(WindowLayoutInfo value) {
    }
}
