// Stand-in for Compose UI's Placeable: where it was last placed, as a packed IntOffset (x high, y low 32 bits).
package unnamed;

public final class PlacedItem {
    public long position = -1L;
}
