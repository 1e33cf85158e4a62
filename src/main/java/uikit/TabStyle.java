package uikit;

import androidx.core.content.ContextCompat;

import com.ikeyboard.theme.neon.heart.love.R;

import kotlin.Pair;
import runtime.AppRuntime;

/** Home tab text style: (selected, normal). */
public final class TabStyle {
    public static final Pair<Float, Float> textSizes = new Pair<>(16F, 14F);

    public static Pair<Integer, Integer> getTabColors() {
        return new Pair<>(ContextCompat.getColor(AppRuntime.getInstance().getContext(), R.color.tab_selected),
                ContextCompat.getColor(AppRuntime.getInstance().getContext(), R.color.tab_normal));
    }
}
