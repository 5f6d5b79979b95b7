// Stand-in for Compose UI's ShaderBrushSpan shader state: kind 1 makes the span's brush shader for its size, none while the size is unspecified.
package unnamed;

public final class ShaderProvider implements Producer {
    public final ShaderTextSpan span;

    public ShaderProvider(int kind, ShaderTextSpan span) {
        this.span = span;
    }

    @Override
    public Object produce() {
        Size size = (Size) span.size.getValue();
        return size.isSpecified() ? span.brush.createShader(size.packedValue) : null;
    }
}
