package entry;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ikeyboard.theme.neon.heart.love.R;

import clipboard.popup.TaggedClickListener;

/** The settings page reached from the keyboard menu: its entry opens the app settings. */
public final class SettingsEntryFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings_entry, container, false);
        view.findViewById(R.id.settings_entry).setOnClickListener(new TaggedClickListener(this, 2));
        return view;
    }
}
