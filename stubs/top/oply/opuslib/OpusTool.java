/*
 * Stand-in for top.oply.opuslib's OpusTool, a native Opus library that no registry serves. It does
 * the real work through served packages: concentus encodes the WAV's PCM to Opus, and
 * vorbis-java-core writes the packets as an Ogg Opus file. Only the member the app calls is here.
 */
package top.oply.opuslib;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import io.github.jaredmdobson.concentus.OpusApplication;
import io.github.jaredmdobson.concentus.OpusEncoder;

import org.gagravarr.opus.OpusAudioData;
import org.gagravarr.opus.OpusFile;
import org.gagravarr.opus.OpusInfo;
import org.gagravarr.opus.OpusTags;

public class OpusTool
{
	private static final int RIFF = 0x46464952, WAVE = 0x45564157, FMT = 0x20746d66, DATA = 0x61746164;

	/**
	 * Encodes a RIFF WAV of 16-bit PCM, one or two channels at a rate Opus takes (8, 12, 16, 24
	 * or 48 kHz), into an Ogg Opus file at opusPath. Any other input leaves no file there.
	 * option is not used.
	 */
	public void encode(String wavPath, String opusPath, String option)
	{
		File opusFile = new File(opusPath);
		opusFile.delete();
		try
		{
			ByteBuffer wav = ByteBuffer.wrap(Files.readAllBytes(Paths.get(wavPath))).order(ByteOrder.LITTLE_ENDIAN);
			if (wav.limit() < 12 || wav.getInt(0) != RIFF || wav.getInt(8) != WAVE)
				return;
			int format = 0, channels = 0, rate = 0, bits = 0;
			ShortBuffer samples = null;
			for (int at = 12; at + 8 <= wav.limit() && samples == null; )
			{
				int id = wav.getInt(at), size = wav.getInt(at + 4);
				if (size < 0)
					return;
				if (id == FMT && size >= 16)
				{
					format = wav.getShort(at + 8);
					channels = wav.getShort(at + 10);
					rate = wav.getInt(at + 12);
					bits = wav.getShort(at + 22);
				}
				else if (id == DATA)
				{
					wav.position(at + 8).limit(Math.min(wav.limit(), at + 8 + size));
					samples = wav.slice().order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
				}
				at += 8 + size + (size & 1);
			}
			if (samples == null || format != 1 || bits != 16 || channels < 1 || channels > 2
					|| Arrays.binarySearch(new int[]{8000, 12000, 16000, 24000, 48000}, rate) < 0)
				return;

			OpusEncoder encoder = new OpusEncoder(rate, channels, OpusApplication.OPUS_APPLICATION_VOIP);
			OpusInfo info = new OpusInfo();
			info.setNumChannels(channels);
			info.setSampleRate(rate);
			// Granule positions count samples at 48 kHz, whatever the input rate.
			info.setPreSkip(encoder.getLookahead() * 48000 / rate);
			int frame = rate / 50;
			short[] pcm = new short[frame * channels];
			byte[] packet = new byte[1275];
			long written = 0;
			try (OutputStream out = new FileOutputStream(opusFile))
			{
				OpusFile opus = new OpusFile(out, info, new OpusTags());
				while (samples.hasRemaining())
				{
					int n = Math.min(pcm.length, samples.remaining());
					samples.get(pcm, 0, n);
					Arrays.fill(pcm, n, pcm.length, (short) 0);
					written += n / channels;
					OpusAudioData data = new OpusAudioData(Arrays.copyOf(packet, encoder.encode(pcm, 0, frame, packet, 0, packet.length)));
					data.setGranulePosition(info.getPreSkip() + written * 48000 / rate);
					opus.writeAudioData(data);
				}
				opus.close();
			}
		} catch (Exception e)
		{
			e.printStackTrace();
			opusFile.delete();
		}
	}
}
