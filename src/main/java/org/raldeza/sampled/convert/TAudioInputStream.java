package org.raldeza.sampled.convert;

import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;

/**
 * An extended AudioInputStream that provides additional properties.
 * 
 */
public class TAudioInputStream extends AudioInputStream {
	/**
	 * The map passed in is kept as is, not copied, so later changes by the caller show through.
	 */
	private Map<String, Object> m_properties;
	/**
	 * Read-only view of m_properties that reflects later setProperty calls.
	 */
	private Map<String, Object> m_unmodifiableProperties;

	/**
	 * Instantiates a new audio input stream with an empty property map.
	 * 
	 * @param is
	 *            the underlying stream
	 * @param format
	 *            the format
	 * @param length
	 *            the length
	 */
	public TAudioInputStream(InputStream is, AudioFormat format, long length) {
		super(is, format, length);
		this.initMaps(new HashMap<String, Object>());
	}

	/**
	 * Instantiates a new audio input stream with the given properties.
	 * 
	 * @param is
	 *            the underlying stream
	 * @param format
	 *            the format
	 * @param length
	 *            the length
	 * @param properties
	 *            the properties
	 */
	public TAudioInputStream(InputStream is, AudioFormat format, long length,
			Map<String, Object> properties) {
		super(is, format, length);

		this.initMaps(properties);
	}

	private void initMaps(Map<String, Object> properties) {
		this.m_properties = properties;
		// A null map throws NullPointerException here.
		this.m_unmodifiableProperties = Collections
				.unmodifiableMap(this.m_properties);
	}

	/**
	 * Returns a read-only view of the properties.
	 * 
	 * @return the map
	 */
	public Map<String, Object> properties() {
		return this.m_unmodifiableProperties;
	}

	/**
	 * Sets a property.
	 * 
	 * @param key
	 *            the key
	 * @param value
	 *            the value
	 */
	protected void setProperty(String key, Object value) {
		// Visible through properties() at once, since that is a view of this map.
		this.m_properties.put(key, value);
	}

}
