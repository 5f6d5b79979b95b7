// Stand-in for a Compose UI node holding the path it outlines.
package unnamed;

public final class PathHolder {
    public final PathShape path;

    public PathHolder(PathShape path) {
        this.path = path;
    }
}
