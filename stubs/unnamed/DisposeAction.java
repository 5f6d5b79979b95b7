// Stand-in for the onDispose results of Compose DisposableEffects: kind 0 detaches an Anim's listeners, kind 1 unregisters a value from a ResultSink.
package unnamed;

import kotlinx.coroutines.DisposableHandle;

public final class DisposeAction implements DisposableHandle {
    public final int kind;
    public final Object owner;
    public final Object value;

    public DisposeAction(int kind, Object owner, Object value) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void dispose() {
        if (kind == 1) {
            ((ResultSink) owner).registry.remove(value);
            return;
        }
        Anim anim = (Anim) owner;
        Loader loader = (Loader) value;
        if (anim.manifest != null) {
            anim.manifest.listeners.remove(loader.listener);
        } else {
            // Listeners made for a provided manifest were kept in the group to be found here.
            anim.provider.get().listeners.removeAll(loader.group.listeners);
            loader.group.listeners.clear();
        }
    }
}
