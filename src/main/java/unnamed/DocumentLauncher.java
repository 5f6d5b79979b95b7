package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the system document picker from an activity; the picked documents come back to the
 * activity's result for requestCode.
 */
public final class DocumentLauncher {
    private final Activity activity;
    private final int requestCode;

    public DocumentLauncher(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    /** Lets the user pick one or more openable documents of the given MIME types. */
    public void launch(String[] mimeTypes) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType("*/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        // With EXTRA_ALLOW_MULTIPLE, several picked documents come back in the result's ClipData.
        activity.startActivityForResult(intent, requestCode);
    }
}
