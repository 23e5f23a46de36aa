/*
 * Part of the stand-in for the app's backend, which can't be had here: its stations (read from
 * stubs/server/data/stations.tsv), distances, the water-or-land rule (data/land.txt) and the time
 * zone of a place.
 */
package stubs.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

final class Geo {

    /** A station, a place (search only) or a user's custom station (ownerId set). */
    static final class Station {
        final String id;
        final String code;
        final String type;
        final double latitude;
        final double longitude;
        final String timezone;
        final String country;
        String title;
        final String ownerId;

        Station(String id, String code, String type, double latitude, double longitude,
                String timezone, String country, String title, String ownerId) {
            this.id = id;
            this.code = code;
            this.type = type;
            this.latitude = latitude;
            this.longitude = longitude;
            this.timezone = timezone;
            this.country = country;
            this.title = title;
            this.ownerId = ownerId;
        }

        boolean isPlace() {
            return "place".equals(type);
        }

        boolean isCustom() {
            return ownerId != null;
        }
    }

    static final double EARTH_RADIUS_METRES = 6_371_000.0;
    /** A point this close to a known station counts as water whatever the coarse land outlines say. */
    static final double STATION_WATER_METRES = 3_000.0;
    /** Up to this distance a place takes the time zone of its nearest station. */
    static final double STATION_ZONE_METRES = 400_000.0;

    final List<Station> stations = new ArrayList<>();
    private final List<double[][]> land = new ArrayList<>();

    Geo() {
        for (String line : readData("stations.tsv")) {
            String[] f = line.split("\t");
            boolean place = "place".equals(f[2]);
            double lat = Double.parseDouble(f[3]);
            double lon = Double.parseDouble(f[4]);
            stations.add(new Station(place ? null : f[0], place ? null : f[1], f[2], lat, lon, f[5], f[6], f[7], null));
        }
        for (String line : readData("land.txt")) {
            String[] points = line.substring(line.indexOf('|') + 1).trim().split("\\s+");
            double[][] polygon = new double[points.length][];
            for (int i = 0; i < points.length; i++) {
                String[] latLon = points[i].split(",");
                polygon[i] = new double[]{Double.parseDouble(latLon[0]), Double.parseDouble(latLon[1])};
            }
            land.add(polygon);
        }
    }

    /** Lines of a data file, from the class path (test resources) or else from stubs/server/data. */
    static List<String> readData(String name) {
        List<String> lines = new ArrayList<>();
        try (InputStream in = openData(name);
             BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.isBlank() && !line.startsWith("#")) {
                    lines.add(line);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read stand-in data " + name, e);
        }
        return lines;
    }

    static InputStream openData(String name) throws IOException {
        InputStream in = Geo.class.getResourceAsStream("/stubs/server/" + name);
        if (in != null) {
            return in;
        }
        String dir = System.getProperty("backend.data", "stubs/server/data");
        return Files.newInputStream(Path.of(dir, name));
    }

    static double distanceMetres(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * EARTH_RADIUS_METRES * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    Station nearest(double lat, double lon) {
        Station best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Station station : stations) {
            double d = distanceMetres(lat, lon, station.latitude, station.longitude);
            if (d < bestDistance) {
                bestDistance = d;
                best = station;
            }
        }
        return best;
    }

    boolean isWater(double lat, double lon) {
        Station near = nearest(lat, lon);
        if (near != null && distanceMetres(lat, lon, near.latitude, near.longitude) <= STATION_WATER_METRES) {
            return true;
        }
        for (double[][] polygon : land) {
            if (inside(polygon, lat, lon)) {
                return false;
            }
        }
        return true;
    }

    /** Even-odd ray casting on the lat/lon plane. */
    private static boolean inside(double[][] polygon, double lat, double lon) {
        boolean in = false;
        for (int i = 0, j = polygon.length - 1; i < polygon.length; j = i++) {
            double yi = polygon[i][0], xi = polygon[i][1];
            double yj = polygon[j][0], xj = polygon[j][1];
            if ((yi > lat) != (yj > lat) && lon < (xj - xi) * (lat - yi) / (yj - yi) + xi) {
                in = !in;
            }
        }
        return in;
    }

    /** The nearest station's zone when one is near, else a whole-hour zone from the longitude. */
    String timezone(double lat, double lon) {
        Station near = nearest(lat, lon);
        if (near != null && distanceMetres(lat, lon, near.latitude, near.longitude) <= STATION_ZONE_METRES) {
            return near.timezone;
        }
        long hours = Math.round(normalLongitude(lon) / 15.0);
        // Etc/GMT zones carry the opposite sign: Etc/GMT-5 is five hours east of Greenwich.
        return hours == 0 ? "UTC" : "Etc/GMT" + (hours > 0 ? "-" : "+") + Math.abs(hours);
    }

    String country(double lat, double lon) {
        Station near = nearest(lat, lon);
        return near != null && distanceMetres(lat, lon, near.latitude, near.longitude) <= STATION_ZONE_METRES ? near.country : "";
    }

    static double normalLongitude(double lon) {
        double l = ((lon + 180) % 360 + 360) % 360 - 180;
        return l == -180 ? 180 : l;
    }
}
