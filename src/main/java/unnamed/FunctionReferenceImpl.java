/*
 * Kotlin function reference that works without full reflection. It stores an arity beside the
 * inherited name, signature, receiver and owner, and it compares and hashes by those values.
 * Because unbound returns the reference itself, it prints a fixed description.
 */
package unnamed;

import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Intrinsics;

public class FunctionReferenceImpl extends CallableReference implements FunctionBase<Object>, KCallable, Marker {
    public final int arity;

    public FunctionReferenceImpl(int arity, Class owner, String name, String signature, int flags) {
        // Uses the shared no-receiver marker, so references built this way carry no bound
        // receiver.
        this(arity, flags, owner, CallableConstants.NO_RECEIVER, name, signature);
    }

    public FunctionReferenceImpl(int arity, int flags, Class owner, Object receiver, String name, String signature) {
        // Bit 0 of flags selects a top-level owner, e.g. flags 3 sets it and flags 2 does not.
        super(receiver, owner, name, signature, (flags & 1) == 1);
        this.arity = arity;
    }

    @Override
    public final int getArity() {
        return this.arity;
    }

    @Override
    public final KCallable unbound() {
        ReflectionHolder.factory.getClass();
        return this;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof FunctionReferenceImpl) {
            FunctionReferenceImpl other = (FunctionReferenceImpl) obj;
            // Two references are equal when name, signature, receiver and reflected owner all
            // match; arity is not compared.
            return this.name.equals(other.name) && this.signature.equals(other.signature) && Intrinsics.areEqual(this.receiver, other.receiver) && getReflected().equals(other.getReflected());
        } else if (!(obj instanceof FunctionReferenceImpl)) {
            return false;
        } else {
            KCallable callable = this.reflected;
            if (callable == null) {
                unbound();
                callable = this;
                this.reflected = this;
            }
            return obj.equals(callable);
        }
    }

    @Override
    public final int hashCode() {
        getReflected();
        // Mixes the reflected owner's hash with the name through StringUtils and adds the
        // signature's hash, covering the same fields that equals compares.
        return this.signature.hashCode() + StringUtils.mixHashWith(getReflected().hashCode() * 31, 31, this.name);
    }

    @Override
    public final String toString() {
        KCallable reflected = this.reflected;
        if (reflected == null) {
            unbound();
            this.reflected = this;
            reflected = this;
        }
        if (reflected != this) {
            return reflected.toString();
        } else if ("<init>".equals(this.name)) {
            return "constructor (Kotlin reflection is not available)";
        } else {
            return StringUtils.concat("function ", this.name, " (Kotlin reflection is not available)");
        }
    }
}
