// Stand-in for Compose runtime's group-array accessors: 5 ints per group, key, flags, parent, size and data anchor.
package unnamed;

public final class Groups {
    private Groups() {
    }

    /** Index of the group's first slot (its node, object key and aux come first). */
    public static int dataAnchor(int[] groups, int group) {
        return groups[group * 5 + 4];
    }
}
