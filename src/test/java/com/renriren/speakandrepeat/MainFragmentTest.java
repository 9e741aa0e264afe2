/*
 * Drives MainFragment's controls as a user would and checks what reaches the speech engine, the
 * audio settings, the stored preferences and the recogniser. Seekbar values reach the engine as
 * the platform's stored parameters, which are read by reflection. A progress of p stands for p/10
 * in preferences: 15 gives 1.5 and an engine pitch of 150. Language tests register engine
 * languages through start before the list is read.
 */
package com.renriren.speakandrepeat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.widget.SeekBar;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class MainFragmentTest extends AppTest
{
	/** What the engine was told with setPitch and setSpeechRate, in hundredths. */
	private int engineParam(String key)
	{
		// Reads the platform class's private bundle, so the value is the one the engine call
		// itself stored.
		return ((Bundle) ReflectionHelpers.getField(tts, "mParams")).getInt(key);
	}

	/** Drags the seekbar to progress and lets go, as a user does. */
	private static void release(SeekBar bar, int progress)
	{
		bar.setProgress(progress);
		// setProgress reports only a progress change; the release that ends a drag is delivered by
		// hand here.
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
	}

	private void play(String text)
	{
		fragment.mEditTextMain.setText(text);
		// click also idles the main looper, so the speech request is made before play returns.
		click(fragment.mButtonPlay);
	}

	@Test
	public void playSpeaksTypedTextWithPitchAndRate()
	{
		start();
		play("Hello there");
		assertEquals("Hello there", shadowOf(tts).getLastSpokenText());
		// QUEUE_FLUSH means each play replaces whatever was still queued or speaking.
		assertEquals(TextToSpeech.QUEUE_FLUSH, shadowOf(tts).getQueueMode());
		// Untouched seekbars give pitch and rate 1.0, so the engine records 100 for each.
		assertEquals(100, engineParam("pitch"));
		assertEquals(100, engineParam("rate"));
	}

	@Test
	public void emptyTextOrSilentAndVibrateModesSpeakNothing()
	{
		start();
		play("");
		// An empty field gives only this toast.
		assertEquals(context.getString(R.string.toast_no_words_to_repeat), ShadowToast.getTextOfLatestToast());
		AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		for (int mode : new int[]{AudioManager.RINGER_MODE_SILENT, AudioManager.RINGER_MODE_VIBRATE})
		{
			audio.setRingerMode(mode);
			// Cleared each round so the toast checked belongs to that ringer mode.
			ShadowToast.reset();
			play("Quiet");
			assertEquals(context.getString(R.string.warning_silent_mode), ShadowToast.getTextOfLatestToast());
		}
		// None of the three plays reached the engine.
		assertNull(shadowOf(tts).getLastSpokenText());
	}

	@Test
	public void reverseSpeaksBackwards()
	{
		start();
		click(fragment.mCheckBoxReverse);
		play("abc def");
		// The characters come out in reverse order: "abc def" gives "fed cba".
		assertEquals("fed cba", shadowOf(tts).getLastSpokenText());
	}

	@Test
	public void seekbarsApplyAreStoredAndRestored()
	{
		start();
		release(fragment.mSeekBarPitch, 15);
		release(fragment.mSeekBarRate, 5);
		release(fragment.mSeekbarVolume, 7);
		play("Tune");
		// Pitch progress 15 gives 1.5, so the engine gets 150. Rate progress 5 gives 0.5, so the
		// engine gets 50. Volume 7 sets the music stream to 7 and stores 0.7.
		assertEquals(150, engineParam("pitch"));
		assertEquals(50, engineParam("rate"));
		AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		assertEquals(1.5f, prefs.getFloat(context.getString(R.string.prefs_pitch_value), 0), 0.001);
		assertEquals(0.7f, prefs.getFloat(context.getString(R.string.prefs_volume_value), 0), 0.001);

		// While speaking, a change is heard at once.
		shadowOf(tts).getUtteranceProgressListener().onStart(context.getString(R.string.speak_utterance_id));
		// With no release, a bare progress change while an utterance runs makes the fragment speak
		// again at once, giving a second spoken text at pitch 80 from progress 8.
		fragment.mSeekBarPitch.setProgress(8);
		assertEquals(2, shadowOf(tts).getSpokenTextList().size());
		assertEquals(80, engineParam("pitch"));

		// A fresh start builds a new activity, whose seekbars must come back from the stored
		// preferences.
		start();
		assertEquals(15, fragment.mSeekBarPitch.getProgress());
		assertEquals(5, fragment.mSeekBarRate.getProgress());
		assertEquals(7, fragment.mSeekbarVolume.getProgress());
	}

	@Test
	public void zeroPitchAndRateAreStoredAsOneTenth()
	{
		start();
		release(fragment.mSeekBarPitch, 0);
		release(fragment.mSeekBarRate, 0);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// By the p/10 rule, progress 0 would give 0; the fragment stores 0.1 instead, and the
		// engine gets 10.
		assertEquals(0.1f, prefs.getFloat(context.getString(R.string.prefs_pitch_value), 0), 0.001);
		assertEquals(0.1f, prefs.getFloat(context.getString(R.string.prefs_rate_value), 0), 0.001);
		play("Low");
		assertEquals(10, engineParam("pitch"));
		assertEquals(10, engineParam("rate"));
	}

	@Test
	public void languageChoiceAndDefaultLanguage()
	{
		// Before the engine has filled the spinner, unticking leaves the language as it is.
		MainFragment early = fragmentOf(Robolectric.buildActivity(MainActivity.class).setup().get());
		// No onInit is sent to this activity's engine, which is what keeps its spinner unfilled
		// here.
		click(early.mCheckboxDefaultLanguage);
		click(early.mCheckboxDefaultLanguage);
		assertTrue(early.mSpinnerLanguages.isEnabled());

		// start adds US English, so the list sorted by name is English, French, German, and
		// position 2 is German.
		start(Locale.FRANCE, Locale.GERMANY);
		Spinner spinner = fragment.mSpinnerLanguages;
		spinner.setSelection(2);
		// Idling delivers the spinner's selection callback, which sets the engine's language.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("de", shadowOf(tts).getCurrentLanguage().getLanguage());

		click(fragment.mCheckboxDefaultLanguage);
		assertFalse(spinner.isEnabled());
		// Ticking the box disables the list and sets the engine to the device locale.
		assertEquals(Locale.getDefault(), shadowOf(tts).getCurrentLanguage());

		click(fragment.mCheckboxDefaultLanguage);
		assertTrue(spinner.isEnabled());
		// Unticking goes back to the language still chosen in the list.
		assertEquals("de", shadowOf(tts).getCurrentLanguage().getLanguage());
	}

	@Test
	public void languageListHoldsAvailableTwoLetterLanguagesByNameWithDeviceLanguageFirstChosen()
	{
		// Japanese is among the device's locales but not the engine's.
		start(Locale.GERMANY, new Locale("ar", "EG"), Locale.FRANCE);
		// Only the language part is shown, so ar-EG appears as Arabic and US English as English.
		// Entries are sorted by name, and position 1, English, is the one chosen at start.
		Spinner spinner = fragment.mSpinnerLanguages;
		String[] shown = new String[spinner.getCount()];
		for (int i = 0; i < shown.length; i++)
			shown[i] = (String) spinner.getItemAtPosition(i);
		assertEquals(Arrays.asList("Arabic", "English", "French", "German"), Arrays.asList(shown));
		assertEquals(1, spinner.getSelectedItemPosition());
	}

	@Test
	public void deleteClearsTheText()
	{
		start();
		fragment.mEditTextMain.setText("Gone soon");
		click(fragment.mIconDelete);
		assertEquals("", fragment.mEditTextMain.getText().toString());
	}

	@Test
	public void microphoneAsksTheRecogniserAndSpeaksItsFirstResult() throws Exception
	{
		// Installs an activity that answers the recognise action, so the microphone intent
		// resolves.
		install(new ComponentName("com.example.recogniser", "Recognise"), RecognizerIntent.ACTION_RECOGNIZE_SPEECH, null);
		// With activity checking on, Robolectric throws ActivityNotFoundException for an intent
		// that no installed activity answers.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		start();
		fragment.mEditTextMain.setText("typed before");
		click(fragment.mFAB);
		ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());

		// The recogniser covers the app; its answer comes after the app restarts and before it resumes.
		controller.pause().saveInstanceState(new Bundle()).stop().restart();
		// Only the first result is used: it replaces the typed text in the field and is spoken
		// after the understood prefix.
		Intent answer = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
				new ArrayList<>(Arrays.asList("good morning", "good mourning")));
		shadowOf(activity).receiveResult(asked.intent, MainActivity.RESULT_OK, answer);
		controller.resume();
		assertEquals("good morning", fragment.mEditTextMain.getText().toString());
		assertEquals(context.getString(R.string.text_i_understood) + "good morning", shadowOf(tts).getLastSpokenText());
	}

	@Test
	public void microphoneWithoutRecogniserShowsToast()
	{
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		start();
		click(fragment.mFAB);
		// Here no activity answers the recognise action, so the fragment must show this toast.
		assertEquals(context.getString(R.string.toast_mic_not_open), ShadowToast.getTextOfLatestToast());
	}
}
