/*
 * Inflates a fragment's view through a subclass's view binding and runs the subclass setup hooks
 * in a fixed order. createBinding runs in onCreateView, and binding keeps its result. Once the
 * view exists, initViewsState runs before initViewEvents. onPageVisibilityChanged gets true after
 * each resume and false before each pause.
 */
package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * A fragment built on a view binding: createBinding makes it, then initViewsState and
 * initViewEvents set it up; onPageVisibilityChanged follows resume and pause.
 */
public abstract class BindingFragment extends Fragment {
    public ViewBinding binding;

    public abstract ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup);

    public void initViewsState() {
    }

    public void initViewEvents() {
    }

    public void onPageVisibilityChanged(boolean visible) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // binding is set here, before onViewCreated, so both init hooks can already use it.
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewsState();
        initViewEvents();
    }

    @Override
    public void onResume() {
        super.onResume();
        onPageVisibilityChanged(true);
    }

    @Override
    public void onPause() {
        // Reported before super.onPause, while the fragment still counts as resumed.
        onPageVisibilityChanged(false);
        super.onPause();
    }
}
