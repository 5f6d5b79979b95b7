/*
 * Pairs an AnimatedValue with a startSize long that is compared and printed through IntSize.
 * Equality needs the same animation reference and equal sizes under IntSize.equals, and hashCode
 * combines the same two values.
 */
package unnamed;

public final class AnimData {
    public final AnimatedValue anim;
    /**
     * This is the only mutable field, so reassigning it changes hashCode while the object sits in
     * a hash-based collection.
     */
    public long startSize;

    public AnimData(AnimatedValue anim, long startSize) {
        this.anim = anim;
        this.startSize = startSize;
    }

    @Override
    public final boolean equals(Object other) {
        boolean result = true;
        if (this != other) {
            if(other instanceof AnimData) {
                AnimData data = (AnimData)other;
                // Animations are compared by reference, sizes through IntSize.equals.
                if(anim != data.anim) {
                    return false;
                }
                if(IntSize.equals(startSize, data.startSize)) {
                    return result;
                }
            }
            result = false;
        }
        return result;
    }

    @Override
    public final int hashCode() {
        int result = anim.hashCode();
        // Computes anim hash times 31 plus Long.hashCode(startSize); a null anim throws
        // NullPointerException here.
        return Long.hashCode(startSize) + result * 31;
    }

    @Override
    public final String toString() {
        return "AnimData(anim=" + anim + ", startSize=" + IntSize.toString(startSize) + ")";
    }
}
