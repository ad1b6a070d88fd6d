package co.cyranex.cyranex

import java.io.File
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The program's start (not one of the tests): `mvn -q test -Dtest=StartProgram [-Dlink=cyranex://...]
 * [-Dtaps=step,step,...] [-Dscreen=target/screen.png] [-Dcyranex.backend.data=file.json]`. Each step
 * is a view's id name or a text to tap, `field=text` to type into a field, or a deep link. It prints
 * the texts that the screen shows and where its picture went.
 */
@RunWith(ProgramDriver.Runner::class)
class StartProgram {
    @Test
    fun run() {
        ProgramDriver.start(System.getProperty("link")?.takeIf { it.isNotBlank() })
        System.getProperty("taps").orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }.forEach {
            ProgramDriver.step(it)
        }
        // On a line of its own: a library's log line before it (Paging's) may end without one.
        println("\nScreen: ${ProgramDriver.activity?.javaClass?.simpleName}")
        ProgramDriver.texts().forEach { println(it) }
        val picture = ProgramDriver.screenshot(File(System.getProperty("screen") ?: "target/screen.png"))
        println("Picture: $picture")
    }
}
