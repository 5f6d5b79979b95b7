// Stand-in for the autofill request Compose UI hands a text field's autofill action: the value to fill.
package unnamed;

import android.view.autofill.AutofillValue;

public final class AutofillEvent {
    public final AutofillValue value;

    public AutofillEvent(AutofillValue value) {
        this.value = value;
    }
}
