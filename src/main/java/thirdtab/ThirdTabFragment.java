package thirdtab;

import androidx.fragment.app.Fragment;

/** Home tab type 3, which this app's pager does not list. */
public final class ThirdTabFragment extends Fragment {
}
