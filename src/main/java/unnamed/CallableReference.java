/*
 * Base for Kotlin callable references. It keeps the receiver, owner class, name and JVM signature
 * of the referenced member. A transient cache holds the reflected form and is not serialized.
 * Subclasses decide what unbound returns.
 */
package unnamed;

import java.io.Serializable;
import kotlin.reflect.KDeclarationContainer;

public abstract class CallableReference implements KCallable, Serializable {
    public transient KCallable reflected;
    public final Object receiver;
    public final String name;
    public final Class owner;
    public final String signature;
    public final boolean isTopLevel;

    public CallableReference(Object receiver, Class owner, String name, String signature, boolean isTopLevel) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.isTopLevel = isTopLevel;
    }

    public abstract KCallable unbound();

    public final KDeclarationContainer getReflected() {
        boolean topLevel = this.isTopLevel;
        Class ownerClass = this.owner;
        // Top-level members are reported as belonging to a package, while class members map to the
        // owner's Kotlin class.
        if (topLevel) {
            ReflectionHolder.factory.getClass();
            return new kotlin.jvm.internal.PackageReference(ownerClass, "");
        }
        return ReflectionHolder.getKotlinClass(ownerClass);
    }
}
