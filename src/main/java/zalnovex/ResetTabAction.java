package zalnovex;

import androidx.viewbinding.ViewBinding;

import databinding.FragmentKeyboardHomeBinding;

import lk.m_2;

import vk.a_2;

import wk.k_2;

/** Scrolls the home pager back to the first tab. */
public final class ResetTabAction extends k_2 implements a_2 {
    /**
     * Fragment whose pager is reset.
     */
    public final HomeFragment fragment;

    public ResetTabAction(HomeFragment homeFragment) {
        super(0);
        this.fragment = homeFragment;
    }

    @Override
    public final Object invoke() {
        ViewBinding viewBinding = this.fragment.binding;
        ((FragmentKeyboardHomeBinding) viewBinding).viewPager2.setCurrentItem(0);
        return m_2.a;
    }
}
