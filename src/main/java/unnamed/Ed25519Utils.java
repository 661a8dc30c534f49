/*
 * Ed25519 arithmetic on field elements held as ten long limbs. It covers fixed-base scalar
 * multiplication from a table of precomputed points, point addition, subtraction and doubling,
 * byte loading and scalar recoding. decodeScalar drives the rest: it recodes the scalar into
 * signed nibbles, picks entries with selectPrecomputed, and accumulates them with addPoints and
 * doublePoint. It then checks that the result satisfies the curve equation. Table lookups and
 * negation use masks instead of branches, so the work done does not depend on the digits.
 */
package unnamed;

import java.security.MessageDigest;
import java.util.Arrays;

public abstract class Ed25519Utils {
    public static final CachedPoint baseModel = new CachedPoint(new long[]{1, 0, 0, 0, 0, 0, 0, 0, 0, 0}, new long[]{1, 0, 0, 0, 0, 0, 0, 0, 0, 0}, new long[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
    public static final PuzzleManager basePoint = new PuzzleManager(19, new TransportEventBuilder(25, new long[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0}, new long[]{1, 0, 0, 0, 0, 0, 0, 0, 0, 0}, new long[]{1, 0, 0, 0, 0, 0, 0, 0, 0, 0}, false), new long[]{1, 0, 0, 0, 0, 0, 0, 0, 0, 0});
    public static final byte[] encodedConstant = {-19, -45, -11, 92, 26, 99, 18, 88, -42, -100, -9, -94, -34, -7, -34, 20, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 16};

    /**
     * Copies the limbs into an array one limb longer for normalizeLimbs, then reports whether any
     * of the 32 bytes from toBytes is nonzero.
     */
    public static boolean isNonZero(long[] in) {
        var tmp = new long[in.length + 1];
        System.arraycopy(in, 0, tmp, 0, in.length);
        FieldArithmetic.normalizeLimbs(tmp);
        var buff = FieldArithmetic.toBytes(tmp);
        for (int i = 0; i < 32; i++) {
            if (buff[i] != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds the cached point to pz, which holds X, Y and Z in first and T in second, and writes the
     * sum into m. Let A = (Y+X)(y+x), B = (Y−X)(y−x), C = T·scaledT and D = twice the multiplyByZ
     * result. It then sets X = A−B, Y = A+B, Z = D+C and T = D−C.
     */
    public static void addPoints(PuzzleManager m, final ObjectHolder pz,
                                 final CachedPoint pYYmXX) {
        long[] t = new long[10];
        TransportEventBuilder result = (TransportEventBuilder) m.first;
        long[] resultX = (long[]) result.first;
        TransportEventBuilder p = (TransportEventBuilder) pz.first;
        FieldArithmetic.sum(resultX, (long[]) p.second, (long[]) p.first);
        FieldArithmetic.sub((long[]) result.second, (long[]) p.second, (long[]) p.first);
        long[] resultY = (long[]) result.second;
        FieldArithmetic.mult(resultY, resultY, pYYmXX.yMinusX);
        long[] resultZ = (long[]) result.third;
        FieldArithmetic.mult(resultZ, resultX, pYYmXX.yPlusX);
        long[] resultT = (long[]) m.second;
        FieldArithmetic.mult(resultT, (long[]) pz.second, pYYmXX.scaledT);
        pYYmXX.multiplyByZ(resultX, (long[]) p.third);
        FieldArithmetic.sum(t, resultX, resultX);
        FieldArithmetic.sub(resultX, resultZ, resultY);
        FieldArithmetic.sum(resultY, resultZ, resultY);
        FieldArithmetic.sum(resultZ, t, resultT);
        FieldArithmetic.sub(resultT, t, resultT);
    }

    /**
     * Doubles p using only its X, Y and Z. From X², Y², 2Z² and (X+Y)² it sets Y = Y²+X², Z =
     * Y²−X², X = (X+Y)² minus the new Y, and T = 2Z² minus the new Z.
     */
    public static void doublePoint(final TransportEventBuilder p, final PuzzleManager r) {
        long[] t = new long[10];
        TransportEventBuilder result = (TransportEventBuilder) r.first;
        FieldArithmetic.square((long[]) result.first, (long[]) p.first);
        long[] resultZ = (long[]) result.third;
        long[] pY = (long[]) p.second;
        FieldArithmetic.square(resultZ, pY);
        long[] resultT = (long[]) r.second;
        FieldArithmetic.square(resultT, (long[]) p.third);
        FieldArithmetic.sum(resultT, resultT, resultT);
        long[] resultY = (long[]) result.second;
        FieldArithmetic.sum(resultY, (long[]) p.first, pY);
        FieldArithmetic.square(t, resultY);
        long[] resultX = (long[]) result.first;
        FieldArithmetic.sum(resultY, resultZ, resultX);
        FieldArithmetic.sub(resultZ, resultZ, resultX);
        FieldArithmetic.sub(resultX, t, resultY);
        FieldArithmetic.sub(resultT, resultT, resultZ);
    }

    // 1 when the low bytes of x and y are equal, 0 otherwise, without branching
    public static int equalBits(final int x, final int y) {
        // Example: x = y = 3 gives 0xff, then 0xf0, 0xc0 and 0x80, so 1. For x = 3 and y = 2 the
        // steps give 0xfe, 0xe0, 0x80 and then 0.
        int eq = ~(x ^ y) & 0xff;
        eq &= eq << 4;
        eq &= eq << 2;
        return (eq & eq << 1) >> 7 & 1;
    }

    /**
     * Hashes the first 32 bytes of k with SHA-512 and clamps the low half. The three lowest bits
     * of byte 0 and the top bit of byte 31 are cleared, and bit 6 of byte 31 is set. This keeps
     * byte 31 in 64..127, as decodeScalar needs.
     */
    public static byte[] clampedHash(byte[] k) {
        MessageDigest hash = (MessageDigest) CryptoProviders.MESSAGE_DIGEST.delegate.getInstance("SHA-512");
        hash.update(k, 0, 32);
        byte[] digest = hash.digest();

        digest[0] &= 0xF8;
        digest[31] &= 0x7F;
        digest[31] |= 0x40;
        return digest;
    }

    /**
     * Little-endian: bytes 0x01, 0x02, 0x03 give 0x030201; three bytes never reach the int sign
     * bit.
     */
    public static long load3(int offset, final byte[] in) {
        long result;
        result = (in[offset] & 0xff);
        result |= ((in[offset + 1] & 0xff) << 8);
        result |= ((in[offset + 2] & 0xff) << 16);
        return result;
    }

    public static long load4(int offset, final byte[] in) {
        long result;
        result = load3(offset, in);
        // The cast to long comes before the shift, so a fourth byte of 0x80 or more sets bit 31
        // instead of making the value negative.
        result |= ((long) (in[offset + 3] & 0xff) << 24);
        return result;
    }

    /**
     * Computes a point from the 32-byte little-endian scalar k by summing table entries chosen by
     * its signed nibbles.
     */
    public static TransportEventBuilder decodeScalar(byte[] k) {
        int[] carry = new int[1];
        byte[] e = new byte[64];
        // read in the nibbles
        for (int i = 0; i < 32; ++i) {
            e[2 * i] = (byte) (k[i] & 15);
            e[2 * i + 1] = (byte) ((k[i] & 0xFF) >> 4 & 15);
        }

        // re-center the nibbles
        carry[0] = 0;
        // Moves each nibble into −8..7 and carries into the next one: 9 becomes −7, with 1 added
        // to the next nibble. The last digit takes the final carry and stays at most 8 when k[31]
        // is at most 127.
        for (int i = 0; i < 64 - 1; ++i) {
            e[i] += carry[0];
            carry[0] = (e[i] + 8) >> 4;
            e[i] -= carry[0] << 4;
        }
        e[64 - 1] += carry[0];

        PuzzleManager r = new PuzzleManager(19, (byte) 0);
        ObjectHolder h = new ObjectHolder(22);

        for (int i = 1; i < 64; i += 2) {
            CachedPoint pYYmXX = new CachedPoint();
            selectPrecomputed(pYYmXX, i / 2, e[i]);
            ObjectHolder.mergeInto(h, r);
            addPoints(r, h, pYYmXX);
        }

        // Four doublings multiply the odd-position sum by 16. That puts each odd digit one nibble
        // above the even digit from the same table row i/2. Each doubling reads from the copy in
        // q.
        TransportEventBuilder q = new TransportEventBuilder();
        TransportEventBuilder.copyFrom(q, r);
        doublePoint(q, r);
        TransportEventBuilder.copyFrom(q, r);
        doublePoint(q, r);
        TransportEventBuilder.copyFrom(q, r);
        doublePoint(q, r);
        TransportEventBuilder.copyFrom(q, r);
        doublePoint(q, r);

        for (int i = 0; i < 64; i += 2) {
            CachedPoint pYYmXX = new CachedPoint();
            selectPrecomputed(pYYmXX, i / 2, e[i]);
            ObjectHolder.mergeInto(h, r);
            addPoints(r, h, pYYmXX);
        }

        var p = new TransportEventBuilder(r);

        // validate the result before returning it
        var t0 = new long[10];
        FieldArithmetic.square(t0, (long[]) p.first);
        var t1 = new long[10];
        FieldArithmetic.square(t1, (long[]) p.second);
        var t2 = new long[10];
        FieldArithmetic.square(t2, (long[]) p.third);
        var t3 = new long[10];
        FieldArithmetic.square(t3, t2);
        var check = new long[10];
        FieldArithmetic.sub(check, t1, t0);
        FieldArithmetic.mult(check, check, t2);
        var minusRx = new long[10];
        FieldArithmetic.mult(minusRx, t0, t1);
        FieldArithmetic.mult(minusRx, minusRx, Ed25519Constants.CURVE_PARAMETER);
        FieldArithmetic.sum(minusRx, minusRx, t3);
        FieldArithmetic.reduce(minusRx, minusRx);
        if (!MessageDigest.isEqual(FieldArithmetic.toBytes(check), FieldArithmetic.toBytes(minusRx))) {
            ExceptionThrower.throwIllegalState("arithmetic error in scalar" +
                    " multiplication");
            p = null;
        }
        return p;
    }

    /**
     * Fills p with the entry of table row pos that digit nb selects; entry j is chosen for digit j
     * + 1. A zero digit matches no entry, so p keeps what its constructor set.
     */
    public static void selectPrecomputed(CachedPoint p, int pos, byte nb) {
        // negative bits
        int bnegative = ((int) (nb & 255)) >> 7;
        // abs
        int babs = nb - ((-bnegative & nb) << 1);

        // Don't use a branch !
        CachedPoint[][] table = Ed25519Constants.BASE_TABLE;
        // All eight comparisons always run, so the time taken doesn't depend on which entry
        // matched.
        p.copyIf(table[pos][0], equalBits(babs, 1));
        p.copyIf(table[pos][1], equalBits(babs, 2));
        p.copyIf(table[pos][2], equalBits(babs, 3));
        p.copyIf(table[pos][3], equalBits(babs, 4));
        p.copyIf(table[pos][4], equalBits(babs, 5));
        p.copyIf(table[pos][5], equalBits(babs, 6));
        p.copyIf(table[pos][6], equalBits(babs, 7));
        p.copyIf(table[pos][7], equalBits(babs, 8));

        // Conditional negate
        long[] yMinusX = p.yMinusX;
        // The copies are taken first because yPlusX is overwritten before yMinusX is updated. For
        // a negative digit, y+x and y−x trade places and scaledT is negated, which negates the
        // point.
        long[] yMinusXCopy = Arrays.copyOf(yMinusX, 10);
        long[] yPlusX = p.yPlusX;
        long[] yPlusXCopy = Arrays.copyOf(yPlusX, 10);
        long[] scaledT = p.scaledT;
        long[] negatedT = Arrays.copyOf(scaledT, 10);
        for (int i = 0; i < negatedT.length; ++i) {
            negatedT[i] = -negatedT[i];
        }
        ListValidator.conditionalCopy(yPlusX, yMinusXCopy, bnegative);
        ListValidator.conditionalCopy(yMinusX, yPlusXCopy, bnegative);
        ListValidator.conditionalCopy(scaledT, negatedT, bnegative);
    }

    /**
     * Expands k into 256 bits, least significant first. It then folds up to six following bits
     * into each nonzero digit, giving odd digits in −15..15 separated by zeros where folding
     * succeeds.
     */
    public static byte[] toSignedDigits(final byte[] k) {
        final var ret = new byte[256];
        for (int i = 0; i < ret.length; ++i) {
            ret[i] = (byte) (1 & (k[i >> 3] & 0xff) >> (i & 7));
        }
        for (int i = 0; i < ret.length; ++i) {
            if (ret[i] != 0) {
                for (int j = i + 1, b = 1; (j < ret.length) && (b <= 6); ++j, ++b) {
                    if (ret[j] == 0) {
                        continue;
                    }
                    // Example: a 1 at i and a 1 at j = i+1 give ret[i] = 3. If ret[i] = 9 and
                    // ret[j] = 1 with b = 4, then 9 + 16 is too big. So ret[i] becomes −7, and the
                    // 16 is returned as 32 by carrying into position j + 1.
                    if ((ret[i] + (ret[j] << b)) <= 15) {
                        ret[i] += (byte) (ret[j] << b);
                        ret[j] = 0;
                    } else if ((ret[i] - (ret[j] << b)) < -15) {
                        break;
                    } else {
                        ret[i] -= (byte) (ret[j] << b);
                        // Carry: ones turn to zero up to the first zero, which becomes one.
                        for (int n = j; n < ret.length; ++n) {
                            if (ret[n] == 0) {
                                ret[n] = 1;
                                break;
                            }
                            ret[n] = 0;
                        }
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Same steps as addPoints, but it adds the negation of the cached point: y+x and y−x trade
     * places in the products, and C enters as Z = D−C, T = D+C.
     */
    public static void subtractPoints(PuzzleManager r, final ObjectHolder pz,
                                      final CachedPoint qYnXpX) {
        long[] t = new long[10];
        TransportEventBuilder result = (TransportEventBuilder) r.first;
        long[] resultX = (long[]) result.first;
        TransportEventBuilder p = (TransportEventBuilder) pz.first;
        FieldArithmetic.sum(resultX, (long[]) p.second, (long[]) p.first);
        FieldArithmetic.sub((long[]) result.second, (long[]) p.second, (long[]) p.first);
        long[] resultY = (long[]) result.second;
        FieldArithmetic.mult(resultY, resultY, qYnXpX.yPlusX);
        long[] resultZ = (long[]) result.third;
        FieldArithmetic.mult(resultZ, resultX, qYnXpX.yMinusX);
        long[] resultT = (long[]) r.second;
        FieldArithmetic.mult(resultT, (long[]) pz.second, qYnXpX.scaledT);
        qYnXpX.multiplyByZ(resultX, (long[]) p.third);
        FieldArithmetic.sum(t, resultX, resultX);
        FieldArithmetic.sub(resultX, resultZ, resultY);
        FieldArithmetic.sum(resultY, resultZ, resultY);
        FieldArithmetic.sub(resultZ, t, resultT);
        FieldArithmetic.sum(resultT, t, resultT);
    }
}
