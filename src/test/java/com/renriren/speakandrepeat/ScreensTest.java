/*
 * Checks the two secondary screens, About and the instructions, by what a user sees and taps. tap
 * finds the first view showing a given text, depth first, and climbs to the nearest clickable
 * ancestor, because a label often sits inside a clickable row; the text must be on screen. About's
 * links are checked by the intents they start. The instructions page is checked by the URL its
 * WebView loads and by the progress bar after the load callbacks.
 */
package com.renriren.speakandrepeat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

public class ScreensTest extends AppTest
{
	/** Taps the row that shows text, as a user does. */
	private static void tap(View root, String text)
	{
		View row = find(root, text);
		// Climbs through parents until one is clickable; the found view itself counts if it is
		// clickable.
		while (!row.isClickable())
			row = (View) row.getParent();
		click(row);
	}

	private static View find(View view, String text)
	{
		// contentEquals compares characters only, so styled text still matches a plain String.
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
			return view;
		View found = null;
		// The loop stops at the first match, so an earlier subtree wins over a later one.
		for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
			found = find(((ViewGroup) view).getChildAt(i), text);
		return found;
	}

	@Test
	public void aboutShowsItsTextsAndLinksAndCopyrightToast()
	{
		AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
		View page = about.getWindow().getDecorView();
		// Built from the current year, so the expected footer moves with the clock, as the
		// screen's must.
		String copyright = "Copyright © " + Calendar.getInstance().get(Calendar.YEAR) + " renriren";
		// startsWith lets more texts follow the footer; the order above is the order of the view
		// tree.
		assertTrue(texts(page).startsWith(about.getString(R.string.about_mydescription) + "\nVersion 1.0\nContact us\n"
				+ "Visit our website\nLike us on Facebook\n" + about.getString(R.string.about_thanks_to) + "\n" + copyright + "\n"));

		tap(page, copyright);
		assertEquals(copyright, ShadowToast.getTextOfLatestToast());
		tap(page, "Contact us");
		// The contact link sends the address from resources as the single EXTRA_EMAIL entry.
		assertArrayEquals(new String[]{about.getString(R.string.about_myemail)},
				shadowOf(about).getNextStartedActivity().getStringArrayExtra(Intent.EXTRA_EMAIL));
		tap(page, "Visit our website");
		assertEquals(about.getString(R.string.about_mywebsite), shadowOf(about).getNextStartedActivity().getDataString());
		tap(page, "Like us on Facebook");
		// Only the end of the link is fixed: it must close with a slash and the handle from
		// resources.
		assertTrue(shadowOf(about).getNextStartedActivity().getDataString().endsWith("/" + about.getString(R.string.about_myfacebook)));
	}

	@Test
	public void instructionsLoadTheShippedPageAndHideProgressWhenDone() throws Exception
	{
		WebActivity web = Robolectric.setupActivity(WebActivity.class);
		WebView view = web.findViewById(R.id.web_view);
		String url = shadowOf(view).getLastLoadedUrl();
		assertEquals("file:///android_asset/html/" + web.getString(R.string.action_instrunctions_file_name), url);
		// Opening the asset shows the page is packed with the app and not just named in the URL.
		web.getAssets().open(url.substring("file:///android_asset/".length())).close();

		shadowOf(view).performSuccessfulPageLoadClientCallbacks();
		// Hidden or gone both pass; only VISIBLE fails.
		assertNotEquals(View.VISIBLE, web.findViewById(R.id.progress_bar).getVisibility());
	}
}
