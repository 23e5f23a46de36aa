/*
 * Part of the stand-in for the app's backend, which can't be had here: a small harmonic tide
 * model. Five constituents (M2, S2, N2, K1, O1) with equilibrium arguments from the mean
 * longitudes of moon and sun; amplitudes and phase lags are smooth made-up fields of position,
 * not surveyed harmonic constants. Extremes are found on the curve.
 */
package stubs.server;

import java.util.ArrayList;
import java.util.List;

final class Tides {

    /** One high or low water: epoch millis, height in metres above the datum, high or low. */
    record Extreme(long millis, double height, boolean high) {
    }

    private final double[] amplitude = new double[5];
    private final double[] lag = new double[5];

    Tides(double lat, double lon) {
        double semidiurnal = 0.25 + 1.6 * smooth(lat, lon, 0.11, 0.07, 1.3);
        double diurnal = 0.05 + 0.35 * smooth(lat, lon, 0.05, 0.031, 4.1);
        amplitude[0] = semidiurnal;                                          // M2
        amplitude[1] = semidiurnal * (0.25 + 0.2 * smooth(lat, lon, 0.2, 0.13, 2.2));  // S2
        amplitude[2] = semidiurnal * 0.19;                                   // N2
        amplitude[3] = diurnal;                                              // K1
        amplitude[4] = diurnal * 0.71;                                       // O1
        double semidiurnalLag = 360 * frac(lat / 37.0 + lon / 53.0 + 0.2);
        double diurnalLag = 360 * frac(lat / 61.0 - lon / 97.0 + 0.6);
        lag[0] = semidiurnalLag;
        lag[1] = semidiurnalLag + 30;
        lag[2] = semidiurnalLag - 20;
        lag[3] = diurnalLag;
        lag[4] = diurnalLag - 15;
    }

    /** Height above mean sea level, metres. */
    double height(long millis) {
        double d = Sky.daysSinceJ2000(millis);
        double ut = ((millis % 86_400_000L) + 86_400_000L) % 86_400_000L / 3_600_000.0;
        double t = 180 + 15 * ut;
        double s = 218.3165 + 13.17639648 * d;
        double h = 280.4661 + 0.98564736 * d;
        double p = 83.3535 + 0.11140353 * d;
        double[] argument = {
                2 * t - 2 * s + 2 * h,
                2 * t,
                2 * t - 3 * s + 2 * h + p,
                t + h + 90,
                t - 2 * s + h - 90,
        };
        double sum = 0;
        for (int i = 0; i < 5; i++) {
            sum += amplitude[i] * Math.cos(Math.toRadians(argument[i] - lag[i]));
        }
        return sum;
    }

    /** How far the datum lies below mean sea level; MSL and unknown datums give 0. */
    double datumOffset(String datum) {
        if (datum == null) {
            return 0;
        }
        switch (datum.toUpperCase()) {
            case "LAT":
                return amplitude[0] + amplitude[1] + amplitude[2] + amplitude[3] + amplitude[4];
            case "MLLW":
                return amplitude[0] + amplitude[3] + amplitude[4];
            case "MLW":
                return amplitude[0];
            case "MHW":
                return -amplitude[0];
            case "MHHW":
                return -(amplitude[0] + amplitude[3] + amplitude[4]);
            default:
                return 0;
        }
    }

    /** Highs and lows in [from, to), heights above the datum. */
    List<Extreme> extremes(long from, long to, String datum) {
        double offset = datumOffset(datum);
        long step = 6 * 60_000L;
        List<Extreme> result = new ArrayList<>();
        double h0 = height(from - step);
        double h1 = height(from);
        for (long t = from; t < to; t += step) {
            double h2 = height(t + step);
            boolean high = h1 > h0 && h1 >= h2;
            boolean low = h1 < h0 && h1 <= h2;
            if (high || low) {
                double denominator = h0 - 2 * h1 + h2;
                double shift = denominator == 0 ? 0 : 0.5 * (h0 - h2) / denominator;
                long at = t + Math.round(shift * step);
                if (at >= from && at < to) {
                    result.add(new Extreme(at, height(at) + offset, high));
                }
            }
            h0 = h1;
            h1 = h2;
        }
        return result;
    }

    /** A smooth field of position in 0..1. */
    static double smooth(double lat, double lon, double a, double b, double phase) {
        return 0.5 + 0.25 * Math.sin(lat * a + phase) * Math.cos(lon * b - phase / 3)
                + 0.25 * Math.sin(lat * b * 1.7 - lon * a * 0.6 + phase * 2);
    }

    static double frac(double x) {
        return x - Math.floor(x);
    }
}
