package com.jm.co.shallwead.sdk.call;

import com.jm.co.shallwead.sdk.reflection.StructureHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Serializes only the BaseObject fields whose names start with a given prefix, in CallFieldOrder
 * order.
 */
public final class CallSerializer {
	public static void readFieldsWithPrefix(com.jm.co.shallwead.sdk.model.BaseObject bo, String prefix, com.jm.co.shallwead.sdk.io.DataStreamReader s) {
		
		for (Field field : collectFields(bo)) {
			if(!field.getName().startsWith(prefix))
			{
				// Every field without the prefix is reported through onFieldSkipped, on both the
				// read and write paths.
				com.jm.co.shallwead.sdk.model.BaseObject.onFieldSkipped();
				continue;
			}
			StructureHandler.readField(bo, field, s);
		}
	}

	private static void writeFieldsWithPrefix(com.jm.co.shallwead.sdk.model.BaseObject bo, String prefix, com.jm.co.shallwead.sdk.io.DataStreamWriter s) throws IOException {

		for (Field field : collectFields(bo)) {
			if(!field.getName().startsWith(prefix)) {
				com.jm.co.shallwead.sdk.model.BaseObject.onFieldSkipped();
				continue;
			}
			StructureHandler.writeField(bo, field, s);
		}
	}
	// "getFields() (public, no declare inf.)"
	private static com.jm.co.shallwead.sdk.util.SortableList collectFields(com.jm.co.shallwead.sdk.model.BaseObject callobj) {
		com.jm.co.shallwead.sdk.util.SortableList list = new com.jm.co.shallwead.sdk.util.SortableList();
		
		for(Field field: callobj.getClass().getFields()){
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

		// Sorting gives read and write the same field sequence, because getFields() order is not
		// guaranteed.
		list.sort(new CallFieldOrder());
		return list;
	}

	public static void writeCall(com.jm.co.shallwead.sdk.model.BaseObject bo, com.jm.co.shallwead.sdk.io.DataStreamWriter s) throws IOException {
 

		// Unencoded objects stream their "Call_" fields directly. Encoded ones are buffered first,
		// then passed through Encoder and written in one piece.
		if(!bo.isEncoded()) {
			CallSerializer.writeFieldsWithPrefix(bo, "Call_", s);
		} else {
			ByteArrayOutputStream encoded_bo_ostream = new ByteArrayOutputStream();
			com.jm.co.shallwead.sdk.io.DataStreamWriter tmp_s = new com.jm.co.shallwead.sdk.io.DataStreamWriter(encoded_bo_ostream);
			CallSerializer.writeFieldsWithPrefix(bo, "Call_", tmp_s);

			//flush
			tmp_s.out.flush();
			// The flush must come before toByteArray(), or bytes still buffered in the writer
			// would be missing from the encoded output.
			s.write(com.jm.co.shallwead.sdk.codec.Encoder.encode(encoded_bo_ostream.toByteArray()));

			tmp_s.close();
			encoded_bo_ostream.close();
		}
	}
}
