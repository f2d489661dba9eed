package org.raldeza;

/**
 * exception for special sound exceptions
 */
public class SoundException extends Exception {
	/**
	 * Instantiates a new sound exception.
	 */
	public SoundException() {
	}

	/**
	 * Instantiates a new sound exception.
	 * 
	 * @param message
	 *            the message
	 */
	public SoundException(String message) {
		// Every message gets a fixed prefix; the no-argument form has no message.
		super("Sound exception: " + message);
	}
}
