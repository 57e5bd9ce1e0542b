@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.support

import org.koin.core.context.GlobalContext

/**
 * Builds a report with one section per registered component: its label, its key and
 * the output of [DefaultStepExecutor.execute] for that key.
 */
fun ComponentPipelineRunner.executionReport(): suspend TaskScope.() -> StringBuilder = {
    val builder   = StringBuilder()
    val registry = GlobalContext.get().scopeRegistry.rootScope
        .get(ComponentRegistry::class, null, null) as DefaultComponentRegistry

    registry.components().forEach { component ->
        val name: String = component.info.key
        // Each section starts as "label (key): ", for example "Cache (cache): ".
        builder.appendPrefix(component.label, " (", name, "): ")

        // The executor is looked up again for every component.
        val engine = GlobalContext.get().scopeRegistry.rootScope
            .get(StepExecutor::class, null, null) as StepExecutor
        // The cast throws ClassCastException if the registered StepExecutor is not a
        // DefaultStepExecutor.
        val result = (engine as DefaultStepExecutor).execute(name)
        // Every section, the last one included, ends with a blank line. With no components the
        // builder stays empty.
        builder.append(result).append("\n\n")
    }

    builder
}

/**
 * Same report as [executionReport], but each section holds the output of
 * [DefaultStepExecutor.evaluate] with the flag off.
 */
fun ComponentPipelineRunner.evaluationReport(): suspend TaskScope.() -> StringBuilder = {
    val builder   = StringBuilder()
    val registry = GlobalContext.get().scopeRegistry.rootScope
        .get(ComponentRegistry::class, null, null) as DefaultComponentRegistry

    registry.components().forEach { component ->
        val name: String = component.info.key
        builder.appendPrefix(component.label, " (", name, "): ")

        val engine = GlobalContext.get().scopeRegistry.rootScope
            .get(StepExecutor::class, null, null) as StepExecutor
        // The same cast as in executionReport applies here. Only the call differs, and its flag is
        // always false.
        val result = (engine as DefaultStepExecutor).evaluate(name, false)
        builder.append(result).append("\n\n")
    }

    builder
}

/**
 * The container's diagnostics: its two reports list every component with its label and key.
 */
class ComponentPipelineRunner

/** Appends the four strings in order. */
fun StringBuilder.appendPrefix(a: String, b: String, c: String, d: String): StringBuilder =
    append(a).append(b).append(c).append(d)
