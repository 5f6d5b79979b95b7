package unnamed;

/**
 * Receives the presenter's access hints, so the source can load around what is shown.
 */
public interface HintReceiver {
    /**
     * hint is typed Object; implementations cast it to the hint type they expect.
     */
    void accessHint(Object hint);
}
