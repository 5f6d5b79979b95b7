/*
 * Adds the two handwriting-gesture calls to a delegating input connection, passing each to the
 * wrapped InputConnection when one is present. With no delegate, performing a gesture does nothing
 * and previewing returns false.
 */
package unnamed;

import android.os.CancellationSignal;
import android.view.inputmethod.HandwritingGesture;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.PreviewableHandwritingGesture;

import java.util.concurrent.Executor;
import java.util.function.IntConsumer;

public final class HandwritingInputConnection extends DelegatingInputConnection {
    public HandwritingInputConnection(InputConnection inputConnection, ImeSession imeSession) {
        super(inputConnection, imeSession);
    }

    @Override
    public void performHandwritingGesture(HandwritingGesture handwritingGesture, Executor executor, IntConsumer intConsumer) {
        // Reads the delegate field once, so the null check and the call use the same reference.
        InputConnection inputConnection = this.delegate;
        if (inputConnection != null) {
            // The executor and result consumer are passed through unchanged; with no delegate the
            // consumer is never called.
            inputConnection.performHandwritingGesture(handwritingGesture, executor, intConsumer);
        }
    }

    @Override
    public boolean previewHandwritingGesture(PreviewableHandwritingGesture previewableHandwritingGesture, CancellationSignal cancellationSignal) {
        InputConnection inputConnection = this.delegate;
        if (inputConnection != null) {
            return inputConnection.previewHandwritingGesture(previewableHandwritingGesture, cancellationSignal);
        }
        // With no delegate, the preview is reported as not handled.
        return false;
    }
}
