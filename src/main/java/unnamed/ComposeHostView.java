/*
 * Compose host view whose displayed content sits in a snapshot mutable state, starting from an
 * empty composable. Its create-composition-on-attach answer comes from a plain public field.
 */
package unnamed;

import android.content.Context;

public final class ComposeHostView extends AbstractComposeView {
    public boolean shouldCreateComposition;
    public final MutableState content;

    public ComposeHostView(Context context) {
        super(context);
        this.content = Snapshots.mutableStateOf(ComposableSingletons.EMPTY_CONTENT);
    }

    @Override
    public final boolean getShouldCreateCompositionOnAttachedToWindow() {
        return this.shouldCreateComposition;
    }

    @Override
    public final void Content(int changed, UiComposer composer) {
        composer.startRestartGroup(576708319);
        int flags = (composer.changed(this) ? 4 : 2) | changed;
        // With changed 0 and the view unchanged, flags is 2, so the call receives 0 and false.
        if(composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
            ((SuspendFunction2)(this.content).getValue()).invoke(composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if(scope != null) {
            // The restart block gets the original changed value, not the computed flags.
            scope.block = new ComposeViewRestart(changed, 14, this);
        }
    }
}
