package co.cyranex.cyranex.agriculture

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import backend.CyranexBackend
import co.cyranex.cyranex.ProgramDriver
import co.cyranex.cyranex.features.supplantPlot.addPlot.ui.AddPlotSharedViewModel
import co.cyranex.core.common.Coordinate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * A user marked "supplant" by the link that opens the app the first time: the supplant welcome,
 * two plots added through the wizard, the Agriculture tab that lists them, and a plot's details
 * asking to confirm its deletion, which deletes it, and opening the other plot's forecast.
 */
@RunWith(ProgramDriver.Runner::class)
class AgricultureJobsTest {
    @Test
    fun supplantUserAddsTwoPlotsAndDeletesOne() {
        ProgramDriver.start("cyranex://internal/marker/add?type=supplant")
        ProgramDriver.tap("tomOrrowIntro_closeButton")

        // J69: the supplant welcome leads to adding a plot.
        ProgramDriver.tap("supplantWelcomeFragment_addPlotButton")

        // J67: the wizard, whose search row opens the place search (in onboarding's own navigation) and its
        // back button returns to the pin; a name left empty keeps the user on the name step.
        ProgramDriver.tap("setPlotFragment_searchLayout")
        ProgramDriver.tap("searchFragment_backButton")
        setPin(42.3601, -71.0589)
        ProgramDriver.tap("setPlotFragment_nextButton")
        ProgramDriver.type("namePlotFragment_editText", "")
        ProgramDriver.tap("namePlotFragment_nextButton")
        assertTrue(ProgramDriver.shows("namePlotFragment_editText"))
        finishWizard("North field")

        // J66: the Agriculture tab lists the plot; a second one is added from it, whose search row opens the
        // place search, and its back button returns to the pin.
        assertTrue(ProgramDriver.texts().toString(), ProgramDriver.shows("North field"))
        ProgramDriver.tap("addPlotActionItem_button")
        assertTrue(ProgramDriver.shows("setPlotFragment_searchLayout"))
        ProgramDriver.tap("setPlotFragment_searchLayout")
        ProgramDriver.tap("searchFragment_backButton")
        setPin(42.40, -71.10)
        ProgramDriver.tap("setPlotFragment_nextButton")
        finishWizard("South field")
        assertTrue(ProgramDriver.shows("North field") && ProgramDriver.shows("South field"))

        // J68: the first plot's details, whose Delete asks to confirm deleting that plot.
        ProgramDriver.tap("Action")
        ProgramDriver.tap("Delete")
        assertEquals("North field", ProgramDriver.textOf("confirmationSheet_title"))
        assertEquals("Delete plot", ProgramDriver.textOf("confirmationSheet_positive"))
        // ... and confirming deletes it at the backend; the Agriculture tab no longer lists it.
        ProgramDriver.tap("Delete plot")
        val plots = CyranexBackend.stored("plots").toString()
        assertTrue(plots, "South field" in plots && "North field" !in plots)
        assertTrue(ProgramDriver.texts().toString(), ProgramDriver.shows("South field") && !ProgramDriver.shows("North field"))

        // J68: the remaining plot's details; its forecast card opens the Forecast tab.
        ProgramDriver.tap("Action")
        assertTrue(ProgramDriver.shows("farmPlotDetailsFragment_forecastCard"))
        ProgramDriver.tap("farmPlotDetailsFragment_forecastCard")
        assertTrue(ProgramDriver.shows("weatherForecastFragment_feed"))
    }

    /** The coordinate under the pin when the map stops moving, which Google Maps reports. */
    private fun setPin(latitude: Double, longitude: Double) {
        ViewModelProvider(ProgramDriver.activity as FragmentActivity)[AddPlotSharedViewModel::class.java]
            .setMapIdleSelectedCoordinate(Coordinate(latitude, longitude))
        ProgramDriver.settle()
    }

    /** The steps after the pin: name, acre size (its default), crop, soil (its default), plant and bud-breaking dates. */
    private fun finishWizard(name: String) {
        ProgramDriver.type("namePlotFragment_editText", name)
        ProgramDriver.tap("namePlotFragment_nextButton")
        ProgramDriver.tap("acreSizeFragment_nextButton")
        ProgramDriver.tap("Tomato")
        ProgramDriver.tap("cropTypeFragment_nextButton")
        ProgramDriver.tap("soilTypeFragment_nextButton")
        ProgramDriver.tap("plantDateFragment_nextButton")
        ProgramDriver.tap("plantDateFragment_nextButton")
    }
}
