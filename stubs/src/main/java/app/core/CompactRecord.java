/* Stand-in for the ML Kit barcode record (an int and three strings) that CompactRecordCreator rebuilds; not served. */
package app.core;

public final class CompactRecord {
    public final int type;
    public final String[] texts;

    public CompactRecord(int type, String... texts) {
        this.type = type;
        this.texts = texts;
    }
}
