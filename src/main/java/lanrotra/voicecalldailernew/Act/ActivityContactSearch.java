/*
 * Shows a searchable list of the device's phone contacts and dials the one tapped. onCreate opens
 * a cursor over the phone-number data rows sorted by display name, then starts a LoadContact task
 * that reads every row in the background into ContactInfo objects and the parallel static names
 * and phoneNumbers lists. Its onPostExecute runs on the main thread, closes the cursor, builds the
 * static ContactAdapter and applies whatever is already in the search box. After that, typing
 * filters the adapter through ContactSearch, the mic button fills the box from a speech
 * recognition activity, and tapping a row opens the dialer with that row's number.
 */
package lanrotra.voicecalldailernew.Act;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;

import app.core.ContactInfo;
import app.dialer.listeners.SpeechListener;
import app.repeat.ContactAdapter;
import lanrotra.voicecalldailernew.R;

@SuppressLint({"NewApi"})
public class ActivityContactSearch extends AppCompatActivity {
    // Static and null until LoadContact.onPostExecute assigns it, so every user must check for
    // null; a later load replaces it with a new adapter.
    public static ContactAdapter contactAdapter;
    public static ListView contactList;
    // names and phoneNumbers are filled in cursor order and are parallel by index; LoadContact
    // clears both before each read.
    public static ArrayList<String> names = new ArrayList<>();
    public static ArrayList<String> phoneNumbers = new ArrayList<>();
    public EditText Inputtext;
    // Backing list handed to the adapter; LoadContact only appends to it and never clears it.
    public ArrayList<ContactInfo> contacts;
    // Opened in onCreate, read to the end in doInBackground and closed in onPostExecute, so it
    // serves one load only.
    public Cursor cursor;
    public ImageView mic;
    public ContentResolver resolver;
    public RecognitionListener speechListener;
    public ArrayList<String> speechResults;
    public Intent voice_intent;
    public SpeechRecognizer voice_recognizer;
    // Request code that onActivityResult matches to recognise the speech activity's reply.
    public int voice_requested_code = 1;

    public View onCreateView(View view, String str, Context context, AttributeSet attributeSet) {
        return super.onCreateView(view, str, context, attributeSet);
    }

    public View onCreateView(String str, Context context, AttributeSet attributeSet) {
        return super.onCreateView(str, context, attributeSet);
    }

    // Starts the RECOGNIZE_SPEECH activity, whose result fills the search box in
    // onActivityResult. The in-process SpeechRecognizer is set up but not started, so it does
    // not contend with that activity for the microphone.
    class MicClick implements View.OnClickListener {
        public MicClick() {
        }

        @SuppressLint({"WrongConstant", "LongLogTag"})
        public void onClick(View view) {
            // Clears the box before listening, so it ends up holding only the new recognition
            // result.
            ActivityContactSearch.this.Inputtext.setText(null);
            ActivityContactSearch.this.voice_recognizer = SpeechRecognizer.createSpeechRecognizer(ActivityContactSearch.this.getApplicationContext());
            ActivityContactSearch.this.voice_recognizer.setRecognitionListener(ActivityContactSearch.this.speechListener);
            ActivityContactSearch.this.voice_intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
            ActivityContactSearch.this.voice_intent.putExtra("android.speech.extra.LANGUAGE", "en_US");
            // Asks the recognizer to treat 2000 ms of silence as the end of the utterance.
            ActivityContactSearch.this.voice_intent.putExtra("android.speech.extras.SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS", 2000);
            ActivityContactSearch.this.voice_intent.putExtra("calling_package", MicClick.class.getPackage().getName());
            ActivityContactSearch.this.voice_intent.putExtra("android.speech.extra.PROMPT", "Speak Now...");
            try {
                ActivityContactSearch.this.startActivityForResult(ActivityContactSearch.this.voice_intent, ActivityContactSearch.this.voice_requested_code);
            } catch (Exception e) {
                Log.e("Speech recognizer intent", e.toString());
                Toast.makeText(ActivityContactSearch.this.getApplicationContext(), "Your device is not registered with TextToSpeech engine, please register through your device settings.", Toast.LENGTH_LONG).show();
            }
        }
    }

    class ContactClick implements AdapterView.OnItemClickListener {
        public ContactClick() {
        }

        /**
         * The position is the one among the shown (possibly filtered) rows, so the number is
         * read from the adapter's row.
         */
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            ActivityContactSearch.names.get(position);
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.fromParts("tel", ((ContactInfo) adapterView.getItemAtPosition(position)).number, null));
            ActivityContactSearch.this.startActivity(intent);
        }
    }

    class ContactSearch implements TextWatcher {
        public ContactSearch() {
        }

        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        /**
         * contactAdapter is set by LoadContact.onPostExecute; it is static and null until the
         * first load finishes, and onPostExecute then filters by the text typed so far.
         */
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            if (ActivityContactSearch.contactAdapter != null) {
                ActivityContactSearch.contactAdapter.filter(charSequence.toString());
            }
        }

        public void afterTextChanged(Editable editable) {
        }
    }

    class LoadContact extends AsyncTask<Void, Void, Void> {
        public LoadContact() {
        }

        @SuppressLint({"WrongConstant"})
        public Void doInBackground(Void... params) {
            // Clearing first keeps a repeated load from duplicating entries in the static lists.
            ActivityContactSearch.phoneNumbers.clear();
            ActivityContactSearch.names.clear();
            if (ActivityContactSearch.this.cursor != null) {
                // The query is on phone data rows, so a contact with two numbers yields two
                // ContactInfo entries with the same name.
                while (ActivityContactSearch.this.cursor.moveToNext()) {
                    ActivityContactSearch.this.cursor.getString(ActivityContactSearch.this.cursor.getColumnIndex("contact_id"));
                    String name = ActivityContactSearch.this.cursor.getString(ActivityContactSearch.this.cursor.getColumnIndex("display_name"));
                    // data1 is the phone-number column of a Phone data row.
                    String number = ActivityContactSearch.this.cursor.getString(ActivityContactSearch.this.cursor.getColumnIndex("data1"));
                    ActivityContactSearch.this.cursor.getString(ActivityContactSearch.this.cursor.getColumnIndex("data2"));
                    Bitmap bitmap = null;
                    String thumbUri = ActivityContactSearch.this.cursor.getString(ActivityContactSearch.this.cursor.getColumnIndex("photo_thumb_uri"));
                    boolean selected = false;
                    // Only rows with a thumbnail URI get a bitmap; a missing URI or an IOException
                    // while decoding leaves photo null.
                    if (thumbUri != null) {
                        try {
                            bitmap = MediaStore.Images.Media.getBitmap(ActivityContactSearch.this.resolver, Uri.parse(thumbUri));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Log.e("No Image Thumb", "--------------");
                    }
                    ContactInfo contactInfo = new ContactInfo();
                    contactInfo.photo = bitmap;
                    contactInfo.name = name;
                    contactInfo.number = number;
                    Boolean.valueOf(selected);
                    // Runs on the background thread, before the adapter exists, so no view reads
                    // this list during the load.
                    ActivityContactSearch.this.contacts.add(contactInfo);
                    ActivityContactSearch.names.add(contactInfo.name);
                    ActivityContactSearch.phoneNumbers.add(contactInfo.number);
                }
            } else {
                Log.e("Cursor close 1", "----------------");
            }
            return null;
        }

        public void onPreExecute() {
            super.onPreExecute();
        }

        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                // An empty result shows a toast, and an adapter over the empty list is still built
                // below.
                if (ActivityContactSearch.this.cursor != null && ActivityContactSearch.this.cursor.getCount() == 0) {
                    Toast.makeText(ActivityContactSearch.this, "No contacts in your contact list.", Toast.LENGTH_LONG).show();
                }
                if (ActivityContactSearch.this.cursor != null) {
                    ActivityContactSearch.this.cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ActivityContactSearch.contactAdapter = new ContactAdapter(ActivityContactSearch.this.contacts, ActivityContactSearch.this);
            // Text typed during the load was ignored by ContactSearch while the adapter was null,
            // so it is applied here.
            ActivityContactSearch.contactAdapter.filter(ActivityContactSearch.this.Inputtext.getText().toString());
            ActivityContactSearch.contactList.setAdapter(ActivityContactSearch.contactAdapter);
            ActivityContactSearch.contactList.setFastScrollEnabled(true);
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_contact_search);
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.contacts = new ArrayList<>();
        this.resolver = getContentResolver();
        contactList = findViewById(R.id.search_cont_list);
        // A null projection returns all columns, which doInBackground then looks up by name.
        this.cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, "display_name ASC");
        // onPostExecute reads Inputtext, and it is assigned below; this works because
        // onPostExecute runs on the main thread, which is still busy in onCreate until it returns.
        new LoadContact().execute(new Void[0]);
        this.mic = findViewById(R.id.mic_img);
        this.Inputtext = (EditText) findViewById(R.id.search_txt);
        // Pulses the mic icon between full and 90% size around its centre. Pivot type 1 is
        // relative to the view, repeat count -1 means forever, and repeat mode 2 reverses on each
        // cycle.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f, 1, 0.5f, 1, 0.5f);
        this.mic.startAnimation(scaleAnimation);
        scaleAnimation.setDuration(1000);
        scaleAnimation.setInterpolator(new LinearInterpolator());
        scaleAnimation.setRepeatCount(-1);
        scaleAnimation.setRepeatMode(2);
        this.mic.setOnClickListener(new MicClick());
        // Handed to the SpeechRecognizer each time MicClick creates one.
        this.speechListener = new SpeechListener(this);
        this.Inputtext.addTextChangedListener(new ContactSearch());
        // Taps open the dialer through ContactClick, which reads the tapped row from the adapter.
        contactList.setOnItemClickListener(new ContactClick());
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        try {
            // voice_recognizer is null until the mic has been pressed, and the try absorbs that
            // case.
            this.voice_recognizer.stopListening();
            this.voice_recognizer.cancel();
        } catch (Exception unused) {
        }
        // get(0) is the top-ranked recognition. Setting it as text triggers the
        // ContactSearch filter.
        if (requestCode == this.voice_requested_code && resultCode == RESULT_OK) {
            this.speechResults = intent.getStringArrayListExtra("android.speech.extra.RESULTS");
            this.Inputtext.setText(this.speechResults.get(0));
            this.voice_recognizer.stopListening();
            this.voice_recognizer.cancel();
            this.voice_recognizer.destroy();
            this.Inputtext.addTextChangedListener(new ContactSearch());
        }
    }

    public void onResume() {
        super.onResume();
    }

    public void onBackPressed() {
        super.onBackPressed();
    }
}
