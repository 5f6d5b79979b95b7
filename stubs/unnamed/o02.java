// Stand-in for Compose runtime-saveable's SaveableHolder: its saver f and its value i.
package unnamed;

public final class o02 {
    public j12 f;
    public Object i;
}
