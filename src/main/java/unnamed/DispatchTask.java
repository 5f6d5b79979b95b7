/*
 * Runnable task with two kinds. Kind 0, built from a TaskHolder, calls that holder's producer when
 * run. Kind 1, built from a TaskQueue, hands itself to the queue's dispatch. The lifecycle hooks
 * and cancel do nothing here.
 */
package unnamed;

public final class DispatchTask extends DispatchBase {
    public final int kind;
    public final Object payload;

    public DispatchTask(TaskHolder holder) {
        // The superclass flag differs between the two constructors: false here and true for the
        // queue form.
        super(false);
        this.kind = 0;
        this.payload = holder;
    }

    private final void clearPending() {
    }

    @Override
    public void onStart(DispatchState state) {
    }

    @Override
    public void onStop(DispatchState state) {
    }

    @Override
    public void cancel() {
    }

    public DispatchTask(TaskQueue queue) {
        super(true);
        this.kind = 1;
        this.payload = queue;
    }

    private final void handleStart(DispatchState state) {
    }

    private final void handleStop(DispatchState state) {
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((TaskHolder) payload).producer.produce();
                break;
            default:
                ((TaskQueue) payload).dispatch(this);
                break;
        }
    }

}
