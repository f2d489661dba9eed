package org.raldeza.sampled;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;

/**
 * contains some utility functions that eases the comparison of
 * {@link AudioFormat}s.
 */
public class AudioFormats {

	/**
	 * AudioSystem.NOT_SPECIFIED on either side acts as a wildcard.
	 */
	private static boolean doMatch(int value1, int value2) {
		return (value1 == AudioSystem.NOT_SPECIFIED)
				|| (value2 == AudioSystem.NOT_SPECIFIED) || value1 == value2;
	}

	/**
	 * Same wildcard rule; otherwise values within 1E-9 count as equal.
	 */
	private static boolean doMatch(float value1, float value2) {
		return (value1 == AudioSystem.NOT_SPECIFIED)
				|| (value2 == AudioSystem.NOT_SPECIFIED)
				|| Math.abs(value1 - value2) < 1E-9;
	}

	/**
	 * Checks whether two formats match, treating unspecified values as
	 * wildcards.
	 * 
	 * @param me
	 *            the first format
	 * @param other
	 *            the second format
	 * @return true, if the formats match
	 */
	public static boolean matches(AudioFormat me, AudioFormat other) {
		// Byte order is checked only when other has samples over 8 bits and both sample sizes are
		// specified, since single-byte samples have no byte order.
		return me.getEncoding().equals(other.getEncoding())
				&& (other.getSampleSizeInBits() <= 8
						|| me.getSampleSizeInBits() == AudioSystem.NOT_SPECIFIED
						|| other.getSampleSizeInBits() == AudioSystem.NOT_SPECIFIED || me
							.isBigEndian() == other.isBigEndian())
				&& doMatch(me.getChannels(), other.getChannels())
				&& doMatch(me.getSampleSizeInBits(), other.getSampleSizeInBits())
				&& doMatch(me.getFrameSize(), other.getFrameSize())
				&& doMatch(me.getSampleRate(), other.getSampleRate())
				&& doMatch(me.getFrameRate(), other.getFrameRate());
	}

	/**
	 * Checks whether two formats are equal.
	 * 
	 * @param me
	 *            the first format
	 * @param other
	 *            the second format
	 * @return true, if the formats are equal
	 */
	public static boolean equals(AudioFormat me, AudioFormat other) {
		// Strict comparison: NOT_SPECIFIED matches only itself, and byte order is compared for
		// samples over 8 bits.
		return me.getEncoding().equals(other.getEncoding())
				&& (me.getSampleSizeInBits() <= 8 || me.isBigEndian() == other.isBigEndian())
				&& me.getChannels() == other.getChannels()
				&& me.getSampleSizeInBits() == other.getSampleSizeInBits()
				&& me.getFrameSize() == other.getFrameSize()
				&& Math.abs(me.getSampleRate() - other.getSampleRate()) < 1E-9
				&& Math.abs(me.getFrameRate() - other.getFrameRate()) < 1E-9;
	}
}
