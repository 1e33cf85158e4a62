/*
 * Holds the rows shown in the background picker. The constructor seeds two built-in entries with
 * the gallery and camera icons, in that order. It then launches LoadBackgroundsTask in the view
 * model's coroutine scope, so loading starts as soon as the view model is created and is cancelled
 * when the view model is cleared. buildLayoutItems turns a list of groups into typed rows: 2 for a
 * header, 3 for a built-in entry and 1 for a background. Both LiveData fields point to one
 * MutableLiveData instance.
 */
package tortaren;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.ikeyboard.theme.neon.heart.love.R;
import com.bralerix.tortaren.model.Background;
import com.bralerix.tortaren.model.BackgroundGroup;
import com.bralerix.tortaren.model.BackgroundLayoutItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class BackgroundViewModel extends ViewModel {
    /**
     * The built-in entries come first in every layout built from this list, as the gallery entry
     * and then the camera entry.
     */
    public final ArrayList<Background> backgrounds;
    public final MutableLiveData<List<BackgroundLayoutItem>> layoutItemsLiveData;
    /**
     * Same object as layoutItemsLiveData, so a value posted to either one is seen by observers of
     * both.
     */
    public final MutableLiveData<List<BackgroundLayoutItem>> layoutItems;

    public BackgroundViewModel() {
        ArrayList<Background> arrayList = new ArrayList<>();
        this.backgrounds = arrayList;
        arrayList.add(new Background(null, null, R.drawable.ic_custom_theme_gallery, 2));
        this.backgrounds.add(new Background(null, null, R.drawable.ic_custom_theme_camera, 1));
        MutableLiveData<List<BackgroundLayoutItem>> mutableLiveData = new MutableLiveData<>();
        this.layoutItemsLiveData = mutableLiveData;
        this.layoutItems = mutableLiveData;
        // CoroutineStart.DEFAULT schedules the task instead of running it inline, so the
        // constructor returns before any loading is done.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadBackgroundsTask(this, null));
    }

    /**
     * Flattens the groups into picker rows: a header per group, the built-in entries after the
     * first header, then the group's backgrounds. Without groups, placeholder rows are shown.
     */
    public static final List<BackgroundLayoutItem> buildLayoutItems(BackgroundViewModel viewModel, List<BackgroundGroup> list) {
        ArrayList arrayList = new ArrayList();
        // Null and empty lists take the same placeholder path. The result is one "Hot" header, the
        // two built-ins and then ten blank backgrounds, which makes 13 rows.
        if (list == null || list.isEmpty()) {
            BackgroundGroup backgroundGroup = new BackgroundGroup("Hot", viewModel.backgrounds);
            arrayList.add(new BackgroundLayoutItem(2, backgroundGroup));
            int size = viewModel.backgrounds.size();
            for (int i = 0; i < size; i++) {
                arrayList.add(new BackgroundLayoutItem(3, viewModel.backgrounds.get(i)));
            }
            int i2 = 0;
            // Runs exactly ten times. Each blank row is a Background with null paths.
            while (i2 < 10) {
                i2++;
                arrayList.add(new BackgroundLayoutItem(1, new Background(null, null, 0)));
            }
        } else {
            int size2 = list.size();
            for (int i3 = 0; i3 < size2; i3++) {
                BackgroundGroup backgroundGroup2 = list.get(i3);
                arrayList.add(new BackgroundLayoutItem(2, backgroundGroup2));
                // Only the first group gets the built-ins and the asset-backed custom background.
                // For example, groups with 3 and 4 resources give 1+2+1+3 rows, then 1+4 rows, for
                // 12 rows in all.
                if (i3 == 0) {
                    int size3 = viewModel.backgrounds.size();
                    for (int i4 = 0; i4 < size3; i4++) {
                        arrayList.add(new BackgroundLayoutItem(3, viewModel.backgrounds.get(i4)));
                    }
                    arrayList.add(new BackgroundLayoutItem(1,
                            new Background("file:///android_asset/images/theme/custom_background_1.webp",
                                    "file:///android_asset/images/theme/custom_background_1.webp", 0)));
                }
                // A group with an empty resources list still gets its header row.
                int size4 = backgroundGroup2.resources.size();
                for (int i5 = 0; i5 < size4; i5++) {
                    Background background = backgroundGroup2.resources.get(i5);
                    arrayList.add(new BackgroundLayoutItem(1, background));
                }
            }
        }
        return arrayList;
    }
}
