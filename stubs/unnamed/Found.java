// Stand-in for Compose runtime's composition stack trace of a value: the source frames and the parent context.
package unnamed;

import java.util.List;

public final class Found {
    public final List frames;
    public final Object parentContext;

    public Found(List frames, Object parentContext) {
        this.frames = frames;
        this.parentContext = parentContext;
    }
}
