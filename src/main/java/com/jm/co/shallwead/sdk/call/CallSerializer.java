/*
 * Writes, and reads back, the public non-final non-static fields of a call object whose names
 * start with a given prefix, in the order CallFieldOrder sets, handing each field to
 * StructureHandler. writeCall uses the prefix Call_; when the object reports itself encoded, the
 * field bytes are first gathered in memory and passed through Encoder.encode as one block.
 */
package com.jm.co.shallwead.sdk.call;

import com.jm.co.shallwead.sdk.codec.Encoder;
import com.jm.co.shallwead.sdk.io.DataStreamReader;
import com.jm.co.shallwead.sdk.io.DataStreamWriter;
import com.jm.co.shallwead.sdk.model.BaseObject;
import com.jm.co.shallwead.sdk.reflection.StructureHandler;
import com.jm.co.shallwead.sdk.util.SortableList;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public final class CallSerializer {
	/**
	 * Reads in the order collectFields gives, so it only matches bytes laid down by a writer using
	 * the same prefix and field set.
	 */
	public static void readFieldsWithPrefix(BaseObject bo, String prefix, DataStreamReader s) {
		
		for (Field field : collectFields(bo)) {
			if(!field.getName().startsWith(prefix))
			{
				BaseObject.onFieldSkipped();
				continue;
			}
			StructureHandler.readField(bo, field, s);
		}
	}

	private static void writeFieldsWithPrefix(BaseObject bo, String prefix, DataStreamWriter s) throws IOException {

		for (Field field : collectFields(bo)) {
			if(!field.getName().startsWith(prefix)) {
				BaseObject.onFieldSkipped();
				continue;
			}
			StructureHandler.writeField(bo, field, s);
		}
	}
	// "getFields() (public, no declare inf.)"
	private static SortableList collectFields(BaseObject callobj) {
		SortableList list = new SortableList();
		
		for(Field field: callobj.getClass().getFields()){
			// Skips names starting with this$ and any final or static field, so only per-instance
			// mutable state is serialized.
			if(field.getName().startsWith("this$") ||
				Modifier.isFinal(field.getModifiers()) || 
				Modifier.isStatic(field.getModifiers()))
			{
				continue;
			}
			
			if(Modifier.isPublic(field.getModifiers()))
			{
				list.add(field);
			}
		}

		// Sorting sets the byte layout: reading and writing both walk this list, so changing
		// CallFieldOrder changes the format.
		list.sort(new CallFieldOrder());
		return list;
	}

	public static void writeCall(BaseObject bo, DataStreamWriter s) throws IOException {
 

		if(!bo.isEncoded()) {
			CallSerializer.writeFieldsWithPrefix(bo, "Call_", s);
		} else {
			ByteArrayOutputStream encoded_bo_ostream = new ByteArrayOutputStream();
			DataStreamWriter tmp_s = new DataStreamWriter(encoded_bo_ostream);
			CallSerializer.writeFieldsWithPrefix(bo, "Call_", tmp_s);

			//flush
			tmp_s.out.flush();
			// The flush above moves bytes still held by tmp_s into the buffer before toByteArray;
			// the whole call is then encoded at once, not field by field.
			s.write(Encoder.encode(encoded_bo_ostream.toByteArray()));

			tmp_s.close();
			encoded_bo_ostream.close();
		}
	}
}
