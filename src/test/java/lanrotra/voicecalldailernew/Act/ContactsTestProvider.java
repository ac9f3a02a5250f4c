/*
 * Serves contact rows from one in-memory SQLite table. install registers the provider under the
 * contacts authority and seeds two rows; query answers phone-number lookups by matching the last
 * path segment against the number column, and passes any other query's selection, arguments and
 * sort order straight through. Writes are refused.
 */
package lanrotra.voicecalldailernew.Act;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

/**
 * Test fixture: the contacts provider, answering the dialer's queries (data/phones with its
 * selection and order, phone_lookup/NUMBER) from an in-memory table. Robolectric's MediaStore
 * shadow gives the bitmap of a photo_thumb_uri.
 */
public class ContactsTestProvider extends ContentProvider {
    /**
     * Numbers of the two seeded rows, stored in the data1 column.
     */
    static final String ALICE = "5551234", BOB = "5559876";
    SQLiteDatabase db;

    /** Registers the provider with Alice (with a photo) and Bob (without), and returns it. */
    static ContactsTestProvider install() {
        ContactsTestProvider provider = Robolectric.setupContentProvider(ContactsTestProvider.class, ContactsContract.AUTHORITY);
        // Values follow the table's column order: id, contact id, display name, number, data2 and
        // thumbnail URI; Bob's NULL thumbnail gives the no-photo case.
        provider.db.execSQL("INSERT INTO data VALUES (1, 1, 'Alice', ?, 2, 'content://com.android.contacts/contacts/1/photo')", new Object[]{ALICE});
        provider.db.execSQL("INSERT INTO data VALUES (2, 2, 'Bob', ?, 2, NULL)", new Object[]{BOB});
        return provider;
    }

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database, so each provider instance starts empty and
        // nothing survives it.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE data (_id INTEGER, contact_id INTEGER, display_name TEXT, data1 TEXT, data2 INTEGER, photo_thumb_uri TEXT)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // Only the first path segment is checked; for lookups the caller's selection, arguments
        // and sort are ignored, and any other URI reads the same table whatever its path.
        if (uri.getPathSegments().get(0).equals("phone_lookup")) {
            return db.query("data", projection, "data1 = ?", new String[]{uri.getLastPathSegment()}, null, null, null);
        }
        return db.query("data", projection, selection, args, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Writes throw, so any write attempted through this provider fails the test.
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        throw new UnsupportedOperationException();
    }
}
