// Stand-in for Compose UI's Size: width and height as float bits in one long; 0x7FC000007FC00000 is Unspecified.
package unnamed;

public final class Size {
    public static final long UNSPECIFIED = 9205357640488583168L;

    public final long packedValue;

    public Size(long packedValue) {
        this.packedValue = packedValue;
    }

    public boolean isSpecified() {
        return packedValue != UNSPECIFIED;
    }
}
