// Stand-in for Compose runtime's Composer interface, under the name the lazy-list and chip files give it.
package unnamed;

public interface UiComposer {
    boolean changed(Object value);

    boolean changed(int value);

    boolean changedInt(int value);

    boolean changedInstance(Object value);

    /** Whether a body runs: forced by bit 0, or its parameters changed, or its group is new. */
    boolean shouldExecute(int forced, boolean changed);

    Object rememberedValue();

    void updateRememberedValue(Object value);

    void startReplaceGroup(int key);

    void endGroup(boolean unused);

    void skipToGroupEnd();

    UiComposer startRestartGroup(int key);

    RecomposeScope endRestartGroup();
}
