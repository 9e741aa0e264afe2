/*
 * Base for the Robolectric tests. Each test builds MainActivity through setup(), takes the newest
 * TextToSpeech and reports a successful init to it, so tests begin with a ready engine. start
 * registers the engine's languages before it builds the activity. The helpers install fake
 * receiving apps in the package manager, click views and drain the main looper, and flatten a
 * screen's texts for assertions.
 */
package com.renriren.speakandrepeat;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Locale;

/** Starts the app as the launcher does, with the speech engine's part played by the test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest
{
	final Context context = RuntimeEnvironment.getApplication();
	ActivityController<MainActivity> controller;
	MainActivity activity;
	MainFragment fragment;
	TextToSpeech tts;

	/** Starts MainActivity from the launcher's intent; the engine has these languages. */
	void start(Locale... languages)
	{
		for (Locale language : languages)
			ShadowTextToSpeech.addLanguageAvailability(language);
		// The launcher intent comes from the package manager, so it names whatever activity the
		// manifest marks as the launcher entry.
		start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
	}

	/** Starts MainActivity with this intent; the engine has US English too, then reports onInit. */
	void start(Intent intent)
	{
		ShadowTextToSpeech.addLanguageAvailability(Locale.US);
		controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
		activity = controller.get();
		fragment = fragmentOf(activity);
		// Taken after setup(), so it is the newest TextToSpeech made, which the tests treat as the
		// fragment's engine.
		tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
		// The init result is delivered here by hand, as SUCCESS, after the activity has been
		// resumed.
		shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
	}

	/** The MainFragment that this activity shows. */
	static MainFragment fragmentOf(MainActivity activity)
	{
		return (MainFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
	}

	/** Installs another app's activity that answers this action (and type, if given). */
	void install(ComponentName activity, String action, String type) throws IntentFilter.MalformedMimeTypeException
	{
		IntentFilter filter = type == null ? new IntentFilter(action) : new IntentFilter(action, type);
		// An implicit startActivity adds CATEGORY_DEFAULT to the intent, so a filter without it
		// would not match.
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		shadowOf(context.getPackageManager()).addActivityIfNotPresent(activity);
		shadowOf(context.getPackageManager()).addIntentFilterForActivity(activity, filter);
	}

	static void click(View view)
	{
		view.performClick();
		// Runs whatever the click posted to the main looper before the test checks results.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The texts of a view tree, one a line. */
	static String texts(View view)
	{
		// A TextView, and so also a Button or EditText, gives its own text and is not searched
		// further; any other view that is not a group gives nothing.
		if (view instanceof TextView)
			return ((TextView) view).getText() + "\n";
		StringBuilder texts = new StringBuilder();
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts.append(texts(((ViewGroup) view).getChildAt(i)));
		return texts.toString();
	}
}
