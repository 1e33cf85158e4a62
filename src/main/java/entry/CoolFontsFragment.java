/*
 * Builds its list in code with an inline adapter over the manager's fonts minus the default. Each
 * bind compares a font with the manager's applied font to set the select icon, so the mark follows
 * whichever font was applied last.
 */
package entry;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.zallerio.model.ZalleRioResouce;
import com.ikeyboard.theme.neon.heart.love.R;

import java.util.List;

import app.zallerio.ZalleRioManager;
import dialog.ClosableDialog;
import holders.PreviewViewHolder;
import utils.PreferenceStore;

/**
 * The cool fonts: a tap on a font's action adds it to the user's fonts and applies it; the
 * applied one is marked. The first opening shows a tip.
 */
public final class CoolFontsFragment extends Fragment {
    /**
     * Fetched once when the fragment is constructed; getItemCount and every bind read this same
     * list.
     */
    public final List<ZalleRioResouce> fonts = ZalleRioManager.getInstance().getFontsExceptDefault();
    public RecyclerView list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(new RecyclerView.Adapter<PreviewViewHolder>() {
            @Override
            public PreviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new PreviewViewHolder(inflater.inflate(R.layout.item_cool_font, parent, false));
            }

            @Override
            public void onBindViewHolder(PreviewViewHolder holder, int position) {
                ZalleRioResouce font = fonts.get(position);
                holder.previewText.setText(font.getPreview());
                // INVISIBLE rather than GONE keeps the icon's space, so rows do not shift as the
                // mark moves.
                holder.selectIcon.setVisibility(font.equals(ZalleRioManager.getInstance().getAppliedFont())
                        ? View.VISIBLE : View.INVISIBLE);
                // Set again on every bind because holders are recycled, so the lambda always
                // carries the font now in this row.
                holder.actionIcon.setOnClickListener(v -> {
                    ZalleRioManager.getInstance().addAddedFont(font);
                    ZalleRioManager.getInstance().applyFont(requireContext(), font);
                    // Rebinds all rows, since both the previously applied row and the tapped one
                    // must change their icon.
                    notifyDataSetChanged();
                });
            }

            @Override
            public int getItemCount() {
                return fonts.size();
            }
        });
        // The flag is written before showing, so rebuilt views skip the tip.
        if (!PreferenceStore.getBoolean("cool_font_tip_shown", false)) {
            PreferenceStore.putBoolean("cool_font_tip_shown", true);
            new ClosableDialog(requireContext()).show();
        }
        return list;
    }
}
