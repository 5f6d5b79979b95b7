// Stand-in for Compose UI's Modifier.Node under its short name.
package unnamed;

public abstract class hb1 extends AbstractPreference {
}
