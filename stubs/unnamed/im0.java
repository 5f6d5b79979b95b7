// Stand-in for Compose runtime's Composer under its short name: O shouldExecute, W startReplaceGroup, p endGroup, R skipToGroupEnd, X startRestartGroup, h changed, r endRestartGroup.
package unnamed;

public interface im0 extends UiComposer {
    im0 X(int key);

    iw1 r();

    default boolean O(int forced, boolean changed) {
        return shouldExecute(forced, changed);
    }

    default void W(int key) {
        startReplaceGroup(key);
    }

    default void p(boolean unused) {
        endGroup(unused);
    }

    default void R() {
        skipToGroupEnd();
    }

    default boolean h(Object value) {
        return changed(value);
    }
}
