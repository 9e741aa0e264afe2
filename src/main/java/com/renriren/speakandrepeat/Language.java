/*
 * Pairs a Locale with the name shown for it: the string constructor parses a hyphen-separated tag,
 * and the Locale constructor capitalises the display language.
 */
package com.renriren.speakandrepeat;

import java.util.Locale;
import java.util.StringTokenizer;

public class Language
{
	private String displayName;
	private Locale locale;

	public Language(String locale)
	{
		displayName = locale;
		StringTokenizer tokenizer = new StringTokenizer(locale, "-");

		String language = null;
		String language_country = null;
		if (tokenizer.hasMoreTokens())
			language = tokenizer.nextElement().toString();
		if (tokenizer.hasMoreTokens())
			language_country = tokenizer.nextElement().toString();

		// A Locale is built only when the tag has two parts. For example, "en-US" gives
		// Locale("en","US"), named by getDisplayName, while a bare "en" leaves locale null and
		// keeps the raw tag as the name.
		if (language != null && language_country != null)
		{
			this.locale = new Locale(language, language_country);
			displayName = this.locale.getDisplayName();
		}
	}

	public Language(Locale locale)
	{
		this.locale = locale;
		// Only the first character is upper-cased, e.g. "français" becomes "Français".
		displayName = this.locale.getDisplayLanguage().substring(0, 1).toUpperCase() + (locale.getDisplayLanguage().substring
				(1));
	}

	public String getDisplayName()
	{
		return this.displayName;
	}

	public void setLocale(Locale locale)
	{
		this.locale = locale;
		this.displayName = this.locale.getDisplayName();
	}

	public Locale getLocale()
	{
		return this.locale;
	}
}
