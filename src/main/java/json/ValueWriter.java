/*
 * Writes a registered value as a bare JSON scalar through the writer's writeString or
 * writeBoolean, with no enclosing object. JsonObjectWriter calls it after the field name has
 * already been written.
 */
package json;

import java.io.IOException;

import codec.ConsentResultHandler;
import codec.ExperimentConfig;

/**
 * Value encoder writing strings (kind 0) or booleans (any other kind).
 */
public final class ValueWriter implements ConsentResultHandler {

  public final int kind;

  public ValueWriter(int kind) {
    this.kind = kind;
  }

  @Override
  public void encode(Object variableRecord, Object writer) throws IOException {
    switch (kind) {
      case 0:
        String value = (String) variableRecord;
        ((ExperimentConfig) writer).writeString((String) value);
        return;
      default:
        // Any value that is not a Boolean fails here with a ClassCastException, and so does a
        // value that is not a String under kind 0.
        Boolean bool = (Boolean) variableRecord;
        ((ExperimentConfig) writer).writeBoolean((boolean) bool);
        return;
    }
  }
}
