/*
 * Runs a five-option multiple-choice quiz. Each press of the question button reads entries from
 * DatabaseAccess.birlestir() and splits each one on "/" into a word and a meaning. It shows the
 * first entry's word and spreads five meanings over the radio buttons in random letter order. The
 * correct label, built as letter plus ")" plus meaning, is kept in txtAnlamA, and every answer
 * check compares a button's text with it, so a question must be built before answers are judged. A
 * banner ad loads with the view, and an interstitial, reloaded after each close, is shown before a
 * new question or a reveal when one is ready.
 */
package com.zenralor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Random;

/**
 * Acts as the click listener for its own five radio buttons and two buttons, so onClick tells them
 * apart by reference equality with the stored views.
 */
public class FragmentThree extends Fragment implements View.OnClickListener {
    public static final String ITEM_NAME = "itemName";
    public static final String IMAGE_RESOURCE_ID = "iconResourceID";
    TextView tvItemName, txtKelime, txtDeneme;
    RadioButton rdbA, rdbB, rdbC, rdbD, rdbE;
    RadioGroup rdgrp;
    Button btnSoru, btnGoster;
    /**
     * Per-question state rebuilt by the question button: Kelime is the shown word, AnlamiA..E the
     * five meanings, SecilenA..E the raw "word/meaning" entries, SecilenSikA..E the letters they
     * were placed under, and txtAnlamA..E the "letter)meaning" labels, of which only txtAnlamA is
     * read back when judging.
     */
    String Kelime, AnlamiA, AnlamiB, AnlamiC, AnlamiD, AnlamiE, txtAnlamA,
            txtAnlamB, txtAnlamC, txtAnlamD, txtAnlamE, SecilenSikA,
            SecilenSikB, SecilenSikC, SecilenSikD, SecilenSikE, SecilenA,
            SecilenB, SecilenC, SecilenD, SecilenE;
    /**
     * Created in onCreateView and kept for the fragment's life; the listener below starts a new
     * load after each close.
     */
    InterstitialAd mInterstitialAd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching, as onCreateView expects; the fragment manager adds the
        // returned view to container itself.
        View view = inflater.inflate(R.layout.fragment_layout_two, container,
                false);

        AdView mAdView = (AdView) view.findViewById(R.id.adView2);
        AdRequest adRequestBanner = new AdRequest.Builder().build();
        mAdView.loadAd(adRequestBanner);

        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Starts the next load as soon as the shown ad closes, so a later isLoaded() check
                // can find a fresh ad ready.
                requestNewInterstitial();
            }
        });

        // First load, so an ad may be ready by the time either button is pressed.
        requestNewInterstitial();

        tvItemName = (TextView) view.findViewById(R.id.frag2_text);
        rdbA = (RadioButton) view.findViewById(R.id.rdA);
        rdbB = (RadioButton) view.findViewById(R.id.rdB);
        rdbC = (RadioButton) view.findViewById(R.id.rdC);
        rdbD = (RadioButton) view.findViewById(R.id.rdD);
        rdbE = (RadioButton) view.findViewById(R.id.rdE);
        rdgrp = (RadioGroup) view.findViewById(R.id.radioGroup1);
        btnSoru = (Button) view.findViewById(R.id.btnSoru);
        btnGoster = (Button) view.findViewById(R.id.btnGoster);
        txtKelime = (TextView) view.findViewById(R.id.txtSecilenKelime);
        rdbA.setOnClickListener(this);
        rdbB.setOnClickListener(this);
        rdbC.setOnClickListener(this);
        rdbD.setOnClickListener(this);
        rdbE.setOnClickListener(this);
        btnSoru.setOnClickListener(this);
        btnGoster.setOnClickListener(this);
        // Builds the first question through the same onClick path, so txtAnlamA and the option
        // texts are set before the user can answer.
        btnSoru.performClick();
        // Does nothing when no view in the host activity has focus.
        hideKeyboard(getActivity());
        return view;
    }

    @Override
    public void onClick(View v) {
        // Each option branch compares the stored correct label with the tapped button's text; both
        // use the "letter)meaning" form written by gonder, and the letter prefix makes the labels
        // differ, so only the button holding the first-picked meaning matches. A null txtAnlamA
        // throws inside the try and is only printed.
        if (v == rdbA) {
            try {
                if (txtAnlamA.equals(rdbA.getText())) {
                    tvItemName.setText("DOGRU");
                    rdbA.setBackgroundColor(Color.GREEN);
                } else {
                    // Red stays on this button after another option is tapped; colours are reset
                    // only by the reveal or question branches.
                    rdbA.setBackgroundColor(Color.RED);
                    tvItemName.setText("YANLIS");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (v == rdbB) {
            try {
                if (txtAnlamA.equals(rdbB.getText())) {
                    tvItemName.setText("DOGRU");
                    rdbB.setBackgroundColor(Color.GREEN);
                } else {
                    rdbB.setBackgroundColor(Color.RED);
                    tvItemName.setText("YANLIS");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (v == rdbC) {
            try {
                if (txtAnlamA.equals(rdbC.getText())) {
                    tvItemName.setText("DOGRU");
                    rdbC.setBackgroundColor(Color.GREEN);
                } else {
                    rdbC.setBackgroundColor(Color.RED);
                    tvItemName.setText("YANLIS");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (v == rdbD) {
            try {
                if (txtAnlamA.equals(rdbD.getText())) {
                    tvItemName.setText("DOGRU");
                    rdbD.setBackgroundColor(Color.GREEN);
                } else {
                    rdbD.setBackgroundColor(Color.RED);
                    tvItemName.setText("YANLIS");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (v == rdbE) {
            try {
                if (txtAnlamA.equals(rdbE.getText())) {
                    tvItemName.setText("DOGRU");
                    rdbE.setBackgroundColor(Color.GREEN);
                } else {
                    rdbE.setBackgroundColor(Color.RED);
                    tvItemName.setText("YANLIS");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reveal: finds the option whose text equals txtAnlamA, checks it and leaves it as the
        // only coloured one, clearing red marks left by wrong taps.
        if (v == btnGoster) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
            if (rdbA.getText().equals(txtAnlamA)) {
                rdbA.setChecked(true);
                rdbA.setBackgroundColor(Color.GREEN);
                rdbB.setBackgroundColor(Color.TRANSPARENT);
                rdbC.setBackgroundColor(Color.TRANSPARENT);
                rdbD.setBackgroundColor(Color.TRANSPARENT);
                rdbE.setBackgroundColor(Color.TRANSPARENT);
            } else if (rdbB.getText().equals(txtAnlamA)) {
                rdbB.setChecked(true);
                rdbA.setBackgroundColor(Color.TRANSPARENT);
                rdbB.setBackgroundColor(Color.GREEN);
                rdbC.setBackgroundColor(Color.TRANSPARENT);
                rdbD.setBackgroundColor(Color.TRANSPARENT);
                rdbE.setBackgroundColor(Color.TRANSPARENT);
            } else if (rdbC.getText().equals(txtAnlamA)) {
                rdbC.setChecked(true);
                rdbA.setBackgroundColor(Color.TRANSPARENT);
                rdbB.setBackgroundColor(Color.TRANSPARENT);
                rdbC.setBackgroundColor(Color.GREEN);
                rdbD.setBackgroundColor(Color.TRANSPARENT);
                rdbE.setBackgroundColor(Color.TRANSPARENT);
            } else if (rdbD.getText().equals(txtAnlamA)) {
                rdbD.setChecked(true);
                rdbA.setBackgroundColor(Color.TRANSPARENT);
                rdbB.setBackgroundColor(Color.TRANSPARENT);
                rdbC.setBackgroundColor(Color.TRANSPARENT);
                rdbD.setBackgroundColor(Color.GREEN);
                rdbE.setBackgroundColor(Color.TRANSPARENT);
            } else if (rdbE.getText().equals(txtAnlamA)) {
                rdbE.setChecked(true);
                rdbA.setBackgroundColor(Color.TRANSPARENT);
                rdbB.setBackgroundColor(Color.TRANSPARENT);
                rdbC.setBackgroundColor(Color.TRANSPARENT);
                rdbD.setBackgroundColor(Color.TRANSPARENT);
                rdbE.setBackgroundColor(Color.GREEN);
            }
            tvItemName.setText("DOGRU");
        }
        if (v == btnSoru) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
            // Letters still free for this question; each pick removes one, so the five picks place
            // exactly one meaning under each of A to E.
            ArrayList<String> siklar = new ArrayList<String>();
            AnlamiA = "";
            AnlamiB = "";
            AnlamiC = "";
            AnlamiD = "";
            AnlamiE = "";
            SecilenSikA = "";
            SecilenSikB = "";
            SecilenSikC = "";
            SecilenSikD = "";
            SecilenSikE = "";
            SecilenA = "";
            SecilenB = "";
            SecilenC = "";
            SecilenD = "";
            SecilenE = "";
            siklar.add("A");
            siklar.add("B");
            siklar.add("C");
            siklar.add("D");
            siklar.add("E");
            String[] ayir;

            try {
                DatabaseAccess databaseAccess = DatabaseAccess
                        .getInstance(getActivity());
                databaseAccess.open();

                ArrayList<String> scripts = databaseAccess.birlestir();
                databaseAccess.close();

                // A SAYISI
                Random r = new Random();
                // nextInt throws IllegalArgumentException when scripts is empty; this and any
                // later failure is caught at the end of the try, leaving the question partly
                // updated.
                int randomIndex = r.nextInt(scripts.size());

                SecilenA = scripts.get(randomIndex);

                // For an entry "word/meaning", ayir[0] is "word" and ayir[1] is "meaning"; an
                // entry without "/" throws on ayir[1] and ends the build.
                ayir = SecilenA.split("/");
                Kelime = ayir[0];
                AnlamiA = ayir[1];
                txtKelime.setText(Kelime);

                // SEÇENEK SAYISI

                Random rr = new Random();
                int randomInt = rr.nextInt(siklar.size());

                // Example: with siklar [A, B, C, D, E] and randomInt 2, the correct meaning goes
                // under C and txtAnlamA becomes "C)" plus the meaning; siklar then shrinks to [A,
                // B, D, E].
                SecilenSikA = siklar.get(randomInt);
                txtAnlamA = SecilenSikA + ")" + AnlamiA;
                gonder(SecilenSikA, AnlamiA);
                // Removing the used entry and letter makes the next four picks draw from other
                // entries and only the letters left.
                scripts.remove(randomIndex);
                siklar.remove(randomInt);

                // B SAYISI

                Random r2 = new Random();
                // Distractors use only the meaning half of their entry; scripts needs at least
                // five entries, or a later nextInt receives zero and throws.
                int randomIndex2 = r2.nextInt(scripts.size());

                SecilenB = scripts.get(randomIndex2);
                ayir = SecilenB.split("/");
                AnlamiB = ayir[1];

                // SEÇENEK SAYISI

                Random rr2 = new Random();
                int randomInt2 = rr2.nextInt(siklar.size());

                SecilenSikB = siklar.get(randomInt2);

                gonder(SecilenSikB, AnlamiB);
                scripts.remove(randomIndex2);
                siklar.remove(randomInt2);
                txtAnlamB = SecilenSikB + ")" + AnlamiB;

                // C SAYISI

                Random r3 = new Random();
                int randomIndex3 = r3.nextInt(scripts.size());

                SecilenC = scripts.get(randomIndex3);
                ayir = SecilenC.split("/");
                AnlamiC = ayir[1];

                // SEÇENEK SAYISI

                Random rr3 = new Random();
                int randomInt3 = rr3.nextInt(siklar.size());

                SecilenSikC = siklar.get(randomInt3);

                gonder(SecilenSikC, AnlamiC);
                scripts.remove(randomIndex3);
                siklar.remove(randomInt3);
                txtAnlamC = SecilenSikC + ")" + AnlamiC;
                // D SAYISI

                Random r4 = new Random();
                int randomIndex4 = r4.nextInt(scripts.size());

                SecilenD = scripts.get(randomIndex4);
                ayir = SecilenD.split("/");
                AnlamiD = ayir[1];

                // SEÇENEK SAYISI

                Random rr4 = new Random();
                int randomInt4 = rr4.nextInt(siklar.size());

                SecilenSikD = siklar.get(randomInt4);

                gonder(SecilenSikD, AnlamiD);
                scripts.remove(randomIndex4);
                siklar.remove(randomInt4);
                txtAnlamD = SecilenSikD + ")" + AnlamiD;
                // E SAYISI

                Random r5 = new Random();
                int randomIndex5 = r5.nextInt(scripts.size());

                SecilenE = scripts.get(randomIndex5);
                ayir = SecilenE.split("/");
                AnlamiE = ayir[1];

                // SEÇENEK SAYISI

                Random rr5 = new Random();
                int randomInt5 = rr5.nextInt(siklar.size());

                SecilenSikE = siklar.get(randomInt5);
                gonder(SecilenSikE, AnlamiE);
                txtAnlamE = SecilenSikE + ")" + AnlamiE;
                scripts.remove(randomIndex5);
                siklar.remove(randomInt5);

                // Reached only when all five options were filled: clears the previous check,
                // colours and verdict so the new question starts blank.
                rdgrp.clearCheck();
                rdbA.setBackgroundColor(Color.TRANSPARENT);
                rdbB.setBackgroundColor(Color.TRANSPARENT);
                rdbC.setBackgroundColor(Color.TRANSPARENT);
                rdbD.setBackgroundColor(Color.TRANSPARENT);
                rdbE.setBackgroundColor(Color.TRANSPARENT);
                tvItemName.setText("");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Writes "letter)meaning" into the radio button named by sik; a letter outside A to E matches
     * no case and changes nothing. This format must stay identical to txtAnlamA's, or no answer
     * check can match.
     */
    public void gonder(String sik, String secim) {
        switch (sik) {
            case "A":
                rdbA.setText("A)" + secim);
                break;
            case "B":
                rdbB.setText("B)" + secim);
                break;
            case "C":
                rdbC.setText("C)" + secim);
                break;
            case "D":
                rdbD.setText("D)" + secim);
                break;
            case "E":
                rdbE.setText("E)" + secim);
                break;
        }
    }

    /**
     * ctx must be an Activity, or the cast throws ClassCastException; the keyboard is hidden
     * through the focused view's window token.
     */
    public static void hideKeyboard(Context ctx) {
        InputMethodManager inputManager = (InputMethodManager) ctx
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        View v = ((Activity) ctx).getCurrentFocus();
        if (v == null)
            return;

        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Builds a default request and starts an asynchronous load into the shared interstitial;
     * isLoaded() reports when it is ready.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

}
