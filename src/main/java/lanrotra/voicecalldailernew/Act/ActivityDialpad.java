/*
 * A phone dial pad that builds a number in inputText from key presses, names the matching saved
 * contact under it, and dials through an ACTION_VIEW tel: intent. Every text change passes through
 * InputTextWatcher to showContactName. That shows the add-contact button for a non-empty number,
 * then hides it again and shows the name when the number belongs to a saved contact.
 * onActivityResult handles request code 1, a picked contact whose first number and name fill the
 * pad, and request code 2, speech results matched against contact names through findNumberByName
 * and lookupDisplayName. Keys 1 and 2 use inner listeners that call pressKey, while the other
 * keys, the mic and the add button use listener classes built with this activity.
 */
package lanrotra.voicecalldailernew.Act;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.dialer.listeners.SpeechListener;
import app.dialer.listeners.AddContactClickListener;
import app.dialer.listeners.VoiceRecognitionClickListener;
import app.dialer.listeners.DialKey3ClickListener;
import app.dialer.listeners.DialKey4ClickListener;
import app.dialer.listeners.DialKey5ClickListener;
import app.dialer.listeners.DialKey6ClickListener;
import app.dialer.listeners.DialKey7ClickListener;
import app.dialer.listeners.DialKey8ClickListener;
import app.dialer.listeners.DialKey9ClickListener;
import app.dialer.listeners.DialKey0ClickListener;
import app.dialer.listeners.DialKeyStarClickListener;
import app.dialer.listeners.DialKeyHashClickListener;

import java.util.ArrayList;

import lanrotra.voicecalldailernew.R;

public class ActivityDialpad extends Activity {
  public ImageView addContactButton;
  public ImageView callButton;
  public String contactName;
  public TextView contactText;
  public ImageView deleteButton;
  public ImageView digit0Button;
  public ImageView digit1Button;
  public ImageView digit2Button;
  public ImageView digit3Button;
  public ImageView digit4Button;
  public ImageView digit5Button;
  public ImageView digit6Button;
  public ImageView digit7Button;
  public ImageView digit8Button;
  public ImageView digit9Button;
  public ImageView hashButton;
  public TextView inputText;
  public ImageView micImage;
  public String previousText;
  public RecognitionListener recognitionListener;
  public ImageView starButton;
  public ArrayList<String> speechResults;
  public Typeface font;
  public Intent recognizerIntent;
  public SpeechRecognizer speechRecognizer;

  class CallClickListener implements View.OnClickListener {
    public CallClickListener() {}

    @SuppressLint({"WrongConstant"})
    public void onClick(View paramView) {
      // An empty number shows a short toast instead of opening the dialer.
      if (ActivityDialpad.this.inputText.getText().length() == 0) {
        Toast
          .makeText(ActivityDialpad.this.getApplicationContext(), "Plese enter number!", Toast.LENGTH_SHORT)
          .show();
        return;
      }
      Intent localIntent = new Intent("android.intent.action.VIEW");
      // The typed text goes into the tel: URI as is, and Uri.fromParts encodes it.
      localIntent.setData(Uri.fromParts("tel", ActivityDialpad.this.inputText.getText().toString(), null));
      ActivityDialpad.this.startActivity(localIntent);
    }
  }

  class ClearLongClickListener
    implements View.OnLongClickListener {
    public ClearLongClickListener() {}

    @SuppressLint({"WrongConstant"})
    public boolean onLongClick(View paramView) {
      // A long press clears both the number and the contact name, or shows a toast when there is
      // nothing to clear.
      if (ActivityDialpad.this.inputText.length() != 0) {
        ActivityDialpad.this.inputText.setText("");
        ActivityDialpad.this.contactText.setText("");
      } else {
        Toast
                .makeText(ActivityDialpad.this, "Empty..", Toast.LENGTH_SHORT)
          .show();
      }
      // Returning false leaves the long press unconsumed, so the delete click may also run on
      // release; by then the text is empty and it does nothing.
      return false;
    }
  }

  class DeleteClickListener implements View.OnClickListener {
    public DeleteClickListener() {}

    public void onClick(View paramView) {
      // Drops the last character, so "1234" becomes "123"; an empty pad is left alone.
      if (ActivityDialpad.this.inputText.getText().length() != 0) {
          ActivityDialpad.this.inputText.setText(ActivityDialpad.this.inputText.getText().toString()
                  .substring(0, ActivityDialpad.this.inputText.getText().length() - 1));
      }
    }
  }

  class Digit1ClickListener implements View.OnClickListener {
    public Digit1ClickListener() {}

    public void onClick(View paramView) {
    	
        ActivityDialpad.this.pressKey("1");
      
    }
  }

  class Digit2ClickListener implements View.OnClickListener {
    public Digit2ClickListener() {}

    public void onClick(View paramView) {
        ActivityDialpad.this.pressKey("2");
    }
  }

  class InputTextWatcher implements TextWatcher {
    public InputTextWatcher() {}

    public void afterTextChanged(Editable paramEditable) {}

    public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2,
        int paramInt3) {}

    @SuppressLint({"WrongConstant"})
    public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2,
        int paramInt3) {
      // An empty pad hides the add button and skips the lookup; otherwise the button is shown
      // first, and showContactName hides it again if a saved contact matches.
      if (ActivityDialpad.this.inputText.getText().length() == 0) {
          ActivityDialpad.this.addContactButton.setVisibility(View.INVISIBLE);
          return;
      } else {
          ActivityDialpad.this.addContactButton.setVisibility(View.VISIBLE);
      }
      // Runs on every keystroke, so each key press costs one contacts query.
      ActivityDialpad.lookupContact(ActivityDialpad.this, ActivityDialpad.this.inputText.getText().toString());
    }
  }

  /**
   * Matches the given text against DISPLAY_NAME with a LIKE '%text%'
   * and returns that contact's NUMBER. With no match it returns "Unsaved", and it never returns
   * null.
   */
  public String findNumberByName(String spokenName, Context context) {
    Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
    String[] projection = new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER};
    String selection = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " like ?";
    // The name is wrapped in % wildcards and bound as an argument, so "ann" also matches "Joanne".
    // With no sort order, the first matching row the provider returns decides the number.
    String[] selectionArgs = new String[]{"%" + spokenName + "%"};
    String sortOrder = null;
    Cursor contactLookup = context.getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder);

    String number = null;
    if (contactLookup.moveToFirst()) {

      number =  contactLookup.getString(0);
    }

    contactLookup.close();
    if(number==null)
    	return "Unsaved";
    return number;
  }

  public static void lookupContact(ActivityDialpad dialpad, String paramString) {
    dialpad.showContactName(paramString);
  }

  @SuppressLint({"WrongConstant"})
  public final void showContactName(String paramString) {
    try {
      // PhoneLookup's filter URI finds contacts whose number matches the encoded text, sorted by
      // name, so the first row is alphabetically first. Any exception is swallowed, leaving the
      // previous name on screen.
      Cursor localCursor = getContentResolver().query(
        Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
          Uri.encode(paramString)), new String[] { "display_name", "_id" }, null, null,
        "display_name COLLATE LOCALIZED ASC");
      if (localCursor != null) {
        if (localCursor.moveToFirst()) {
          this.contactName =  localCursor.getString(localCursor.getColumnIndexOrThrow("display_name"));
          this.contactText.setText(this.contactName);
          this.addContactButton.setVisibility(View.INVISIBLE);
          
        } else {
          // With no match the name line is blanked, and the add button stays as the text watcher
          // set it.
          this.contactName = "";
          this.contactText.setText(this.contactName);
        }
        localCursor.close();
       
      }
    } catch (Exception ignored) {
      
    }
  }

  public String capitalize(String paramString) {
    // Upper-cases the first letter and lower-cases the rest: "jOHN sMITH" becomes "John smith",
    // "a" becomes "A", and "" stays "".
    return paramString.length() == 0 ? "" : paramString.length() == 1 ? paramString
        .toUpperCase() : paramString.substring(0, 1).toUpperCase() + paramString.substring(1).toLowerCase();
  }

  public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent) {
    super.onActivityResult(paramInt1, paramInt2, paramIntent);
    switch (paramInt1) {
        default:
            return;
          case 1:
              if (paramInt2 == RESULT_OK) {
                  // For request 1 the result data is the picked contact's URI. managedQuery hands
                  // the cursor to the activity, which closes it, so it is not closed here.
                  Cursor cursor = managedQuery(paramIntent.getData(), null, null, null, null);
                  if (cursor.moveToFirst()) {
                      String id = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                      String hasPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                      // A HAS_PHONE_NUMBER of "1" loads that contact's phone rows by CONTACT_ID
                      // and puts the first row's data1 (the number) into the pad. The name is
                      // shown whether or not a number was found.
                      if (hasPhone.equalsIgnoreCase("1")) {
                          Cursor phones = getContentResolver().query(
                                  ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                  ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id,
                                  null, null);
                          phones.moveToFirst();
                          String cNumber = phones.getString(phones.getColumnIndex("data1"));
                          phones.close();
                          inputText.setText(cNumber);
                      }
                      String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                      contactText.setText(name);
                  }
              }
              return;
          case 2:
              break;
    }
      // Only request code 2 reaches this point, because the default and case 1 both return. The
      // try absorbs the case where no recognizer was created.
      try {
          speechRecognizer.stopListening();
          speechRecognizer.cancel();
      } catch (Exception e){}
      if (paramInt1 == 2) {
          if (paramInt2 == RESULT_OK) {
              speechResults = paramIntent.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
              // get(0) is the top-ranked recognition; findNumberByName returns "Unsaved" when no
              // display name contains it.
              String foundNumber = findNumberByName(speechResults.get(0), this);
              if (foundNumber != null) {
                  String savedName = lookupDisplayName(foundNumber);
                  // Both sides are passed through capitalize, so spoken "john smith" equals saved
                  // "John Smith" ("John smith" on both sides). A match fills in the name and
                  // number; otherwise the spoken text itself goes into the pad and triggers the
                  // usual lookup.
                  if (capitalize(savedName).equals(capitalize(speechResults.get(0)))) {
                      contactText.setText(savedName);
                      inputText.setText(foundNumber);
                  } else {
                      inputText.setText(speechResults.get(0));
                  }
              }
          }
      }
  }

  public void onCreate(Bundle paramBundle) {
    super.onCreate(paramBundle);
    // It must be requested before setContentView.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    setContentView(R.layout.activity_dialpad);
    // createFromAsset throws if the font file is missing from the assets.
    this.font = Typeface.createFromAsset(getAssets(), "NIRMALA_1.TTF");
    this.inputText = findViewById(R.id.dial_pad_inputtext);
    this.inputText.setTypeface(this.font);
    this.contactText = findViewById(R.id.contact_text);
    this.contactText.setTypeface(this.font);
    this.deleteButton = findViewById(R.id.dial_pad_delete);
      addContactButton = findViewById(R.id.add_contact);
      this.micImage = findViewById(R.id.mic_img);
      // Stays hidden until digits are entered; InputTextWatcher and showContactName toggle it
      // after that.
      this.addContactButton.setVisibility(View.INVISIBLE);
    // Pulses the mic icon between full and 90% size around its centre. It repeats forever (-1),
    // reversing each cycle (mode 2).
    ScaleAnimation localScaleAnimation = new ScaleAnimation(1.0F, 0.9F, 1.0F, 0.9F, 1, 0.5F, 1, 0.5F);
    this.micImage.startAnimation(localScaleAnimation);
    localScaleAnimation.setDuration(1000L);
    localScaleAnimation.setInterpolator(new LinearInterpolator());
    localScaleAnimation.setRepeatCount(-1);
    localScaleAnimation.setRepeatMode(2);
      micImage.setOnClickListener(new VoiceRecognitionClickListener(this));
    recognitionListener = new SpeechListener(this);
    inputText.addTextChangedListener(new InputTextWatcher());
      deleteButton.setOnLongClickListener(new ClearLongClickListener());
      addContactButton.setOnClickListener(new AddContactClickListener(this));
    deleteButton.setOnClickListener(new DeleteClickListener());
    digit1Button = findViewById(R.id.b1);
    digit2Button = findViewById(R.id.b2);
    digit3Button = findViewById(R.id.b3);
    digit4Button = findViewById(R.id.b4);
    digit5Button = findViewById(R.id.b5);
    digit6Button = findViewById(R.id.b6);
    digit7Button = findViewById(R.id.b7);
    digit8Button = findViewById(R.id.b8);
    digit9Button = findViewById(R.id.b9);
    digit0Button = findViewById(R.id.b0);
    this.starButton = findViewById(R.id.b_str);
    this.hashButton = findViewById(R.id.b_has);
    callButton = findViewById(R.id.call_img1);
    callButton.setOnClickListener(new CallClickListener());
    digit1Button.setOnClickListener(new Digit1ClickListener());
    digit2Button.setOnClickListener(new Digit2ClickListener());
    digit3Button.setOnClickListener(new DialKey3ClickListener(this));
    digit4Button.setOnClickListener(new DialKey4ClickListener(this));
    digit5Button.setOnClickListener(new DialKey5ClickListener(this));
    digit6Button.setOnClickListener(new DialKey6ClickListener(this));
    digit7Button.setOnClickListener(new DialKey7ClickListener(this));
    digit8Button.setOnClickListener(new DialKey8ClickListener(this));
    digit9Button.setOnClickListener(new DialKey9ClickListener(this));
    digit0Button.setOnClickListener(new DialKey0ClickListener(this));
    this.starButton.setOnClickListener(new DialKeyStarClickListener(this));
    this.hashButton.setOnClickListener(new DialKeyHashClickListener(this));
  }

  public void onBackPressed() {
    super.onBackPressed();
  }

  /**
   * Appends the key to the current text, so "12" plus "3" gives "123"; an empty pad just takes the
   * key. Each resulting setText fires InputTextWatcher and a contact lookup.
   */
  public void pressKey(String paramString) {
      previousText = inputText.getText().toString();
    TextView localTextView;
    if (inputText.getText().length() == 0)
    {
      localTextView = inputText;
      localTextView.setText(paramString);
    } else {
      localTextView = inputText;
      localTextView.setText(previousText+paramString);
    }
    inputText.setGravity(Gravity.CENTER);
  }

  public String lookupDisplayName(String phoneNumber) {
    String retName = "";
    int sdk = Build.VERSION.SDK_INT;
    Cursor cursor;
    Uri personUri;//phone number through.

    String[] projection = { ContactsContract.PhoneLookup.DISPLAY_NAME };

    // This is the contacts provider's phone_lookup path, queried with the encoded number. It
    // returns the first match's display name, or "" when none matches.
    personUri = Uri.parse("content://com.android.contacts/phone_lookup");

    cursor = getContentResolver().query(Uri.withAppendedPath(personUri,
            Uri.encode(phoneNumber)), projection, null, null,
            null);

    if (cursor.moveToFirst()) {
      retName = cursor.getString(0);
    }
    cursor.close();
    return retName;
  }
}
