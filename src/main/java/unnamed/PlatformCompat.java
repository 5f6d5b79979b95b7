/*
 * Static wrappers around newer Android platform APIs, covering package lookup with flag objects,
 * typed Parcelable reads, editor and handwriting bounds, line-break settings, accessibility node
 * queries and back-callback registration. None of the methods checks the running API level, so
 * each one may only be reached on a platform that has the API it calls.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.text.LineBreakConfig;
import android.os.Bundle;
import android.text.StaticLayout;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.CursorAnchorInfo;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class PlatformCompat {
    public static PackageInfo getInstalledPackageInfo(PackageManager pm, Context context) throws PackageManager.NameNotFoundException {
        // Looks up the app's own package with flags 0, and throws NameNotFoundException if the
        // lookup fails.
        return pm.getPackageInfo(context.getPackageName(), PackageManager.PackageInfoFlags.of(0L));
    }

    public static Object getParcelableCompat(String key, Bundle bundle) {
        // The typed overload returns null when the key is absent or the stored value is not a
        // ParcelData.
        return bundle.getParcelable(key, ParcelData.class);
    }

    public static final void applyEditorBoundsInfo(CursorAnchorInfo.Builder builder, Rect rect) {
        // Both the editor bounds and the handwriting bounds are set to the same rectangle,
        // converted to floats.
        builder.setEditorBoundsInfo(EditorBoundsCompat.newBuilder().setEditorBounds(Geometry.toRectF(rect)).setHandwritingBounds(Geometry.toRectF(rect)).build());
    }

    public static final void applyHandwritingBoundsInfo(CursorAnchorInfo.Builder builder, Rect rect) {
        // Does exactly what applyEditorBoundsInfo does: both bounds are set to the one rectangle.
        builder.setEditorBoundsInfo(EditorBoundsCompat.newBuilder().setEditorBounds(Geometry.toRectF(rect)).setHandwritingBounds(Geometry.toRectF(rect)).build());
    }

    public static final void setLineBreakStyle(StaticLayout.Builder builder, int style, int wordStyle) {
        // style and wordStyle take LineBreakConfig's style constants, and the built config
        // replaces the builder's line-break setting.
        LineBreakConfig config = new LineBreakConfig.Builder().setLineBreakStyle(style).setLineBreakWordStyle(wordStyle).build();
        builder.setLineBreakConfig(config);
    }

    public static boolean isTextSelectable(AccessibilityNodeInfo node) {
        return node.isTextSelectable();
    }

    public static String getUniqueId(AccessibilityNodeInfo node) {
        return node.getUniqueId();
    }

    public static final void registerBackCallback(View host, Object callback) {
        // Ignores objects that are not OnBackInvokedCallback, and does nothing when the view has
        // no dispatcher, for example when it is not attached to a window.
        if (callback instanceof OnBackInvokedCallback) {
            OnBackInvokedDispatcher onBackInvokedDispatcher = host.findOnBackInvokedDispatcher();
            if (onBackInvokedDispatcher != null) {
                // Higher priorities receive back events first; 1000000 places this callback above
                // callbacks registered at the default priority 0.
                onBackInvokedDispatcher.registerOnBackInvokedCallback(1000000, (OnBackInvokedCallback) callback);
            }
        }
    }

    public static final void unregisterBackCallback(View host, OnBackInvokedCallback callback) {
        // A null callback or a view with no dispatcher makes this a no-op.
        if (callback != null) {
            OnBackInvokedDispatcher dispatcher = host.findOnBackInvokedDispatcher();
            if (dispatcher != null) {
                dispatcher.unregisterOnBackInvokedCallback(callback);
            }
        }
    }
}
