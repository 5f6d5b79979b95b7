package unnamed;

/**
 * Runnable with two modes set by the constructor: kind 0 holds a TaskHolder, kind 1 a TaskQueue.
 */
public final class DispatchTask extends DispatchBase {
    public final int kind;
    public final Object payload;

    public DispatchTask(TaskHolder holder) {
        super(false);
        this.kind = 0;
        this.payload = holder;
    }

    private final void clearPending() {
    }

    @Override
    public void onStart(DispatchState state) {
        int i = this.kind;
    }

    @Override
    public void onStop(DispatchState state) {
        int i = this.kind;
    }

    @Override
    public void cancel() {
        int i = this.kind;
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
        int i = this.kind;
        Object obj = this.payload;
        // Kind 0 runs the holder's producer; any other kind hands this task back to its queue.
        switch (i) {
            case 0:
                ((TaskHolder) obj).producer.produce();
                break;
            default:
                ((TaskQueue) obj).dispatch(this);
                break;
        }
    }

}
