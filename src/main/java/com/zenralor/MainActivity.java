/*
 * Swaps one quiz fragment at a time into content_frame: each button replaces whatever is shown
 * with a new FragmentThree or FragmentFour, and a fresh start shows FragmentThree.
 */
package com.zenralor;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * Hosts one quiz screen at a time: FragmentThree asks words, FragmentFour asks meanings.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btnFragmentThree).setOnClickListener(this);
        findViewById(R.id.btnFragmentFour).setOnClickListener(this);
        // Skipped when state is restored, since the fragment manager brings back the quiz that was
        // shown and replacing it would lose that screen.
        if (savedInstanceState == null) {
            goster(new FragmentThree());
        }
    }

    @Override
    public void onClick(View v) {
        // Any other clicked view falls through to FragmentThree.
        if (v.getId() == R.id.btnFragmentFour) {
            goster(new FragmentFour());
        } else {
            goster(new FragmentThree());
        }
    }

    private void goster(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, fragment).commit();
    }
}
