/*
 * Kotlin-style function with no arguments. When invoked, it moves the fragment's ViewPager2 to
 * index 0 through the binding, so the binding must exist at call time, and returns Unit.
 */
package zalnovex;

import databinding.FragmentKeyboardHomeBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Scrolls the home pager back to the first tab. */
public final class ResetTabAction extends Lambda implements Function0 {
    public final HomeFragment fragment;

    public ResetTabAction(HomeFragment homeFragment) {
        super(0);
        this.fragment = homeFragment;
    }

    @Override
    public final Object invoke() {
        ((FragmentKeyboardHomeBinding) this.fragment.binding).viewPager2.setCurrentItem(0);
        return Unit.INSTANCE;
    }
}
