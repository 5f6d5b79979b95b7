// Stand-in for the delegated semantics properties Compose UI's setters are named by: the index of each.
package unnamed;

public final class StyleProperty {
    public final int index;

    public StyleProperty(int index) {
        this.index = index;
    }
}
