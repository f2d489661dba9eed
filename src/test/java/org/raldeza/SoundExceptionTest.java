/*
 * Checks that a SoundException message gets its fixed prefix.
 */
package org.raldeza;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class SoundExceptionTest {

    @Test
    void aMessageGetsThePrefix() {
        assertEquals("Sound exception: no line", new SoundException("no line").getMessage());
    }
}
