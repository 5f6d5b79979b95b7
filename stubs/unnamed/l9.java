// Stand-in for Compose UI's restart lambdas of the compose views: kind 14 recomposes a view's content with its changed flags.
package unnamed;

import kotlin.Unit;

public final class l9 implements SuspendFunction2 {
    public final int changed;
    public final Object target;

    public l9(int changed, int kind, Object target) {
        this.changed = changed;
        this.target = target;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        ((n1) target).b(vq.T(changed | 1), (im0) composer);
        return Unit.INSTANCE;
    }
}
