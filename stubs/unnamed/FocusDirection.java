// Stand-in for the onFound callback Compose UI's focus search calls with the target it found.
package unnamed;

public final class FocusDirection {
    public final Options onFound;

    public FocusDirection(Options onFound) {
        this.onFound = onFound;
    }
}
