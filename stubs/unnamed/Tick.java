// Stand-in for Compose UI's Offset boxed as an object: x in the high 32 bits, y in the low.
package unnamed;

public final class Tick {
    public final long packedValue;

    public Tick(long packedValue) {
        this.packedValue = packedValue;
    }
}
