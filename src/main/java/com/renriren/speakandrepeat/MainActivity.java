/*
 * Hosts MainFragment as the whole content view and hands it two things: text shared from another
 * app, and the share menu item. The fragment is added only on first creation and is looked up by
 * its container id after that. This keeps mMainFragment pointing at the instance on screen, which
 * onOptionsItemSelected relies on.
 */
package com.renriren.speakandrepeat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Shows MainFragment, hands it text sent from another app, and opens sharing, About and the
 * instructions from the action bar's menu.
 */
public class MainActivity extends AppCompatActivity
{
	private MainFragment mMainFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The retained fragment comes back by itself after recreation.
		if (savedInstanceState == null)
		{
			mMainFragment = new MainFragment();
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, mMainFragment).commit();
			// Checked only on first creation, so recreating the activity never writes the shared
			// text back over what the user has typed since.
			if (Intent.ACTION_SEND.equals(getIntent().getAction()))
				mMainFragment.setTextRead(getIntent().getStringExtra(Intent.EXTRA_TEXT));
		}
		else
			mMainFragment = (MainFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case R.id.action_share:
				mMainFragment.shareAudioText();
				return true;
			case R.id.action_about:
				startActivity(new Intent(this, AboutActivity.class));
				return true;
			case R.id.action_instructions:
				startActivity(new Intent(this, WebActivity.class));
				return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
