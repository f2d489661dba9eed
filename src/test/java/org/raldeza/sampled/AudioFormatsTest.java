/*
 * Checks how AudioFormats compares Java Sound formats. matches treats NOT_SPECIFIED on either side
 * as a wildcard, while equals needs every value to agree. Both ignore byte order at 8 bits and
 * need the same encoding.
 */
package org.raldeza.sampled;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import org.junit.jupiter.api.Test;

class AudioFormatsTest {

    private static final int ANY = AudioSystem.NOT_SPECIFIED;

    private static AudioFormat pcm(float rate, int bits, int channels, boolean bigEndian) {
        // Frame size is whole bytes per sample times channels, so 16-bit stereo gives 2 × 2 = 4;
        // it is unknown if either part is.
        int frameSize = bits == ANY || channels == ANY ? ANY : (bits + 7) / 8 * channels;
        return new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, rate, bits, channels, frameSize, rate, bigEndian);
    }

    @Test
    void unspecifiedValuesMatchAnything() {
        AudioFormat cd = pcm(44100, 16, 2, false);
        assertTrue(AudioFormats.matches(cd, pcm(ANY, 16, 2, false)));
        // The wildcard side may be either argument.
        assertTrue(AudioFormats.matches(pcm(ANY, ANY, ANY, true), cd));
        assertFalse(AudioFormats.matches(cd, pcm(22050, 16, 2, false)));
        assertFalse(AudioFormats.matches(cd, pcm(44100, 16, 1, false)));
    }

    @Test
    void byteOrderCountsOnlyAboveEightBits() {
        assertFalse(AudioFormats.matches(pcm(8000, 16, 1, false), pcm(8000, 16, 1, true)));
        // One byte per sample has no byte order, so endianness is ignored.
        assertTrue(AudioFormats.matches(pcm(8000, 8, 1, false), pcm(8000, 8, 1, true)));
    }

    @Test
    void encodingMustBeTheSame() {
        AudioFormat signed = pcm(8000, 16, 1, false);
        AudioFormat unsigned = new AudioFormat(AudioFormat.Encoding.PCM_UNSIGNED, 8000, 16, 1, 2, 8000, false);
        assertFalse(AudioFormats.matches(signed, unsigned));
        assertFalse(AudioFormats.equals(signed, unsigned));
    }

    @Test
    void equalsIsStrictAndComparesByteOrderAboveEightBits() {
        assertFalse(AudioFormats.equals(pcm(8000, 16, 1, false), pcm(8000, 16, 1, true)));
        assertTrue(AudioFormats.equals(pcm(8000, 8, 1, false), pcm(8000, 8, 1, true)));
        // Unlike matches, equals does not accept an unspecified rate in place of 8000.
        assertFalse(AudioFormats.equals(pcm(8000, 16, 1, false), pcm(ANY, 16, 1, false)));
    }
}
