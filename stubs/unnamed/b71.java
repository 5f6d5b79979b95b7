// Stand-in for Compose UI's LookaheadPassDelegate: h0 marks it placed or not.
package unnamed;

public final class b71 {
    /** Nothing is placed in the stand-in, so there is no placed state to keep. */
    public void h0(boolean placed) {
    }
}
