// Stand-in for Compose UI's LookaheadPassDelegate: h0 marks it placed or not.
package unnamed;

public final class b71 {
    public boolean isPlaced;

    public void h0(boolean placed) {
        isPlaced = placed;
    }
}
