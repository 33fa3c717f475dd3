/* Stand-in for the ML Kit barcode record of 14 strings that WideRecordCreator rebuilds; not served. */
package app.core;

public final class WideRecord {
    public final String[] fields;

    public WideRecord(String... fields) {
        this.fields = fields;
    }
}
