/*
 * Implements the u callback interface by overriding six callbacks: two overloads of a, plus b, c,
 * d and e. Each has an empty body, so an event routed to any of them has no effect.
 */
package app.dialer.listeners;

import com.facebook.ads.a_2;
import com.facebook.ads.i;
import com.facebook.ads.u;

import lanrotra.voicecalldailernew.Act.Second_Activity;

public class EmptyAdListener implements u
{

    public EmptyAdListener(Second_Activity activity)
    {
    }


    @Override
    public void a(a_2 ad)
    {
    }

    @Override
    public void a(a_2 ad, i error)
    {
    }

    @Override
    public void b(a_2 ad)
    {
    }

    @Override
    public void c(a_2 ad)
    {
    }

    @Override
    public void d(a_2 ad)
    {
    }

    @Override
    public void e(a_2 ad)
    {
    }
}
