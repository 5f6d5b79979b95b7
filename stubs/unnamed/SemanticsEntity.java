// Stand-in for Compose UI's SemanticsModifierNode marker.
package unnamed;

public interface SemanticsEntity {
}
