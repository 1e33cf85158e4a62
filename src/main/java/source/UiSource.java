package source;

/** The UI surface that started an action. */
public enum UiSource {
    BOARD_MENU
}
