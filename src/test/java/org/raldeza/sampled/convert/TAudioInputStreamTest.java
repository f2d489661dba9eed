/*
 * Checks that a TAudioInputStream's properties map is a live, read-only view.
 */
package org.raldeza.sampled.convert;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.util.Map;
import javax.sound.sampled.AudioFormat;
import org.junit.jupiter.api.Test;

class TAudioInputStreamTest {

    /**
     * 8000 Hz, 8-bit, mono, signed, little-endian; the 4-byte stream below is declared 4 frames
     * long.
     */
    private static final AudioFormat FORMAT = new AudioFormat(8000, 8, 1, true, false);

    @Test
    void propertiesAreAReadOnlyViewThatShowsLaterChanges() {
        TAudioInputStream stream = new TAudioInputStream(new ByteArrayInputStream(new byte[4]), FORMAT, 4);
        Map<String, Object> properties = stream.properties();
        stream.setProperty("title", "coin");
        // The map was fetched before setProperty, yet it shows the new title.
        assertEquals("coin", properties.get("title"));
        assertThrows(UnsupportedOperationException.class, () -> properties.put("title", "other"));
    }
}
