/*
 * Part of the stand-in for the app's backend, which can't be had here: weather, wind and wave
 * values generated deterministically from position and time (climate by latitude and season, a
 * daily cycle by local solar time, and slow made-up weather systems). No forecast model: the same
 * place and hour always give the same values, and values change with place and time.
 */
package stubs.server;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;

final class WeatherModel {

    /** One hour's values at one place; SI units (°C, hPa, m/s, m, s, degrees, %, mm/h). */
    static final class Values {
        double airTemperature, waterTemperature, pressure, humidity, cloudCover, precipitation;
        double windSpeed, windDirection, gust;
        double windWaveHeight, windWavePeriod, windWaveDirection;
        double swellHeight, swellPeriod, swellDirection;
        double secondarySwellHeight, secondarySwellPeriod, secondarySwellDirection;
        double waveHeight, wavePeriod, waveDirection;
        double currentSpeed, currentDirection, seaLevel, iceCover, snowDepth, visibility;

        double get(String name) {
            switch (name) {
                case "airTemperature": return airTemperature;
                case "waterTemperature": return waterTemperature;
                case "pressure": return pressure;
                case "humidity": return humidity;
                case "cloudCover": return cloudCover;
                case "precipitation": return precipitation;
                case "windSpeed": return windSpeed;
                case "windDirection": return windDirection;
                case "gust": return gust;
                case "windWaveHeight": return windWaveHeight;
                case "windWavePeriod": return windWavePeriod;
                case "windWaveDirection": return windWaveDirection;
                case "swellHeight": return swellHeight;
                case "swellPeriod": return swellPeriod;
                case "swellDirection": return swellDirection;
                case "secondarySwellHeight": return secondarySwellHeight;
                case "secondarySwellPeriod": return secondarySwellPeriod;
                case "secondarySwellDirection": return secondarySwellDirection;
                case "waveHeight": return waveHeight;
                case "wavePeriod": return wavePeriod;
                case "waveDirection": return waveDirection;
                case "currentSpeed": return currentSpeed;
                case "currentDirection": return currentDirection;
                case "seaLevel": return seaLevel;
                case "iceCover": return iceCover;
                case "snowDepth": return snowDepth;
                case "visibility": return visibility;
                default: return Double.NaN;
            }
        }
    }

    private final double lat;
    private final double lon;
    private final Tides tides;

    WeatherModel(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
        this.tides = new Tides(lat, lon);
    }

    /** A slow weather signal in about -1..1; k picks one of several independent signals. */
    double system(long millis, int k) {
        double days = millis / 86_400_000.0;
        double p1 = 2 * Math.PI * Tides.frac(lat * 0.0173 + lon * 0.0091 + k * 0.377);
        double p2 = 2 * Math.PI * Tides.frac(lat * 0.0231 - lon * 0.0067 + k * 0.611);
        double p3 = 2 * Math.PI * Tides.frac(-lat * 0.0119 + lon * 0.0143 + k * 0.173);
        // Systems drift eastwards: the phase moves with longitude over time.
        double drift = lon / 360.0 * 2 * Math.PI;
        return 0.5 * Math.sin(2 * Math.PI * days / (4.3 + 0.3 * k) + p1 - drift)
                + 0.3 * Math.sin(2 * Math.PI * days / (2.1 + 0.17 * k) + p2)
                + 0.2 * Math.sin(2 * Math.PI * days / (9.7 + 0.5 * k) + p3 + drift);
    }

    Values at(long millis) {
        Values v = new Values();
        ZonedDateTime utc = Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC);
        double dayOfYear = utc.getDayOfYear() + utc.getHour() / 24.0;
        double absLat = Math.abs(lat);
        // +1 at the height of the local summer, -1 in winter; nothing at the equator.
        double season = Math.cos(2 * Math.PI * (dayOfYear - 200) / 365.25) * Math.signum(lat);
        double solarHour = ((utc.getHour() + utc.getMinute() / 60.0 + lon / 15.0) % 24 + 24) % 24;
        double daily = Math.cos(2 * Math.PI * (solarHour - 15) / 24);

        v.airTemperature = 28 - 0.0055 * lat * lat + season * 0.12 * absLat + 3 * daily + 3 * system(millis, 1);
        v.waterTemperature = Math.max(-1.8, 28.5 - 0.005 * lat * lat + season * 0.06 * absLat + 0.8 * system(millis, 9));
        v.pressure = 1013 + 11 * system(millis, 2) - 3 * system(millis, 3);
        v.windSpeed = Math.max(0.3, 4 + 0.06 * absLat + 4 * Math.abs(system(millis, 3)) + 2 * system(millis, 4) + 0.8 * daily);
        double prevailing = absLat < 30 ? (lat >= 0 ? 60 : 120) : 260;
        v.windDirection = norm(prevailing + 70 * system(millis, 4) + 40 * system(millis, 5));
        v.gust = v.windSpeed * (1.35 + 0.1 * system(millis, 6));
        v.humidity = clamp(74 + 14 * system(millis, 5) - 8 * daily, 30, 100);
        v.cloudCover = clamp(50 + 55 * system(millis, 6) - 20 * system(millis, 2), 0, 100);
        v.precipitation = Math.max(0, (v.cloudCover - 70) / 30 * 3 * (0.5 + 0.5 * system(millis, 7)));
        v.visibility = Math.max(1000, 10000 - 2500 * v.precipitation);

        v.windWaveHeight = Math.min(8, 0.014 * v.windSpeed * v.windSpeed + 0.05);
        v.windWavePeriod = 2 + 0.5 * v.windSpeed;
        v.windWaveDirection = v.windDirection;
        v.swellHeight = Math.max(0.1, 0.5 + 1.2 * absLat / 60 + 0.5 * system(millis, 8));
        v.swellPeriod = 10 + 3 * system(millis, 10);
        v.swellDirection = norm(prevailing + 25 + 30 * system(millis, 11));
        v.secondarySwellHeight = 0.4 * v.swellHeight * (1 + 0.3 * system(millis, 12));
        v.secondarySwellPeriod = 7 + 2 * system(millis, 13);
        v.secondarySwellDirection = norm(v.swellDirection + 80 + 20 * system(millis, 14));
        v.waveHeight = Math.hypot(v.windWaveHeight, v.swellHeight);
        double windShare = v.windWaveHeight * v.windWaveHeight / (v.waveHeight * v.waveHeight);
        v.wavePeriod = windShare * v.windWavePeriod + (1 - windShare) * v.swellPeriod;
        v.waveDirection = windShare > 0.5 ? v.windWaveDirection : v.swellDirection;

        v.seaLevel = tides.height(millis);
        double rate = (tides.height(millis + 600_000L) - tides.height(millis - 600_000L)) / 1200.0;
        v.currentSpeed = Math.min(2.5, Math.abs(rate) * 3000 + 0.05);
        double flood = 360 * Tides.frac(lat * 0.031 + lon * 0.017);
        v.currentDirection = rate >= 0 ? norm(flood) : norm(flood + 180);
        v.iceCover = v.waterTemperature <= -1.5 ? clamp(0.5 - 0.1 * v.airTemperature, 0, 1) : 0;
        v.snowDepth = v.airTemperature < 0 ? Math.min(1, -0.02 * v.airTemperature) : 0;
        return v;
    }

    /** The same value as another forecast source would give it: a few percent apart, slowly varying. */
    double fromSource(double value, String name, String source, long millis) {
        double wiggle = Math.sin(millis / 3_600_000.0 / 17.0 + (source + name).hashCode() % 1000);
        if (name.endsWith("Direction")) {
            return norm(value + 6 * wiggle);
        }
        if (name.equals("seaLevel")) {
            return value + 0.05 * wiggle;
        }
        return name.endsWith("Temperature") ? value + 0.6 * wiggle : value * (1 + 0.05 * wiggle);
    }

    /** OpenWeather-style condition: {id, main, description, icon without day/night letter}. */
    static String[] condition(Values v) {
        if (v.precipitation >= 4 && v.airTemperature >= 18) {
            return new String[]{"211", "Thunderstorm", "thunderstorm", "11"};
        }
        if (v.precipitation > 0 && v.airTemperature <= 0) {
            return new String[]{v.precipitation >= 1 ? "601" : "600", "Snow", v.precipitation >= 1 ? "snow" : "light snow", "13"};
        }
        if (v.precipitation >= 2.5) {
            return new String[]{"502", "Rain", "heavy intensity rain", "10"};
        }
        if (v.precipitation >= 0.5) {
            return new String[]{"501", "Rain", "moderate rain", "10"};
        }
        if (v.precipitation > 0) {
            return new String[]{"500", "Rain", "light rain", "10"};
        }
        if (v.cloudCover < 11) {
            return new String[]{"800", "Clear", "clear sky", "01"};
        }
        if (v.cloudCover < 25) {
            return new String[]{"801", "Clouds", "few clouds", "02"};
        }
        if (v.cloudCover < 50) {
            return new String[]{"802", "Clouds", "scattered clouds", "03"};
        }
        return v.cloudCover < 85 ? new String[]{"803", "Clouds", "broken clouds", "04"}
                : new String[]{"804", "Clouds", "overcast clouds", "04"};
    }

    static double norm(double degrees) {
        return ((degrees % 360) + 360) % 360;
    }

    static double clamp(double x, double low, double high) {
        return Math.max(low, Math.min(high, x));
    }
}
