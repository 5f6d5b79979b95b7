// Stand-in for a Compose UI draw node whose color animates.
package unnamed;

public final class ColorNode {
    public final AnimatedValue color;

    public ColorNode(AnimatedValue color) {
        this.color = color;
    }
}
