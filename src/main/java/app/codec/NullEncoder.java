/*
 * A combined data and output encoder whose encode never writes to the stream and always returns
 * false, whatever its kind. The kind value picks between the shared NO_OP (0) and PASS_THROUGH (1)
 * instances.
 */
package app.codec;

import java.io.BufferedOutputStream;

import app.engine.LoadedResource;
import app.load.DataEncoder;
import app.load.OutputEncoder;

public final class NullEncoder implements DataEncoder, OutputEncoder {
   public final int kind;
   public static final NullEncoder NO_OP = new NullEncoder(0);
   public static final NullEncoder PASS_THROUGH = new NullEncoder(1);

   public NullEncoder(int kind) {
      this.kind = kind;
   }

   // Writes nothing for either kind; only non-zero kinds expect a resource
   @Override
   public boolean encode(Object data, BufferedOutputStream dest) {
      switch (kind) {
         case 0:
            return false;
         default:
            LoadedResource input = (LoadedResource) data;
            return false;
      }
   }

   @Override
   public String getId() {
      // Kind 0, kind 1 and any other kind all return the same id string.
      switch (kind) {
         case 0:
         default:
            return "";
         case 1:
            return "";
      }
   }
}
