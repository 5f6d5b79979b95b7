// Stand-in for Compose UI's IntSize boxed in a state: width in the high 32 bits, height in the low.
package unnamed;

public final class Sample {
    public final long packedValue;

    public Sample(long packedValue) {
        this.packedValue = packedValue;
    }
}
