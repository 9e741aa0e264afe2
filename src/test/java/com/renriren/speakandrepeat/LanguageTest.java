/*
 * Checks Language built from a tag or a Locale. A tag with a region gives a Locale and its display
 * name, while a bare tag gives no Locale and shows the tag itself until setLocale supplies one.
 */
package com.renriren.speakandrepeat;

import static org.junit.Assert.*;

import org.junit.Test;

import java.util.Locale;

public class LanguageTest
{
	@Test
	public void tagsAndLocalesBecomeDisplayNames()
	{
		Language usEnglish = new Language("en-US");
		assertEquals(new Locale("en", "US"), usEnglish.getLocale());
		assertEquals(new Locale("en", "US").getDisplayName(), usEnglish.getDisplayName());

		Language bare = new Language("fr");
		assertNull(bare.getLocale());
		assertEquals("fr", bare.getDisplayName());

		bare.setLocale(Locale.GERMANY);
		assertEquals(Locale.GERMANY, bare.getLocale());
		assertEquals(Locale.GERMANY.getDisplayName(), bare.getDisplayName());

		Locale device = Locale.getDefault();
		try
		{
			// Restored in finally so later tests see the device locale; with Italy as the default,
			// Italian shows as Italiano.
			Locale.setDefault(Locale.ITALY);
			assertEquals("Italiano", new Language(Locale.ITALIAN).getDisplayName());
		} finally
		{
			Locale.setDefault(device);
		}
	}
}
