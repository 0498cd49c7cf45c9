/*
 * Serializes objects to JSON through an Android JsonWriter and picks a form for each value: JSON
 * primitives, Base64 for byte arrays, arrays for arrays and collections, objects for maps,
 * registered per-class encoders, enums, and last a fallback encoder. Encoders get this instance as
 * their context and call back into writeObject, the typed field writers or the bare writeString
 * and writeBoolean. Nested values therefore recurse through encodeValue on the same writer.
 */
package json;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import codec.ConsentResultHandler;
import codec.Encoder;
import codec.EncodingException;
import codec.ExperimentConfig;
import codec.FieldDescriptor;
import codec.ObjectEncoder;
import codec.ObjectEncoderContext;

public final class JsonObjectWriter implements ObjectEncoderContext, ExperimentConfig {

  public final JsonWriter writer;
  public final boolean ignoreNulls;
  /**
   * Maps a value's exact runtime class to an ObjectEncoder whose output is wrapped in a JSON
   * object; the lookup uses getClass(), so a subclass does not match its superclass's entry.
   */
  public final Map classSerializers;
  /**
   * Maps an exact runtime class to an encoder, such as ValueWriter, that writes a bare value with
   * no braces around it.
   */
  public final Map valueSerializers;

  /**
   * Used last, for any non-null value that no other branch claims; its output goes inside an
   * object.
   */
  public final ObjectEncoder fallbackEncoder;
  public final boolean open = true;

  public JsonObjectWriter(
      Writer writer,
      HashMap classSerializers,
      HashMap valueSerializers,
      FallbackEncoder fallbackSerializer,
      boolean ignoreNulls) {
    this.writer = new JsonWriter(writer);
    this.classSerializers = classSerializers;
    this.valueSerializers = valueSerializers;
    this.fallbackEncoder = fallbackSerializer;
    this.ignoreNulls = ignoreNulls;
  }

  /**
   * Goes through encodeField, so ignoreNulls decides whether a null obj is dropped or written as
   * null.
   */
  @Override
  public ObjectEncoderContext writeObject(FieldDescriptor fieldDescriptor, Object obj)
      throws IOException {
    encodeField(obj, fieldDescriptor.name);
    return this;
  }

  /**
   * Writes a value with no name, so it only fits where the JsonWriter expects a value: after
   * encodeField has written a name, or inside an array.
   */
  @Override
  public ExperimentConfig writeString(String value) throws IOException {
    ensureOpen();
    this.writer.value(value);
    return this;
  }

  @Override
  public ExperimentConfig writeBoolean(boolean value) throws IOException {
    ensureOpen();
    this.writer.value(value);
    return this;
  }

  /**
   * A primitive field cannot be null, so its name and value are always written, unlike in
   * writeObject.
   */
  @Override
  public ObjectEncoderContext writeLong(FieldDescriptor fieldDescriptor, long value)
      throws IOException {
    String name = fieldDescriptor.name;
    ensureOpen();
    JsonWriter jsonWriter = this.writer;
    jsonWriter.name(name);
    ensureOpen();
    jsonWriter.value(value);
    return this;
  }

  @Override
  public ObjectEncoderContext writeDouble(FieldDescriptor fieldDescriptor, double value)
      throws IOException {
    String name = fieldDescriptor.name;
    ensureOpen();
    JsonWriter jsonWriter = this.writer;
    jsonWriter.name(name);
    ensureOpen();
    jsonWriter.value(value);
    return this;
  }

  @Override
  public ObjectEncoderContext writeBoolean(FieldDescriptor fieldDescriptor, boolean value)
      throws IOException {
    String name = fieldDescriptor.name;
    ensureOpen();
    JsonWriter jsonWriter = this.writer;
    jsonWriter.name(name);
    ensureOpen();
    jsonWriter.value(value);
    return this;
  }

  @Override
  public ObjectEncoderContext writeInt(FieldDescriptor fieldDescriptor, int value)
      throws IOException {
    String name = fieldDescriptor.name;
    ensureOpen();
    JsonWriter jsonWriter = this.writer;
    jsonWriter.name(name);
    ensureOpen();
    jsonWriter.value(value);
    return this;
  }

  /**
   * Here key holds the field's value and value holds its name. For field "a" with a null value,
   * ignoreNulls true writes nothing at all, while false writes "a":null.
   */
  public final JsonObjectWriter encodeField(Object key, String value) throws IOException {
    if (this.ignoreNulls) {
      if (key != null) {
        ensureOpen();
        this.writer.name(value);
        encodeValue(key);
      }
      return this;
    }
    ensureOpen();
    this.writer.name(value);
    if (key == null) {
      this.writer.nullValue();
    } else {
      encodeValue(key);
    }
    return this;
  }

  /**
   * The order of the branches decides the form: null, Number, arrays, Collection, Map, class
   * encoders, value encoders, Enum, then the fallback. Number, arrays, Collection and Map are
   * tested first, so a registered encoder for such a class is never used.
   */
  public final JsonObjectWriter encodeValue(Object key) throws IOException {
    Encoder encoder;
    JsonWriter jsonWriter = this.writer;
    if (key == null) {
      jsonWriter.nullValue();
      return this;
    }
    if (key instanceof Number) {
      jsonWriter.value((Number) key);
      return this;
    }
    if (key.getClass().isArray()) {
      if (key instanceof byte[]) {
        byte[] bArr = (byte[]) key;
        ensureOpen();
        // A byte array becomes one Base64 string rather than a JSON array; flag 2 is NO_WRAP, so
        // no line breaks are added.
        jsonWriter.value(Base64.encodeToString(bArr, 2));
        return this;
      }
      jsonWriter.beginArray();
      if (key instanceof int[]) {
        for (int value : (int[]) key) {
          jsonWriter.value(value);
        }
      } else if (key instanceof long[]) {
        for (long jValue : (long[]) key) {
          ensureOpen();
          jsonWriter.value(jValue);
        }
      } else if (key instanceof double[]) {
        for (double dValue : (double[]) key) {
          jsonWriter.value(dValue);
        }
      } else if (key instanceof boolean[]) {
        for (boolean zValue : (boolean[]) key) {
          jsonWriter.value(zValue);
        }
      } else if (key instanceof Number[]) {
        // Boxed-number and object arrays recurse element by element, so nested arrays, maps and
        // null elements each follow the rules in this method.
        for (Number numberKey : (Number[]) key) {
          encodeValue(numberKey);
        }
      } else {
        for (Object objValue : (Object[]) key) {
          encodeValue(objValue);
        }
      }
      jsonWriter.endArray();
      return this;
    }
    // Collection elements go straight to encodeValue, so null elements are written as null even
    // when ignoreNulls is set.
    if (key instanceof Collection) {
      jsonWriter.beginArray();
      for (Object obj : (Collection) key) {
        encodeValue(obj);
      }
      jsonWriter.endArray();
      return this;
    } else if (key instanceof Map) {
      Map map = (Map) key;
      jsonWriter.beginObject();
      // Each entry goes through encodeField, so with ignoreNulls a null map value drops its key
      // entirely.
      for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
        Object key2 = entry.getKey();
        try {
          encodeField(entry.getValue(), (String) key2);
        } catch (ClassCastException e) {
          // Only a non-String key gets here; the failed cast is rethrown as an EncodingException
          // that names the key and its class.
          throw new EncodingException(
              String.format(
                  "Only String keys are currently supported in maps, got %s of type %s instead.",
                  new Object[] {key2, key2.getClass()}),
              e);
        }
      }
      jsonWriter.endObject();
      return this;
    } else if ((encoder = (ObjectEncoder) this.classSerializers.get(key.getClass())) != null) {
      jsonWriter.beginObject();
      encoder.encode((Object) key, this);
      jsonWriter.endObject();
      return this;
    } else if ((encoder = (ConsentResultHandler) this.valueSerializers.get(key.getClass()))
        != null) {
      encoder.encode(key, this);
      return this;
    } else if (key instanceof Enum) {
      // Enums that implement NumberedEnum are written as their numeric id and others as their
      // constant name, so a constant RED becomes "RED".
      if (key instanceof NumberedEnum) {
        int id = ((NumberedEnum) key).getId();
        ensureOpen();
        jsonWriter.value(id);
      } else {
        ensureOpen();
        jsonWriter.value(((Enum) key).name());
      }
      return this;
    } else {

      // No earlier branch tests for String or Boolean, so such values land here and get wrapped in
      // braces unless a value encoder is registered for their class.
      jsonWriter.beginObject();
      fallbackEncoder.encode(key, this);
      jsonWriter.endObject();
      return this;
    }
  }

  public final void ensureOpen() {
    if (!this.open) {
      throw new IllegalStateException(
          "Parent context used since this context was created. Cannot use this context anymore.");
    }
  }
}
