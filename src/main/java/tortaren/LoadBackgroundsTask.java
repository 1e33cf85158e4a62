package tortaren;

import com.bralerix.plugin.manager.App;
import com.bralerix.tortaren.model.BackgroundGroup;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import executors.ThreadPools;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine block that loads the picker's groups: it reads assets/backgrounds.json on the
 * background pool and posts the rows to the view model; a failed read gives the placeholder rows.
 */
public final class LoadBackgroundsTask extends Lambda<Object> implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final BackgroundViewModel viewModel;

    public LoadBackgroundsTask(BackgroundViewModel viewModel, Continuation<?> completion) {
        super(2);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        ThreadPools.BACKGROUND.execute(() -> viewModel.layoutItemsLiveData.postValue(
                BackgroundViewModel.buildLayoutItems(viewModel, readGroups())));
        return Unit.INSTANCE;
    }

    /** The groups of assets/backgrounds.json, or null when it cannot be read. */
    public static List<BackgroundGroup> readGroups() {
        try (Reader reader = new InputStreamReader(App.getContext().getAssets().open("backgrounds.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, new TypeToken<List<BackgroundGroup>>() { }.getType());
        } catch (IOException | JsonParseException e) {
            return null;
        }
    }
}
