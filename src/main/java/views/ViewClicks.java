/*
 * Adapts a Kotlin function taking a View into a View.OnClickListener, so a lambda can be set as a
 * click handler. The Unit it returns is ignored.
 */
package views;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Click helpers. */
public final class ViewClicks {

    /** Runs a function on each click. */
    public static final class Listener implements View.OnClickListener {
        public final Function1<? super View, Unit> action;

        public Listener(Function1<? super View, Unit> action) {
            this.action = action;
        }

        @Override
        public void onClick(View v) {
            action.invoke(v);
        }
    }
}
