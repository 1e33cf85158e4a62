package j2;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import themes.ThemeRepository;

/** Home screen helpers. */
public final class ThemeBackgroundLoader {

    /** Shows the current keyboard theme's background in the home header. */
    public static void load(FragmentActivity activity, AppCompatImageView imageView) {
        imageView.setImageDrawable(ThemeRepository.Holder.INSTANCE.getDrawable("keyboardBackground"));
    }
}
