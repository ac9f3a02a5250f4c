package app.core;

import android.graphics.Bitmap;

/**
 * Use to hold Contact information
 *
 */

public class ContactInfo

{


    public String  number;
    public String  name;

    /**
     * Holds a contact's number, name and photo bitmap.
     */
    public Bitmap photo;
}
