// Stand-in for Compose runtime's SlotWriter, passed to change-list operations, a type the files only pass along.
package unnamed;

public final class MeasureState {
}
