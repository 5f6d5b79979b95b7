/*
 * Exposes one shared ReflectionFactory and a lookup from a Java Class to its Kotlin class object.
 */
package unnamed;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.ReflectionFactory;
import kotlin.reflect.KDeclarationContainer;

/**
 * Kotlin's reflection entry points for callable references.
 */
public final class ReflectionHolder {
    /**
     * Created once when the class loads and shared by every caller.
     */
    public static final ReflectionFactory factory = new ReflectionFactory();

    private ReflectionHolder() {
    }

    public static KDeclarationContainer getKotlinClass(Class owner) {
        return Reflection.getOrCreateKotlinClass(owner);
    }
}
