/*
 * Adapter for the contact search list that keeps two lists: allContacts, the loaded contacts, and
 * shownContacts, the subset that matches the search text. filter rebuilds shownContacts from
 * allContacts and tells the list to redraw; getCount, getItem and getView all read shownContacts,
 * so positions always refer to the filtered order.
 */
package app.repeat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.CircleBitmapDrawable;
import app.core.ContactInfo;

import java.util.ArrayList;
import java.util.Locale;

import lanrotra.voicecalldailernew.Act.ActivityContactSearch;
import lanrotra.voicecalldailernew.R;

/**
 * Lists the contacts of the search screen: photo (or a placeholder), name and number.
 */
public class ContactAdapter extends BaseAdapter
{
    public final ArrayList<ContactInfo> allContacts;
    public final ArrayList<ContactInfo> shownContacts;
    public final ActivityContactSearch activity;

    public ContactAdapter(ArrayList<ContactInfo> contacts, ActivityContactSearch activity)
    {
        // Both are copies, so later changes to the caller's list do not reach the adapter, and
        // filtering never shrinks allContacts.
        allContacts = new ArrayList<>(contacts);
        shownContacts = new ArrayList<>(contacts);
        this.activity = activity;
    }

    /**
     * Shows only the contacts whose name (in any case) or number holds the text; "" shows all.
     */
    public void filter(String text)
    {
        // Only the query's case is lowered and numbers are compared as they are, e.g. "bO" becomes
        // "bo" and matches "Bob", while "555" matches "5551234".
        String query = text.toLowerCase(Locale.getDefault());
        shownContacts.clear();
        for (ContactInfo contact : allContacts)
        {
            // String.valueOf keeps a null name or number from throwing here.
            if (String.valueOf(contact.name).toLowerCase(Locale.getDefault()).contains(query)
                    || String.valueOf(contact.number).contains(query))
            {
                shownContacts.add(contact);
            }
        }
        // Without this the list keeps drawing the old rows and count.
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return shownContacts.size();
    }

    @Override
    public Object getItem(int position)
    {
        return shownContacts.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View row = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.row_contact, parent, false);
        ContactInfo contact = shownContacts.get(position);
        ImageView photo = row.findViewById(R.id.contact_photo);
        // Rows are recycled, so both branches must set the image; otherwise a row could keep an
        // earlier contact's photo.
        if (contact.photo != null)
        {
            photo.setImageDrawable(new CircleBitmapDrawable(contact.photo));
        }
        else
        {
            photo.setImageResource(R.drawable.contact_placeholder);
        }
        ((TextView) row.findViewById(R.id.contact_name)).setText(contact.name);
        ((TextView) row.findViewById(R.id.contact_number)).setText(contact.number);
        return row;
    }
}
