import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Records keeps the top score in the phone's record store
 */
class Records {

    private static final String STORE_NAME = "TopScore";

    /**
     * Returns the top score kept before the call (0 while none is kept)
     * and keeps score as the new top score when it is higher
     */
    int top_score(int score) {
        int top = 0;
        try {
            // Opening with true creates the store on first use, so a first call finds no record
            // and returns 0.
            RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
            try {
                boolean kept = store.getNumRecords() > 0;
                if (kept) {
                    // Record ids start at 1, and the store only ever holds that one record: the
                    // score as decimal digits.
                    top = Integer.parseInt(new String(store.getRecord(1)));
                }
                if (score > top) {
                    byte[] data = String.valueOf(score).getBytes();
                    if (kept) {
                        store.setRecord(1, data, 0, data.length);
                    } else {
                        store.addRecord(data, 0, data.length);
                    }
                }
            } finally {
                store.closeRecordStore();
            }
        } catch (RecordStoreException e) {
            // The top score can't be kept: play on without it
        }
        return top;
    }
}
