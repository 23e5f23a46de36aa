/*
 * Part of the stand-in for the app's backend, which can't be had here: sun and moon positions
 * from the low-precision formulas of the astronomical almanac, rise/set and twilight times found
 * on the altitude curve, and the moon's phase from its elongation.
 */
package stubs.server;

final class Sky {

    static final double SUNRISE_ALTITUDE = -0.833;
    static final double CIVIL_ALTITUDE = -6;
    static final double NAUTICAL_ALTITUDE = -12;
    static final double ASTRONOMICAL_ALTITUDE = -18;
    static final double SYNODIC_DAYS = 29.530589;

    /** Phase ids as the app's MoonPhaseType reads them, with display text and emoji, in order of elongation. */
    static final String[] PHASE_IDS = {"new", "waxing crescent", "quarter crescent", "waxing gibbous", "full",
            "waning gibbous", "last quarter", "waning crescent"};
    static final String[] PHASE_TEXTS = {"New Moon", "Waxing Crescent", "First Quarter", "Waxing Gibbous", "Full Moon",
            "Waning Gibbous", "Last Quarter", "Waning Crescent"};
    static final String[] PHASE_EMOJIS = {"\uD83C\uDF11", "\uD83C\uDF12", "\uD83C\uDF13", "\uD83C\uDF14", "\uD83C\uDF15",
            "\uD83C\uDF16", "\uD83C\uDF17", "\uD83C\uDF18"};

    private Sky() {
    }

    static double daysSinceJ2000(long millis) {
        return millis / 86_400_000.0 + 2440587.5 - 2451545.0;
    }

    /** {right ascension deg, declination deg, ecliptic longitude deg}. */
    static double[] sun(long millis) {
        double n = daysSinceJ2000(millis);
        double l = 280.460 + 0.9856474 * n;
        double g = Math.toRadians(357.528 + 0.9856003 * n);
        double lambda = l + 1.915 * Math.sin(g) + 0.020 * Math.sin(2 * g);
        double epsilon = Math.toRadians(23.439 - 0.0000004 * n);
        double lr = Math.toRadians(lambda);
        double ra = Math.toDegrees(Math.atan2(Math.cos(epsilon) * Math.sin(lr), Math.cos(lr)));
        double dec = Math.toDegrees(Math.asin(Math.sin(epsilon) * Math.sin(lr)));
        return new double[]{ra, dec, lambda};
    }

    /** {right ascension deg, declination deg, ecliptic longitude deg, horizontal parallax deg}. */
    static double[] moon(long millis) {
        double t = daysSinceJ2000(millis) / 36525.0;
        double lambda = 218.32 + 481267.881 * t
                + 6.29 * sinDeg(135.0 + 477198.87 * t) - 1.27 * sinDeg(259.3 - 413335.36 * t)
                + 0.66 * sinDeg(235.7 + 890534.22 * t) + 0.21 * sinDeg(269.9 + 954397.74 * t)
                - 0.19 * sinDeg(357.5 + 35999.05 * t) - 0.11 * sinDeg(186.5 + 966404.03 * t);
        double beta = 5.13 * sinDeg(93.3 + 483202.02 * t) + 0.28 * sinDeg(228.2 + 960400.89 * t)
                - 0.28 * sinDeg(318.3 + 6003.15 * t) - 0.17 * sinDeg(217.6 - 407332.21 * t);
        double parallax = 0.9508 + 0.0518 * cosDeg(135.0 + 477198.87 * t) + 0.0095 * cosDeg(259.3 - 413335.36 * t)
                + 0.0078 * cosDeg(235.7 + 890534.22 * t) + 0.0028 * cosDeg(269.9 + 954397.74 * t);
        double l = cosDeg(beta) * cosDeg(lambda);
        double m = 0.9175 * cosDeg(beta) * sinDeg(lambda) - 0.3978 * sinDeg(beta);
        double n = 0.3978 * cosDeg(beta) * sinDeg(lambda) + 0.9175 * sinDeg(beta);
        return new double[]{Math.toDegrees(Math.atan2(m, l)), Math.toDegrees(Math.asin(n)), lambda, parallax};
    }

    /** Geocentric altitude in degrees of a body at {ra, dec}. */
    static double altitude(double[] body, long millis, double lat, double lon) {
        double gmst = 280.46061837 + 360.98564736629 * daysSinceJ2000(millis);
        double hourAngle = gmst + lon - body[0];
        return Math.toDegrees(Math.asin(sinDeg(lat) * sinDeg(body[1]) + cosDeg(lat) * cosDeg(body[1]) * cosDeg(hourAngle)));
    }

    static double sunAltitude(long millis, double lat, double lon) {
        return altitude(sun(millis), millis, lat, lon);
    }

    /** Moon altitude less its rise/set altitude (refraction, semidiameter and parallax). */
    static double moonAboveHorizon(long millis, double lat, double lon) {
        double[] moon = moon(millis);
        return altitude(moon, millis, lat, lon) - (0.7275 * moon[3] - 0.5667);
    }

    interface Curve {
        double at(long millis);
    }

    /** First time in [from, to) where the curve crosses zero upwards (rising) or downwards, else -1. */
    static long crossing(Curve curve, long from, long to, boolean rising) {
        long step = 10 * 60_000L;
        double previous = curve.at(from);
        for (long t = from + step; t <= to + step; t += step) {
            double value = curve.at(t);
            if (rising ? previous < 0 && value >= 0 : previous >= 0 && value < 0) {
                long low = t - step, high = t;
                while (high - low > 1000) {
                    long mid = (low + high) / 2;
                    double v = curve.at(mid);
                    if ((v >= 0) == rising) {
                        high = mid;
                    } else {
                        low = mid;
                    }
                }
                return high < to ? high : -1;
            }
            previous = value;
        }
        return -1;
    }

    /** Dawn (rising) in the twelve hours before the day's solar noon, dusk in the twelve hours after; -1 if none. */
    static long sunEvent(double altitude, java.time.LocalDate day, double lat, double lon, boolean rising) {
        long noon = day.toEpochDay() * 86_400_000L + 43_200_000L - Math.round(Geo.normalLongitude(lon) * 240_000L);
        long from = rising ? noon - 43_200_000L : noon;
        return crossing(t -> sunAltitude(t, lat, lon) - altitude, from, from + 43_200_000L, rising);
    }

    static long moonCrossing(long from, long to, double lat, double lon, boolean rising) {
        return crossing(t -> moonAboveHorizon(t, lat, lon), from, to, rising);
    }

    /** Elongation of the moon from the sun, 0..360 degrees (0 new, 180 full). */
    static double elongation(long millis) {
        double d = moon(millis)[2] - sun(millis)[2];
        return ((d % 360) + 360) % 360;
    }

    static double illuminatedFraction(long millis) {
        return (1 - cosDeg(elongation(millis))) / 2;
    }

    static int phaseIndex(long millis) {
        return (int) Math.floor(((elongation(millis) + 22.5) % 360) / 45);
    }

    /** Time of the principal phase (0, 90, 180, 270 degrees) nearest to the given time, and its angle. */
    static long[] closestPrincipalPhase(long millis) {
        double e = elongation(millis);
        int target = (int) (Math.round(e / 90) % 4) * 90;
        long t = millis;
        for (int i = 0; i < 6; i++) {
            double diff = ((target - elongation(t)) % 360 + 540) % 360 - 180;
            t += (long) (diff / 360 * SYNODIC_DAYS * 86_400_000L);
        }
        return new long[]{t, target};
    }

    private static double sinDeg(double d) {
        return Math.sin(Math.toRadians(d));
    }

    private static double cosDeg(double d) {
        return Math.cos(Math.toRadians(d));
    }
}
