// Stand-in for Compose runtime-saveable's check of which values can be saved.
package unnamed;

public interface Mapper {
}
