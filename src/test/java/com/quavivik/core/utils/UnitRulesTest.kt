/*
 * Pins the unit conversions and formatting that weather values go through, calling WeatherUtils,
 * SpeedUnit, formatPressure and WeatherConverter directly.
 */
package com.quavivik.core.utils

import com.quavivik.core.model.PressureUnit
import com.quavivik.core.model.SpeedUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UnitRulesTest {

    @Test fun speedConvertsFromMetresPerSecondByTheChosenUnit() {
        // 10 m/s gives 22.37 mph (×2.237), 36 kph (×3.6) and 19.44 knots (×1.944), each within
        // 0.01.
        assertEquals(22.37, WeatherUtils.speedValue("mph", 10.0), 0.01)
        assertEquals(36.0, WeatherUtils.speedValue("kph", 10.0), 0.01)
        assertEquals(19.44, WeatherUtils.speedValue("knots", 10.0), 0.01)
    }

    @Test fun speedUnitIsFoundByItsIcuTypeAndFallsBackToMetresPerSecond() {
        assertEquals(SpeedUnit.Knot, SpeedUnit.from(SpeedUnit.Knot.getType()))
        assertEquals(SpeedUnit.MeterPerSec, SpeedUnit.from(""))
    }

    @Test fun compassPointsNameTheSixteenWinds() {
        assertEquals("0 N ", WeatherUtils.degreeValueForWidget(0))
        // Sixteen points split the circle into 22.5° sectors; 200° lies in the one centred on
        // 202.5°, SSW, while 400° is past 360° and gets no name, only the separator.
        assertEquals("200 SSW ", WeatherUtils.degreeValueForWidget(200))
        assertEquals(" ", WeatherUtils.degreeValueForWidget(400))
    }

    @Test fun pressureOfAThousandHectopascalsOrMoreKeepsItsDigitsAndTheOthersOneDecimal() {
        assertEquals("1009 hPa", formatPressure(PressureUnit.HPA, 1009))
        assertEquals("1009 hPa", WeatherConverter.pressureValue(PressureUnit.HPA, 1009))
        // 1009 hPa is about 29.80 inHg, so the inHg form keeps one decimal while hPa keeps its
        // four digits.
        assertEquals("29.8 inHg", formatPressure(PressureUnit.INHG, 1009))
    }
}
