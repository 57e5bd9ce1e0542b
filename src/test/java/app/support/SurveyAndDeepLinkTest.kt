package app.support

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SurveyAndDeepLinkTest {
    private class RecordingRepository : Repository {
        val calls = ArrayList<String>()
        override suspend fun openAppLink(target: String?, uri: Uri) { calls.add("app:$target") }
        override suspend fun openUri(uri: Uri) { calls.add("uri:$uri") }
        override suspend fun openOther(uri: Uri) { calls.add("other:$uri") }
    }

    private class Checks(remote: Boolean?, local: Boolean?, val rate: Double) : SurveyGateChecks {
        var refreshed = 0
        override val remoteConfig = object : RemoteConfigSource { override fun isEnabled() = remote }
        override val localConfig = object : LocalConfigSource { override fun isEnabled() = local }
        override suspend fun refresh() { refreshed++ }
        override fun sampleRate() = rate
    }

    @Test
    fun deepLinkGoesToTheRepositoryCallOfItsCase() {
        val repository = RecordingRepository()
        val link = Uri.parse("https://example.org/app-link/settings")
        val handle: suspend (Int, Uri) -> Unit = { case, uri -> DeepLinkHandler(repository, uri, case).invoke(object : CoroutineScope { override val coroutineContext = EmptyTaskContext.INSTANCE }) }
        runBlocking {
            handle(1, link)
            handle(1, Uri.parse("https://example.org/other"))
            handle(1, Uri.parse("mailto:someone"))
            handle(2, link)
        }
        assertEquals(
            listOf("app:settings", "app:/other", "app:null", "uri:$link"),
            repository.calls
        )
    }

    @Test
    fun surveyGateWithoutARemoteFlagFollowsTheLocalOneElseShows() {
        // The device's checks have no remote flag and sample everyone (SleepSurveyChecks).
        fun gate(checks: Checks) = SleepSurveyGate(checks.remoteConfig, checks.localConfig, checks, object : TimeProvider {}, object : TaskContext {})
        runBlocking {
            val off = Checks(remote = null, local = false, rate = 1.0)
            assertFalse(gate(off).shouldShowSurvey())
            assertEquals(1, off.refreshed)
            assertTrue(gate(Checks(remote = null, local = null, rate = 1.0)).shouldShowSurvey())
        }
    }
}
