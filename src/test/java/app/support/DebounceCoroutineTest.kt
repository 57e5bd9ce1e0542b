package app.support

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class DebounceCoroutineTest {
    private fun debounce(upstream: kotlinx.coroutines.flow.Flow<Any?>): List<Any?> = runBlocking {
        val emitted = ArrayList<Any?>()
        DebounceCoroutine(IndexedFunction(0), ValueFlow(upstream))
            .invoke(CoroutineScopeWrapper(coroutineContext), ValueCollector { emitted.add(it) })
        emitted
    }

    @Test
    fun passesOnOnlyValuesThatStayUnchangedFor400Ms() {
        // 1 is replaced at once; null then stays 1.5 s; 3 is replaced by 4, which the end flushes.
        val upstream = flow { emit(1); delay(20); emit(null); delay(1500); emit(3); emit(4) }
        assertEquals(listOf(null, 4), debounce(upstream))
    }

    @Test
    fun upstreamFailureEndsTheDebounce() {
        val upstream = flow<Any?> { emit(1); throw IllegalStateException("upstream") }
        assertEquals("upstream", assertThrows(IllegalStateException::class.java) { debounce(upstream) }.message)
    }
}
