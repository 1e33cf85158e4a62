package zalnovex;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/** The customize tab. */
public final class FeatureTabFragment extends Fragment {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public Fragment newInstance(String title) {
            FeatureTabFragment fragment = new FeatureTabFragment();
            Bundle args = new Bundle();
            args.putString("title", title);
            fragment.setArguments(args);
            return fragment;
        }
    }
}
