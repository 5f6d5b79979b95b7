// Stand-in for Compose UI's AbstractComposeView: composes its content (b) through the stand-in Composer when attached, or when asked.
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import kotlin.Unit;

public abstract class n1 extends FrameLayout {
    public final Composer composer = new Composer();

    public n1(Context context) {
        super(context);
    }

    public boolean getShouldCreateCompositionOnAttachedToWindow() {
        return true;
    }

    /** The view's composable content. */
    public abstract void b(int changed, im0 composer);

    public final void createComposition() {
        // The view provides its context to what it composes, as LocalContext, and each call
        // composes its content again (the changed flag's force bit), as an invalidated scope does.
        ComposeUtils.locals.put(StringResources.LocalContext, getContext());
        composer.compose((c, changed) -> {
            b((Integer) changed | 1, (im0) c);
            return Unit.INSTANCE;
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getShouldCreateCompositionOnAttachedToWindow()) {
            createComposition();
        }
    }
}
