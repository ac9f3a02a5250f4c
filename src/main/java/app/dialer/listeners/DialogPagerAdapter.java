package app.dialer.listeners;

import android.app.Dialog;
import android.view.View;

import lanrotra.voicecalldailernew.Act.FlashActivity;

/**
 * Pager adapter for the dialog. It always reports two pages.
 */
public class DialogPagerAdapter extends b.u.a.a_2
{
    public final Dialog dialog;


    public DialogPagerAdapter(FlashActivity activity, Dialog dialog)
    {
        this.dialog = dialog;
    }


    @Override
    public int a()
    {
        return 2;
    }

    @Override
    public boolean a(View view, Object object)
    {
        return view == ((View) object);
    }
}
