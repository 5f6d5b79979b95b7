// Stand-in for Compose UI's AbstractComposeView: composes its content (b) through the stand-in Composer when attached, or when asked.
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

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
        composer.compose((c, changed) -> {
            b((Integer) changed, (im0) c);
            return UnitValue.INSTANCE;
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
