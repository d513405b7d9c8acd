package app.background;

/**
 * Data store files that StorageProvider produces, each with the index that selects it.
 */
public enum StorageType {
    USER_PREFERENCES(0),
    LIBRARY_PREFERENCES(1),
    TEXT_TO_SPEECH_PREFERENCES(10);

    public final int index;

    StorageType(int index) {
        this.index = index;
    }
}
