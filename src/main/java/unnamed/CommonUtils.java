/*
 * Stateless static helpers for three kinds of work: string concatenation with StringBuilder,
 * protobuf size sums built on CodedOutputStream.computeTagSize, and small Bundle and BillingResult
 * builders. None of them keeps state between calls.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.BillingResult;
import com.google.protobuf.CodedOutputStream;

import java.util.List;

public abstract class CommonUtils {

    public static int computeSerializedSize(int tagFieldNumber, int fieldValue, int size) {
        // The result is the tag's encoded size plus the two given sizes. The caller supplies the
        // value and length parts already computed.
        return CodedOutputStream.computeTagSize(tagFieldNumber) + fieldValue + size;
    }

    public static void sendMessage(String prefix, Object value, com.inmobi.media.u9 messenger, String messageName) {
        String message = new StringBuilder(prefix).append(value).toString();
        messenger.a(messageName, message);
    }

    public static Bundle createStringBundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static int divideMultiplyAdd(int dividend, int divisor, int multiplier, int addend) {
        // Integer division happens first and truncates. For example, 7/2*3+1 gives 3*3+1 = 10.
        return dividend / divisor * multiplier + addend;
    }

    public static String concatFour(String s1, String s2, String s3, String s4) {
        return s1 + s2 + s3 + s4;
    }

    public static int clampScaledAdd(int value, int scale, int divisor, int offset, int max) {
        // Returns the larger of the scaled value and max, so the result is never below max. For
        // example, 10*3/4+1 = 8, and with max 5 the result is 8.
        return Math.max(value * scale / divisor + offset, max);
    }

    public static int computeSerializedSizeWithTag(int tagFieldNumber, int a, int b, int c) {
        return CodedOutputStream.computeTagSize(tagFieldNumber) + a + b + c;
    }

    public static int computeSizeWithTagNullable(int tag, int baseSize, int nullableFlag, int lengthSize) {
        return CodedOutputStream.computeTagSize(tag) + baseSize + nullableFlag + lengthSize;
    }

    public static void requireNonNulls(String a, String b, String c) {
        // getClass throws NullPointerException on a null argument. The checks run in the order a,
        // b, c.
        a.getClass();
        b.getClass();
        c.getClass();
    }

    public static String appendLongAndChar(StringBuilder stringBuilder, long value, char ch) {
        stringBuilder.append(value);
        stringBuilder.append(ch);
        return stringBuilder.toString();
    }

    public static String appendStringAndChar(StringBuilder stringBuilder, String str, char ch) {
        stringBuilder.append(str);
        stringBuilder.append(ch);
        return stringBuilder.toString();
    }

    public static boolean chatBoolean(com.bytedance.sdk.component.adexpress.dynamic.gjv.aq div, String value) {
        return TextUtils.equals(div.ta().hn(), value);
    }

    public static int hashAndMultiply(int value, int addend, int multiplier) {
        // Integer.hashCode(value) equals value, so this is (value+addend)*multiplier.
        return (Integer.hashCode(value) + addend) * multiplier;
    }

    public static StringBuilder buildWithInt(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static String appendThree(StringBuilder builder, String str1, String str2, String str3) {
        builder.append(str1);
        builder.append(str2);
        builder.append(str3);
        return builder.toString();
    }

    public static void appendAllThree(StringBuilder stringBuilder, String s1, String s2, String s3) {
        stringBuilder.append(s1);
        stringBuilder.append(s2);
        stringBuilder.append(s3);
    }

    public static Object getFromEnd(int offset, List list) {
        // An offset of 1 returns the last element. An offset of 0 or one larger than the size
        // throws IndexOutOfBoundsException.
        return list.get(list.size() - offset);
    }

    public static String appendFour(StringBuilder builder, String s1, String s2, String s3, String s4) {
        builder.append(s1);
        builder.append(s2);
        builder.append(s3);
        builder.append(s4);
        return builder.toString();
    }

    /**
     * The operation's argument count is checked (measurement's internal zzh.zza: exactly index
     * arguments) before the read. The element returned is at loc, not at index.
     */
    public static Object logAndGet(Enum type, int index, List list, int loc) {
        // Example: a three-element list with index 3 and loc 0 returns the first element. A
        // two-element list throws with the operation's name.
        final String name = type.name();
        if (list.size() != index) {
            throw new IllegalArgumentException(String.format("%s operation requires %s parameters found %s", name, index, list.size()));
        }
        return list.get(loc);
    }

    public static StringBuilder buildWithIntAndStrings(
            int value,
            String prefix,
            String str1,
            String str2,
            String suffix
    ) {
        // The output order is prefix, str1, str2, then value and suffix, so the int comes after
        // both strings.
        return new StringBuilder(prefix)
                .append(str1)
                .append(str2)
                .append(value)
                .append(suffix);

    }

    public static StringBuilder buildWithThree(String first, String second, String third) {
        return new StringBuilder(first)
                .append(second)
                .append(third);
    }

    public static String joinWithSeparators(int capacity, int num1, int num2, String sep1, String sep2) {
        // capacity only sizes the buffer. For example, sep1 "(", num1 3, sep2 ",", num2 4 gives
        // "(3,4".
        return new StringBuilder(capacity)
                .append(sep1)
                .append(num1)
                .append(sep2)
                .append(num2)
                .toString();
    }

    public static void postMessage(String prefix, Object value, com.inmobi.media.u9 messenger, String messageName) {
        String message = new StringBuilder(prefix).append(value).toString();
        messenger.c(messageName, message);
    }

    public static String substringTrimmed(String input, int charsFromEnd, int charsFromStart) {
        // Example: "abcdef" with charsFromEnd 1 and charsFromStart 2 gives substring(2, 5), which
        // is "cde".
        return input.substring(charsFromStart, input.length() - charsFromEnd);
    }

    public static String joinThree(int capacity, String prefix, int rPart) {
        return new StringBuilder(capacity)
                .append(prefix)
                .append(rPart)
                .toString();
    }

    public static String joinLong(long lPart, String rPart) {
        // rPart comes first. For example, lPart 5 with rPart "id=" gives "id=5".
        return new StringBuilder(rPart)
                .append(lPart)
                .toString();
    }

    public static BillingResult buildBillingResult(int responseCode, String debugMessage) {
        final BillingResult.Builder builder = BillingResult.newBuilder();
        builder.setResponseCode(responseCode);
        builder.setDebugMessage(debugMessage);
        return builder.build();
    }

    public static String joinLongWithSuffix(long l, String str, String str2) {
        return new StringBuilder(str)
                .append(l)
                .append(str2)
                .toString();
    }

    public static String joinObject(Object obj, String str, String prefix) {
        // str is only checked for null. The result is prefix followed by obj.
        str.getClass();
        return new StringBuilder(prefix)
                .append(obj)
                .toString();
    }

    public static int hashWithOffset(int i, int i2, String key) {
        // The result is (hash of key + i) * i2, with int overflow wrapping.
        return (key.hashCode() + i) * i2;
    }
}
