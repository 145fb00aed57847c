/*
 * Unit tests of CoordinateTransform and GeoDistance. They cover: no shift outside China, the
 * GCJ-02 shift in Beijing and its inversion, the BD-09 round trip, six-digit rounding, compass
 * names and great-circle distance.
 */
package app.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CoordinateTransformTest {

    @Test
    public void outsideChinaNoOffsetIsApplied() {
        // Delta 0 demands the exact input back in both directions.
        assertArrayEquals(new double[]{48.8584, 2.2945}, CoordinateTransform.wgs84ToGcj02(48.8584, 2.2945), 0);
        assertArrayEquals(new double[]{48.8584, 2.2945}, CoordinateTransform.gcj02ToWgs84(48.8584, 2.2945), 0);
    }

    @Test
    public void insideChinaTheOffsetIsAppliedAndUndone() {
        double[] gcj = CoordinateTransform.wgs84ToGcj02(39.9087, 116.3975);
        // the GCJ-02 offset in Beijing is a few hundred metres: about +0.0014 lat, +0.0062 lng
        assertEquals(39.9101, gcj[0], 0.0002);
        assertEquals(116.4037, gcj[1], 0.0002);
        // Reversing the shift must land within 0.00002 degrees of the start, about two metres of
        // latitude.
        assertArrayEquals(new double[]{39.9087, 116.3975}, CoordinateTransform.gcj02ToWgs84(gcj[0], gcj[1]), 0.00002);
        double[] bd = CoordinateTransform.wgs84ToBd09(39.9087, 116.3975);
        // The BD-09 round trip is held to a looser 0.00003 bound.
        assertArrayEquals(new double[]{39.9087, 116.3975}, CoordinateTransform.bd09ToWgs84(bd[0], bd[1]), 0.00003);
        // Rounding cuts 39.9087234 to 39.908723, matched exactly.
        assertEquals(39.908723, CoordinateTransform.roundTo6Digits(39.9087234), 0);
    }

    @Test
    public void compassDirectionsCoverTheCircle() {
        assertEquals("北向", CoordinateTransform.getCompassDirection(0));
        // 350 degrees must still count as north rather than northwest.
        assertEquals("北向", CoordinateTransform.getCompassDirection(350));
        assertEquals("东北向", CoordinateTransform.getCompassDirection(45));
        assertEquals("东向", CoordinateTransform.getCompassDirection(90));
        assertEquals("南向", CoordinateTransform.getCompassDirection(180));
        assertEquals("西向", CoordinateTransform.getCompassDirection(270));
        assertEquals("西北向", CoordinateTransform.getCompassDirection(300));
    }

    @Test
    public void distanceIsTheGreatCircleOnTheEarthRadius() {
        // one degree of longitude on the equator: 2 * pi * 6378.137 / 360 km
        assertEquals(111.3195, GeoDistance.calculateDistance(0, 0, 0, 1), 0.0001);
        // Identical points must give exactly zero, not a tiny rounding error.
        assertEquals(0, GeoDistance.calculateDistance(31.2, 121.5, 31.2, 121.5), 0);
    }
}
