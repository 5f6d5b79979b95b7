// Stand-in for the Compose configuration a slot-choosing lambda is built with.
package unnamed;

public final class Config {
}
