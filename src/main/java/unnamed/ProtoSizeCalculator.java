/*
 * Static int and long helpers: four pass a field number through a library helper and add the other
 * arguments, one doubles a quotient and adds, and one multiplies a sum.
 */
package unnamed;

import com.google.android.gms.internal.consent_sdk.zzpv;
import com.google.android.gms.internal.play_billing.zzgr;
import com.google.android.gms.internal.vision.zzii;
import com.google.android.recaptcha.internal.zzqv;

public abstract class ProtoSizeCalculator {

  public static int computeSplitSize(final int total, final int divisor, final int extra) {
    // Integer division truncates before doubling: total 7 and divisor 2 give 3 + 3 + extra, so 6 +
    // extra rather than 7 + extra; a divisor of zero throws ArithmeticException.
    return (total / divisor) + (total / divisor) + extra;
  }

  public static int computeIntFieldSize(
      final int fieldNumber, final int fieldDefaults, final int fieldsPresent, final int baseSize) {
    return zzii.zzg(fieldNumber) + fieldDefaults + fieldsPresent + baseSize;
  }

  public static long computeLongFieldSize(
      final long fieldCount,
      final long fieldCardinality,
      final long fieldSizeRaw,
      final long fieldSizeEncoded) {
    // Results beyond the long range wrap around, as Java long arithmetic does.
    return (fieldCount * fieldCardinality + fieldSizeRaw) * fieldSizeEncoded;
  }

  public static int computeEnumFieldSize(
      final int fieldNumber, final int fieldPresent, final int baseSize) {
    return zzgr.zzz(fieldNumber) + fieldPresent + baseSize;
  }

  public static int computeBoolFieldSize(
      final int fieldNumber, final int baseSize, final int present) {
    return zzpv.zzC(fieldNumber) + baseSize + present;
  }

  public static int computeBytesFieldSize(int fieldNumber, int baseSize, int fieldContent) {
    return zzqv.zzA(fieldNumber) + baseSize + fieldContent;
  }
}
