/*
 * Drives MainActivity under Robolectric by clicking views and idling the main looper, then checks
 * the quiz screens against veri.db read directly with SQLite. Each test builds a fresh activity
 * through open, which must run before tap, text or colour, since they use the activity field. The
 * expected answers map asked text to right answer text; for FragmentFour the map is inverted to
 * meaning to word. right finds the one correct option by comparing option text after its
 * two-character letter prefix, and wrong, judges and showsAnswer build on it.
 */
package com.zenralor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    /**
     * Order matters: index i must carry the prefix "ABCDE".charAt(i) followed by ")".
     */
    private static final int[] OPTIONS = {R.id.rdA, R.id.rdB, R.id.rdC, R.id.rdD, R.id.rdE};
    private final Context app = RuntimeEnvironment.getApplication();
    private MainActivity activity;

    @Test
    public void startOpensQuizOneWithAQuestionReady() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage("com.zenralor");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // Built from the launch intent just checked, so the start path from the package's launcher
        // entry is what gets tested.
        activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertTrue(screen() instanceof FragmentThree);
        assertQuestion(words());
    }

    @Test
    public void buttonsSwitchBetweenTheQuizScreens() {
        open(R.id.btnFragmentFour);
        assertTrue(screen() instanceof FragmentFour);
        tap(R.id.btnFragmentThree);
        assertTrue(screen() instanceof FragmentThree);
    }

    @Test
    public void veriDbIsCopiedFromAssetsOnFirstOpen() {
        // Checked before any activity exists, so the file read afterwards must have been created
        // by the app's first open.
        assertFalse(app.getDatabasePath("veri.db").exists());
        open(R.id.btnFragmentThree);
        assertTrue(words().size() >= 10);
    }

    @Test
    public void quizOneNewQuestionAsksAWordAndOffersMeanings() {
        newQuestions(R.id.btnFragmentThree);
    }

    @Test
    public void quizTwoNewQuestionAsksAMeaningAndOffersWords() {
        newQuestions(R.id.btnFragmentFour);
    }

    @Test
    public void quizOneJudgesTappedOptions() {
        judges(R.id.btnFragmentThree);
    }

    @Test
    public void quizTwoJudgesTappedOptions() {
        judges(R.id.btnFragmentFour);
    }

    @Test
    public void quizOneGosterShowsTheAnswer() {
        showsAnswer(R.id.btnFragmentThree);
    }

    @Test
    public void quizTwoGosterShowsTheAnswer() {
        showsAnswer(R.id.btnFragmentFour);
    }

    /** Answers wrongly, then asks again; over many questions every entry turns up. */
    private void newQuestions(int quiz) {
        Map<String, String> answers = open(quiz);
        Set<String> offered = new HashSet<String>();
        // 60 rounds offer at most 300 answers, and the final check needs every answer in the table
        // to appear among them at least once.
        for (int i = 0; i < 60; i++) {
            // A wrong tap first, so btnSoru must clear the check, red colour and verdict left by
            // the previous answer.
            tap(OPTIONS[wrong(answers)]);
            tap(R.id.btnSoru);
            offered.addAll(assertQuestion(answers));
        }
        assertEquals(new HashSet<String>(answers.values()), offered);
    }

    private void judges(int quiz) {
        Map<String, String> answers = open(quiz);
        int right = right(answers);
        // All five options are tapped in turn on one question with no reset, so each verdict and
        // colour must follow the latest tap alone.
        for (int i = 0; i < OPTIONS.length; i++) {
            tap(OPTIONS[i]);
            assertEquals(i == right ? "DOGRU" : "YANLIS", text(R.id.frag2_text));
            assertEquals(i == right ? Color.GREEN : Color.RED, colour(OPTIONS[i]));
        }
    }

    private void showsAnswer(int quiz) {
        Map<String, String> answers = open(quiz);
        for (int question = 0; question < 30; question++) {
            // After a wrong tap, btnGoster must move the check to the right option and turn the
            // red option back to transparent.
            tap(OPTIONS[wrong(answers)]);
            tap(R.id.btnGoster);
            int right = right(answers);
            assertEquals(OPTIONS[right], ((RadioGroup) activity.findViewById(R.id.radioGroup1))
                    .getCheckedRadioButtonId());
            for (int i = 0; i < OPTIONS.length; i++) {
                assertEquals(i == right ? Color.GREEN : Color.TRANSPARENT, colour(OPTIONS[i]));
            }
            assertEquals("DOGRU", text(R.id.frag2_text));
            tap(R.id.btnSoru);
        }
    }

    /**
     * A fresh question: an asked entry, five different lettered options of which exactly one is
     * its answer, and nothing checked, coloured or judged. Returns the offered answers.
     */
    private Set<String> assertQuestion(Map<String, String> answers) {
        String asked = text(R.id.txtSecilenKelime);
        assertTrue(asked, answers.containsKey(asked));
        Set<String> offered = new HashSet<String>();
        for (int i = 0; i < OPTIONS.length; i++) {
            String option = text(OPTIONS[i]);
            // E.g. index 2 must start with "C)"; substring(2) strips that prefix for the
            // comparisons below.
            assertEquals("ABCDE".charAt(i) + ")", option.substring(0, 2));
            assertTrue(option, answers.containsValue(option.substring(2)));
            offered.add(option.substring(2));
            assertEquals(Color.TRANSPARENT, colour(OPTIONS[i]));
        }
        // A repeated answer text would shrink the set below five.
        assertEquals(5, offered.size());
        // Called for its assertions: exactly one option must answer the asked entry.
        right(answers);
        // -1 is what RadioGroup reports when no button is checked.
        assertEquals(-1,
                ((RadioGroup) activity.findViewById(R.id.radioGroup1)).getCheckedRadioButtonId());
        assertEquals("", text(R.id.frag2_text));
        return offered;
    }

    /** The index of the only option that answers the asked entry. */
    private int right(Map<String, String> answers) {
        String answer = answers.get(text(R.id.txtSecilenKelime));
        int found = -1;
        for (int i = 0; i < OPTIONS.length; i++) {
            if (text(OPTIONS[i]).substring(2).equals(answer)) {
                // found is still -1 only on the first match, so a second match fails here.
                assertEquals("more than one right option", -1, found);
                found = i;
            }
        }
        assertTrue("no right option", found >= 0);
        return found;
    }

    private int wrong(Map<String, String> answers) {
        // The option after the right one, wrapping: right 4 gives (4 + 1) % 5 = 0, so the result
        // always differs from the right index.
        return (right(answers) + 1) % OPTIONS.length;
    }

    /** Reads the copied veri.db directly: each word mapped to its meaning. */
    private Map<String, String> words() {
        // Opened read-only at the app's database path, independent of DatabaseAccess.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("veri.db").getPath(),
                null, SQLiteDatabase.OPEN_READONLY);
        Map<String, String> rows = new HashMap<String, String>();
        Cursor cursor = db.rawQuery("SELECT Kelime, Anlami FROM Kelimeler", null);
        while (cursor.moveToNext()) {
            // A repeated Kelime keeps only its last Anlami, so such rows collapse to one expected
            // answer.
            rows.put(cursor.getString(0), cursor.getString(1));
        }
        cursor.close();
        db.close();
        return rows;
    }

    /** Opens a quiz screen and returns its answers: quiz two asks meanings and offers words. */
    private Map<String, String> open(int quiz) {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(quiz);
        Map<String, String> answers = words();
        // Quiz two asks Anlami and offers Kelime, so the map is inverted: row Kelime x, Anlami y
        // becomes y to x; duplicate meanings keep one word.
        if (quiz == R.id.btnFragmentFour) {
            Map<String, String> meanings = new HashMap<String, String>();
            for (Map.Entry<String, String> row : answers.entrySet()) {
                meanings.put(row.getValue(), row.getKey());
            }
            answers = meanings;
        }
        return answers;
    }

    private Object screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        // Idling runs posted work, such as the fragment transaction the click committed, before
        // the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int colour(int id) {
        // Expects each option's background to be a ColorDrawable; any other drawable throws
        // ClassCastException.
        return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
    }
}
