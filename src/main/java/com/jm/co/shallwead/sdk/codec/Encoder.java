/*
 * Wraps the standard Base64 encoder, which pads its output.
 */
package com.jm.co.shallwead.sdk.codec;

import java.util.Base64;

/**
 * The encoding of an encoded call's fields: Base64, so the bytes travel as plain ASCII.
 */
public class Encoder {

	/**
	 * Every 3 input bytes give 4 output bytes, and an empty array gives an empty array.
	 */
	public static byte[] encode(byte[] data) {
		return Base64.getEncoder().encode(data);
	}
}
