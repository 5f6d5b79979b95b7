// Stand-in for a member composable taking one argument (Compose's Slot content).
package unnamed;

public interface Slot {
    void show(Object arg, Composer composer, int changed);
}
