package unnamed;

import java.util.Collection;
import kotlin.jvm.KotlinReflectionNotSupportedError;
import kotlin.reflect.KCallable;
import kotlin.reflect.KDeclarationContainer;

/**
 * The package of a top-level function, known by the class that holds it.
 */
public final class PackageReference implements KDeclarationContainer {
    private final Class owner;

    public PackageReference(Class owner) {
        this.owner = owner;
    }

    @Override
    public Collection<KCallable<?>> getMembers() {
        throw new KotlinReflectionNotSupportedError();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PackageReference && owner.equals(((PackageReference) other).owner);
    }

    @Override
    public int hashCode() {
        return owner.hashCode();
    }

    @Override
    public String toString() {
        return owner + " (Kotlin reflection is not available)";
    }
}
