/*
 * Hosts the background picker as a three-column grid fed by BackgroundViewModel's LiveData, with
 * BackgroundAdapter handling clicks. The adapter sends permission requests and the gallery intent
 * through this fragment, so their results arrive here and are routed back. A gallery pick becomes
 * the selected background and is applied. A granted storage permission replays the pending cell's
 * click. A granted camera permission turns on the camera background.
 */
package zalnovex;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.tortaren.model.Background;
import com.ikeyboard.theme.neon.heart.love.R;

import tortaren.BackgroundAdapter;
import tortaren.BackgroundClickListener;
import tortaren.BackgroundViewModel;

/**
 * The customize tab: the keyboard background picker, three cells a row under each group's title.
 * It finishes what waits on a permission (3 storage, 5 camera) or on the gallery (4).
 */
public final class FeatureTabFragment extends Fragment {
    public static final Companion Companion = new Companion();
    public BackgroundAdapter adapter;
    public RecyclerView list;

    public static final class Companion {
        /**
         * The title goes into the arguments, which the framework keeps across re-creation. Nothing
         * in this class reads it.
         */
        public Fragment newInstance(String title) {
            FeatureTabFragment fragment = new FeatureTabFragment();
            Bundle args = new Bundle();
            args.putString("title", title);
            fragment.setArguments(args);
            return fragment;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = (RecyclerView) inflater.inflate(R.layout.fragment_background_picker, container, false);
        adapter = new BackgroundAdapter(this);
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Group titles (type 2) take all three spans, so each one starts its own row.
                // Every other cell takes one span.
                return adapter.getItemViewType(position) == 2 ? 3 : 1;
            }
        });
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        // Bound to the view lifecycle, so a destroyed view stops getting updates. Each emission
        // replaces the whole list and redraws it.
        new ViewModelProvider(this).get(BackgroundViewModel.class).layoutItemsLiveData.observe(getViewLifecycleOwner(), items -> {
            adapter.items.clear();
            adapter.items.addAll(items);
            adapter.notifyDataSetChanged();
        });
        return list;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4 && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            // The picked content URI is passed as both string arguments of the Background. list
            // only supplies the Context that applyBackground copies with.
            adapter.selectedBackground = new Background(data.getData().toString(), data.getData().toString(), 0);
            adapter.applyBackground(list);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty result (a cancelled request) or a denial does nothing. Only the first result is
        // checked.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // For storage (3), the click on the remembered cell is replayed now that the permission is
        // held. Without a remembered holder there is nothing to resume.
        if (requestCode == 3 && adapter.selectedHolder != null) {
            new BackgroundClickListener(adapter, adapter.selectedBackground, adapter.selectedHolder).onClick(adapter.selectedHolder.itemView);
        } else if (requestCode == 5) {
            adapter.useCamera();
        }
    }
}
