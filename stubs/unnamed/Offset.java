// Stand-in for Compose UI's Offset, as a type the dispatch code passes along.
package unnamed;

public final class Offset {
}
