package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The drag node's suspend lambdas. Kind 17 is the drag block: on a DraggableState scope it runs
 * forEachDelta, dragging by each delta along the node's axis. Kind 18 runs the node's
 * drag-stopped callback with the stop velocity, on the scope it is launched in.
 */
public final class SuspendScrollLambda extends SuspendLambdaBase implements SuspendFunction2 {
    public final Object first;
    public final Object second;
    public final int kind;
    public int label;
    public Object receiver;

    public SuspendScrollLambda(Object first, Object second, Continuation completion, int kind) {
        super(2, completion);
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object receiver, Object continuation) {
        // Each invocation gets a fresh lambda holding receiver, so one instance can be started
        // many times.
        return ((SuspendScrollLambda) create((Continuation) continuation, receiver)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation create(Continuation completion, Object value) {
        SuspendScrollLambda lambda = new SuspendScrollLambda(first, second, completion, kind);
        lambda.receiver = value;
        return lambda;
    }

    @Override
    public Object invokeSuspend(Object result) {
        // Label 1 means the body already ran and this is its resume, so only a failure is left to
        // report.
        if (label != 0) {
            if (label != 1) {
                ErrorLog.fail("call to 'resume' before 'invoke' with coroutine");
            }
            ResultThrower.throwOnFailure(result);
            return Unit.INSTANCE;
        }
        ResultThrower.throwOnFailure(result);
        // This is set before calling out, so a resume after suspension takes the label 1 branch.
        label = 1;
        Object outcome;
        if (kind == 17) {
            ScrollDelegate scope = (ScrollDelegate) receiver;
            ScrollNode node = (ScrollNode) second;
            Options onDelta = delta -> {
                // Vertical drags use y and horizontal ones use x. The int cast keeps the low 32
                // bits.
                long packed = (Long) delta;
                // The packed offset keeps x in the high and y in the low 32 bits.
                scope.dragBy(Float.intBitsToFloat((int) (node.end == Orientation.Vertical ? packed : packed >> 32)));
                return Unit.INSTANCE;
            };
            outcome = ((SuspendFunction2) first).invoke(onDelta, this);
        } else {
            // For kind 18, first is the node and second carries the stop velocity.
            ScrollNode node = (ScrollNode) first;
            outcome = node.endBound.invoke(receiver, ((Duration) second).velocity, this);
        }
        // Any result other than the suspended marker is reported as Unit.
        return outcome == SuspendState.COROUTINE_SUSPENDED ? outcome : Unit.INSTANCE;
    }
}
