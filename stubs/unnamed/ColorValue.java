// Stand-in for Compose UI's Color boxed as an object: the packed color.
package unnamed;

public final class ColorValue {
    public final long packed;

    public ColorValue(long packed) {
        this.packed = packed;
    }
}
