/*
 * Declares one boolean test over five int arguments.
 */
package unnamed;

public interface RangeCheck {
    boolean isInRange(int opcode, int index, int subIndex, int completionStatusCode, int countryCode);
}
