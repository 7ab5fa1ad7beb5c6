package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test

class WeatherCitiesTest {
    // City detection ends in nearestCity: the detected coordinates pick the closest known city.
    @Test
    fun nearestCityPicksTheClosestKnownCity() {
        assertEquals("Санкт-Петербург", WeatherCities.nearestCity(59.9, 30.2))
        assertEquals("Москва", WeatherCities.nearestCity(55.6, 37.8))
    }
}
