/*
 * Text span that sets the paint's alpha and a shader whenever text is drawn. The shader comes from
 * a lazy ShaderProvider, built on first use and reused after that; size is snapshot state that
 * starts at a fixed packed Size.
 */
package unnamed;

import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

public final class ShaderTextSpan extends CharacterStyle implements UpdateAppearance {
    public final float alpha;
    public final Brush brush;
    public final LazyValue shader;
    public final MutableState size;

    public ShaderTextSpan(Brush brush, float alpha) {
        this.brush = brush;
        this.alpha = alpha;
        this.size = Snapshots.mutableStateOf(new Size(9205357640488583168L));
        this.shader = LazyFactory.lazy(new ShaderProvider(1, this));
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        UiHelpers.applyAlpha(textPaint, this.alpha);
        textPaint.setShader((Shader) this.shader.getValue());
    }
}
