/*
 * Static helpers for an Android app that cover theme and attribute lookup, color state lists,
 * window and orientation setup, JSON conversion, Realtime Database priority checks, ZIP end-record
 * lookup, string formatting, a reversible text encoding and small SQLite and locale lookups. Most
 * methods stand alone. The JSON methods call each other recursively, encodePayload and
 * decodePayload must stay mirror images of each other, and buildColorStateList relies on
 * resolveStateAlpha and the shared state arrays. The abstract part needs subclasses to supply a
 * kind code and curve evaluation methods.
 */
package unnamed;

import le.lenovo.sudoku.model.PuzzleType;
import le.lenovo.sudoku.R;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Base64;
import android.util.Pair;
import android.util.StateSet;
import android.util.TypedValue;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;
import androidx.constraintlayout.core.motion.utils.CurveFit;
import androidx.constraintlayout.core.motion.utils.LinearCurveFit;
import androidx.constraintlayout.core.motion.utils.MonotonicCurveFit;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.common.collect.BoundType;
import com.google.common.collect.Range;
import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.DoubleNode;
import com.google.firebase.database.LeafNode;
import com.google.firebase.database.Node;
import com.google.firebase.database.NodeUtils;
import com.google.firebase.database.Path;
import com.google.firebase.database.PriorityIndex;
import com.google.firebase.database.ServerValueNode;
import com.google.firebase.database.StringNode;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.annotation.Annotation;
import java.math.BigInteger;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.ServiceConfigurationError;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import kotlin.collections.ArraysKt;
import kotlinx.serialization.internal.EnumDescriptor;
import kotlinx.serialization.internal.EnumSerializer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public abstract class AppHelpers {

   /**
    * XOR key shared by encodePayload and xorDecodeHex; it is parsed with new BigInteger(String),
    * so it is read as a base 10 number.
    */
   private static final String hexKey = "0933910847463829232312312";

   public static final ByteArrayPool bufferPool = new ByteArrayPool(8);
   public static final TimerFactory arrayPool = new TimerFactory(9);
   public static final ListPool listPool = new ListPool(9);
   /**
    * State sets passed to getColorForState by buildColorStateList, resolveStateAlpha and
    * fixColorStateList.
    */
   public static final int[] statePressed = {android.R.attr.state_pressed};
   public static final int[] stateFocused = {android.R.attr.state_focused};
   public static final int[] stateSelectedPressed =
           {android.R.attr.state_selected, android.R.attr.state_pressed};
   public static final int[] stateSelected = {android.R.attr.state_selected};
   public static final int[] stateEnabledPressed =
           {android.R.attr.state_enabled, android.R.attr.state_pressed};
   public static final BufferPool threadPool = new BufferPool(7);

   /**
    * Mapping goes by ordinal, so reordering the ColorStyle constants silently changes which string
    * each style gets. Ordinals outside 0..9 throw IllegalStateException.
    */
   public static String getStringResource(Resources resources, PuzzleType colorStyle) {
      int style;
      switch (colorStyle.ordinal()) {
         case 0:
            style = R.string.source_standard_n;
            break;

         case 1:
            style = R.string.source_standard_x;
            break;

         case 2:
            style = R.string.source_standard_h;
            break;

         case 3:
            style = R.string.source_squiggly_n;
            break;

         case 4:
            style = R.string.source_squiggly_x;
            break;

         case 5:
            style = R.string.source_squiggly_h;
            break;

         case 6:
            style = R.string.source_standard_p;
            break;

         case 7:
            style = R.string.source_squiggly_p;
            break;

         case 8:
            style = R.string.source_standard_c;
            break;

         case 9:
            style = R.string.source_squiggly_c;
            break;

         default:
            ExceptionThrower.throwIllegalState();
            return null;
      }
      return resources.getString(style);
   }

  /**
   * Returns 0 when attributeResId is 0 or the style sets neither index 4 nor index 2 of
   * StyleableIds.colorAttrs; index 4 takes precedence over index 2.
   */
  public static int resolveDimensionAttr(Context context, int attributeResId) {
      if (attributeResId != 0) {
	     TypedArray attributes = context.obtainStyledAttributes(attributeResId, 
                 StyleableIds.colorAttrs);
         TypedValue attributeValue = new TypedValue();
	     boolean found = attributes.getValue(4, attributeValue);
	     
         if (found == false) {
            found = attributes.getValue(2, attributeValue);
         }
         attributes.recycle();
         if (found) {
	        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, which is scaled here by density, not by the
	        // font scale; for example 14sp at density 3 gives 42px whatever the user's font size.
	        if (attributeValue.getComplexUnit() == 2) {
		       float value = TypedValue.complexToFloat(attributeValue.data);
		       return Math.round(value * context.getResources().getDisplayMetrics().density);
            }
	        return TypedValue.complexToDimensionPixelSize(attributeValue.data, context.getResources().getDisplayMetrics());
         }
      }
      return 0;
   }

   public static boolean isLargeFontScale(Context context) {
      Resources resources = context.getResources();
      // The cutoff is inclusive, so a font scale of exactly 1.3 counts as large.
      return (resources.getConfiguration().fontScale >= 1.3F);
   }

   public static boolean isValidPriority(Node node) {
      // The node must carry no priority of its own and must also be empty or one of the three
      // value node types.
      return node.getPriority().isEmpty() && (node.isEmpty() || node instanceof DoubleNode ||
              node instanceof StringNode || node instanceof LeafNode);
   }

   public static HashMap parseJsonToMap(String json) throws IOException {
        try {
            // A JSONException is wrapped as an IOException, so callers deal with a single failure
            // type.
            return jsonObjectToMap(new JSONObject(json));
        } catch (JSONException e) {
            throw new IOException(e);
        }
   }

    public static Node toValidNode(Path path, Object priority) {

         Node node = NodeUtils.createNode(priority, PriorityIndex.DEFAULT);
         // A server value placeholder becomes a plain double node before the check, so it passes
         // as a valid priority.
         if (node instanceof ServerValueNode) {
                node = new DoubleNode((double) ((ServerValueNode) node).value, PriorityIndex.DEFAULT);
         }
         if (!AppHelpers.isValidPriority(node)) {
             // The message names the path when one is given and otherwise says Node.
             throw new DatabaseException(
                (path != null ? "Path '" + path + "'" : "Node") +" contains invalid priority: Must be a string, double, ServerValue, or null");
         } else {
             return node;
         }
   }

   public static ColorStateList fixColorStateList(ColorStateList tint) {
        if (tint != null) {
            if (Build.VERSION.SDK_INT <= 27) {
                if (Color.alpha(tint.getDefaultColor()) == 0) {
                    int color = tint.getColorForState(stateEnabledPressed, 0);
                    Color.alpha(color);
                }
            }
            return tint;
        }
        return ColorStateList.valueOf(0);
   }

   /**
    * Null, strings, numbers and booleans are written directly; maps, collections and any other
    * objects go through writeJsonValue.
    */
   public static String toJsonString(Object object) throws IOException {
      String value;
        if (object == null) {
            value = "null";
        } else if (object instanceof String) {
            value = JSONObject.quote((String) object);
        } else if (object instanceof Number) {
            try {
                // numberToString throws for values JSON cannot hold, such as NaN or infinities,
                // and that is reported as an IOException.
                value = JSONObject.numberToString((Number) object);
            } catch (JSONException e) {
                throw new IOException("Could not serialize number", e);
            }
        } else if (object instanceof Boolean) {
            value = ((Boolean) object).booleanValue() ? "true" : "false";
        } else {
            try {
                JSONStringer jsonStringer = new JSONStringer();
                writeJsonValue(object, jsonStringer);
                value = jsonStringer.toString();
            } catch (JSONException e2) {
                throw new IOException("Failed to serialize JSON", e2);
            }
        }
        return value;
   }

   /**
    * Recursive writer. Maps become objects and collections become arrays, nested values are
    * visited depth-first, and map keys must be Strings or the cast throws ClassCastException.
    */
   public static void writeJsonValue(Object object, JSONStringer jsonStringer) throws JSONException {
        if (object instanceof Map) {
            jsonStringer.object();
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) object).entrySet()) {
                jsonStringer.key((String) entry.getKey());
                writeJsonValue(entry.getValue(), jsonStringer);
            }
            jsonStringer.endObject();
        } else if (object instanceof Collection) {
            jsonStringer.array();
            for (Object nestedValue : (Collection) object) {
                writeJsonValue(nestedValue, jsonStringer);
            }
            jsonStringer.endArray();
        } else {
            jsonStringer.value(object);
        }
   }

   public static void applyFullscreenMode(Activity activity) {
      SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
      // The preference defaults to true, so fullscreen is on until the user turns it off.
      boolean isFullScreen = preferences.getBoolean("fullscreen_mode", Boolean.parseBoolean("true"));
      if (isFullScreen) {
            // Feature 1 is Window.FEATURE_NO_TITLE and flag 1024 is FLAG_FULLSCREEN;
            // requestWindowFeature has to run before the activity sets its content view.
            activity.requestWindowFeature(1);
         activity.getWindow().setFlags(1024, 1024);
      }
   }

   public static void applyScreenOrientation(Activity activity) {
      boolean isTranslucent;
      boolean isFloating;
      boolean isSwipeToDismiss;
      try {
            // On API 26 only, windows whose theme is translucent, floating or swipe-to-dismiss
            // return here with their orientation unchanged.
            if (Build.VERSION.SDK_INT == 26 && activity != null) {
               int[] attributes = {
                  android.R.attr.windowIsTranslucent, 
                  android.R.attr.windowIsFloating, 
                  android.R.attr.windowSwipeToDismiss};
               
               TypedArray typedArray = activity.obtainStyledAttributes(attributes);
               isTranslucent = typedArray.getBoolean(0, false);
               isFloating = typedArray.getBoolean(1, false);
               isSwipeToDismiss = typedArray.getBoolean(2, false);
               typedArray.recycle();
               if (isTranslucent || isFloating || isSwipeToDismiss) {
                  return;
               }
            }
            // A missing system setting leaves this at 0, which is treated as auto-rotate off.
            int autoRotateOn = 0;
            try {
               autoRotateOn = Settings.System.getInt(activity.getContentResolver(), "accelerometer_rotation");
            } catch (Settings.SettingNotFoundException e) {
               e.printStackTrace();
            }
            boolean isAutoRotationOn = autoRotateOn == 1;
            activity.getLocalClassName();
            // The preference defaults to PORTRAIT; any value other than AUTO, LANDSCAPE or
            // PORTRAIT changes nothing.
            String selectedScreenOrientation = PreferenceManager.getDefaultSharedPreferences(activity).getString("screen_orientation", "PORTRAIT");
            if (selectedScreenOrientation.equals("AUTO")) {
               // Orientation 10 is full-sensor rotation, used only while system auto-rotate is on;
               // with it off the current orientation stays as it is.
               if (isAutoRotationOn && activity.getRequestedOrientation() != 10) {
                  activity.setRequestedOrientation(10);
               }
            } else if (selectedScreenOrientation.equals("LANDSCAPE")) {
               // Orientation 0 is landscape and 1 is portrait; each request is made only when it
               // differs from the current one.
               if (activity.getRequestedOrientation() != 0) {
                  activity.setRequestedOrientation(0);
               }
            } else if (selectedScreenOrientation.equals("PORTRAIT") && activity.getRequestedOrientation() != 1) {
               activity.setRequestedOrientation(1);
            }
        } catch (Exception e2) {
            // Any failure, including a null activity on the non-26 path, is logged rather than
            // thrown.
            AppServices.logException(e2);

        }
    }

   public static int mixHashInt(int hashCode) {
      // Multiplies by a constant, rotates left 15 bits, then multiplies by a second constant,
      // truncating to 32 bits after each step, which spreads low-bit differences across the whole
      // hash.
      return (int) (Integer.rotateLeft((int) (((long) hashCode) * -862048943L), 15) * 461845907L);
   }

   public static int hashObject(Object obj) {
      // Null hashes as 0 before mixing.
      int hashCode = obj == null ? 0 : obj.hashCode();
      return mixHashInt(hashCode);
   }

   /**
    * Converts parsed org.json values into plain Java values: JSONObject becomes a HashMap,
    * JSONArray becomes an ArrayList, JSONObject.NULL becomes null, and other values are returned
    * unchanged.
    */
   public static Object unwrapJsonValue(Object object) throws JSONException {
      if (object instanceof JSONObject) {
         return jsonObjectToMap((JSONObject) object);
      }
      if (object instanceof JSONArray) {
         JSONArray jsonArray = (JSONArray) object;
         ArrayList arrayList = new ArrayList(jsonArray.length());
         for (int i = 0; i < jsonArray.length(); i++) {
            arrayList.add(unwrapJsonValue(jsonArray.get(i)));
         }
         return arrayList;
      } else if (object.equals(JSONObject.NULL)) {
         return null;
      } else {
         return object;
      }
   }

   public static HashMap jsonObjectToMap(JSONObject jsonObject) throws JSONException {
      // Recurses through unwrapJsonValue, so nested objects and arrays become nested maps and
      // lists.
      HashMap hashMap = new HashMap(jsonObject.length());
	  Iterator keys = jsonObject.keys();
	  while (keys.hasNext()) {
		String key = (String) keys.next();
		hashMap.put(key, unwrapJsonValue(jsonObject.get(key)));
	  }
      return hashMap;
   }

    public static ExtensionRegistryLite findServiceProvider() {
	    // If the named loader class is on the class path, the code below ends in an exception
	    // instead of returning.
	    ClassLoader classLoader = AppHelpers.class.getClassLoader();
        if (ExtensionRegistryLite.class.equals(ExtensionRegistryLite.class)) {
            Class loaderClass = null;
            try {
                loaderClass = Class.forName("com.google.protobuf.BlazeGeneratedExtensionRegistryLiteLoader", true, classLoader);
            } catch (ClassNotFoundException e) {
                // loader not bundled: fall back to the provider list below
            }
            if (loaderClass != null) {
                try {
                    // a loaded instance is never of the provider type
                    if (loaderClass.getConstructor().newInstance() != null) {
                        throw new ClassCastException();
                    }
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                throw new NullPointerException();
            }
        }
        Iterator it;
        try {
            // The iterated array has no elements and providers starts empty, so without the loader
            // class the loop does nothing and the size check returns null.
            it = Arrays.asList(new AppHelpers[0]).iterator();
        } catch (Throwable e4) {
            throw new ServiceConfigurationError(e4.getMessage(), e4);
        }
        ArrayList providers = new ArrayList();
        while (it.hasNext()) {
            try {
                if (it.next() != null) {
                    throw new ClassCastException();
                }
            } catch (ServiceConfigurationError e3) {
                Logger.getLogger(ExtensionRegistryLite.class.getName()).log(Level.SEVERE, "Unable to load ki0", e3);
                continue;
            }
            throw new NullPointerException();
        }
        if (providers.size() == 1) {
            return (ExtensionRegistryLite) providers.get(0);
        }
        if (providers.size() == 0) {
            return null;
        }
        try {
            return (ExtensionRegistryLite) ExtensionRegistryLite.class.getMethod("combine", Collection.class).invoke(null, providers);
        } catch (ReflectiveOperationException e2) {
            ExceptionThrower.throwCause(e2);
            return null;
        }
    }

    public static ads_mobile_sdk.m01 wrapWithFlag(FlagHolder flag1, FlagHolder flag2, boolean flag) {
        // Only flag1's non-nullness is checked; flag2 and flag are passed to the constructor.
        Objects.requireNonNull(flag1);
        return new ads_mobile_sdk.m01(flag2, flag);
    }

    public static Pair findEocdRecord(RandomAccessFile zipFile, int maxCommentSize) throws IOException {
        // 65535 is the largest comment length a 16-bit ZIP comment field can hold, and 22 bytes is
        // the size of an end record with no comment.
        if (maxCommentSize < 0 || maxCommentSize > 65535) {
            ExceptionThrower.throwIllegalArgument("maxCommentSize: " + maxCommentSize);
            return null;
        }
        long archive = zipFile.length();
        if (archive < 22) {
            return null;
        }
        // Reads only the file's tail: the fixed 22 bytes plus as much comment space as both the
        // limit and the file allow. For example a 1000 byte file with a 65535 limit reads all 1000
        // bytes starting at position 0.
        ByteBuffer bB = ByteBuffer.allocate((int) Math.min((long) maxCommentSize, archive - 22) + 22);
        bB.order(ByteOrder.LITTLE_ENDIAN);
        long position = archive - ((long) bB.capacity());
        zipFile.seek(position);
        zipFile.readFully(bB.array(), bB.arrayOffset(), bB.capacity());
        ByteBuffer byteBuffer;
        int limit;
        int max;
		if(bB.order() != ByteOrder.LITTLE_ENDIAN) {
		   ExceptionThrower.throwIllegalArgument("ByteBuffer byte order must be little endian");
		   return null;
		}
		byteBuffer = bB;
		int capacity = byteBuffer.capacity();
		limit = -1;
		if (capacity >= 22) {
            // max is the longest comment that fits in the buffer, capped at 65535.
            max = Math.min(capacity - 22, 65535);
            // scan backwards for the end-of-central-directory signature whose comment length fits
            for (int limit2 = 0; limit2 <= max; limit2++) {
                int candidate = (capacity - 22) - limit2;
                // 101010256 is the ZIP end-of-central-directory signature; a match is accepted
                // only when its 16-bit comment length, read at offset 20, equals the distance to
                // the end of the buffer, which rejects signature bytes that happen to appear
                // inside a comment.
                if (byteBuffer.getInt(candidate) == 101010256) {
                    if ((byteBuffer.getShort(candidate + 20) & 0xffff) == limit2) {
                        limit = candidate;
                        break;
                    }
                }
            }
		}
        if (limit != -1) {
            ByteBuffer buffer2 = byteBuffer;
            max = limit;
            ((Buffer) buffer2).position(max);
            ByteBuffer buffer = buffer2.slice();
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            // Returns a little-endian slice starting at the record, together with the record's
            // absolute file offset, position plus the offset inside the buffer.
            return Pair.create(buffer, Long.valueOf(position + ((long) max)));
        }

	return null;
    }
    
    /**
     * Lenient formatting: each %s takes the next argument in turn, and leftover arguments are
     * appended in brackets. For example template "a %s b" with arguments 1 and 2 gives "a 1 b
     * [2]".
     */
    public static String formatMessage(String template, Object... args) {
        String str;
	    int i = 0;
		for (int i2 = 0; i2 < args.length; i2++) {
			Object obj = args[i2];
			if (obj == null) {
				str = "null";
			} else {
			    try {
				    // An argument whose toString throws is logged and shown as its class name and
				    // identity hash, so formatting itself never fails because of a bad argument.
				    str = obj.toString();
				} catch (Exception e) {
				    String str2 = obj.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(obj));
				    Logger logger = Logger.getLogger("com.google.common.base.Strings");
				    Level level = Level.WARNING;
				    StringBuilder stringBuilder = new StringBuilder("Exception during lenientFormat for ");
				    stringBuilder.append(str2);
				    logger.logp(level, "com.google.common.base.Strings", "lenientToString", stringBuilder.toString(), e);
				    str = "<" + str2 + " threw " + e.getClass().getName() + ">";
				}
			}
			// The caller's args array is overwritten in place with the string forms.
			args[i2] = str;
		}
		int length = template.length();
		// Reserves 16 characters per argument on top of the template length, to cut down on buffer
		// growth.
		StringBuilder stringBuilder3 = new StringBuilder((length +  args.length * 16));
		int i3 = 0;
		while (i < args.length) {
			int indexOf = template.indexOf("%s", i3);
			if (indexOf == -1) {
				break;
			}
			stringBuilder3.append(template, i3, indexOf);
			stringBuilder3.append(args[i]);
			i++;
			i3 = indexOf + 2;
		}
		stringBuilder3.append(template, i3, template.length());
		// Only arguments that found no %s reach this branch; missing arguments leave the extra %s
		// markers as literal text.
		if (i < args.length) {
			stringBuilder3.append(" [");
		        stringBuilder3.append(args[i]);
			for (i = i + 1; i < args.length; i++) {
				stringBuilder3.append(", ");
				stringBuilder3.append(args[i]);
			}
			stringBuilder3.append(']');
		}
		return stringBuilder3.toString();
    }
    
    public static void applyEdgeToEdge(ComponentActivity args) {
      // Transparent status bar; the navigation bar keeps the default light/dark scrim.
      EdgeToEdge.enable(args);

      View decorView = args.getWindow().getDecorView();
      // Passing false asks for light status bar icons, which suit a dark background behind the
      // transparent bar.
      new WindowInsetsControllerCompat(args.getWindow(), decorView).setAppearanceLightStatusBars(false);
    }

	/**
	 * ColorStateList takes the first spec that matches. Selected maps to the selected-pressed
	 * color, focused maps to the focused color, and every other state falls through to
	 * StateSet.NOTHING, which uses the pressed color. Each color's alpha is doubled by
	 * resolveStateAlpha.
	 */
	public static ColorStateList buildColorStateList(ColorStateList colorStateList) {
        int[][] states = new int[][]{stateSelected, stateFocused, StateSet.NOTHING};
        int[] colors = new int[]{resolveStateAlpha(colorStateList, stateSelectedPressed), resolveStateAlpha(colorStateList, stateFocused), resolveStateAlpha(colorStateList, statePressed)};
        return new ColorStateList(states, colors);
    }
    
	/**
	 * Builds a serializer whose descriptor lists one element per enum entry in array order.
	 */
	public static final EnumSerializer buildEnumDescriptor(String name, Enum[] enumEntries, String[] entryNames, Annotation[][] entryAnnotations) {
        EnumDescriptor enumDescriptorBuilder = new EnumDescriptor(name, enumEntries.length);
        int i = 0;
        for (Enum entry : enumEntries) {
            int i2 = i + 1;
            // getOrNull yields null when entryNames is shorter than the entries or holds null at
            // that index, and the entry's own name is then used.
            String entryName = ArraysKt.getOrNull(entryNames, i);
            if (entryName == null) {
                entryName = entry.name();
            }
            enumDescriptorBuilder.addElement(entryName, false);
            Annotation[] annotationArr = ArraysKt.getOrNull(entryAnnotations, i);
            if (annotationArr != null) {
                for (Annotation annotation : annotationArr) {
                    // The descriptor keeps the entry's annotation list at its current index.
                    enumDescriptorBuilder.pushAnnotation(annotation);
                }
            }
		    i = i2;
        }
        return new EnumSerializer(name, enumEntries, enumDescriptorBuilder);
    }

   public static Range createRange(Comparable rangeEndpoint, Comparable rangeEndpoint2, BoundType boundType,  BoundType boundType2) {
        // The arguments are reordered into the library's order of lower endpoint, lower bound,
        // upper endpoint, upper bound; the library rejects a lower endpoint above the upper one.
        return Range.range(rangeEndpoint, boundType, rangeEndpoint2, boundType2);
   }

   /**
    * Null, empty or non-hex input returns an empty string. Otherwise the text is parsed as one
    * base 16 number, XORed with hexKey and turned back into bytes using the platform default
    * charset.
    */
   public static String xorDecodeHex(String hex) {
        if (hex == null) {
            return "";
        }
        if (hex.length() == 0) {
            return "";
        }

        BigInteger number1 = new BigInteger(hexKey);
        try {
            BigInteger number2 = new BigInteger(hex, 16);
		    BigInteger result = number2.xor(number1);

		    // toByteArray is the minimal big-endian two's-complement form, so a leading zero byte
		    // may appear when the top bit is set.
		    String sResult = new String(result.toByteArray());
            return sResult;
		} catch (Exception e) {
		    return "";
		}
	}
	
    public static String decodePayload(String payload) {
        String value = xorDecodeHex(payload);

		try {
		    // The first character is a digit d that says how many random characters follow it, so
		    // d + 1 characters are dropped; for example "3abcXY" leaves "XY". A non-digit or
		    // too-short string falls back to empty.
		    int offset = Integer.parseInt(value.substring(0, 1)) + 1;        
            value = value.substring(offset);
		} catch (Exception e) {
		    value = "";
		}
       
		// Undoes the digit-to-symbol swap made by encodePayload, then Base64 decoding restores the
		// text.
		value = value.replace("*", "1");
		value = value.replace("^", "2");
		value = value.replace("!", "3");
		value = value.replace("@", "4");
		value = value.replace("&", "5");
		value = value.replace(".", "7");
		value = value.replace("<", "8");
		value = value.replace("~", "9");
		value = value.replace(">", "0");
		value = value.replace("_", "=");
        
		return new String( Base64.decode( value.getBytes(), Base64.DEFAULT) );
	}
    
    public static int dpToPx(Context context, float dpValue) {
      float density = context.getResources().getDisplayMetrics().density;
      // Adding 0.5 before truncating rounds non-negative values to the nearest pixel; for example
      // 10dp at density 2.625 gives 26.25 + 0.5 = 26.75, which becomes 26.
      return (int) ((dpValue * density) + 0.5f);
   }

    public static String encodePayload(String value) {

        // Base64.DEFAULT adds line breaks, which decodePayload's Base64.decode skips over.
        value = Base64.encodeToString( value.getBytes(), Base64.DEFAULT);

		// Digits other than 6 and the padding sign become symbols that are not in the Base64
		// alphabet, so decodePayload can map each one straight back.
		value = value.replace("1", "*");
		value = value.replace("2", "^");
		value = value.replace("3", "!");
		value = value.replace("4", "@");
		value = value.replace("5", "&");
		value = value.replace("7", ".");
		value = value.replace("8", "<");
		value = value.replace("9", "~");
		value = value.replace("0", ">");
		value = value.replace("=", "_");

		String randomKey = "";
		String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
		Random random = new Random();
		// keysize is between 2 and 9, a single digit, which is what decodePayload's one-character
		// read expects.
		final int keysize = random.nextInt(8) + 2;  
        
		for (int i = 0; i < keysize; i++){
		    // nextInt(62) picks only from the first 62 characters, letters and digits, so + and /
		    // never appear in the prefix.
		    int index = random.nextInt(62);
                    randomKey += chars.substring(index, index + 1);
		}

		// The digit and random prefix is added after the symbol swap, so decodePayload removes it
		// before reversing the swap.
		value = keysize + randomKey + value;
       
		if(value.length() == 0) {
		    return "";
		}

		value.getBytes();
		// The bytes are read as one positive big-endian number, since the leading digit character
		// has its top bit clear, then XORed with hexKey and written in base 16, the form that
		// xorDecodeHex parses back.
		BigInteger crypt = new BigInteger(value.getBytes());
		BigInteger number1 = new BigInteger(hexKey);
		BigInteger crypt2 = number1.xor(crypt);
                String hexNumber = crypt2.toString(16);
       		
		return hexNumber;
	}
    
    /**
     * A single knot forces the constant interpolator built from knots[0] and coeffs[0]. knotCount
     * 0 gives a monotonic spline; any other value gives a linear one. These are ConstraintLayout's
     * curve fits.
     */
    public static CurveFit createInterpolator(int knotCount, double[] knots, double[][] coeffs) {
        if (knots.length == 1) {
            knotCount = 2;
        }
        if (knotCount != 0) {
            if (knotCount != 2) {
                return new LinearCurveFit(knots, coeffs);
            }
            // The library's constant fit of knots[0] and coeffs[0].
            return CurveFit.get(CurveFit.CONSTANT, knots, coeffs);
        }
        // Reached only when knotCount is 0 and more than one knot exists.
        return new MonotonicCurveFit(knots, coeffs);
   }

    public static long averageValue(ArrayList<JsonMessage> messageStamps) {
        long value = 0;
        // Lists with two or fewer entries return 0. Otherwise the delays are summed and divided
        // with integer truncation; for example delays 10, 20 and 31 give 61 / 3 = 20.
        if (messageStamps.size() > 2) {
            for (int i = 0; i < messageStamps.size(); i++) {
                value += messageStamps.get(i).delay;
            }
            value /= (long) messageStamps.size();
        }
        return value;
    }

	public static int resolveStateAlpha(ColorStateList colorStateList, int[] stateSet) {
        int color;
        if (colorStateList != null) {
            color = colorStateList.getColorForState(stateSet, colorStateList.getDefaultColor());
        } else {
            color = 0;
        }
        // Alpha is doubled and capped at 255, so 64 becomes 128 and 200 becomes 255; a null list
        // gives transparent black.
        return ColorUtils.setAlphaComponent(color, Math.min(Color.alpha(color) * 2, 255));
    }

	/**
	 * A referenced resource is loaded through AppCompatResources first. The attribute's own
	 * value is used only if that yields nothing.
	 */
	public static ColorStateList resolveColorStateList(Context context, TintTypedArray session, int indexEntries) {
	    TypedArray attributes = session.getWrappedTypeArray();
	    int resN;
	    if (attributes.hasValue(indexEntries) && (resN = attributes.getResourceId(indexEntries, 0)) != 0) {
	        ColorStateList stateList = AppCompatResources.getColorStateList(context, resN);
	        if (stateList != null) {
	            return stateList;
	        }
	    }
	    return session.getColorStateList(indexEntries);
	}

	/**
	 * Same lookup order as resolveColorStateList, but it reads a plain TypedArray.
	 */
	public static ColorStateList getColorStateListAttr(Context context, TypedArray typedArray, int indexEntries) {
		int resN;
        if (typedArray.hasValue(indexEntries) && (resN = typedArray.getResourceId(indexEntries, 0)) != 0) {
            ColorStateList stateList = AppCompatResources.getColorStateList(context, resN);
            if (stateList != null) {
                return stateList;
            }
         }
        return typedArray.getColorStateList(indexEntries);
    }

    /**
     * Returns the country's display name in the default locale. The single exception is TW, for
     * which a fixed Chinese-language name is returned only when the device's own country is also
     * TW and its language code contains zh.
     */
    public static String getCountryName(String code) {
        Locale locale = new Locale("", code);
        if (!code.equals("TW")) {
            return locale.getDisplayCountry();
        }
        String country = Locale.getDefault().getCountry();
        String language = Locale.getDefault().getLanguage();
        if (!code.equals(country) || !language.contains("zh")) {
            return locale.getDisplayCountry();
        }
        return "中華民國(台灣)";
    }

    public static int getDimensionPixelSizeAttr(Context context, TypedArray typedArray, int indexEntries, int defaultValue) {
        TypedValue value = new TypedValue();
        // Type 2 is TypedValue.TYPE_ATTRIBUTE, a reference to a theme attribute, which is resolved
        // through the context's theme; if that lookup fails, defaultValue is returned.
        if (typedArray.getValue(indexEntries, value) && value.type == 2) {
            TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[]{value.data});
            defaultValue = obtainStyledAttributes.getDimensionPixelSize(0, defaultValue);
            obtainStyledAttributes.recycle();
            return defaultValue;
        }
        return typedArray.getDimensionPixelSize(indexEntries, defaultValue);
    }

    public static Drawable getDrawableCompat(Context context, int resId) {
	    return AppCompatResources.getDrawable(context, resId);

    }

	public static Drawable getDrawableAttr(Context context, TypedArray typedArray, int indexEntries) {
		int resN;
        // A referenced drawable is loaded through AppCompatResources first, and the TypedArray's
        // own drawable is used when there is no reference or the load gives null.
        if (typedArray.hasValue(indexEntries) && (resN = typedArray.getResourceId(indexEntries, 0)) != 0) {
            Drawable drawable = getDrawableCompat(context, resN);
            if (drawable != null) {
                return drawable;
            }
         }
        return typedArray.getDrawable(indexEntries);
    }

    public static String countryCodeToFlagEmoji(String countryCode) {
        // Each uppercase A to Z is shifted into the regional indicator letters; for example "US"
        // gives 85 + 127462 - 65 = 127482 and 83 + 127462 - 65 = 127480, which render together as
        // a flag. Lowercase letters land 32 code points higher.
        if (countryCode.length() != 2) {
            return "";
        }
        int firstLetter = Character.codePointAt(countryCode, 0) + 127462 - 65;
        int secondLetter = Character.codePointAt(countryCode, 1) + 127462 - 65;
        return new String(Character.toChars(firstLetter)) + new String(Character.toChars(secondLetter));
    }

    public static String getFolderName(PuzzleManager manager, String name) {
        // The first three characters are skipped and the rest must parse as a long; for example
        // "abc42" queries id 42, and a non-numeric rest throws NumberFormatException.
        long index = Long.parseLong(name.substring(3));
        SQLiteDatabase database = ((PuzzleDatabaseHelper) manager.first).getReadableDatabase();
        Cursor cursor = database.query("folders", new String[]{"name"}, "_id=?", new String[]{String.valueOf(index)}, null, null, null);
        // Returns null when no folder row has that id; the finally block closes the cursor on
        // every path, including a return from inside the try.
        try {
            if (cursor.moveToFirst()) {
                String str = cursor.getString(0);
                return str;
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    @Override
    public int hashCode() {
        // Kind 15 hashes the class name returned by toString, so every instance of one class with
        // that kind has an equal hash code.
        switch (this.kind) {
            case 15:
                return toString().hashCode();
            default:
                return super.hashCode();
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 15:
                String name = getClass().getName();
                return name;
            default:
                return super.toString();
        }
    }

    /**
     * Set once by the constructor; hashCode and toString check it for 15.
     */
    public final int kind ;

    public AppHelpers(int kind) {
        this.kind = kind;
    }

    /**
     * Subclasses evaluate the curve at t; the Into variants write their results into arrays the
     * caller provides, sized by the caller.
     */
    public abstract double evaluate(double t);

    public abstract void evaluateInto(double t, double[] out);

    public abstract void interpolateFloat(double strength, float[] progress);

    public abstract double getDerivative(double angle);

    public abstract void derivativeInto(double angle, double[] result);

    public abstract double[] getCoefficients();
}
