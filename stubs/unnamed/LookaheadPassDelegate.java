// Stand-in for Compose UI's LookaheadPassDelegate: setPlaced marks it placed or not.
package unnamed;

public final class LookaheadPassDelegate {
    /** Nothing is placed in the stand-in, so there is no placed state to keep. */
    public void setPlaced(boolean placed) {
    }
}
