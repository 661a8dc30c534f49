/*
 * Represents a polynomial over a GenericGf field, with coefficients stored from the highest degree
 * down. The constructor normalizes them so the leading coefficient is nonzero, except for the zero
 * polynomial, which is stored as the single coefficient 0. Because of that rule, a first
 * coefficient of 0 identifies the zero polynomial, which addOrSubtract relies on. Addition and
 * subtraction are the same XOR of matching coefficients, and toString prints each coefficient as a
 * power of the generator through the field's log table.
 */
package unnamed;

public final class GenericGfPoly {
   public final GenericGf field;
   public final int[] coefficients;

   /**
    * An empty coefficient array is rejected; otherwise leading zeros are trimmed, for example
    * [0,0,3,1] becomes [3,1] and [0,0] becomes [0]. An array needing no trim is kept as given, not
    * copied, so later changes to it show through.
    */
   public GenericGfPoly(GenericGf field, int[] coeffs) {
      super();
      if (coeffs.length == 0) {
      Preconditions2.fail();
      throw null;
      }
      this.field = field;
      int length = coeffs.length;
      // leading zero coefficients are dropped
      if (length > 1 && coeffs[0] == 0) {

         int firstNonZero;
         for (firstNonZero = 1; firstNonZero < length && coeffs[firstNonZero] == 0; ++firstNonZero) {
         }
         if (firstNonZero == length) {
            this.coefficients = new int[]{0};
         } else {
            int[] trimmed;
            this.coefficients = trimmed = new int[length - firstNonZero];
            System.arraycopy(coeffs, firstNonZero, trimmed, 0, length - firstNonZero);
         }
      } else {
         this.coefficients = coeffs;
      }
   }

   /**
    * Both polynomials must share one field; the zero polynomial on either side returns the other
    * unchanged. Example: [1,2,3] with [5,6] gives [1, 2^5, 3^6] = [1,7,5].
    */
   public final GenericGfPoly addOrSubtract(final GenericGfPoly other) {
      final GenericGf otherField = other.field;
      final GenericGf thisField = this.field;
      if (!thisField.equals(otherField)) {
         ExceptionThrower.throwIllegalArgument("GenericGFPolys do not have same GenericGF field");
         return null;
      } else if (this.coefficients[0] == 0) {
         return other;
      } else if (other.coefficients[0] == 0) {
         return this;
      } else {
         int[] thisCoefficients = this.coefficients;
         int[] otherCoefficients = other.coefficients;
         int[] larger = thisCoefficients;
         int[] smaller = otherCoefficients;
         if (thisCoefficients.length <= otherCoefficients.length) {
            larger = otherCoefficients;
            smaller = thisCoefficients;
         }

         final int[] sumDiff = new int[larger.length];
         int lengthDiff = larger.length - smaller.length;
         // The high-order coefficients that have no partner in the shorter polynomial are copied
         // straight across.
         System.arraycopy(larger, 0, sumDiff, 0, lengthDiff);

         // coefficients are combined by XOR
         for (int i = lengthDiff; i < larger.length; ++i) {
            sumDiff[i] = smaller[i - lengthDiff] ^ larger[i];
         }

         // Going through the constructor re-normalizes the result, since XOR can cancel leading
         // terms, as [1,2] with [1,3] gives [0,1] and then [1].
         return new GenericGfPoly(thisField, sumDiff);
      }
   }

   /**
    * The zero polynomial also reports degree 0.
    */
   public final int getDegree() {
      return this.coefficients.length - 1;
   }

   public String toString() {
      StringBuilder result = new StringBuilder(this.getDegree() * 8);

      for(int degree = this.getDegree(); degree >= 0; --degree) {
         int coefficient = this.coefficients[this.coefficients.length - 1 - degree];
         if (coefficient != 0) {
            if (coefficient < 0) {
               result.append(" - ");
               coefficient = -coefficient;
            } else if (result.length() > 0) {
               result.append(" + ");
            }
            // A coefficient of 1 is omitted except in the constant term, so 1·x^2 prints as x^2.
            if (degree == 0 || coefficient != 1) {
                GenericGf gf = this.field;
                if (coefficient == 0) {
                gf.getClass();
                Preconditions2.fail();
                return null;
                }

               // The coefficient is printed as a generator power: log 0 prints 1, log 1 prints a,
               // otherwise a^k, for example a^3x^2.
               coefficient = gf.logTable[coefficient];
               if (coefficient == 0) {
                  result.append('1');
               } else if (coefficient == 1) {
                  result.append('a');
               } else {
                  result.append("a^");
                  result.append(coefficient);
               }
            }

            if (degree != 0) {
               if (degree == 1) {
                  result.append('x');
               } else {
                  result.append("x^");
                  result.append(degree);
               }
            }
         }
      }

      return result.toString();
   }
}
