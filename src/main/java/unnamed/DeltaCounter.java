/*
 * Mutable holder for a single int count with value semantics: equality and hash code depend only
 * on count, and toString renders it as DeltaCounter(count=N).
 */
package unnamed;

public final class DeltaCounter {
    public int count;

    @Override
    public final String toString() {
        return StringBuilders.appendAndClose(new StringBuilder("DeltaCounter(count="), count, ')');
    }

    @Override
    public final int hashCode() {
        // Agrees with equals because both read only count, so changing count while the object sits
        // in a hash-based collection makes it impossible to find there.
        return Integer.hashCode(this.count);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeltaCounter)) {
            return false;
        }
        return this.count == ((DeltaCounter) obj).count;
    }
}
