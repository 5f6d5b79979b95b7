/*
 * Chainable modifier: then returns itself for ModifierCompanion.INSTANCE and otherwise wraps both
 * elements in a ModifierChain.
 */
package unnamed;

public interface ModifierElement {
    Object fold(SuspendFunction2 operation, Object initial);

    boolean any(Options predicate);

    default ModifierElement then(ModifierElement o) {
        if (o == ModifierCompanion.INSTANCE) {
            return this;
        }
        return new ModifierChain(this, o);
    }
}
