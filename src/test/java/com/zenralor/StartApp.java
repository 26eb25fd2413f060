package com.zenralor;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start in its host here, Robolectric: launches MainActivity and prints what the
 * opening screen shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] ids = {R.id.txtSecilenKelime, R.id.rdA, R.id.rdB, R.id.rdC, R.id.rdD, R.id.rdE,
                R.id.frag2_text};
        for (int id : ids) {
            System.out.println(((TextView) activity.findViewById(id)).getText());
        }
    }
}
