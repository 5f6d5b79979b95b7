/*
 * Zero-argument action whose kind chooses what to do with the target. Kind 0 sends Unit on a
 * channel, kind 1 calls a producer, and kind 2 sends on a holder's channel. Kind 3 switches the
 * activity's system bar appearance, and any other kind passes the negated flag to a callback.
 * Every branch returns Unit, and kinds 0 to 2 do nothing when the flag is false.
 */
package unnamed;

import kotlin.Unit;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;

public final class DispatchAction implements Producer {
    public final int kind;
    public final Object target;
    /**
     * For kinds 0 to 2 this gates the action; for kind 3 and the fallback kind it is passed on
     * negated.
     */
    public final boolean enabled;

    public DispatchAction(Object target, boolean enabled, int kind) {
        this.kind = kind;
        this.target = target;
        this.enabled = enabled;
    }

    @Override
    public final Object produce() {
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    if (kind != 3) {
                        Unit unitValue = Unit.INSTANCE;
                        Options callback = (Options) this.target;
                        // Any kind above 3 lands here, e.g. an enabled value of true calls the
                        // callback with false.
                        callback.invoke(!enabled);
                        return unitValue;
                    } else {
                        Unit unitValue = Unit.INSTANCE;
                        View view = (View) this.target;
                        Context context = view.getContext();
                        // A view whose context is not itself an Activity, such as a wrapped
                        // context, gets no change, since no window is reachable.
                        Activity activity = context instanceof Activity ? (Activity) context : null;
                        if (activity != null) {
                            Window window = activity.getWindow();
                            WindowInsetsControllerBase controller;
                            // API level 35 and above use a separate controller class; both
                            // controllers receive the same two calls.
                            if (Build.VERSION.SDK_INT >= 35) {
                                controller = new WindowInsetsControllerApi35(window);
                            } else {
                                controller = new WindowInsetsControllerBase(window);
                            }
                            // A true flag turns the light-bar appearance off and a false flag
                            // turns it on, for status and navigation bars alike.
                            boolean light = !enabled;
                            controller.setAppearanceLightStatusBars(light);
                            controller.setAppearanceLightNavigationBars(light);
                            return unitValue;
                        } else {
                            return unitValue;
                        }
                    }
                } else {
                    Unit unitValue = Unit.INSTANCE;
                    ChannelHolder holder = (ChannelHolder) this.target;
                    if (enabled) {
                        Channel channel = holder.getChannel();
                        // A holder that has no channel yet makes the action a no-op.
                        if (channel != null) {
                            channel.send(Unit.INSTANCE);
                            return unitValue;
                        }
                        return unitValue;
                    }
                    return unitValue;
                }
            } else {
                Unit unitValue = Unit.INSTANCE;
                Producer producer = (Producer) this.target;
                if (this.enabled) {
                    producer.produce();
                }
                return unitValue;
            }
        } else {
            Unit unitValue = Unit.INSTANCE;
            if (this.enabled) {
                ((Channel) this.target).send(Unit.INSTANCE);
                return unitValue;
            } else {
                return unitValue;
            }
        }
    }

    /**
     * Same as the other constructor with the first two parameters in reverse order; both set all
     * three fields.
     */
    public DispatchAction(boolean enabled, Object target, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.target = target;
    }
}
