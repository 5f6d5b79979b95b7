// Stand-in for Compose ui-text's default font family.
package unnamed;

public final class GenericFamilyFactory {
}
