package app.sticker;

/** Given to a panel by its owner to follow sticker use; it has no events yet. */
public interface TrackCallback {
}
