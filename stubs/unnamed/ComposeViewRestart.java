// Stand-in for Compose UI's restart lambdas of the compose views: kind 14 recomposes a view's content with its changed flags.
package unnamed;

import kotlin.Unit;

public final class ComposeViewRestart implements SuspendFunction2 {
    public final int changed;
    public final Object target;

    public ComposeViewRestart(int changed, int kind, Object target) {
        this.changed = changed;
        this.target = target;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        ((AbstractComposeView) target).Content(ComposeUtils.updateChangedFlags(changed | 1), (UiComposer) composer);
        return Unit.INSTANCE;
    }
}
