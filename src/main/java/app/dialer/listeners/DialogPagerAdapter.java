/*
 * Pager adapter that feeds a ViewPager in a dialog with two guide pages. Each page's layout is
 * inflated through the dialog's inflater and added to the container when the pager instantiates
 * that position.
 */
package app.dialer.listeners;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import lanrotra.voicecalldailernew.Act.FlashActivity;
import lanrotra.voicecalldailernew.R;

public class DialogPagerAdapter extends PagerAdapter
{
    public final Dialog dialog;


    public DialogPagerAdapter(FlashActivity activity, Dialog dialog)
    {
        this.dialog = dialog;
    }


    @Override
    public int getCount()
    {
        return 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        // Each page view serves as its own key object, so an identity check matches a page to the
        // view that instantiateItem returned.
        return view == ((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        // The two guide pages, inflated with the dialog's own inflater.
        View page = dialog.getLayoutInflater().inflate(position == 0 ? R.layout.guide_page_one : R.layout.guide_page_two, container, false);
        container.addView(page);
        return page;
    }
}
