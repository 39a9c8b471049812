/*
 * Reads a QR code in two stages: a pc built from source.b() produces an intermediate result, and
 * that result's matrix is then handed to the oc held in field a. Between the stages, the matrix is
 * sampled at three corner centres to count how many look like a QR finder pattern. That count
 * decides whether a failure in the second stage can still yield a text-only result. Progress is
 * recorded in static fields of Bc: an attempt counter, a value copied from the first stage, and
 * two flags set by the static a methods.
 */
package com.huawei.hms.scankit.p;

import com.huawei.hms.scankit.aiscan.common.BarcodeFormat;
import com.huawei.hms.scankit.aiscan.common.a_2;
import com.huawei.hms.scankit.aiscan.common.d;
import com.huawei.hms.scankit.aiscan.common.e;
import com.huawei.hms.scankit.aiscan.common.g;
import com.huawei.hms.scankit.aiscan.common.m;
import com.huawei.hms.scankit.aiscan.common.t;
import com.huawei.hms.scankit.aiscan.common.x;
import com.huawei.hms.scankit.aiscan.common.z;

import java.util.Map;

/**
 * QrCode reader
 *
 */
public class yc implements t {

    private final oc a = new oc();

    /**
     * Sets Bc.q[0] only for a square bitmap whose sides are exactly 805; any other size leaves the
     * flag as it was.
     */
    public static void a(m binaryBitmap) {
        int width = binaryBitmap.a();
        int height = binaryBitmap.c();
        if (width == height && width == 805 ) {
            Bc.q[0] = true;
        }
    }

    public static void a(m binaryBitmap,
            x rawResult) {
        int width = binaryBitmap.a();
        int height = binaryBitmap.c();
        boolean factor = false;
        // Pops Bc.r until a divisor of the width is found or the stack is empty, so each call
        // consumes entries and later calls see fewer of them.
        while (true) {
            if (Bc.r.size() == 0) {
                break;
            }
            int tick = (Integer) Bc.r.pop();
            // Zero entries are skipped because width % 0 would throw ArithmeticException.
            if (tick == 0) {
                continue;
            }
            if (width % tick == 0) {
                factor = true;
                break;
            }
        }
        boolean isSquare = width == height;
        // Both conditions must hold, and the second flag is set only when h() holds at least three
        // points.
        if (isSquare && factor) {
            if (rawResult != null) {
                if (rawResult.h() != null) {
                    float minCornerX = Math
                            .min(Math.min(rawResult.h()[0].b(), rawResult.h()[1].b()),
                                    rawResult.h()[2].b());
                    float maxCornerX = Math
                            .max(Math.max(rawResult.h()[0].b(), rawResult.h()[1].b()),
                                    rawResult.h()[2].b());
                    float minCornerY = Math
                            .min(Math.min(rawResult.h()[0].c(), rawResult.h()[1].c()),
                                    rawResult.h()[2].c());
                    float maxCornerY = Math
                            .max(Math.max(rawResult.h()[0].c(), rawResult.h()[1].c()),
                                    rawResult.h()[2].c());
                    // This is the bounding-box area of the first three points, with b() used as x
                    // and c() as y. For a 100 by 100 bitmap, a 95 by 90 box gives 8550, which
                    // exceeds 8000, so the flag is set.
                    float cornerSpread = (maxCornerX - minCornerX) * (maxCornerY - minCornerY);
                    if (cornerSpread > width * height * 0.8) {
                        Bc.q[1] = true;
                    }
                }
            }
        }
    }

    @Override
    public final x a(_a source, Map<d, ?> hints)
            throws a_2 {

        // Count decode attempts
        Bc.f = Bc.f + 1;

        g decoderResult = null;
        try {
            pc matrixParser = new pc(source.b());
            decoderResult = matrixParser.a(hints);
        } catch (a_2 e) {
            // Any a_2 from the first stage is replaced by a new one from a_2.a(), so the caller
            // never sees the original exception.
            throw a_2.a();
        }
        z[] points = null;
        e detectorResult = null;
        boolean check = true;

        // The corners are counted before the second stage so the fallback below can use the count
        // if that stage throws; this also copies decoderResult.c() into Bc.e.
        int places = a(decoderResult);
        boolean foundFinderPatternType = places > 0;
        try {
            detectorResult = this.a.a(decoderResult.a(), hints);
            check = false;
        } catch (Exception re) {
            check = true;
        }
        // The fallback returns a result without points when the second stage fails. It needs one
        // matching corner when Bc.c is false and two when it is true. For example, with Bc.c true
        // and a count of 1, the code reaches the throw below.
        if (!Bc.c) {
            if (check && foundFinderPatternType) {
                return new x(null, null,
                        decoderResult.b(), BarcodeFormat.QR_CODE);
            }
        } else {
            if (check && places >= 2) {
                return new x(null, null,
                        decoderResult.b(), BarcodeFormat.QR_CODE);
            }
        }
        if (check) {
            throw a_2.a();
        }
        if (detectorResult == null) {
            return null;
        }
        // Points come from the first stage, not the second, and are passed to the second stage's
        // payload when that payload is an xc.
        points = decoderResult.d();
        Object result = detectorResult.b();
        if (result instanceof xc) {
            ((xc) result).a(points);
        }
        x returnValue = new x(detectorResult.d(),
                detectorResult.c(), points,
                BarcodeFormat.QR_CODE);
        returnValue.b(decoderResult.b());
        return returnValue;
    }

    private int a(g decoderResult) {
        Bc.e = decoderResult.c();

        bb bitMatrix = decoderResult.a();

        // The three centres are (3,3), (d()-4,3) and (3,b()-4). These are three modules in from
        // the three corners that carry QR finder patterns.
        int[][] cornerInfo = new int[3][2];
        cornerInfo[0][0] = 3;
        cornerInfo[0][1] = 3;
        cornerInfo[1][0] = bitMatrix.d() - 4;
        cornerInfo[1][1] = 3;
        cornerInfo[2][0] = 3;
        cornerInfo[2][1] = bitMatrix.b() - 4;

        int count = 0;
        for (int i = 0; i < cornerInfo.length; i++) {
            boolean isFinderPattern = a(bitMatrix, cornerInfo[i][0], cornerInfo[i][1]);
            if (isFinderPattern) {
                count ++;
            }
        }
        return count;
    }

    private boolean a(bb bitMatrix, int startX, int startY) {
        if (bitMatrix == null) {
            return false;
        }
        // Matrices smaller than 21 on either side return false; 21 is the smallest QR symbol size.
        if (bitMatrix.b() >= 21 && bitMatrix.d() >= 21) {
            int count = 0;

            // Score the expected dark and light modules along both axes around the centre
            count += bitMatrix.b(startX, startY) ? 1 : 0;
            count += bitMatrix.b(startX + 1, startY) ? 1 : 0;
            count += bitMatrix.b(startX + 2, startY)? 0 : 1;
            count += bitMatrix.b(startX + 3, startY) ? 1 : 0;

            count += bitMatrix.b(startX - 1, startY) ? 1 : 0;
            count += bitMatrix.b(startX - 2, startY)? 0 : 1;
            count += bitMatrix.b(startX - 3, startY) ? 1 : 0;

            count += bitMatrix.b(startX, startY + 1)? 1 : 0;
            count += bitMatrix.b(startX, startY + 2)? 0 : 1;
            count += bitMatrix.b(startX, startY + 3)? 1 : 0;

            count += bitMatrix.b(startX, startY - 1) ? 1 : 0;
            count += bitMatrix.b(startX, startY - 2)? 0 : 1;
            count += bitMatrix.b(startX, startY - 3)? 1 : 0;
            // Thirteen samples are scored, so at least 11 must match and up to two mismatches are
            // tolerated.
            if (count > 10) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}
