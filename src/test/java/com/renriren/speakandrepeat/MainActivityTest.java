/*
 * Runs MainActivity through its entry points: the launcher, recreation, a plain-text SEND and the
 * action bar menu. It checks what the user sees and which activities start.
 */
package com.renriren.speakandrepeat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;

import org.junit.Test;

public class MainActivityTest extends AppTest
{
	@Test
	public void launcherShowsMainScreen()
	{
		start();
		assertEquals(MainActivity.class.getName(), activity.getIntent().getComponent().getClassName());
		assertTrue(fragment.isVisible());
		// The intro text must have its own typeface, different from the play button's, while the
		// button and the text field share one.
		Typeface intro = fragment.mTextViewIntroText.getTypeface();
		assertNotNull(intro);
		assertNotEquals(Typeface.DEFAULT, intro);
		assertNotEquals(intro, fragment.mButtonPlay.getTypeface());
		assertSame(fragment.mButtonPlay.getTypeface(), fragment.mEditTextMain.getTypeface());
		// Prints the flattened screen texts to the test output; nothing is asserted on them.
		System.out.print("Main screen:\n" + texts(activity.getWindow().getDecorView()));
	}

	@Test
	public void typedTextSurvivesRecreation()
	{
		start();
		fragment.mEditTextMain.setText("keep me");
		// Typed text must outlive recreate(), which rebuilds the activity and its fragment from
		// saved state.
		controller.recreate();
		MainFragment recreated = fragmentOf(controller.get());
		assertEquals("keep me", recreated.mEditTextMain.getText().toString());
	}

	@Test
	public void textHandedInShowsInTheField()
	{
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "from another app");
		// Asked before start, so the check covers the manifest's intent filter as well as
		// onCreate's handling.
		assertEquals(MainActivity.class.getName(),
				context.getPackageManager().resolveActivity(send, 0).activityInfo.name);
		start(send);
		assertEquals("from another app", fragment.mEditTextMain.getText().toString());
	}

	@Test
	public void menuSharesAndOpensAboutAndInstructions()
	{
		start();
		fragment.mEditTextMain.setText("share me");
		assertTrue(shadowOf(activity).clickMenuItem(R.id.action_share));
		// Sharing asks the engine to synthesize the field's text to a file.
		assertEquals("share me", shadowOf(tts).getLastSynthesizeToFileText());
		shadowOf(activity).clickMenuItem(R.id.action_about);
		// getNextStartedActivity takes each intent off the queue, so every assertion sees the one
		// its own click started.
		assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		shadowOf(activity).clickMenuItem(R.id.action_instructions);
		assertEquals(WebActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
