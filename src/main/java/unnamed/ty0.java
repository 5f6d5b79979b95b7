package unnamed;

import kotlin.jvm.internal.Lambda;

/**
 * Kotlin's Lambda base under its short name.
 */
public abstract class ty0 extends Lambda {
    public ty0(int arity) {
        super(arity);
    }
}
