/*
 * Field-less value type describing the attached state, with alwaysMinimize false and the shared
 * default alignment used for both the minimized and the expanded position.
 */
package unnamed;

public final class AttachedAlignment {

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AttachedAlignment)) {
            return false;
        }
        Alignment dockAlignment = Constants.DEFAULT_ALIGNMENT;
        if (dockAlignment.equals(dockAlignment) && dockAlignment.equals(dockAlignment)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash uses only constants, so every instance hashes the same, which matches equals
        // comparing only fixed values.
        return Float.hashCode(-1.0f) + StringUtils.mixHash(-1.0f, Boolean.hashCode(false) * 31, 31);
    }

    @Override
    public final String toString() {
        Alignment dockAlignment = Constants.DEFAULT_ALIGNMENT;
        return "Attached(alwaysMinimize=false, minimizedAlignment=" + dockAlignment + ", expandedAlignment=" + dockAlignment + ")";
    }
}
