/*
 * Runs a five-option vocabulary quiz screen with a banner ad and an interstitial ad. onCreateView
 * binds the views, sends every option and both buttons to onClick, and fires the new-question
 * button once so a question is ready on first display. A new question reads word/meaning entries
 * from DatabaseAccess; the first random entry gives the word and its correct meaning, and four
 * more give distractors. Each meaning is placed under a distinct random letter through gonder.
 * Option clicks compare the clicked text with txtAnlamA, the stored label of the correct option,
 * and the reveal button marks that option green.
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

public class FragmentFour extends Fragment implements View.OnClickListener{
	TextView tvItemName;
	RadioButton rdbA, rdbB, rdbC, rdbD, rdbE;
    RadioGroup rdgrp;
	Button btnSoru, btnGoster;
	public static final String ITEM_NAME = "itemName";
	public static final String IMAGE_RESOURCE_ID = "iconResourceID";
    String Kelime,AnlamiA,AnlamiB,AnlamiC,AnlamiD,AnlamiE;
    /**
     * Each txtAnlam field holds letter + ")" + meaning, the same text gonder writes into the
     * matching radio button, so it can be compared with option text directly; grading reads only
     * txtAnlamA.
     */
    String SecilenSikA,SecilenSikB,SecilenSikC,SecilenSikD,SecilenSikE,txtAnlamA,txtAnlamB,txtAnlamC,txtAnlamD,txtAnlamE;
    String SecilenA,SecilenB,SecilenC,SecilenD,SecilenE;

    TextView txtKelime;
    TextView txtDeneme;

    /**
     * One interstitial is shared by both buttons; it is shown only when already loaded, so a press
     * never waits for an ad.
     */
    InterstitialAd mInterstitialAd;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_layout_two, container,
				false);
        AdView mAdView = (AdView) view.findViewById(R.id.adView2);
        AdRequest adRequestBanner = new AdRequest.Builder().build();
        mAdView.loadAd(adRequestBanner);
        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // A shown interstitial cannot be shown again, so a new one is requested each time it
        // closes, ready for the next button press.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();
		tvItemName = (TextView) view.findViewById(R.id.frag2_text);
        rdbA= (RadioButton) view.findViewById(R.id.rdA);
        rdbB= (RadioButton) view.findViewById(R.id.rdB);
        rdbC= (RadioButton) view.findViewById(R.id.rdC);
        rdbD= (RadioButton) view.findViewById(R.id.rdD);
        rdbE= (RadioButton) view.findViewById(R.id.rdE);
        rdgrp= (RadioGroup) view.findViewById(R.id.radioGroup1);
        btnSoru= (Button) view.findViewById(R.id.btnSoru);
        btnGoster= (Button) view.findViewById(R.id.btnGoster);
        txtKelime= (TextView) view.findViewById(R.id.txtSecilenKelime);
        rdbA.setOnClickListener(this);
        rdbB.setOnClickListener(this);
        rdbC.setOnClickListener(this);
        rdbD.setOnClickListener(this);
        rdbE.setOnClickListener(this);
        btnSoru.setOnClickListener(this);
        btnGoster.setOnClickListener(this);
        // Builds the first question before the view is returned; without it txtAnlamA stays null
        // and every option click ends in the catch below.
        btnSoru.performClick();
        hideKeyboard(getActivity());
		return view;
	}


    @Override
    public void onClick(View v) {
        // Every click passes through all the checks below, but only the branch whose view matches
        // acts.
        if(v == rdbA){
            try {
                // The option is right only when its text equals txtAnlamA exactly, letter prefix
                // included, e.g. "C)apple". Colors are not cleared between tries, so several
                // options can stay red until the next question resets them.
                if(txtAnlamA.equals(rdbA.getText())){
                    tvItemName.setText("DOGRU");
                    rdbA.setBackgroundColor(Color.GREEN);
                } else{

                    rdbA.setBackgroundColor(Color.RED);
                    tvItemName.setText("YANLIS");}
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if(v == rdbB){
            try {
                // Options B to E are also graded against txtAnlamA: the A in its name marks the
                // first entry drawn, which is always the correct meaning, not option A.
                if(txtAnlamA.equals(rdbB.getText())){
                    tvItemName.setText("DOGRU");
                    rdbB.setBackgroundColor(Color.GREEN);
                } else{
                    rdbB.setBackgroundColor(Color.RED);
                    tvItemName.setText("YANLIS");}
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if(v == rdbC){
            try {
                if(txtAnlamA.equals(rdbC.getText())){
                    tvItemName.setText("DOGRU");
                    rdbC.setBackgroundColor(Color.GREEN);
                } else{
                    rdbC.setBackgroundColor(Color.RED);
                    tvItemName.setText("YANLIS");}
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if(v == rdbD){
            try {
                if(txtAnlamA.equals(rdbD.getText())){
                    tvItemName.setText("DOGRU");
                    rdbD.setBackgroundColor(Color.GREEN);
                } else{
                    rdbD.setBackgroundColor(Color.RED);
                    tvItemName.setText("YANLIS");}
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if(v == rdbE){
            try {
                if(txtAnlamA.equals(rdbE.getText())){
                    tvItemName.setText("DOGRU");
                    rdbE.setBackgroundColor(Color.GREEN);
                } else{
                    rdbE.setBackgroundColor(Color.RED);
                    tvItemName.setText("YANLIS");}
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if(v== btnGoster){
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
            // Finds the radio button that received the correct meaning by matching its text,
            // checks it, paints it green and clears the other four; at most one branch runs.
            if(rdbA.getText().equals(txtAnlamA)){
                rdbA.setChecked(true);
                rdbA.setBackgroundColor(Color.GREEN);
                rdbB.setBackgroundColor(Color.TRANSPARENT);
                rdbC.setBackgroundColor(Color.TRANSPARENT);
                rdbD.setBackgroundColor(Color.TRANSPARENT);
                rdbE.setBackgroundColor(Color.TRANSPARENT);
            } else if(rdbB.getText().equals(txtAnlamA)){
                rdbB.setChecked(true);
                rdbA.setBackgroundColor(Color.TRANSPARENT);
                rdbB.setBackgroundColor(Color.GREEN);
                rdbC.setBackgroundColor(Color.TRANSPARENT);
                rdbD.setBackgroundColor(Color.TRANSPARENT);
                rdbE.setBackgroundColor(Color.TRANSPARENT);
            } else if(rdbC.getText().equals(txtAnlamA)){
                rdbC.setChecked(true);
                rdbA.setBackgroundColor(Color.TRANSPARENT);
                rdbB.setBackgroundColor(Color.TRANSPARENT);
                rdbC.setBackgroundColor(Color.GREEN);
                rdbD.setBackgroundColor(Color.TRANSPARENT);
                rdbE.setBackgroundColor(Color.TRANSPARENT);
            } else if(rdbD.getText().equals(txtAnlamA)){
                rdbD.setChecked(true);
                rdbA.setBackgroundColor(Color.TRANSPARENT);
                rdbB.setBackgroundColor(Color.TRANSPARENT);
                rdbC.setBackgroundColor(Color.TRANSPARENT);
                rdbD.setBackgroundColor(Color.GREEN);
                rdbE.setBackgroundColor(Color.TRANSPARENT);
            } else if(rdbE.getText().equals(txtAnlamA)){
                rdbE.setChecked(true);
                rdbA.setBackgroundColor(Color.TRANSPARENT);
                rdbB.setBackgroundColor(Color.TRANSPARENT);
                rdbC.setBackgroundColor(Color.TRANSPARENT);
                rdbD.setBackgroundColor(Color.TRANSPARENT);
                rdbE.setBackgroundColor(Color.GREEN);
            }
            tvItemName.setText("DOGRU");
        }
        if(v == btnSoru){
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
            // Pool of unused letters; each draw removes one, so the five meanings land on five
            // different buttons.
            ArrayList<String> siklar = new ArrayList<String>();
            AnlamiA="";AnlamiB="";AnlamiC="";AnlamiD="";AnlamiE="";
            SecilenSikA="";SecilenSikB="";SecilenSikC="";SecilenSikD="";SecilenSikE="";
            SecilenA="";SecilenB="";SecilenC="";SecilenD="";SecilenE="";
            siklar.add("A");
            siklar.add("B");
            siklar.add("C");
            siklar.add("D");
            siklar.add("E");
            try {
                // The database is opened only for the read and closed straight after, so nothing
                // stays open between questions.
                DatabaseAccess databaseAccess = DatabaseAccess.getInstance(getActivity());
                databaseAccess.open();
                ArrayList<String> scripts = databaseAccess.birlestir2();
                databaseAccess.close();
                //A
                Random r = new Random();
                // Needs at least five entries. Each draw removes one, and nextInt(0) on an empty
                // list throws IllegalArgumentException. The catch then logs it, leaving earlier
                // options updated and the rest showing the previous question.
                int randomIndex = r.nextInt(scripts.size());
                SecilenA = scripts.get(randomIndex);
                // split("/") cuts at every slash; index 1 is the text between the first and second
                // slash. An entry with no slash throws ArrayIndexOutOfBoundsException, which is
                // caught below.
                String[] ayir = SecilenA.split("/");
                Kelime =ayir[0];
                AnlamiA =ayir[1];
                txtKelime.setText(Kelime);
                Random rr = new Random();
                // Example: with siklar [A,B,C,D,E] and randomInt 2, the correct meaning goes under
                // "C", and siklar shrinks to [A,B,D,E].
                int randomInt = rr.nextInt(siklar.size());
                SecilenSikA = siklar.get(randomInt);
                txtAnlamA = SecilenSikA + ")" + AnlamiA;
                // Both removals must happen before the next draw, so the next indexes refer only
                // to entries and letters still unused and no entry or letter repeats.
                gonder(SecilenSikA, AnlamiA);scripts.remove(randomIndex);siklar.remove(randomInt);
                //B
                Random r2 = new Random();
                // Distractors B to E only take the meaning part; the word of their entry is
                // ignored.
                int randomIndex2 = r2.nextInt(scripts.size());
                SecilenB = scripts.get(randomIndex2);
                String[] ayir2 = SecilenB.split("/");
                AnlamiB =ayir2[1];
                Random rr2 = new Random();
                int randomInt2 = rr2.nextInt(siklar.size());
                SecilenSikB = siklar.get(randomInt2);
                gonder(SecilenSikB, AnlamiB);scripts.remove(randomIndex2);siklar.remove(randomInt2);
                txtAnlamB = SecilenSikB + ")" + AnlamiB;
                //C
                Random r3 = new Random();
                int randomIndex3 = r3.nextInt(scripts.size());
                SecilenC = scripts.get(randomIndex3);
                String[] ayir3 = SecilenC.split("/");
                AnlamiC =ayir3[1];
                Random rr3 = new Random();
                int randomInt3 = rr3.nextInt(siklar.size());
                SecilenSikC = siklar.get(randomInt3);
                gonder(SecilenSikC, AnlamiC);scripts.remove(randomIndex3);siklar.remove(randomInt3);
                txtAnlamC = SecilenSikC + ")" + AnlamiC;
                //D
                Random r4 = new Random();
                int randomIndex4 = r4.nextInt(scripts.size());
                SecilenD = scripts.get(randomIndex4);
                String[] ayir4 = SecilenD.split("/");
                AnlamiD =ayir4[1];
                Random rr4 = new Random();
                int randomInt4 = rr4.nextInt(siklar.size());
                SecilenSikD = siklar.get(randomInt4);
                gonder(SecilenSikD, AnlamiD);scripts.remove(randomIndex4);siklar.remove(randomInt4);

                txtAnlamD =  SecilenSikD + ")" + AnlamiD;
                //E
                Random r5 = new Random();
                int randomIndex5 = r5.nextInt(scripts.size());
                SecilenE = scripts.get(randomIndex5);
                String[] ayir5 = SecilenE.split("/");
                AnlamiE =ayir5[1];
                Random rr5 = new Random();
                int randomInt5 = rr5.nextInt(siklar.size());
                SecilenSikE = siklar.get(randomInt5);
                gonder(SecilenSikE, AnlamiE);
                txtAnlamE = SecilenSikE + ")" + AnlamiE;
                // After this fifth draw siklar is empty, meaning all five buttons have been
                // rewritten for this question.
                scripts.remove(randomIndex5);siklar.remove(randomInt5);
                // Clears the checked state, the colors and the verdict from the previous question;
                // this runs only when all five draws succeed.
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
     * Writes a meaning into the radio button named by the letter, prefixed with that letter and
     * ")"; any other letter leaves every button unchanged.
     */
    public void gonder(String sik, String secim)
    {
        switch(sik)
        {
            case "A": rdbA.setText("A)" + secim); break;
            case "B": rdbB.setText("B)" + secim); break;
            case "C": rdbC.setText("C)" + secim); break;
            case "D": rdbD.setText("D)" + secim); break;
            case "E": rdbE.setText("E)" + secim); break;

        }
    }
    /**
     * Static and takes a Context, but the cast below needs that Context to be an Activity.
     */
    public static void hideKeyboard(Context ctx) {
        InputMethodManager inputManager = (InputMethodManager) ctx
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Check if no view has focus:
        View v = ((Activity) ctx).getCurrentFocus();
        // The focused view's window token is needed to hide the keyboard, so with nothing focused
        // there is nothing to do.
        if (v == null)
            return;
        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Builds a fresh request each time; called at creation and after every close so an ad is
     * usually loaded before the next button press.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }
}
