// Stand-in for Compose UI's AbstractComposeView: composes its Content through the stand-in Composer when attached, or when asked.
package unnamed;

import kotlin.Unit;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class AbstractComposeView extends FrameLayout {
    public final Composer composer = new Composer();

    public AbstractComposeView(Context context) {
        super(context);
    }

    public boolean getShouldCreateCompositionOnAttachedToWindow() {
        return true;
    }

    /** The view's composable content. */
    public abstract void Content(int changed, UiComposer composer);

    public final void createComposition() {
        // The view provides its context to what it composes, as LocalContext, and each call
        // composes its content again (the changed flag's force bit), as an invalidated scope does.
        ComposeUtils.locals.put(StringResources.LocalContext, getContext());
        composer.compose((c, changed) -> {
            Content((Integer) changed | 1, (UiComposer) c);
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
