/*
 * Static helpers used across the app: state and type codes mapped to booleans, small arithmetic,
 * string building on a caller's StringBuilder, map filling, argument checks that throw, a JSON
 * token-type name table and a long toast. None of them keeps state, so each call depends only on
 * its arguments and the objects passed in.
 */
package app.callbacks2;

import android.util.Log;

import app.delegate.DelegatingHandler;
import app.language.Lang;
import kotlin.jvm.internal.Intrinsics;
import logging.LogProvider;

import java.util.HashMap;
import java.util.LinkedHashMap;

public abstract class CommonUtils {
   public static final int ERROR_PRIORITY = 3;

   /**
    * Priority 3 rethrows the exception wrapped in a RuntimeException; any other priority returns
    * without throwing.
    */
   public static void handleException(int priority, Exception exception) {
      if (priority == 2) {
         Log.isLoggable("PriorityExecutor", 6);
      } else if (priority == ERROR_PRIORITY) {
         throw new RuntimeException(exception);
      }

   }

   /**
    * Codes 1 and 4 give true, codes 2 and 3 give false, and any other code throws a
    * NullPointerException through throw null.
    */
   public static boolean mapStateToBoolean(int state) {
      if (state != 1) {
         if (state != 2 && state != 3) {
            if (state == 4) {
               return true;
            }

            throw null;
         }

         return false;
      }

      return true;
   }

   /**
    * Codes 1 and 3 give true, codes 2 and 4 give false, and any other code throws a
    * NullPointerException.
    */
   public static boolean mapStateToFlag(int state) {
      if (state != 1) {
         if (state == 2) {
            return false;
         }

         if (state == 3) {
            return true;
         }

         if (state == 4) {
            return false;
         }

         throw null;
      } else {
         return true;
      }
   }

   /**
    * Types 2, 3 and 5 give true, types 1, 4, 6, 7 and 8 give false, and any other type throws a
    * NullPointerException.
    */
   public static boolean mapTypeToBoolean(int type) {
      switch(type) {
      case 1:
         return false;
      case 2:
         return true;
      case 3:
         return true;
      case 4:
         return false;
      case 5:
         return true;
      case 6:
      case 7:
      case 8:
         return false;
      default:
         throw null;
      }
   }

   /**
    * Maps value linearly: for value 5, offset 2, scale 3 and base 1 the result is (5 - 2) * 3 + 1
    * = 10.
    */
   public static float interpolate(float value, float offset, float scale, float base) {
      return (value - offset) * scale + base;
   }

   public static int sumOfFour(int first, int second, int third, int fourth) {
      return first + second + third + fourth;
   }

   /**
    * Int arithmetic wraps on overflow. For text "a", whose hashCode is 97, offset 3 and factor 2
    * give (97 + 3) * 2 = 200.
    */
   public static int hashScaled(int offset, int factor, String text) {
      return (text.hashCode() + offset) * factor;
   }

   public static DelegatingHandler prepareCall(DelegatingHandler handler, Object[] args, String name) {
      // getClass on a null handler throws a NullPointerException before the arguments are logged.
      // The result is whatever LogProvider.tag returns for name.
      handler.getClass();
      DelegatingHandler.logInfo(args);
      return LogProvider.tag(name);
   }

   public static String concatWithInt(int number, String prefix, String suffix) {
      // For number 7, prefix "a" and suffix "b" the result is "a7b".
      return (new StringBuilder(prefix)).append(number).append(suffix).toString();
   }

   /**
    * The builder is changed in place, and its whole contents are returned, including any text it
    * held before the call.
    */
   public static String appendStringAndInt(int number, String text, StringBuilder builder) {
      builder.append(text);
      builder.append(number);
      return builder.toString();
   }

   public static String appendStringIntString(StringBuilder builder, String prefix, int number, String suffix) {
      builder.append(prefix);
      builder.append(number);
      builder.append(suffix);
      return builder.toString();
   }

   public static String appendStringIntStringInt(StringBuilder builder, String first, int second, String third, int fourth) {
      builder.append(first);
      builder.append(second);
      builder.append(third);
      builder.append(fourth);
      return builder.toString();
   }

   public static String appendThreeStrings(StringBuilder builder, String first, String second, String third) {
      builder.append(first);
      builder.append(second);
      builder.append(third);
      return builder.toString();
   }

   public static String appendFourStrings(StringBuilder builder, String first, String second, String third, String fourth) {
      builder.append(first);
      builder.append(second);
      builder.append(third);
      builder.append(fourth);
      return builder.toString();
   }

   /**
    * A zero value is reported as a null parameter. The message names the first stack frame after
    * the Intrinsics frames.
    */
   public static void checkNotNullParam(int value, String paramName) {
      if (value == 0) {
         StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
         String helperName = Intrinsics.class.getName();
         // The loops assume that an Intrinsics frame exists and is followed by another frame.
         // Otherwise indexing past the array throws ArrayIndexOutOfBoundsException.
         int index = 0;

         // Skip to the helper's first frame, then past all of its frames to reach the caller
         while(!stackTrace[index].getClassName().equals(helperName)) {
            ++index;
         }

         while(stackTrace[index].getClassName().equals(helperName)) {
            ++index;
         }

         StackTraceElement caller = stackTrace[index];
         StringBuilder message = new StringBuilder();
         message.append("Parameter specified as non-null is null: method ");
         message.append(caller.getClassName());
         message.append(".");
         message.append(caller.getMethodName());
         message.append(", parameter ");
         message.append(paramName);
         NullPointerException exception = new NullPointerException(message.toString());
         StackTraces.sanitizeStackTrace(exception, Intrinsics.class.getName());
         throw exception;
      }
   }

   /**
    * The int values are boxed to Integer. If both keys are equal, the second value replaces the
    * first.
    */
   public static void putTwoEntries(int firstValue, HashMap map, String firstKey, int secondValue, String secondKey) {
      map.put(firstKey, firstValue);
      map.put(secondKey, secondValue);
   }

   /**
    * Here the ints are the keys. The LinkedHashMap keeps insertion order, and a repeated key keeps
    * its first position but takes the second Lang.
    */
   public static void putTwoLinkedEntries(int firstKey, LinkedHashMap map, Lang firstValue, int secondKey, Lang secondValue) {
      map.put(firstKey, firstValue);
      map.put(secondKey, secondValue);
   }

   /**
    * Unlike appendFourStrings, this only changes the builder and returns nothing.
    */
   public static void appendFourToBuilder(StringBuilder builder, String first, String second, String third, String fourth) {
      builder.append(first);
      builder.append(second);
      builder.append(third);
      builder.append(fourth);
   }

   public static void throwIfZero(int value, String message) {
      if (value == 0) {
         throw new IllegalArgumentException(message);
      }
   }

   /**
    * Codes 1 to 10 map to the token names in order. Any other code returns the four-letter string
    * "null", not a null reference.
    */
   public static String tokenTypeName(int type) {
      switch(type) {
      case 1:
         return "BEGIN_ARRAY";
      case 2:
         return "END_ARRAY";
      case 3:
         return "BEGIN_OBJECT";
      case 4:
         return "END_OBJECT";
      case 5:
         return "NAME";
      case 6:
         return "STRING";
      case 7:
         return "NUMBER";
      case 8:
         return "BOOLEAN";
      case 9:
         return "NULL";
      case 10:
         return "END_DOCUMENT";
      default:
         return "null";
      }
   }

   /** prepareCall under the names other callers use. */
   public static DelegatingHandler logAndTag(DelegatingHandler handler, Object[] args, String name) {
      return prepareCall(handler, args, name);
   }

   /**
    * Same delegation to prepareCall as logAndTag.
    */
   public static DelegatingHandler tagTree(DelegatingHandler handler, Object[] args, String name) {
      return prepareCall(handler, args, name);
   }

   public static void showLongToast(android.app.Activity activity, String message) {
      android.widget.Toast.makeText(activity, message, android.widget.Toast.LENGTH_LONG).show();
   }
}
