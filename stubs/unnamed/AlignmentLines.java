// Stand-in for Compose UI's AlignmentLines: whether they were used during the parent's layout, in this pass and the previous one.
package unnamed;

public final class AlignmentLines {
    public boolean usedDuringParentLayout;
    public boolean previousUsedDuringParentLayout;
}
