// Stand-in for Compose UI's AlignmentLines: d is usedDuringParentLayout, e previousUsedDuringParentLayout.
package unnamed;

public final class rz0 {
    public boolean d;
    public boolean e;
}
