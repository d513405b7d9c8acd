package cz.o2.domobilu;

/**
 * Kind of file the user is reading, reported to UserReadingListener.
 */
public enum ReadingFileType {
    BOOK
}
