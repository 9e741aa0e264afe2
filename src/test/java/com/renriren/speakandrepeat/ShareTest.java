/*
 * Runs the share menu end to end with a WAV laid down where the app reads it, and checks the
 * intent that goes out. share builds the activity, writes the WAV, and stops the shadow engine
 * from overwriting it. It then reports synthesis success and returns the sent intent. The sample
 * rate picks the outcome: 16000 Hz gives an Ogg Opus file sent to an app that takes audio/opus,
 * while 22050 Hz sends the WAV itself.
 */
package com.renriren.speakandrepeat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.support.v4.content.FileProvider;

import io.github.jaredmdobson.concentus.OpusDecoder;

import org.gagravarr.ogg.OggFile;
import org.gagravarr.opus.OpusFile;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Map;

public class ShareTest extends AppTest
{
	/**
	 * While set, the shadow engine skips writing the synthesized file, so the WAV written by share
	 * stays as it is.
	 */
	private static final String SUPPRESS_WRITE = "robolectric.enableShadowTtsSynthesisToFileWriteToFileSuppression";

	/**
	 * Shares "share me" from the menu. The engine writes no file here: half a second of tone at
	 * this rate stands where it writes the WAV, and the engine reports the synthesis done.
	 */
	private Intent share(int rate) throws Exception
	{
		// FileProvider keeps the folders it found in a static map, and each test has its own.
		ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
		start();
		// The path is the app's external files folder, then its audio folder from resources, then
		// the fixed name audio2share.wav.
		File wav = new File(activity.getExternalFilesDir(null), activity.getString(R.string.audio_directory_name) + "/audio2share.wav");
		wav.getParentFile().mkdirs();
		// 44 header bytes plus rate bytes of data, which is rate/2 samples of 16 bits, or half a
		// second of mono; at 16000 Hz that is 8000 samples in 16000 bytes.
		ByteBuffer b = ByteBuffer.allocate(44 + rate).order(ByteOrder.LITTLE_ENDIAN);
		// The second int is the length after the first 8 bytes, 36 + rate. A rate*2 byte rate and
		// 2 bytes per sample follow from one 16-bit channel.
		b.putInt(0x46464952).putInt(36 + rate).putInt(0x45564157).putInt(0x20746d66).putInt(16).putShort((short) 1)
				.putShort((short) 1).putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
				.putInt(0x61746164).putInt(rate);
		for (int i = 0; i < rate / 2; i++)
			b.putShort((short) (8000 * Math.sin(i * 0.3)));
		Files.write(wav.toPath(), b.array());

		// Set only around the share and cleared in finally, so other tests keep the normal write.
		System.setProperty(SUPPRESS_WRITE, "true");
		try
		{
			fragment.mEditTextMain.setText("share me");
			// Queued before the click, so the app's synthesis request gets SUCCESS.
			shadowOf(tts).simulateSynthesizeToFileResult(TextToSpeech.SUCCESS);
			shadowOf(activity).clickMenuItem(R.id.action_share);
			Intent sent = shadowOf(activity).getNextStartedActivity();
			// The receiving app gets a content Uri that it is allowed to read.
			assertEquals("content", ((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
			assertTrue((sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
			return sent;
		} finally
		{
			System.clearProperty(SUPPRESS_WRITE);
		}
	}

	@Test
	public void shareSendsOpusToWhatsApp() throws Exception
	{
		install(new ComponentName("com.whatsapp", "com.whatsapp.ContactPicker"), Intent.ACTION_SEND, "audio/opus");

		Intent sent = share(16000);
		assertEquals("com.whatsapp", sent.getPackage());
		assertEquals("audio/opus", sent.getType());
		Uri opus = sent.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("audio2share.opus", opus.getLastPathSegment());
		OpusFile read = new OpusFile(new OggFile(context.getContentResolver().openInputStream(opus)));
		assertEquals(1, read.getInfo().getNumChannels());
		assertEquals(16000, read.getInfo().getSampleRate());
		byte[] packet = read.getNextAudioPacket().getData();
		// 320 samples is one 20 ms frame at 16 kHz, so the first packet decodes to a full frame.
		assertEquals(320, new OpusDecoder(16000, 1).decode(packet, 0, packet.length, new short[960], 0, 960, false));
	}

	@Test
	public void wavThatCannotBeEncodedGoesOutAsWav() throws Exception
	{
		Intent sent = share(22050);
		// 22050 Hz is not a rate Opus takes, and no app is installed for audio/opus, so the WAV
		// goes out addressed to no package.
		assertNull(sent.getPackage());
		assertEquals("audio/wav", sent.getType());
		assertTrue(sent.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("audio2share.wav"));
	}
}
