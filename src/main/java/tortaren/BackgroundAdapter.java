package tortaren;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.TitleItem;
import com.bralerix.tortaren.model.Background;
import com.bralerix.tortaren.model.BackgroundGroup;
import com.bralerix.tortaren.model.BackgroundLayoutItem;
import com.bralerix.ui.result.WallpaperResultActivity;
import com.bumptech.glide.Glide;
import com.ikeyboard.theme.neon.heart.love.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import holders.TitleViewHolder;
import themes.ThemeRepository;
import uikit.PermissionUtils;
import utils.PreferenceStore;
import viewholder.BackgroundViewHolder;

/**
 * The background picker's rows by BackgroundLayoutItem type: 2 a group title, 3 a built-in entry
 * (gallery or camera), 1 a background image, badged "new" until it is first applied.
 */
public final class BackgroundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String ASSET_PREFIX = "file:///android_asset/";
    public final List<BackgroundLayoutItem> items = new ArrayList<>();
    /** Asks for the permissions and the gallery image. */
    public final Fragment fragment;
    /** The background being applied, kept while the storage permission is asked for. */
    public Background selectedBackground;
    public BackgroundViewHolder selectedHolder;

    public BackgroundAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).viewType;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 2) {
            return TitleViewHolder.Companion.create(parent);
        }
        int layout = viewType == 3 ? R.layout.item_background_builtin : R.layout.item_background;
        return new BackgroundViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BackgroundLayoutItem item = items.get(position);
        if (item.viewType == 2) {
            ((TitleViewHolder) holder).bind(new TitleItem(((BackgroundGroup) item.payload).title));
            return;
        }
        BackgroundViewHolder cell = (BackgroundViewHolder) holder;
        Background background = (Background) item.payload;
        if (item.viewType == 3) {
            cell.imageView.setImageResource(background.iconRes);
            cell.labelView.setText(background.type == 2 ? R.string.background_gallery : R.string.background_camera);
            cell.itemView.setOnClickListener(v -> onBuiltInClick(background));
            return;
        }
        // A placeholder row has no URL, so Glide shows the placeholder art.
        Glide.with(cell.imageView).load(background.background).placeholder(R.drawable.promotion_theme_placeholder).into(cell.imageView);
        boolean seen = TextUtils.isEmpty(background.background) || !cell.itemView.getContext()
                .getSharedPreferences("548464864", 0).getBoolean(String.valueOf(background.id), true);
        cell.newFlagView.setVisibility(seen ? View.GONE : View.VISIBLE);
        cell.itemView.setOnClickListener(new BackgroundClickListener(this, background, cell));
    }

    /** Gallery (type 2) picks an image to apply; camera (type 1) needs the camera permission first. */
    public void onBuiltInClick(Background entry) {
        if (entry.type == 2) {
            fragment.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 4);
        } else if (PermissionUtils.hasPermission(fragment.requireContext(), Manifest.permission.CAMERA)) {
            useCamera();
        } else {
            fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, 5);
        }
    }

    /** The keyboard shows the live camera behind its keys from its next start. */
    public void useCamera() {
        PreferenceStore.putBoolean("camera_background", true);
        Toast.makeText(fragment.requireContext(), R.string.background_camera_applied, Toast.LENGTH_SHORT).show();
    }

    /**
     * Copies selectedBackground's image (an asset, content or file URL) into the files dir, makes it
     * the current theme's keyboard background and shows it in WallpaperResultActivity.
     */
    public void applyBackground(View view) {
        Context context = view.getContext();
        ThemeRepository themes = ThemeRepository.Holder.INSTANCE;
        File file = new File(context.getFilesDir(), "keyboard_background_" + themes.getCurrentPackage());
        String url = selectedBackground.background;
        try (InputStream in = url.startsWith(ASSET_PREFIX) ? context.getAssets().open(url.substring(ASSET_PREFIX.length()))
                : context.getContentResolver().openInputStream(Uri.parse(url));
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            return;
        }
        themes.setCustomBackground(file.getPath());
        PreferenceStore.putBoolean("camera_background", false);
        context.startActivity(new Intent(context, WallpaperResultActivity.class).putExtra(WallpaperResultActivity.EXTRA_IMAGE, file.getPath()));
    }
}
