package com.renriren.speakandrepeat;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
	ActivityController<MainActivity> controller;
	MainActivity activity;
	MainFragment fragment;
	TextToSpeech tts;

	/** Starts MainActivity from the launcher's intent; the engine has these languages. */
	void start(Locale... languages)
	{
		for (Locale language : languages)
			ShadowTextToSpeech.addLanguageAvailability(language);
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		start(launch);
	}

	/** Starts MainActivity with this intent; the engine has US English too, then reports onInit. */
	void start(Intent intent)
	{
		ShadowTextToSpeech.addLanguageAvailability(Locale.US);
		controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
		activity = controller.get();
		fragment = (MainFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
		tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
		shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
	}

	static void click(View view)
	{
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The texts of a view tree, one a line. */
	static String texts(View view)
	{
		if (view instanceof TextView)
			return ((TextView) view).getText() + "\n";
		StringBuilder texts = new StringBuilder();
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts.append(texts(((ViewGroup) view).getChildAt(i)));
		return texts.toString();
	}
}
