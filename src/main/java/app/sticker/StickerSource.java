package app.sticker;

/** The stickers an adapter shows, as image URI strings. */
public interface StickerSource {
    int size();

    String get(int position);
}
