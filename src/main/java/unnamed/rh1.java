package unnamed;

/**
 * A source a ph1 is made for.
 */
public final class rh1 {
}
