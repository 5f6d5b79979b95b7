/*
 * Base for clocks identified by a required name, which is also their text form. The timestamp
 * starts at -1, and active is always true.
 */
package unnamed;

public abstract class NamedClock {
    public final boolean active = true;
    public final String name;
    public long timestamp;
    public ClockListener listener;

    public NamedClock(String displayName) {
        displayName.getClass();
        this.name = displayName;
        this.timestamp = -1L;
    }

    public abstract long elapsedTime();

    @Override
    public final String toString() {
        return this.name;
    }
}
