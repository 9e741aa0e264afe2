/*
 * Lets the user type or dictate text and hear the platform TextToSpeech engine read it back, with
 * pitch, rate and music-stream volume set by seekbars and kept in default shared preferences. The
 * engine is created in onCreateView; because the fragment is retained, it survives view
 * recreation. When the engine is ready, onInit selects the default locale, fills the language
 * spinner and installs the utterance listener. Speaking goes through textToSpeechFunction, which
 * may reverse the text and then dispatches by API level. shareAudioText synthesizes the text to a
 * file under a share utterance id, and the listener's onDone encodes that WAV to Opus and sends it
 * in a share intent.
 */
package com.renriren.speakandrepeat;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.scalified.fab.ActionButton;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import top.oply.opuslib.OpusTool;

public class MainFragment extends Fragment implements TextToSpeech.OnInitListener, SharedPreferences.OnSharedPreferenceChangeListener
{
	/**
	 * Request code that onActivityResult checks to pick out the speech recognizer's reply.
	 */
	private final int REQUEST_CODE_SPEECH = 100;

	@BindView(R.id.edittext_main)
	EditText mEditTextMain;

	@BindView(R.id.button_play)
	Button mButtonPlay;

	@BindView(R.id.textview_intro_main_text)
	TextView mTextViewIntroText;

	@BindView(R.id.textview_intro_setting)
	TextView mTextViewIntroSettings;

	@BindView(R.id.textview_lang_sel_label)
	TextView mTextViewSelLangLabel;

	@BindView(R.id.textview_pitch_label)
	TextView mTextViewPitchLable;

	@BindView(R.id.textview_rate_label)
	TextView mTextViewRateLable;

	@BindView(R.id.textview_volume_label)
	TextView mTextViewVolumeLabel;

	@BindView(R.id.seekbar_pitch)
	SeekBar mSeekBarPitch;

	@BindView(R.id.seekbar_rate)
	SeekBar mSeekBarRate;

	@BindView(R.id.seekbar_volume)
	SeekBar mSeekbarVolume;

	@BindView(R.id.checkbox_reverse)
	CheckBox mCheckBoxReverse;

	@BindView(R.id.checkbox_default_language)
	CheckBox mCheckboxDefaultLanguage;

	@BindView(R.id.icon_delete)
	ImageView mIconDelete;

	@BindView(R.id.spinner_langs)
	Spinner mSpinnerLanguages;

	@BindView(R.id.fab_microphone)
	FloatingActionButton mFAB;

	@BindView(R.id.action_button_mic)
	ActionButton mActionButton;

	private Typeface fontTextView;
	private Typeface fontButton;
	private Typeface fontIntro;

	private Context mContext;

	/**
	 * setSpinner fills this list in the same order as the spinner adapter, so a spinner position
	 * indexes it directly.
	 */
	private List<Language> mLanguages = new ArrayList<>();
	private AudioManager mAudioManager;

	private TextToSpeech textToSpeech;
	/**
	 * Pitch and rate are seekbar progress divided by ten, so progress 15 gives 1.5;
	 * textToSpeechFunction reads them on each call.
	 */
	private float mPitch;
	private float mRate;
	private float mVolume;
	/**
	 * Text for the edit box. It is set from saved state, setTextRead, the recognizer or
	 * onSaveInstanceState, and written back to the view in onCreateView and onResume.
	 */
	private String textRead;
	private int mPositionSpinner = -1;
	/**
	 * Position of the device's default language in mLanguages; it stays 0 when no listed language
	 * matches.
	 */
	private int localIndex = 0;
	/**
	 * The listener sets this when a speak utterance starts and clears it on done or error. While
	 * it is true, moving the pitch or rate seekbar restarts speech with the new value.
	 */
	private boolean mIsSpeaking = false;

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		this.mContext = context;
		// The text and the button share one asset typeface; the intro text uses a second one.
		fontTextView = fontButton = Typeface.createFromAsset(getActivity().getAssets(), "MysteryQuest-Regular.ttf");
		fontIntro = Typeface.createFromAsset(getActivity().getAssets(), "LobsterTwo-Bold.ttf");
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The saved text is taken only when the bundle holds a non-null value under the state key.
		if (savedInstanceState != null)
			if (savedInstanceState.getString(getString(R.string.state_text_to_read_key)) != null)
				textRead = savedInstanceState.getString(getString(R.string.state_text_to_read_key));

		// A retained instance keeps the engine and the language list across configuration changes,
		// so onCreateView finds textToSpeech non-null and does not build a second engine.
		setRetainInstance(true);
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		// The text is also copied into textRead, so a retained instance can restore it in
		// onCreateView or onResume without the bundle.
		textRead = mEditTextMain.getText().toString();
		outState.putString(getString(R.string.state_text_to_read_key), mEditTextMain.getText().toString());
		super.onSaveInstanceState(outState);
	}

	public void setTextRead(String textRead)
	{
		this.textRead = textRead;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.fragment_main, container, false);
		ButterKnife.bind(this, rootView);

		mTextViewIntroText.setTypeface(fontIntro);

		mEditTextMain.setTypeface(fontTextView);

		mButtonPlay.setTypeface(fontButton);

		mTextViewIntroSettings.setTypeface(fontIntro);

		mCheckBoxReverse.setTypeface(fontTextView);
		mCheckboxDefaultLanguage.setTypeface(fontTextView);

		mTextViewSelLangLabel.setTypeface(fontTextView);
		mTextViewPitchLable.setTypeface(fontTextView);
		mTextViewRateLable.setTypeface(fontTextView);
		mTextViewVolumeLabel.setTypeface(fontTextView);


		if (this.textRead != null)
			if (this.textRead.length() != 0)
				mEditTextMain.setText(this.textRead);

		final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
		// Registers this fragment for preference changes; its callback does nothing.
		PreferenceManager.getDefaultSharedPreferences(mContext).registerOnSharedPreferenceChangeListener(this);

		// Pitch seekbar with preferences
		mPitch = sharedPreferences.getFloat(getString(R.string.prefs_pitch_value), 1.0f);
		// The stored pitch is scaled by ten to a progress value, so 1.0 becomes 10.
		mSeekBarPitch.setProgress(Math.round(mPitch * 10));
		mSeekBarPitch.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
			{
				mPitch = (float) progress / 10;
				// buttonPlayClicked speaks with QUEUE_FLUSH, which replaces the current utterance,
				// so the new pitch is heard at once.
				if (mIsSpeaking)
					buttonPlayClicked();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar)
			{}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar)
			{
				// A zero pitch is raised to 0.1 before saving, so the stored value is never zero
				// even though the seekbar still shows 0.
				if (mPitch == 0)
					mPitch = 0.1f;
				SharedPreferences.Editor edit = sharedPreferences.edit();
				edit.putFloat(getString(R.string.prefs_pitch_value), mPitch);
				edit.apply();
			}
		});

		// Rate seekbar with preferences
		mRate = sharedPreferences.getFloat(getString(R.string.prefs_rate_value), 1.0f);
		mSeekBarRate.setProgress(Math.round(mRate * 10));
		mSeekBarRate.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
			{
				mRate = (float) progress / 10;
				if (mIsSpeaking)
					buttonPlayClicked();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar)
			{}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar)
			{
				// Rate has the same floor as pitch: a rate of 0 is saved as 0.1.
				if (mRate == 0)
					mRate = 0.1f;

				SharedPreferences.Editor edit = sharedPreferences.edit();
				edit.putFloat(getString(R.string.prefs_rate_value), mRate);
				edit.apply();
			}
		});

		// Volume seekbar with preferences
		mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
		mVolume = sharedPreferences.getFloat(getString(R.string.prefs_volume_value), 1.0f);
		// The seekbar spans the music stream's own range, and progress goes to setStreamVolume
		// unchanged; only the saved preference uses the value divided by ten.
		mSeekbarVolume.setMax(mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
		mSeekbarVolume.setProgress(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
		mSeekbarVolume.setProgress(Math.round(mVolume * 10));
		mSeekbarVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
			{
				mVolume = (float) progress / 10;
				mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress,
						AudioManager.FLAG_PLAY_SOUND);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar)
			{}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar)
			{
				SharedPreferences.Editor edit = sharedPreferences.edit();
				edit.putFloat(getString(R.string.prefs_volume_value), mVolume);
				edit.apply();
			}
		});

		// Both branches open the recognizer. From Lollipop the design-library FAB is used and the
		// other button is dismissed; older versions show and use the ActionButton.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			mActionButton.dismiss();
			mFAB.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					openMic();
				}
			});
		}
		else
		{
			mActionButton.show();
			mActionButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					openMic();
				}
			});
		}

		// The engine is built only when none exists. onInit runs later, when the engine is ready,
		// so the spinner stays empty until then.
		if (textToSpeech == null)
			textToSpeech = new TextToSpeech(mContext, this);
		return rootView;
	}

	@Override
	public void onResume()
	{
		if (this.textRead != null)
			if (this.textRead.length() != 0)
				mEditTextMain.setText(this.textRead);
		super.onResume();
	}

	@Override
	public void onInit(int status)
	{
		// Any status other than SUCCESS sets nothing up: there is no language list and no progress
		// listener, so mIsSpeaking stays false.
		if (status == TextToSpeech.SUCCESS)
		{
			textToSpeech.setLanguage(Locale.getDefault());
			setSpinner();
			textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener()
			{
				@Override
				public void onStart(String utteranceId)
				{
					// Only the speak utterance counts as speaking; synthesis for sharing uses
					// another id and leaves the flag alone.
					if (utteranceId.equals(getString(R.string.speak_utterance_id)))
						mIsSpeaking = true;
				}

				@Override
				public void onDone(String utteranceId)
				{
					// A finished share synthesis is encoded from audio2share.wav to
					// audio2share.opus in the same directory. The file is then handed out through
					// the FileProvider authority, which is the package name plus ".fileprovider".
					if (utteranceId.equals(getString(R.string.share_utterance_id)))
					{
						File root = new File(getContext().getExternalFilesDir(null), getString(R.string.audio_directory_name));
						File wavAudio = new File(root, "audio2share.wav");
						String decoded = wavAudio.getAbsolutePath();
						String encoded = root.getAbsolutePath() + "/audio2share.opus";
						OpusTool opusTool = new OpusTool();
						opusTool.encode(decoded, encoded, null);
						File opusAudio = new File(encoded);

						// If no Opus file exists, the WAV goes to any app accepting audio/wav.
						// Otherwise the Opus file is sent only to one named package, and nothing
						// starts if that package cannot handle the intent.
						if (!opusAudio.exists())
						{
							Intent intent = new Intent();
							intent.setAction(Intent.ACTION_SEND);
							intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", wavAudio));
							// The read grant lets the receiving app open the content URI.
							intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
							intent.setType("audio/wav");
							mContext.startActivity(intent);
						}
						else
						{
							Intent intent = new Intent();
							intent.setAction(Intent.ACTION_SEND);
							intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", opusAudio));
							intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
							intent.setType("audio/opus");
							intent.setPackage("com.whatsapp");
							if (intent.resolveActivity(getContext().getPackageManager()) != null)
							{
								mContext.startActivity(intent);
							}
						}
					}
					mIsSpeaking = false;
				}

				@Override
				public void onError(String utteranceId)
				{
					mIsSpeaking = false;
				}
			});
		}
	}

	@Override
	public void onDestroy()
	{
		textToSpeech.shutdown();
		super.onDestroy();
	}

	@OnClick(R.id.button_play)
	public void buttonPlayClicked()
	{
		// When the box is empty or there is no engine, a toast is shown instead of speech.
		if (mEditTextMain.getText() == null || mEditTextMain.getText().length() == 0 || textToSpeech == null)
			Toast.makeText(mContext, getString(R.string.toast_no_words_to_repeat), Toast.LENGTH_SHORT).show();
		else
			textToSpeechFunction(mEditTextMain.getText().toString());
	}

	@OnClick(R.id.icon_delete)
	public void deleteClicked()
	{
		if (mEditTextMain.getText() != null)
			if (mEditTextMain.getText().length() != 0)
				mEditTextMain.setText("");
	}

	private void setSpinner()
	{
		// Takes the locale strings of the system resources and keeps only two-character ones, i.e.
		// a language without a region such as "de", that the engine reports as LANG_AVAILABLE.
		String[] installedLocales = Resources.getSystem().getAssets().getLocales();
		List<Language> tempLanguages = new ArrayList<>();
		for (String installedLocale : installedLocales)
		{
			Locale tempLocale = new Locale(installedLocale);
			if (installedLocale.length() == 2 && textToSpeech.isLanguageAvailable(tempLocale) == TextToSpeech
					.LANG_AVAILABLE)
			{
				tempLanguages.add(new Language(tempLocale));
				// Sorting by display name after each addition leaves the list alphabetical when
				// the loop ends.
				Collections.sort(tempLanguages, new Comparator<Language>()
				{
					@Override
					public int compare(Language t0, Language t1)
					{
						return t0.getDisplayName().compareTo(t1.getDisplayName());
					}
				});
			}
		}

		List<String> tmpLangs = new ArrayList<>();
		for (Language lang : tempLanguages)
		{
			tmpLangs.add(lang.getDisplayName());
			mLanguages.add(lang);
			// Only language codes are compared, so the last matching entry in sorted order becomes
			// localIndex.
			if (lang.getLocale().getLanguage().equals(Locale.getDefault().getLanguage()))
				localIndex = mLanguages.size() - 1;
		}

		ArrayAdapter<String> langsAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, tmpLangs);
		langsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mSpinnerLanguages.setAdapter(langsAdapter);
		mSpinnerLanguages.setSelection(localIndex);
	}

	@OnItemSelected(R.id.spinner_langs)
	public void spinnerLangsClick(Spinner spinner, int position)
	{
		mPositionSpinner = position;
		// The position is recorded so that checkboxDefaultLangClick can restore this language when
		// the box is unchecked.
		textToSpeech.setLanguage(mLanguages.get(position).getLocale());
	}

	@OnCheckedChanged(R.id.checkbox_default_language)
	public void checkboxDefaultLangClick()
	{
		if (mCheckboxDefaultLanguage.isChecked())
		{
			// When the box is checked, the spinner is locked and the engine uses the device
			// default locale.
			mSpinnerLanguages.setEnabled(false);
			textToSpeech.setLanguage(Locale.getDefault());
		}
		else
		{
			mSpinnerLanguages.setEnabled(true);
			// mPositionSpinner stays -1 until spinnerLangsClick records a position; until then the
			// language is left as it is.
			if (mPositionSpinner != -1)
				textToSpeech.setLanguage(mLanguages.get(mPositionSpinner).getLocale());
		}

	}

	private void openMic()
	{
		Intent i = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		i.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		// The recognizer is always asked for the device default language, whatever the spinner
		// shows.
		i.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
		i.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speak_here_now));
		try
		{
			// When no activity handles speech recognition, a long toast reports that the
			// microphone could not be opened.
			startActivityForResult(i, REQUEST_CODE_SPEECH);
		} catch (ActivityNotFoundException e)
		{
			e.printStackTrace();
			Toast.makeText(mContext, getString(R.string.toast_mic_not_open), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE_SPEECH)
			if (resultCode == MainActivity.RESULT_OK && null != data)
			{
				ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
				// The first entry is taken as the best match; it fills the box and is spoken back
				// after the "understood" prefix string.
				textRead = result.get(0);
				mEditTextMain.setText(result.get(0));
				textToSpeechFunction(getString(R.string.text_i_understood) + result.get(0));
			}
	}

	public void textToSpeechFunction(String toSpeak)
	{
		String whatToSpeak;
		// Reverse mode reverses the characters, so "abc" is spoken as "cba".
		if (mCheckBoxReverse.isChecked())
			whatToSpeak = new StringBuilder(toSpeak).reverse().toString();
		else
			whatToSpeak = toSpeak;

		// Pitch and rate are applied on every call, so seekbar changes take effect on the next
		// utterance.
		textToSpeech.setPitch(mPitch);
		textToSpeech.setSpeechRate(mRate);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			tts21(whatToSpeak);
		else
			tts20(whatToSpeak);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void tts21(String whatToSpeak)
	{
		// Speech plays only in normal ringer mode; silent and vibrate both show the same warning
		// toast. The speak utterance id lets the progress listener set mIsSpeaking.
		switch (mAudioManager.getRingerMode())
		{
			case AudioManager.RINGER_MODE_NORMAL:
				textToSpeech.speak(whatToSpeak, TextToSpeech.QUEUE_FLUSH, null, getString(R.string.speak_utterance_id));
				break;
			case AudioManager.RINGER_MODE_SILENT:
				Toast.makeText(mContext, getString(R.string.warning_silent_mode), Toast.LENGTH_SHORT).show();
				break;
			case AudioManager.RINGER_MODE_VIBRATE:
				Toast.makeText(mContext, getString(R.string.warning_silent_mode), Toast.LENGTH_SHORT).show();
				break;
		}
	}

	private void tts20(String whatToSpeak)
	{
		switch (mAudioManager.getRingerMode())
		{
			case AudioManager.RINGER_MODE_NORMAL:
				HashMap<String, String> map = new HashMap<>();
				// Before Lollipop the utterance id goes in the params map rather than as an
				// argument; the listener matches it the same way.
				map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, getString(R.string.speak_utterance_id));
				textToSpeech.speak(whatToSpeak, TextToSpeech.QUEUE_FLUSH, map);
				break;
			case AudioManager.RINGER_MODE_SILENT:
				Toast.makeText(mContext, getString(R.string.warning_silent_mode), Toast.LENGTH_SHORT).show();
				break;
			case AudioManager.RINGER_MODE_VIBRATE:
				Toast.makeText(mContext, getString(R.string.warning_silent_mode), Toast.LENGTH_SHORT).show();
				break;
		}
	}

	private void manageAudioLess21(String whatToSpeak, File audioFile)
	{
		HashMap<String, String> params = new HashMap<>();
		params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, getString(R.string.share_utterance_id));
		// Synthesizes the text to the given path under the share id, which triggers the
		// encode-and-share step in onDone.
		textToSpeech.synthesizeToFile(whatToSpeak, params, audioFile.getAbsolutePath());
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void manageAudioMore21(String whatToSpeak, File audioFile)
	{
		textToSpeech.synthesizeToFile(whatToSpeak, null, audioFile, getString(R.string.share_utterance_id));
	}

	public void shareAudioText()
	{
		// Files go in a subdirectory of the app's external files directory. If it is missing and
		// mkdir fails, a toast is shown and nothing is synthesized.
		File root = new File(getContext().getExternalFilesDir(null), getString(R.string.audio_directory_name));
		String whatToSpeak;
		File audioFile;
		if (!root.exists())
			if (!root.mkdir())
				Toast.makeText(getContext(), getString(R.string.directory_not_creted_error), Toast.LENGTH_SHORT).show();
			else
			{
				whatToSpeak = mEditTextMain.getText().toString();
				audioFile = new File(root, getString(R.string.audio_file_name));
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
					manageAudioLess21(whatToSpeak, audioFile);
				else
					manageAudioMore21(whatToSpeak, audioFile);
			}
		else
		{
			whatToSpeak = mEditTextMain.getText().toString();
			audioFile = new File(root, getString(R.string.audio_file_name));
			// The file API is chosen by version: the path-and-map form before Lollipop, the
			// File-and-id form from Lollipop on.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
				manageAudioLess21(whatToSpeak, audioFile);
			else
				manageAudioMore21(whatToSpeak, audioFile);
		}
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
	{

	}
}
