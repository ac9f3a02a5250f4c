/*
 * Click handler that copies the dialpad's current input into an add-contact request; the held
 * ActivityDialpad supplies both the text and the Context that starts the editor.
 */
package app.dialer.listeners;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

import lanrotra.voicecalldailernew.Act.ActivityDialpad;

/**
 * Opens the system's insert-contact screen with the dialpad's typed number filled in.
 */
public class AddContactClickListener implements View.OnClickListener
{
    public final ActivityDialpad dialpad;


    public AddContactClickListener(ActivityDialpad dialpad)
    {
        this.dialpad = dialpad;
    }


    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);

        intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);

        // The text is read at click time, so it is whatever has been typed by then; an empty field
        // gives an empty phone extra.
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, dialpad.inputText.getText().toString());

        dialpad.startActivity(intent);
    }
}
