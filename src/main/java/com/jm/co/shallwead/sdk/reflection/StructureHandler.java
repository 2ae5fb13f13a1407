/*
 * Reflection-based serializer for StreamReadWrite objects: it takes their public, non-final,
 * non-static fields, sorts them with FieldOrder, and writes, reads or formats each value according
 * to the type class fieldType picks. write and read walk the same sorted list, so bytes are read
 * back in the order they were written, and nested StreamReadWrite fields recurse through their own
 * read, write or dump. Booleans, numeric primitives, char, String, enums, byte arrays and nested
 * structures are handled; any other field type ends the call with an exception.
 */
package com.jm.co.shallwead.sdk.reflection;

import com.jm.co.shallwead.sdk.log.Logger;
import com.jm.co.shallwead.sdk.structure.StreamHandler;
import com.jm.co.shallwead.sdk.structure.StreamReadWrite;
import com.jm.co.shallwead.sdk.structure.StreamReader;
import com.jm.co.shallwead.sdk.structure.StreamWriter;
import com.jm.co.shallwead.sdk.util.SortableList;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public final class StructureHandler implements StreamHandler {

	private static SortableList collectFields(StreamReadWrite structure){
		SortableList list = new SortableList();

		for(Field field: structure.getClass().getFields()){
			// getFields() :: Returns an array containing Field objects reflecting all the accessible public fields of the class or interface represented by this Class object.
			if(field.getName().startsWith("this$") ||
				Modifier.isFinal(field.getModifiers()) || 
				Modifier.isStatic(field.getModifiers()))
			{
				continue;
			}
			
			if(!Modifier.isPublic(field.getModifiers()))
			{
				continue;
			}
			
			
			list.add(field);
		}

		// The sorted order is the stream order for write and read alike, so changing FieldOrder or
		// adding a public field changes the format.
		list.sort(new FieldOrder((byte) 0));
		return list;
	}
	
	// Classifies a field's type for reading and writing.
	private static FieldType fieldType(Field field) {
		FieldType typeIndex = FieldType.Unknown;
		
		// The checks run in order: a field typed as a StreamReadWrite counts as nested before
		// anything else, and Unknown is left for arrays other than byte[] (JVM name "[B") and
		// every other object type.
		if (StreamReadWrite.class.isAssignableFrom(field.getType()))
		{
			//만일 클래스를 상속받앗다면
			typeIndex = FieldType.eIJMStreamReadWrite;
		}
		else if (String.class.isAssignableFrom(field.getType()))
		{
			//만일 스트링이라면 그런타입
			typeIndex = FieldType.eString;
		}
		else if(field.getType().isEnum())
		{
			typeIndex = FieldType.eenum;
		}
		else if (field.getType().isPrimitive())
		{
			//원시타입일 경우 어떤 원시타입이냐 판명한다.
			if (field.getType().equals(boolean.class))		typeIndex = FieldType.ebool;
			else if (field.getType().equals(byte.class))	typeIndex = FieldType.ebyte;
			else if (field.getType().equals(char.class))	typeIndex = FieldType.echar;
			else if (field.getType().equals(short.class))	typeIndex = FieldType.eshort;
			else if (field.getType().equals(int.class))		typeIndex = FieldType.eint;
			else if (field.getType().equals(long.class))	typeIndex = FieldType.elong;
			else if (field.getType().equals(float.class))	typeIndex = FieldType.efloat;
			else if (field.getType().equals(double.class))	typeIndex = FieldType.edouble;
		}
		else if (field.getType().isArray() && (field.getType().getName().compareTo("[B") == 0))
		{
			typeIndex = FieldType.ebytearray;
		}
			
		return typeIndex;
	}


	/**
	 * True when a valueClass value can be assigned to a targetClass variable.
	 */
	@Override
	public final boolean isAssignable(Class<?> valueClass, Class<?> targetClass) {
		// Argument order matters: isAssignable(Integer.class, Number.class) is true, while
		// isAssignable(Number.class, Integer.class) is false.
		return targetClass.isAssignableFrom(valueClass);
	}

	
	
	@SuppressWarnings("static-access")
	public static void writeField(StreamReadWrite content, Field field, StreamWriter w) throws IOException {
    	try {
    		// Each case reads the value with the matching typed getter and passes it to the writer
    		// overload for that type; an enum goes out as its constant name, so renaming a
    		// constant breaks reading of data written before.
    		switch (fieldType(field)) {
    		// A null nested object throws NullPointerException here, which surfaces as
    		// IllegalStateException below.
    		case eIJMStreamReadWrite:
    			((StreamReadWrite)field.get(content)).write(w);
    			break;
    		case eString:
    			w.write((String)field.get(content));
    			break;
			case ebool:
				w.write(field.getBoolean(content));
				break;
			case ebyte:
				w.write(field.getByte(content));
				break;
			case echar:
				// A char takes a short's two bytes, its 16-bit code unchanged.
				w.write((short) field.getChar(content));
				break;
			case eshort:
				w.write(field.getShort(content));
				break;
			case eint:
				w.write(field.getInt(content));
				break;
			case elong:
				w.write(field.getLong(content));
				break;
			case efloat:
				w.write(field.getFloat(content));
				break;
			case edouble:
				w.write(field.getDouble(content));
				break;
			case eenum:
				w.write(((Enum) field.get(content)).name());
				break;
			case ebytearray:
				w.write((byte[]) field.get(content));
				break;
    		default:
    			// Reached for FieldType.Unknown.
    			throw new IOException("Unsupported type!! "+field.getType()+", "+fieldType(field));
    		}
    	}
    	catch (IOException e) {
	        // IOExceptions from the writer pass through unchanged; reflection failures, bad casts
	        // and null values are wrapped with the field named in the message.
	        throw e;
	    }
	    catch (Throwable t) {
	        throw new IllegalStateException("Field " + field, t);
	    }	    	
	}

	@SuppressWarnings("static-access")
	public static void readField(StreamReadWrite content, Field field, StreamReader r) {
    	try {
    		switch (fieldType(field))
    		{
    		// The nested object must already exist: its fields are read into the current instance,
    		// not a new one, and a null one fails with a wrapped NullPointerException.
    		case eIJMStreamReadWrite:
    			((StreamReadWrite)field.get(content)).read(r);
    			break;
    		case eString:
    			field.set(content, r.readString());
    			break;
			case ebool:
				field.setBoolean(content, r.readBoolean());
				break;
			case ebyte:
				field.setByte(content, r.readByte());
				break;
			case echar:
				// Mirrors the write side's two-byte char: 0xFFFF is written as short -1 and cast
				// back to char 0xFFFF, so every char value round-trips.
				field.setChar(content, (char) r.readShort());
				break;
			case eshort:
				field.setShort(content, r.readShort());
				break;
			case eint:
				field.setInt(content, r.readInt());
				break;
			case elong:
				field.setLong(content, r.readLong());
				break;
			case efloat:
				field.setFloat(content, r.readFloat());
				break;
			case edouble:
				field.setDouble(content, r.readDouble());
				break;
			case eenum:
				try{
					// The name string is consumed before the lookup, so an unknown name still
					// leaves the stream aligned; Enum.valueOf then throws, the error is logged,
					// the field keeps its prior value and reading goes on.
					field.set(content, Enum.valueOf((Class) field.getType(), r.readString()));
				}catch(Throwable e)
				{
					Logger.error(e);
				}
				break;
			case ebytearray:
				 field.set(content, r.readBytes());
				break;
    		default:
    			throw new IOException("Unsupported type "+field.getType()+", "+field.getName());
    		}
    	}
    	catch (IOException e) {
	        // Unlike writeField, every failure here, IOException included, becomes an unchecked
	        // IllegalStateException, so read declares no checked exception.
	        throw new IllegalStateException("Field " + field, e);
	    }
	    catch (Throwable t) {
	        throw new IllegalStateException("Field " + field, t);
	    }	    	
	}
	

	// Formats a field's value as text for dump().
	private static String fieldValueString(StreamReadWrite content, Field field) throws IOException {
    	// A null String, or a nested dump that returns null, shows as an empty string; a null
    	// nested object, enum or byte array throws and is wrapped.
    	String value = null;
    	try {
    		
    		switch (fieldType(field)){
    		case eIJMStreamReadWrite:
    			value = ((StreamReadWrite)field.get(content)).dump();

	    		break;
    		case eString:
    			value = (String)field.get(content);
    			break;
			case ebool:
				value = String.valueOf(field.getBoolean(content));
				break;
			case ebyte:
				value = String.valueOf(field.getByte(content));
				break;
			case echar:
				value = String.valueOf(field.getChar(content));
				break;
			case eshort:
				value = String.valueOf(field.getShort(content));
				break;
			case eint:
				value = String.valueOf(field.getInt(content));
				break;
			case elong:
				value = String.valueOf(field.getLong(content));
				break;
			case efloat:
				value = String.valueOf(field.getFloat(content));
				break;
			case edouble:
				value = String.valueOf(field.getDouble(content));
				break;
			case eenum:
				value = ((Enum) field.get(content)).name();
				break;
			case ebytearray:
				// Byte arrays show only their length, e.g. a 16-byte array as ByteArray Length:16.
				value = "ByteArray Length:" + String.valueOf(((byte[]) field.get(content)).length);
				break;
    		default:
    			throw new IOException("Unsupported type!! "+field.getType()+", "+fieldType(field));
    		}

    		return (value == null ? "" : value);
    	}
    	catch (IOException e) {
	        throw e;
	    }
	    catch (Throwable t) {
	        throw new IllegalStateException("Field " + field, t);
	    }	    	
	}
	
	@Override
	public final String dump(StreamReadWrite content) throws IOException {
		// Output is one "(name: value), " line per field in FieldOrder order between " JMStructure
		// { " and " }", with nested structures embedding their own dump text.
		StringBuilder str = new StringBuilder(" JMStructure { \n");
		
		SortableList list = collectFields(content);

		for (Field field : list){ 
			str.append("("+field.getName()+": "+fieldValueString(content, field)+"), \n");
		}

		str.append(" }\n");
		
		return str.toString();
	}

	@Override
	public final void write(StreamReadWrite streamable, StreamWriter stream) throws IOException {
		
		SortableList list = collectFields(streamable);

		for (Field field : list){ 
			writeField(streamable, field, stream);
		}
	}

	@Override
	public final void read(StreamReadWrite streamable, StreamReader stream) {
		
		SortableList list = collectFields(streamable);

		// Stops at the first field that fails, since readField throws; fields read before it keep
		// their new values.
		for (Field field : list){ 
			readField(streamable, field, stream);
		}
	}
}
