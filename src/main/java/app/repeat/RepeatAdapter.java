/*
 * Binds the repeat dialog's rows, marking as selected the row whose index equals the current
 * AppDefaults repeat value for the mode. In SMS mode, meaning any mode other than "CALL", row 0
 * (the continuous option) is hidden. Each bind attaches a RepeatClickListener for that row, which
 * changes the AppDefaults value and asks this adapter to rebind.
 */
package app.repeat;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.AppDefaults;

import java.util.ArrayList;

import lanrotra.voicecalldailernew.R;

public class RepeatAdapter extends RecyclerView.Adapter
{
    public ArrayList<String> items = new ArrayList<>();
    public String mode;

    public RepeatAdapter(Context context, ArrayList<String> data,String mode)
    {
        // Holds the caller's list itself rather than a copy, so it reflects the dialog's options.
        items = data;
        this.mode = mode;
    }

    public class RepeatViewHolder extends RecyclerView.ViewHolder
    {
        public TextView textView;
        public LinearLayout container;
        public ImageView imageView;
        public RepeatViewHolder(View view)
        {
            super(view);
            textView = (TextView) view.findViewById(R.id.tv_repeat);
            imageView = (ImageView)view.findViewById(R.id.img_repeat);
            container = (LinearLayout)view.findViewById(R.id.lout_repeat);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new RepeatViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_repeat, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        RepeatViewHolder repeatholder = ((RepeatViewHolder) holder);

        try {
            // Holders are not recycled, so a row hidden with GONE for SMS position 0 is never
            // reused for a visible row; nothing here sets a container back to VISIBLE.
            repeatholder.setIsRecyclable(false);


                if(mode.equals("CALL"))
                {
                    Log.e("TAG","bind...Last repeat---> "+AppDefaults.callRepeat+"    position--->"+position);
                    repeatholder.textView.setText("" + items.get(position));
                    // For example, with callRepeat at 3, only position 3 (the row labelled 3) gets
                    // the selected image; with 0, the continuous row does.
                    if(AppDefaults.callRepeat!=position)
                    {
                        repeatholder.imageView.setBackgroundResource(R.drawable.repeate_unselect);
                    }
                    else
                    {
                        repeatholder.imageView.setBackgroundResource(R.drawable.repeat_selected);
                    }
                }
                else
                {
                    // Hiding row 0 leaves only the counts 1 to 10 selectable for SMS.
                    if(position==0)
                    {
                        repeatholder.container.setVisibility(View.GONE);
                    }
                    else
                    {
                        Log.e("TAG","bind...Last repeat---> "+AppDefaults.smsRepeat+"    position--->"+position);
                        repeatholder.textView.setText("" + items.get(position));
                        if(AppDefaults.smsRepeat!=position)
                        {
                            repeatholder.imageView.setBackgroundResource(R.drawable.repeate_unselect);
                        }
                        else
                        {
                            repeatholder.imageView.setBackgroundResource(R.drawable.repeat_selected);
                        }
                    }
                }

            repeatholder.container.setOnClickListener(new RepeatClickListener(RepeatAdapter.this,position));

        }catch (Exception e){
            // Any exception during binding is printed, and the row keeps whatever was set before
            // it occurred.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }
}
