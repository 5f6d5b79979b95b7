package unnamed;

public final class AnimData {
    public final hc anim;
    public long startSize;

    public AnimData(hc anim, long startSize) {
        this.anim = anim;
        this.startSize = startSize;
    }

    @Override
    public final boolean equals(Object other) {
        boolean result = true;
        if (this != other) {
            if(other instanceof AnimData) {
                AnimData data = (AnimData)other;
                // Animations are compared by reference, sizes through ov0.a.
                if(anim != data.anim) {
                    return false;
                }
                if(ov0.a(startSize, data.startSize)) {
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
        // Combines both fields with the usual factor 31, consistent with equals.
        return Long.hashCode(startSize) + result * 31;
    }

    @Override
    public final String toString() {
        return "AnimData(anim=" + anim + ", startSize=" + ov0.b(startSize) + ")";
    }
}
