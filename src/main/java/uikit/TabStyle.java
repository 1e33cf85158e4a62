/*
 * Builds the home tabs' text colour pair from the app context's colour resources, selected colour
 * first and normal colour second.
 */
package uikit;

import androidx.core.content.ContextCompat;

import com.ikeyboard.theme.neon.heart.love.R;

import kotlin.Pair;
import runtime.AppRuntime;

/** Home tab text colours: (selected, normal). */
public final class TabStyle {
    public static Pair<Integer, Integer> getTabColors() {
        return new Pair<>(ContextCompat.getColor(AppRuntime.getInstance().getContext(), R.color.tab_selected),
                ContextCompat.getColor(AppRuntime.getInstance().getContext(), R.color.tab_normal));
    }
}
