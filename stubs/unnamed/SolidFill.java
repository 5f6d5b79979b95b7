// Stand-in for Compose UI's SolidColor brush: one packed color.
package unnamed;

public final class SolidFill extends FillBrush {
    public final long color;

    public SolidFill(long color) {
        this.color = color;
    }
}
