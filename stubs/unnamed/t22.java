// Stand-in for a Compose modifier node that keeps a composition local's value E and a copy F of it.
package unnamed;

public final class t22 {
    public o8 E;
    public n8 F;
}
