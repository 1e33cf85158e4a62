package secondtab;

import androidx.fragment.app.Fragment;

/** Home tab type 2, which this app's pager does not list. */
public final class SecondTabFragment extends Fragment {
}
