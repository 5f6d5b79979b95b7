// Stand-in for Compose runtime-saveable's Saver: the stand-in saves no instance state, so it holds nothing.
package unnamed;

public final class Saver {
}
