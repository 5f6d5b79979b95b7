// Stand-in for Compose UI's text input session an input connection belongs to.
package unnamed;

public final class ImeSession {
}
