package unnamed;

import android.content.Context;

public final class ComposeHostView extends n1 {
    public boolean shouldCreateComposition;
    public final ho1 content;

    public ComposeHostView(Context context) {
        super(context);
        this.content = i22.q(gt.a);
    }

    @Override
    public final boolean getShouldCreateCompositionOnAttachedToWindow() {
        return this.shouldCreateComposition;
    }

    @Override
    public final void b(int changed, im0 composer) {
        composer.X(576708319);
        // Adds bit 4 when this view changed since the last composition, otherwise 2, so the skip
        // check below can tell.
        int flags = (composer.h(this) ? 4 : 2) | changed;
        if(composer.O(flags & 1, (flags & 3) != 2)) {
            ((SuspendFunction2)(this.content).getValue()).invoke(composer, 0);
        } else {
            composer.R();
        }
        iw1 scope = composer.r();
        if(scope != null) {
            // Registers how to recompose this scope again with the same changed flags.
            scope.d = new l9(changed, 14, this);
        }
    }
}
