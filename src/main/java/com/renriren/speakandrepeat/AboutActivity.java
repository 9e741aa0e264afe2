package com.renriren.speakandrepeat;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import java.util.Calendar;

import mehdi.sakout.aboutpage.AboutPage;
import mehdi.sakout.aboutpage.Element;

public class AboutActivity extends AppCompatActivity
{

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		Element versionElement = new Element();
		try
		{
			// If the package lookup throws, the exception is only printed and the version element
			// is added without a title.
			versionElement.setTitle(getString(R.string.about_myversion) + getPackageManager().getPackageInfo(getPackageName(),
					0).versionName);
		} catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}

		Element copyrightElement = new Element();
		final String copyrights = String.format(getString(R.string.about_mycopyright), Calendar.getInstance().get(Calendar.YEAR));
		copyrightElement.setTitle(copyrights).setGravity(Gravity.CENTER).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Toast.makeText(AboutActivity.this, copyrights, Toast.LENGTH_SHORT).show();
			}
		});

		Element thanksTo = new Element();
		thanksTo.setTitle(getString(R.string.about_thanks_to)).setGravity(Gravity.START);

		setContentView(new AboutPage(this).setDescription(getString(R.string.about_mydescription))
				.addItem(versionElement).setImage(R.drawable.about_icon)
				.addEmail(getString(R.string.about_myemail)).addWebsite(getString(R.string.about_mywebsite))
				.addFacebook(getString(R.string.about_myfacebook)).addItem(thanksTo)
				.addItem(copyrightElement).create()
		);
	}
}
