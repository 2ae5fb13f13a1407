/*
 * Checks reflective serialization end to end. Objects are written through DataStreamWriter into
 * bytes and read back through DataStreamReader. CallSerializer's call output is compared byte for
 * byte, and unsupported field types are shown to fail on both write and read.
 */
package com.jm.co.shallwead.sdk;

import static org.junit.Assert.*;

import com.jm.co.shallwead.sdk.call.CallSerializer;
import com.jm.co.shallwead.sdk.codec.Encoder;
import com.jm.co.shallwead.sdk.io.DataStreamReader;
import com.jm.co.shallwead.sdk.io.DataStreamWriter;
import com.jm.co.shallwead.sdk.model.BaseObject;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class SerializationTest {

	public enum Color { RED, GREEN }

	public static class Inner extends BaseObject {
		public int count;
		public String name;
	}

	/**
	 * Declares its fields out of name order and covers every supported kind, including an enum, a
	 * byte array and a nested BaseObject.
	 */
	public static class Everything extends BaseObject {
		public boolean flag;
		public byte b;
		public char c;
		public short s;
		public int i;
		public long l;
		public float f;
		public double d;
		public String text;
		public Color color = Color.RED;
		public byte[] bytes = new byte[0];
		public Inner inner = new Inner();
	}

	/**
	 * Only the Call_ fields belong to the call. other and encoded show that fields without the
	 * prefix are left out of the stream and left untouched.
	 */
	public static class Call extends BaseObject {
		public int Call_id;
		public String Call_name;
		public Color Call_color = Color.RED;
		public long other = 99;
		public boolean encoded;

		@Override
		public boolean isEncoded() {
			return encoded;
		}
	}

	/**
	 * An int[] field, which the handler does not support, unlike byte[].
	 */
	public static class WithInts extends BaseObject {
		public int[] numbers = new int[0];
	}

	private static byte[] write(BaseObject o) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		o.write(new DataStreamWriter(out));
		return out.toByteArray();
	}

	private static DataStreamReader reader(byte[] data) {
		return new DataStreamReader(new ByteArrayInputStream(data));
	}

	@Test
	public void structureRoundTripsAndDumps() throws IOException {
		Everything o = new Everything();
		// The values need their full width: -3 is a negative byte, 300 exceeds a byte, 70000
		// exceeds a short, 1L << 40 exceeds an int, and é is outside ASCII.
		o.flag = true; o.b = -3; o.c = '\u00e9'; o.s = 300; o.i = 70000; o.l = 1L << 40; o.f = 1.5f; o.d = -2.25;
		o.text = "héllo"; o.color = Color.GREEN; o.bytes = new byte[] {1, 2, 3};
		o.inner.count = 7; o.inner.name = "in";

		Everything back = new Everything();
		back.read(reader(write(o)));

		assertTrue(back.flag);
		assertEquals(-3, back.b);
		assertEquals('\u00e9', back.c);
		assertEquals(300, back.s);
		assertEquals(70000, back.i);
		assertEquals(1L << 40, back.l);
		assertEquals(1.5f, back.f, 0);
		assertEquals(-2.25, back.d, 0);
		assertEquals("héllo", back.text);
		assertEquals(Color.GREEN, back.color);
		assertArrayEquals(new byte[] {1, 2, 3}, back.bytes);
		assertEquals(7, back.inner.count);
		assertEquals("in", back.inner.name);

		String dump = o.dump();
		// Each field is dumped as (name: value) followed by a comma, a space and a newline, and a
		// byte array is dumped only as its length.
		assertTrue(dump, dump.contains("(i: 70000), \n"));
		assertTrue(dump, dump.contains("(c: \u00e9), \n"));
		assertTrue(dump, dump.contains("(color: GREEN), \n"));
		assertTrue(dump, dump.contains("(bytes: ByteArray Length:3), \n"));
		assertTrue(dump, dump.contains("(count: 7), \n"));
		// Fields come in name order whatever order the class declares them in.
		assertTrue(dump, dump.indexOf("(b: ") < dump.indexOf("(bytes: ") && dump.indexOf("(bytes: ") < dump.indexOf("(color: "));
	}

	@Test
	public void writeCallWritesOnlyCallFieldsPlainOrEncoded() throws IOException {
		Call call = new Call();
		call.Call_id = 42; call.Call_name = "hi"; call.Call_color = Color.GREEN;

		ByteArrayOutputStream plain = new ByteArrayOutputStream();
		CallSerializer.writeCall(call, new DataStreamWriter(plain));
		ByteArrayOutputStream expected = new ByteArrayOutputStream();
		DataStreamWriter w = new DataStreamWriter(expected);
		// The expected layout is in name order, Call_color, Call_id and then Call_name: the enum
		// as its name string, then the int, then the string.
		w.write("GREEN"); w.write(42); w.write("hi");
		assertArrayEquals(expected.toByteArray(), plain.toByteArray());

		Call back = new Call();
		CallSerializer.readFieldsWithPrefix(back, "Call_", reader(plain.toByteArray()));
		assertEquals(42, back.Call_id);
		assertEquals("hi", back.Call_name);
		assertEquals(Color.GREEN, back.Call_color);
		// other was not in the stream, so it keeps its initial 99.
		assertEquals(99, back.other);

		call.encoded = true;
		ByteArrayOutputStream encoded = new ByteArrayOutputStream();
		CallSerializer.writeCall(call, new DataStreamWriter(encoded));
		// Encoded mode writes the Base64 of the plain bytes as one length-prefixed byte array.
		assertArrayEquals(Encoder.encode(plain.toByteArray()), reader(encoded.toByteArray()).readBytes());
	}

	@Test
	public void unknownEnumNameKeepsTheFieldAndTheStreamAligned() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataStreamWriter w = new DataStreamWriter(out);
		w.write("PURPLE"); w.write(5); w.write("hi");

		Call back = new Call();
		// "PURPLE" is no Color, yet the reader still consumes it. As a result, 5 and "hi" land in
		// their own fields and Call_color keeps RED.
		CallSerializer.readFieldsWithPrefix(back, "Call_", reader(out.toByteArray()));
		assertEquals(Color.RED, back.Call_color);
		assertEquals("hi", back.Call_name);
		assertEquals(5, back.Call_id);
	}

	@Test
	public void otherArrayFieldIsUnsupported() throws IOException {
		try {
			write(new WithInts());
			fail();
		} catch (IOException e) {
			assertTrue(e.getMessage().startsWith("Unsupported type!! class [I"));
		}
		try {
			// read declares no IOException, so the failure arrives as an IllegalStateException
			// whose cause holds the message.
			new WithInts().read(reader(new byte[] {0, 0, 0, 0}));
			fail();
		} catch (IllegalStateException e) {
			assertTrue(e.getCause().getMessage().startsWith("Unsupported type class [I"));
		}
	}
}
