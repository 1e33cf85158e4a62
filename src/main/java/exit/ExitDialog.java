/*
 * Inflates its own layout and wires both buttons when the view is created.
 */
package exit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.ikeyboard.theme.neon.heart.love.R;

import clipboard.popup.ActionClickListener;

/** Asks before leaving the app: yes closes the screen, no stays. */
public final class ExitDialog extends DialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_exit, container, false);
        // Finishes the host activity itself, so the dialog leaves with it rather than being
        // dismissed first.
        view.findViewById(R.id.positive_button).setOnClickListener(v -> requireActivity().finish());
        view.findViewById(R.id.negative_button).setOnClickListener(new ActionClickListener(this, 3));
        return view;
    }
}
